/*
 * Handles Audience Network ad clicks for a Keep49 owner; the other three callbacks are empty. The
 * owner's adTask picks the path. "install" sets HomePage.isAds and registers an install receiver.
 * "click" also sets isTimerPending, then loads durationSeconds from adSecond and starts the
 * countdown. isCountdownStarted makes any later click a no-op for the setup step while it stays
 * true.
 */
package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep49;

public class AdListener49 implements AdListener {
    public final Keep49 owner;

    /**
     * Captures the Keep49 instance that owns this listener.
     */
    public AdListener49(Keep49 owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Ad ad, AdError adError) {}

    @Override
    public void onAdLoaded(Ad ad) {}

    @Override
    public void onAdClicked(Ad ad) {
        // The "install" and "click" checks are separate ifs, not else-if, but one string can only
        // match one of them. A null adTask throws NullPointerException.
        if (owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!owner.isCountdownStarted) {
                owner.isCountdownStarted = true;
                owner.registerInstallReceiver();
            }
        }
        if (owner.adTask.equalsIgnoreCase("click")) {
            owner.isTimerPending = true;
            HomePage.isAds = true;
            if (!owner.isCountdownStarted) {
                owner.isCountdownStarted = true;
                // "45" parses to 45. A malformed value throws after isCountdownStarted is set,
                // which leaves the countdown unstarted for later clicks too.
                owner.durationSeconds = Integer.parseInt(owner.adSecond);
                owner.startCountdown();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {}
}
