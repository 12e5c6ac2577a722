/*
 * Handles Audience Network ad clicks for a Keep60 owner, and ignores errors, loads and
 * impressions. For an "install" task, a click sets HomePage.isAds and registers an install
 * receiver. For a "click" task, it also sets cancelOnResume and starts a countdown of secondValue
 * seconds. timerStarted keeps repeated clicks from redoing the setup.
 */
package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep60;

public class AdListener60 implements AdListener {
    public final Keep60 owner;

    /**
     * Captures the owning Keep60 instance.
     */
    public AdListener60(Keep60 owner) {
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
            // The guard is checked and set on the callback thread, with no locking.
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                owner.registerInstallReceiver();
            }
        }
        if (owner.adTask.equalsIgnoreCase("click")) {
            owner.cancelOnResume = true;
            HomePage.isAds = true;
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                // secondValue "60" gives 60. A non-numeric or null value throws
                // NumberFormatException, and timerStarted has already been set to true.
                owner.durationSeconds = Integer.parseInt(owner.secondValue);
                owner.startCountdown();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {}
}
