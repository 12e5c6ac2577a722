/*
 * Handles clicks on a Facebook Audience Network ad for a Keep12 screen, and the owner's adTask
 * picks what a click does. For "install" it sets HomePage.isAds and registers the owner's package
 * receiver. For "click" it also sets timerPaused and starts the owner's countdown from adSecond.
 * The load, error and impression callbacks do nothing.
 */
package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep12;

public class AdListenerForKeep12 implements AdListener {
    public final Keep12 owner;

    public AdListenerForKeep12(Keep12 screen) {
        this.owner = screen;
    }



    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError error) {

    }

    @Override
    public void onAdClicked(Ad ad) {
        if (this.owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            // timerStarted is shared by both branches, so the first click alone registers the
            // receiver or starts the countdown until the owner clears it.
            if (!this.owner.timerStarted) {
                this.owner.timerStarted = true;
                this.owner.registerPackageReceiver();
            }
        }


        if (this.owner.adTask.equalsIgnoreCase("click")) {

            this.owner.timerPaused = true;
            HomePage.isAds = true;
            if (!this.owner.timerStarted) {
                this.owner.timerStarted = true;
                // adSecond must parse as an integer, e.g. "30" gives countdownSeconds 30;
                // otherwise NumberFormatException leaves this callback.
                this.owner.countdownSeconds = Integer.parseInt(this.owner.adSecond);
                this.owner.startCountdown();
            }
        }

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
