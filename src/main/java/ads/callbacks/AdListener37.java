/*
 * Handles Audience Network ad clicks for a Keep37 owner, and ignores the load, error and
 * impression events. The owner's ad_task decides the outcome. "install" sets HomePage.isAds and
 * registers the install receiver. "click" sets onPauseCalled, parses second_ads into gettime and
 * starts the countdown. mTimerRunning stops either setup from running twice while it stays true.
 */
package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep37;

public class AdListener37 implements AdListener {
    public final Keep37 owner;

    /**
     * Captures the owning Keep37 instance.
     */
    public AdListener37(Keep37 owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Ad ad, AdError adError) {}

    @Override
    public void onAdLoaded(Ad ad) {}

    @Override
    public void onAdClicked(Ad ad) {
        // Matching ignores case, and a null ad_task throws before any flag changes.
        if (owner.ad_task.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!owner.mTimerRunning) {
                owner.mTimerRunning = true;
                owner.registerInstallReceiver();
            }
        }
        if (owner.ad_task.equalsIgnoreCase("click")) {
            owner.onPauseCalled = true;
            HomePage.isAds = true;
            if (!owner.mTimerRunning) {
                owner.mTimerRunning = true;
                // For example, "20" yields gettime 20. A non-numeric value throws
                // NumberFormatException, and mTimerRunning stays true, so no later click starts
                // the countdown.
                owner.gettime = Integer.parseInt(owner.second_ads);
                owner.startCountdown();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {}
}
