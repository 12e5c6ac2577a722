/*
 * Handles native ad events for a Keep47 screen. A loaded ad is passed to populateNativeAd only
 * when it is the owner's current nativeAd. Errors hide progressBar for "click" tasks. Clicks set
 * HomePage.isAds and either register the install receiver or start the countdown from extraSecond,
 * with timerStarted guarding both. A "click" task also sets cancelTimerOnResume on each click.
 */
package ads.callbacks;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep47;

public class NativeAdListenerForKeep47 implements NativeAdListener {
    public final Keep47 owner;

    public NativeAdListenerForKeep47(Keep47 screen) {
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

            // cancelTimerOnResume is set on every such click, outside the timerStarted guard.
            this.owner.cancelTimerOnResume = true;
            HomePage.isAds = true;
            if (!this.owner.timerStarted) {
                this.owner.timerStarted = true;
                // extraSecond must be an integer string, e.g. "20" gives durationSeconds 20;
                // otherwise NumberFormatException is thrown.
                this.owner.durationSeconds = Integer.parseInt(this.owner.extraSecond);
                this.owner.startCountdown();
            }
        }

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError error) {
        if (this.owner.adTask.equalsIgnoreCase("click")) {
            // An error on an "install" task leaves progressBar untouched.
            this.owner.progressBar.setVisibility(View.GONE);
        }

    }



    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The ad is compared by reference, so a load callback for any other ad object does
        // nothing.
        if (this.owner.nativeAd == null || this.owner.nativeAd != ad) {
            // Only the ad that is currently requested gets shown
            return;
        }
        this.owner.populateNativeAd(this.owner.nativeAd);

    }
}
