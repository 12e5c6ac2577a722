/*
 * Turns clicks on a Keep53 ad into progress on the screen's task, chosen by taskName. An "install"
 * task sets HomePage.isAds and registers the install receiver. A "click" task sets isPause and
 * HomePage.isAds and starts the owner's countdown from secondsRemaining. The owner's timeCompleted
 * flag guards both branches, so the receiver or countdown starts once until the owner clears it.
 * The other callbacks are empty.
 */
package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep53;

public class AdListenerForKeep53 implements AdListener {
    public final Keep53 owner;

    public AdListenerForKeep53(Keep53 owner) {
        this.owner = owner;
    }


    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError error) {

    }

    @Override
    public void onAdClicked(Ad ad) {
        // taskName is compared without regard to case, so "INSTALL" matches too; a null taskName
        // throws NullPointerException here.
        if (owner.taskName.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            // The timeCompleted guard means only the first click registers the receiver or starts
            // the countdown.
            if (!owner.timeCompleted) {
                owner.timeCompleted = true;
                owner.registerInstallReceiver();
            }
        }


        if (owner.taskName.equalsIgnoreCase("click")) {

            // isPause is set on every click of a "click" task, even after the countdown has
            // started, because it sits outside the timeCompleted guard.
            owner.isPause = true;
            HomePage.isAds = true;
            if (!owner.timeCompleted) {
                owner.timeCompleted = true;
                // secondsRemaining must parse as an integer, e.g. "20", or NumberFormatException is
                // thrown.
                owner.countdownSeconds = Integer.parseInt(owner.secondsRemaining);
                owner.startCountdown();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
