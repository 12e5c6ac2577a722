/*
 * Drives a Keep18 screen's task from a Facebook interstitial ad's events. A loaded ad is shown at
 * once through showInterstitial. Dismissal or an error cancels the owner's countDownTimer and sets
 * it to null. An error while position equals targetPosition completes the task with an empty
 * report. A click starts the install receiver or the countdown for the task type, and timerStarted
 * guards both.
 */
package ads.callbacks;

import android.view.View;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep18;

public class InterstitialAdListenerForKeep18 implements InterstitialAdListener {
    public final Keep18 owner;

    public InterstitialAdListenerForKeep18(Keep18 screen) {
        this.owner = screen;
    }


    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // After cancel the field is set to null, so a later dismiss or error skips the cancel.
        if (this.owner.countDownTimer != null) {
            this.owner.countDownTimer.cancel();
            this.owner.countDownTimer = null;
        }

    }

    @Override
    public void onError(Ad ad, AdError error) {
        // The timer is cancelled on every error, whether or not the task is completed below.
        if (this.owner.countDownTimer != null) {
            this.owner.countDownTimer.cancel();
            this.owner.countDownTimer = null;
        }
        if (this.owner.position == this.owner.targetPosition) {
            try {
                this.owner.progressBar.setVisibility(View.GONE);
                HomePage.isAds = true;
                // viewTypeCount is reset to 0 before reportAction is called with an empty package
                // name and size 0.0.
                this.owner.viewTypeCount=0;
                String str = "";
                this.owner.reportAction(str,0.0);
                Toast.makeText(this.owner.context, "Done...", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        this.owner.showInterstitial();
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (this.owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!this.owner.timerStarted) {
                this.owner.timerStarted = true;
                this.owner.registerInstallReceiver();
            }
        }


        if (this.owner.adTask.equalsIgnoreCase("click")) {
            HomePage.isAds = true;
            if (!this.owner.timerStarted) {
                this.owner.timerStarted = true;
                // adDelay must be an integer string, e.g. "15" gives waitSeconds 15; otherwise
                // NumberFormatException is thrown.
                this.owner.waitSeconds = Integer.parseInt(this.owner.adDelay);
                this.owner.startCountDown();
            }
        }


    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
