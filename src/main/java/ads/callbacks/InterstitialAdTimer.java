/*
 * Drives a Keep24 screen from interstitial ad events. A click registers the install receiver for
 * task "install", or copies secEx into durationSeconds and starts the countdown for task "click",
 * with timerOn letting only the first click through. A load shows the ad at once. Errors and
 * dismissals cancel and null countDownTimer, and an error when wallpaperPosition equals
 * targetPosition also ends the task with an empty report and a toast.
 */
package ads.callbacks;

import android.widget.ProgressBar;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep24;

/**
 * Listener for Audience Network interstitial ad callbacks.
 * Manages timed ad interactions based on ad task type.
 */
public class InterstitialAdTimer implements InterstitialAdListener {

    public final Keep24 owner;

    public InterstitialAdTimer(Keep24 activity) {
        this.owner = activity;
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!owner.timerOn) {
                owner.timerOn = true;
                owner.registerInstallReceiver();
            }
        }

        if (owner.adTask.equalsIgnoreCase("click")) {
            HomePage.isAds = true;
            if (!owner.timerOn) {
                owner.timerOn = true;
                // secEx must parse as an int, for example "30" gives 30; otherwise the exception
                // escapes after timerOn was already set.
                owner.durationSeconds = Integer.parseInt(owner.secEx);
                owner.startCountdown();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        owner.showInterstitialAd();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (owner.countDownTimer != null) {
            owner.countDownTimer.cancel();
            // After cancel the field is set to null, so a following dismissal or error finds no
            // timer and skips the cancel.
            owner.countDownTimer = null;
        }
        // Only a matching wallpaperPosition finishes the task: the progress bar hides, click_count
        // returns to 0 and reportAction receives "" and 0.0.
        if (owner.wallpaperPosition == owner.targetPosition) {
            try {
                owner.progressBar.setVisibility(ProgressBar.GONE);
                HomePage.isAds = true;
                owner.click_count = 0;
                owner.reportAction("", 0.0);
                Toast.makeText(owner.context, "Done...", Toast.LENGTH_LONG).show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if (owner.countDownTimer != null) {
            owner.countDownTimer.cancel();
            owner.countDownTimer = null;
        }
    }
}
