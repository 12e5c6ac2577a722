/*
 * Listens to an interstitial ad for a Keep12 screen. A click registers the package receiver for
 * task "install", or loads adSecond into countdownSeconds and starts the countdown for task
 * "click"; owner.timerStarted lets only the first such click do that. A finished load asks the
 * owner to show the ad. An error or dismissal cancels and discards any running countDownTimer. An
 * error at the matching position also hides the progress bar, resets clickValue and sends an empty
 * report.
 */
package ads.callbacks;

import android.widget.ProgressBar;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep12;

/**
 * Ad listener that manages ad events such as load, click, dismissal, and errors.
 */
public class InterstitialAdHandler implements InterstitialAdListener {

    public final Keep12 owner;

    public InterstitialAdHandler(Keep12 activity) {
        this.owner = activity;
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                owner.registerPackageReceiver();
            }
        }

        if (owner.adTask.equalsIgnoreCase("click")) {
            HomePage.isAds = true;
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                // adSecond must be a decimal integer string such as "30"; otherwise parseInt
                // throws after timerStarted is already true.
                owner.countdownSeconds = Integer.parseInt(owner.adSecond);
                owner.startCountdown();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        owner.showInterstitialIfLoaded();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (owner.countDownTimer != null) {
            owner.countDownTimer.cancel();
            // Nulling the field after cancel makes a later error or dismissal skip the cancel
            // instead of repeating it.
            owner.countDownTimer = null;
        }
        // Only when position equals adPosition is the task closed with a report of "" and 0.0; at
        // any other position the error only drops the timer.
        if (owner.position == owner.adPosition) {
            try {
                owner.progressBar.setVisibility(ProgressBar.GONE);
                HomePage.isAds = true;
                owner.clickValue = 0;
                owner.sendReport("", 0.0);
                // appContext is used for the toast because this listener has no context of its
                // own.
                Toast.makeText(owner.appContext, "Done...", Toast.LENGTH_LONG).show();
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
