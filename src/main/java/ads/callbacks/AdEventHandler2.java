/*
 * Reacts to clicks on an Audience Network ad for its owner. An "install" task registers an install
 * receiver, and a "click" task marks cancelOnResume and starts a countdown; both set
 * HomePage.isAds, and the other callbacks are empty.
 */
package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep26;

public class AdEventHandler2 implements AdListener {
    public final Keep26 owner;

    public AdEventHandler2(Keep26 keep26) {
        this.owner = keep26;
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
        // equalsIgnoreCase makes "INSTALL" match as well, and no single value matches both
        // branches.
        if (owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            // The timerStarted guard means only the first click starts anything; repeat clicks
            // only set the flags.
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
                // adSeconds must parse as an integer, e.g. "15" gives timerSeconds 15, assigned
                // before startCountdown is called.
                owner.timerSeconds = Integer.parseInt(owner.adSeconds);
                owner.startCountdown();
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
