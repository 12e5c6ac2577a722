/*
 * Handles native ad events for a Keep18 screen. onAdLoaded shows the ad through showNativeAd only
 * when it is the owner's current nativeAd. An error hides progressBar for "click" tasks. A click
 * registers the install receiver or starts the countdown from adDelay, guarded by timerStarted. A
 * click on a "click" task also sets resumeCancelsTimer. Impression and media events are ignored.
 */
package ads.callbacks;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep18;

public class NativeAdListenerForKeep18 implements NativeAdListener {
    public final Keep18 owner;

    public NativeAdListenerForKeep18(Keep18 screen) {
        this.owner = screen;
    }



    @Override
    public void onAdClicked(Ad ad) {
        if (this.owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!this.owner.timerStarted) {
                this.owner.timerStarted = true;
                this.owner.registerInstallReceiver();
            }
        }


        if (this.owner.adTask.equalsIgnoreCase("click")) {
            // resumeCancelsTimer is set on every click of a "click" task, before the timerStarted
            // guard and independent of it.
            this.owner.resumeCancelsTimer = true;
            HomePage.isAds = true;
            if (!this.owner.timerStarted) {
                this.owner.timerStarted = true;
                // adDelay must be an integer string, e.g. "15" gives waitSeconds 15; otherwise
                // NumberFormatException is thrown.
                this.owner.waitSeconds = Integer.parseInt(this.owner.adDelay);
                this.owner.startCountDown();
            }
        }

    }

    @Override
    public void onError(Ad ad, AdError error) {

        // Only "click" tasks hide the progress bar on error; for an "install" task it stays as it
        // was.
        if (this.owner.adTask.equalsIgnoreCase("click")) {
            this.owner.progressBar.setVisibility(View.GONE);
        }

    }



    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The comparison is by reference, so an earlier or different ad object that finishes
        // loading is ignored.
        if (this.owner.nativeAd == null || this.owner.nativeAd != ad) {
            // Only the ad that is currently requested gets shown
            return;
        }
        this.owner.showNativeAd(this.owner.nativeAd);
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
