/*
 * Starts the owning Keep22 screen's install watch or click countdown when the Audience Network ad
 * it shows is clicked, choosing the path from owner.adTask. The error, load and impression
 * callbacks do nothing. State lives only on the owner, and its timerStarted flag lets just the
 * first click start either path.
 */
package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep22;

public class AdClickHandler1 implements AdListener {
    public final Keep22 owner;

    public AdClickHandler1(Keep22 activity) {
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
        // An "install" task sets the global HomePage.isAds on every click, but registers the
        // owner's install receiver only while timerStarted is still false.
        if (owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                owner.registerInstallReceiver();
            }
        }

        if (owner.adTask.equalsIgnoreCase("click")) {
            // timerPaused is set on every click; secondValue becomes the countdown length, e.g.
            // "30" gives 30 seconds, and a non-numeric value makes parseInt throw
            // NumberFormatException out of this callback.
            owner.timerPaused = true;
            HomePage.isAds = true;
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                owner.waitSeconds = Integer.parseInt(owner.secondValue);
                owner.startCountdown();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
