/*
 * Listens for clicks on an Audience Network ad for Keep52 and starts that owner's task only on the
 * first click. An "install" task goes to registerInstallReceiver; a "click" task sets wasPaused,
 * parses secondsText into seconds and calls startCountdown. timerStarted is the one-shot guard,
 * and HomePage.isAds is set on each matching click.
 */
package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep52;

public class AdImpressionTracker implements AdListener {
    public final Keep52 owner;

    public AdImpressionTracker(Keep52 keep52) {
        this.owner = keep52;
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
            // Unlike the start calls below, wasPaused is set on repeat clicks too, because it sits
            // outside the timerStarted guard.
            this.owner.wasPaused = true;
            HomePage.isAds = true;
            if (!this.owner.timerStarted) {
                this.owner.timerStarted = true;
                // For example, a secondsText of "15" leaves seconds at 15 before the countdown
                // starts; text that is not an integer throws here instead.
                this.owner.seconds = Integer.parseInt(this.owner.secondsText);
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
