/*
 * Handles Audience Network ad clicks for a Keep13 owner; the error, load and impression callbacks
 * do nothing. For an "install" task, a click sets HomePage.isAds and registers the owner's install
 * receiver. For a "click" task, it also marks resumed and starts a countdown whose length is
 * parsed from secondExtra. The owner's timerStarted flag stops this setup from repeating.
 */
package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep13;

public class AdListener13 implements AdListener {
    public final Keep13 owner;

    /**
     * Captures the owning Keep13 instance.
     */
    public AdListener13(Keep13 owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Ad ad, AdError adError) {}

    @Override
    public void onAdLoaded(Ad ad) {}

    @Override
    public void onAdClicked(Ad ad) {
        // equalsIgnoreCase lets "INSTALL" or "Install" match too. A null adTask throws
        // NullPointerException here, before either branch runs.
        if (owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                owner.registerInstallReceiver();
            }
        }
        if (owner.adTask.equalsIgnoreCase("click")) {
            owner.resumed = true;
            HomePage.isAds = true;
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                // parseInt turns "30" into 30 but throws on "30s" or null. timerStarted is already
                // true by then, so a failed parse means later clicks never retry.
                owner.timerSeconds = Integer.parseInt(owner.secondExtra);
                owner.startCountdownTimer();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {}
}
