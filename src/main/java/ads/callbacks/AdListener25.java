/*
 * Handles Audience Network ad clicks for a Keep25 owner, and ignores the other callbacks. An
 * "install" task sets HomePage.isAds and registers the owner's install receiver. A "click" task
 * also sets cancelTimerOnResume and starts a countdown of adSecond seconds. Both kinds of setup
 * are skipped once isTimerStarted is true, so repeated clicks do not stack receivers or timers.
 */
package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep25;

public class AdListener25 implements AdListener {
    public final Keep25 owner;

    /**
     * Captures the owning Keep25 instance.
     */
    public AdListener25(Keep25 owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Ad ad, AdError adError) {}

    @Override
    public void onAdLoaded(Ad ad) {}

    @Override
    public void onAdClicked(Ad ad) {
        if (owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            // The flag is set before the receiver is registered, so a second click that arrives
            // during registration takes no action.
            if (!owner.isTimerStarted) {
                owner.isTimerStarted = true;
                owner.registerInstallReceiver();
            }
        }
        if (owner.adTask.equalsIgnoreCase("click")) {
            owner.cancelTimerOnResume = true;
            HomePage.isAds = true;
            if (!owner.isTimerStarted) {
                owner.isTimerStarted = true;
                // adSecond must be a plain decimal integer; for example "15" gives 15 seconds.
                // Anything else throws NumberFormatException after isTimerStarted is already true.
                owner.seconds = Integer.parseInt(owner.adSecond);
                owner.startCountdown();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {}
}
