package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep53;

/**
 * Only clicks act for Keep53. Load, error and impression events are ignored.
 */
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
        if (owner.adTask.equalsIgnoreCase("install")) {
            HomePage.refreshNeeded = true;
            // The timerStarted guard means only the first click registers the receiver or starts
            // the countdown.
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                owner.registerInstallReceiver();
            }
        }


        if (owner.adTask.equalsIgnoreCase("click")) {

            owner.paused = true;
            HomePage.refreshNeeded = true;
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                // secondsExtra must parse as an integer, e.g. "20", or NumberFormatException is
                // thrown.
                owner.seconds = Integer.parseInt(owner.secondsExtra);
                owner.startCountdown();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
