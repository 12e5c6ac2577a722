/*
 * Reacts to clicks on an ad shown by a Keep24 screen. When owner.adTask is "install" it registers
 * an install receiver, and when it is "click" it starts a countdown. The owner.timerOn flag lets
 * only the first qualifying click do that work. The load, error and impression callbacks do
 * nothing.
 */
package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep24;

/**
 * Callback for tracking ad interaction clicks and managing ad tasks
 */
public class AdClickListener implements AdListener {
    public final Keep24 owner;

    public AdClickListener(Keep24 activity) {
        this.owner = activity;
    }

    @Override
    public void onAdClicked(Ad ad) {
        // adTask must be non-null, because equalsIgnoreCase is called on it; "INSTALL" or
        // "Install" match as well. The two ifs are independent, but a single value can match at
        // most one of them.
        if (owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            // Every matching click sets HomePage.isAds, but the receiver is registered only while
            // timerOn is still false.
            if (!owner.timerOn) {
                owner.timerOn = true;
                owner.registerInstallReceiver();
            }
        }

        if (owner.adTask.equalsIgnoreCase("click")) {
            owner.cancel = true;
            HomePage.isAds = true;
            if (!owner.timerOn) {
                owner.timerOn = true;
                // secEx must hold a decimal integer such as "30"; otherwise parseInt throws
                // NumberFormatException out of this callback after timerOn has already been set.
                owner.durationSeconds = Integer.parseInt(owner.secEx);
                owner.startCountdown();
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
