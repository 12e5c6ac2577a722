package ads.callbacks;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep5;

public class KeepNativeAdListener5 implements NativeAdListener {

    private final Keep5 owner;

    public KeepNativeAdListener5(Keep5 owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only react to the ad this screen requested
        if (owner.nativeAd == null || owner.nativeAd != ad) {
            return;
        }
        owner.showNativeAd(owner.nativeAd);
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (owner.task_type.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!owner.timer_start) {
                owner.timer_start = true;
                owner.registerInstallReceiver();
            } else {
                return;
            }
        }
        if (owner.task_type.equalsIgnoreCase("click")) {
            owner.cancelMyFunction = true;
            HomePage.isAds = true;
            if (!owner.timer_start) {
                owner.timer_start = true;
                owner.i = Integer.parseInt(owner.second);
                owner.startCountDown();
            } else {
                return;
            }
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        if (owner.task_type.equalsIgnoreCase("click")) {
            owner.progressBar1.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
