package ads.callbacks;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep38;

public class KeepNativeAdListener38 implements NativeAdListener {

    private final Keep38 owner;

    public KeepNativeAdListener38(Keep38 owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only react to the ad this screen requested
        if (owner.nativeAd == null || owner.nativeAd != ad) {
            return;
        }
        owner.inflateNativeAd(owner.nativeAd);
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (owner.ad_task.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!owner.isStart) {
                owner.isStart = true;
                owner.registerInstallReceiver();
            } else {
                return;
            }
        }
        if (owner.ad_task.equalsIgnoreCase("click")) {
            owner.cancelOnResume = true;
            HomePage.isAds = true;
            if (!owner.isStart) {
                owner.isStart = true;
                owner.countdownSeconds = Integer.parseInt(owner.second);
                owner.startCountdown();
            } else {
                return;
            }
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        if (owner.ad_task.equalsIgnoreCase("click")) {
            owner.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
