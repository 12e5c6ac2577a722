/*
 * Handles a native Audience Network ad for its owner. A load fills in the ad view, and a click
 * registers an install receiver or starts a countdown, depending on adTask. An error hides the
 * progress bar only for click tasks.
 */
package ads.callbacks;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep60;

public class NativeAdEventHandler2 implements NativeAdListener {
    public final Keep60 owner;

    public NativeAdEventHandler2(Keep60 activity) {
        this.owner = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        NativeAd nativeAd = owner.nativeAd;
        // Populates only when the callback's ad is the very instance held in owner.nativeAd, so a
        // callback from any other ad object is ignored.
        if (nativeAd != null && nativeAd == ad) {
            owner.populateNativeAd(nativeAd);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                owner.registerInstallReceiver();
            }
        }
        if (owner.adTask.equalsIgnoreCase("click")) {
            // Set on every click task click, even when the timer is already running.
            owner.cancelOnResume = true;
            HomePage.isAds = true;
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                // secondValue must be an integer string, e.g. "30" gives durationSeconds 30.
                owner.durationSeconds = Integer.parseInt(owner.secondValue);
                owner.startCountdown();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // For install tasks the progress bar is left as it is.
        if (owner.adTask.equalsIgnoreCase("click")) {
            owner.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
