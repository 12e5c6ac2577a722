/*
 * Drives Keep40's ad task from Audience Network click events; the load, impression and error
 * callbacks do nothing. On the first click of an "install" task it calls registerPackageReceiver;
 * on the first click of a "click" task it copies secondsExtra into durationSeconds and calls
 * startCountdown, with timerStarted guarding against repeats.
 */
package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep40;

public class AdDisplayTracker implements AdListener {
    public final Keep40 owner;

    public AdDisplayTracker(Keep40 keep40) {
        this.owner = keep40;
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (this.owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!this.owner.timerStarted) {
                this.owner.timerStarted = true;
                this.owner.registerPackageReceiver();
            }
        }
        if (this.owner.adTask.equalsIgnoreCase("click")) {
            // cancelOnResume is set before the timerStarted check, so every click on a "click"
            // task sets it, not just the first.
            this.owner.cancelOnResume = true;
            HomePage.isAds = true;
            if (!this.owner.timerStarted) {
                this.owner.timerStarted = true;
                // secondsExtra must parse as an integer (for example "20" gives 20), or parseInt
                // throws and startCountdown is never reached.
                this.owner.durationSeconds = Integer.parseInt(this.owner.secondsExtra);
                this.owner.startCountdown();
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
