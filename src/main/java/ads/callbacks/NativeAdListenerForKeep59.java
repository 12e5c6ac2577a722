/*
 * Handles native ad events for a Keep59 screen. onAdLoaded fills the view with populateNativeAd
 * only for the owner's current nativeAd, and an error hides progressBar on "click" tasks. A click
 * sets HomePage.isAds and either registers the install receiver or starts the countdown from
 * adSecond. timerStarted guards both branches, and a "click" task also sets resumeTimerPending.
 * The impression and media callbacks are empty.
 */
package ads.callbacks;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep59;

public class NativeAdListenerForKeep59 implements NativeAdListener {
    public final Keep59 owner;

    public NativeAdListenerForKeep59(Keep59 screen) {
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
            // resumeTimerPending is set on each click of a "click" task, even when the countdown
            // is already running.
            this.owner.resumeTimerPending = true;
            HomePage.isAds = true;
            if (!this.owner.timerStarted) {
                this.owner.timerStarted = true;
                // adSecond must parse as an integer, e.g. "12" gives delaySeconds 12; otherwise
                // NumberFormatException is thrown.
                this.owner.delaySeconds = Integer.parseInt(this.owner.adSecond);
                this.owner.startCountdown();
            }
        }

    }

    @Override
    public void onError(Ad ad, AdError error) {
        if (this.owner.adTask.equalsIgnoreCase("click")) {
            // For "install" tasks an error leaves progressBar as it is.
            this.owner.progressBar.setVisibility(View.GONE);
        }

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The ad is compared by reference, so loads of stale or other ad objects are ignored.
        if (this.owner.nativeAd == null || this.owner.nativeAd != ad) {
            // Only the ad that is currently requested gets shown
            return;
        }
        this.owner.populateNativeAd(this.owner.nativeAd);

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }
}
