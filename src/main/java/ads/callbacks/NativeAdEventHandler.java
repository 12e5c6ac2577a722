/*
 * Handles native ad events for a Keep3 screen. On a click, adTask "install" registers the install
 * receiver, while "click" sets autoResume and starts a countdown from secondValue. hasTimer guards
 * both, so only the first click does either. A load binds the ad only if it is the same instance
 * as owner.nativeAd, and an error hides the progress bar for click tasks.
 */
package ads.callbacks;

import android.widget.ProgressBar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep3;

/**
 * Callback for native ad interactions — controls click tracking and display binding.
 */
public class NativeAdEventHandler implements NativeAdListener {

    public final Keep3 owner;

    public NativeAdEventHandler(Keep3 activity) {
        this.owner = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {
        if (owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!owner.hasTimer) {
                owner.hasTimer = true;
                owner.registerInstallReceiver();
            }
        }

        if (owner.adTask.equalsIgnoreCase("click")) {
            // autoResume is set on every "click" event, independent of hasTimer.
            owner.autoResume = true;
            HomePage.isAds = true;
            if (!owner.hasTimer) {
                owner.hasTimer = true;
                // secondValue must be a decimal integer string such as "30", which gives videoTime
                // 30; anything else throws after hasTimer is already true.
                owner.videoTime = Integer.parseInt(owner.secondValue);
                owner.startCountdown();
            }
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (owner.adTask.equalsIgnoreCase("click")) {
            owner.progressBar.setVisibility(ProgressBar.GONE);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        NativeAd nativeAd = owner.nativeAd;
        // The early return skips binding when no ad is held or when the loaded Ad is a different
        // object from owner.nativeAd.
        if (nativeAd == null || nativeAd != ad) {
            return;
        }

        owner.bindNativeAd(nativeAd);
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
