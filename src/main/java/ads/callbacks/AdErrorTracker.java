/*
 * Turns an Audience Network ad click into the start of Keep29's task: "install" tasks call
 * registerPackageReceiver and "click" tasks set timeRemaining from second and call
 * startCountDownTimer. The owner's timellap flag is flipped before either start, so a second click
 * starts nothing new, and the other listener callbacks are empty.
 */
package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep29;

public class AdErrorTracker implements AdListener {
    public final Keep29 owner;

    public AdErrorTracker(Keep29 keep29) {
        this.owner = keep29;
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (this.owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!this.owner.timellap) {
                this.owner.timellap = true;
                this.owner.registerPackageReceiver();
            }
        }
        if (this.owner.adTask.equalsIgnoreCase("click")) {
            // isPaused is raised on each click of a "click" task, whether or not the countdown has
            // already begun.
            this.owner.isPaused = true;
            HomePage.isAds = true;
            if (!this.owner.timellap) {
                this.owner.timellap = true;
                // A non-numeric second throws NumberFormatException here, leaving timellap true,
                // so later clicks will not try again.
                this.owner.timeRemaining = Integer.parseInt(this.owner.second);
                this.owner.startCountDownTimer();
            }
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }
}
