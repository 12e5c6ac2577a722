/*
 * Reacts to a click on a Facebook Audience Network ad shown by Keep17 by starting the owner's task
 * flow once. An "install" task calls registerInstallReceiver, a "click" task loads timerSeconds
 * from seconds and calls startTimer, and the shared timerStarted flag stops later clicks from
 * starting either flow again.
 */
package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep17;

public class AdClickTracker implements AdListener {
    public final Keep17 owner;

    public AdClickTracker(Keep17 keep17) {
        this.owner = keep17;
    }

    @Override
    public void onAdClicked(Ad ad) {
        // A task string can match at most one of the two checks, so only one branch runs per
        // click. HomePage.isAds is still set on every click, even after the flow has started.
        if (this.owner.taskType.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!this.owner.timerStarted) {
                this.owner.timerStarted = true;
                this.owner.registerInstallReceiver();
            }
        }
        if (this.owner.taskType.equalsIgnoreCase("click")) {
            this.owner.cancelOnResume = true;
            HomePage.isAds = true;
            if (!this.owner.timerStarted) {
                this.owner.timerStarted = true;
                // parseInt needs a plain integer string: "30" gives 30, but "30s" or null throws
                // NumberFormatException out of onAdClicked, after timerStarted is already true.
                this.owner.timerSeconds = Integer.parseInt(this.owner.seconds);
                this.owner.startTimer();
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
