/*
 * Reacts to clicks on an Audience Network ad for its owner. Depending on the owner's adTask, a
 * click either registers an install receiver or starts a countdown, and it sets the shared
 * HomePage.isAds flag; the other callbacks do nothing.
 */
package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep14;

public class AdEventHandler implements AdListener {
    public final Keep14 owner;

    public AdEventHandler(Keep14 keep14) {
        this.owner = keep14;
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Matching ignores case, so "Install" also counts, and the two task checks never both
        // match.
        if (owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            // timerStarted lets only the first click start the receiver or timer; later clicks
            // just set the flags.
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                owner.registerInstallReceiver();
            }
        }
        if (owner.adTask.equalsIgnoreCase("click")) {
            owner.isPaused = true;
            HomePage.isAds = true;
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                // adSecond must be a decimal integer string, e.g. "30" gives waitSeconds 30, set
                // before startCountdownTimer is called.
                owner.waitSeconds = Integer.parseInt(owner.adSecond);
                owner.startCountdownTimer();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }
}
