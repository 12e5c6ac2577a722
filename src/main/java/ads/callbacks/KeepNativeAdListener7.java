package ads.callbacks;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep7;

public class KeepNativeAdListener7 implements NativeAdListener {

    private final Keep7 owner;

    public KeepNativeAdListener7(Keep7 owner) {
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
        if (owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                owner.registerInstallReceiver();
            } else {
                return;
            }
        }
        if (owner.adTask.equalsIgnoreCase("click")) {
            owner.cancelOnResume = true;
            HomePage.isAds = true;
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                owner.duration = Integer.parseInt(owner.second);
                owner.startTimer();
            } else {
                return;
            }
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        if (owner.adTask.equalsIgnoreCase("click")) {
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
