/*
 * Interstitial listener for Keep17 that shows the ad on load and starts the owner's task on the
 * first click. For "install" it calls registerInstallReceiver; for "click" it sets timerSeconds
 * from seconds and calls startTimer. Closing the ad cancels and clears countDownTimer. A load or
 * show error does the same, and at the matching position it also submits the task with no package
 * and zero size.
 */
package ads.callbacks;

import android.view.View;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep17;

public class InterstitialCompleteListener implements InterstitialAdListener {
    public final Keep17 owner;

    public InterstitialCompleteListener(Keep17 keep17) {
        this.owner = keep17;
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (this.owner.taskType.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!this.owner.timerStarted) {
                this.owner.timerStarted = true;
                this.owner.registerInstallReceiver();
            }
        }
        // This interstitial path sets only HomePage.isAds before the one-shot start; no
        // cancel-on-resume flag is touched here.
        if (this.owner.taskType.equalsIgnoreCase("click")) {
            HomePage.isAds = true;
            if (!this.owner.timerStarted) {
                this.owner.timerStarted = true;
                // For example, seconds of "25" gives timerSeconds 25; text that is not an integer
                // throws NumberFormatException.
                this.owner.timerSeconds = Integer.parseInt(this.owner.seconds);
                this.owner.startTimer();
            }
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The timer is cancelled and set to null, so the null check also guards repeated dismiss
        // or error calls.
        if (this.owner.countDownTimer != null) {
            this.owner.countDownTimer.cancel();
            this.owner.countDownTimer = null;
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        if (this.owner.countDownTimer != null) {
            this.owner.countDownTimer.cancel();
            this.owner.countDownTimer = null;
        }
        // Only when position equals taskPosition is the task finished on error: the spinner is
        // hidden, taskCount goes to 0, submitTask gets an empty name and 0.0, and a "Done..."
        // toast is shown.
        if (this.owner.position == this.owner.taskPosition) {
            try {
                this.owner.progressBar.setVisibility(View.GONE);
                HomePage.isAds = true;
                this.owner.taskCount = 0;
                this.owner.submitTask("", 0.0d);
                Toast.makeText(this.owner.context, "Done...", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The interstitial is shown from inside the load callback, with no further wait.
        this.owner.showInterstitial();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
