/*
 * Drives a Keep9 screen's interstitial ad. Loading calls showInterstitialDelayed, and dismissal or
 * an error cancels and nulls countDownTimer. A click starts the install receiver or the countdown,
 * depending on adTask, at most once per timerStarted. An error while imagePosition matches
 * adPosition ends the task: it hides the progress bar, zeroes reportType and reports an empty
 * action with 0.0.
 */
package ads.callbacks;

import android.view.View;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep9;

public class InterstitialAdHandler8 implements InterstitialAdListener {
    public final Keep9 owner;

    public InterstitialAdHandler8(Keep9 activity) {
        this.owner = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Setting the field to null after cancel keeps later null checks from cancelling a stopped
        // timer.
        if (owner.countDownTimer != null) {
            owner.countDownTimer.cancel();
            owner.countDownTimer = null;
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (owner.countDownTimer != null) {
            owner.countDownTimer.cancel();
            owner.countDownTimer = null;
        }
        // The error closes the task only when imagePosition equals adPosition; otherwise only the
        // timer is cancelled.
        if (owner.imagePosition != owner.adPosition) {
            return;
        }
        try {
            owner.progressBar.setVisibility(View.GONE);
            HomePage.isAds = true;
            // reportType is cleared before reportAction; exceptions are printed, and the toast is
            // then skipped.
            owner.reportType = 0;
            owner.reportAction("", 0.0);
            Toast.makeText(owner.appContext, "Done...", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        owner.showInterstitialDelayed();
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!owner.timerStarted) {
                // Only the first click with timerStarted false registers the install receiver.
                owner.timerStarted = true;
                owner.registerInstallReceiver();
            }
        }
        if (owner.adTask.equalsIgnoreCase("click")) {
            HomePage.isAds = true;
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                // adSecond becomes seconds, e.g. "12" gives 12; non-numeric text throws
                // NumberFormatException.
                owner.seconds = Integer.parseInt(owner.adSecond);
                owner.startCountdown();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
