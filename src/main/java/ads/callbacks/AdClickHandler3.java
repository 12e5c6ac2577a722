/*
 * Starts the owning Keep34 screen's install watch or click countdown when its Audience Network ad
 * is clicked, picking the path by owner.adTask. The other listener callbacks are empty. One
 * timerStarted flag on the owner stops repeat clicks from starting either path a second time.
 */
package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep34;

public class AdClickHandler3 implements AdListener {
    public final Keep34 owner;

    public AdClickHandler3(Keep34 activity) {
        this.owner = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {
        if (owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                // The receiver is registered only once; a second click only sets HomePage.isAds
                // again.
                owner.registerInstallReceiver();
            }
        }
        if (owner.adTask.equalsIgnoreCase("click")) {
            // resumed is set on each "click" click, even after the countdown has begun; secondText
            // is parsed to seconds, e.g. "15" gives 15, and a non-numeric string throws
            // NumberFormatException.
            owner.resumed = true;
            HomePage.isAds = true;
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                owner.countdownSeconds = Integer.parseInt(owner.secondText);
                owner.startCountdown();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
