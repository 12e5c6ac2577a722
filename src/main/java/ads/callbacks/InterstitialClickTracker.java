/*
 * Serves as the interstitial ad listener for Keep58. It shows the interstitial as soon as it
 * loads. A first click starts the owner's task: registering via register_receiver for "install",
 * or a countdown from adSeconds for "click". Dismissing the ad or an error cancels and clears
 * countDownTimer. On an error at the matching position it also completes the task with an empty
 * report.
 */
package ads.callbacks;

import android.view.View;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep58;

public class InterstitialClickTracker implements InterstitialAdListener {
    public final Keep58 owner;

    public InterstitialClickTracker(Keep58 keep58) {
        this.owner = keep58;
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (this.owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!this.owner.timerStarted) {
                this.owner.timerStarted = true;
                this.owner.register_receiver();
            }
        }
        // Unlike the banner and native listeners, this click path sets no on-resume flag; it only
        // marks HomePage.isAds and starts the countdown once.
        if (this.owner.adTask.equalsIgnoreCase("click")) {
            HomePage.isAds = true;
            if (!this.owner.timerStarted) {
                this.owner.timerStarted = true;
                // adSeconds must be an integer string, for example "10" gives a 10-second
                // countdown, or parseInt throws.
                this.owner.countdownSeconds = Integer.parseInt(this.owner.adSeconds);
                this.owner.startCountdown();
            }
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Closing the ad stops the countdown and nulls the field, so the task is not finished by a
        // timer that outlives the ad.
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
        // The fallback runs only when position equals adPosition. It hides the progress bar,
        // resets viewCount to 0 and calls reportAction with an empty name and 0.0 size, then
        // toasts "Done...". Any exception is only printed.
        if (this.owner.position == this.owner.adPosition) {
            try {
                this.owner.progressBar.setVisibility(View.GONE);
                HomePage.isAds = true;
                this.owner.viewCount = 0;
                this.owner.reportAction("", 0.0d);
                Toast.makeText(this.owner.context, "Done...", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Showing happens straight from the load callback, so the ad appears as soon as it is
        // ready.
        this.owner.showInterstitial();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
