/*
 * Handles click events for an ad on a Keep48 screen. For task "install" it registers the package
 * receiver, and for task "click" it sets owner.resumed and starts a countdown from adSecond. The
 * owner.timerStarted flag ensures that only the first such click triggers either one. The other
 * listener callbacks are empty.
 */
package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep48;

public class AdClickRelay implements AdListener {

    public final Keep48 owner;

    public AdClickRelay(Keep48 activity) {
        this.owner = activity;
    }

    @Override
    public void onAdClicked(Ad ad) {
        // The adTask comparison ignores case and needs a non-null adTask. Each branch sets
        // HomePage.isAds whether or not the timer flag was already set.
        if (owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                owner.registerPackageReceiver();
            }
        }

        if (owner.adTask.equalsIgnoreCase("click")) {
            // resumed is set on every "click" event, even when the countdown is already running.
            owner.resumed = true;
            HomePage.isAds = true;
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                // For example, adSecond "15" gives countdownSeconds 15; non-numeric text makes
                // parseInt throw before startCountdown is reached.
                owner.countdownSeconds = Integer.parseInt(owner.adSecond);
                owner.startCountdown();
            }
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
