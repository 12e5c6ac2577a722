/*
 * Drives a Keep28 screen's interstitial ad: a load calls showInterstitial, and dismissal or error
 * cancels and clears countDownTimer. A click calls installApp or starts startTimer depending on
 * adTask, with RunningOrNot allowing one start. When the error belongs to the item in view, it
 * hides bar, resets task and reports an empty action with 0.0.
 */
package ads.callbacks;

import android.view.View;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep28;

public class InterstitialAdHandler2 implements InterstitialAdListener {
    public final Keep28 owner;

    public InterstitialAdHandler2(Keep28 activity) {
        this.owner = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The timer is nulled after cancel so later null checks treat it as stopped.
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
        // Only an error where pos matches finalPosition completes the task; other errors just stop
        // the timer.
        if (owner.pos != owner.finalPosition) {
            return;
        }
        try {
            owner.bar.setVisibility(View.GONE);
            HomePage.isAds = true;
            // task is set to 0 before reportAction; failures in these steps are caught and
            // printed.
            owner.task = 0;
            owner.reportAction("", 0.0);
            Toast.makeText(owner.c, "Done...", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        owner.showInterstitial();
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            // RunningOrNot is shared by both branches, so after the first click neither installApp
            // nor startTimer runs again.
            if (!owner.RunningOrNot) {
                owner.RunningOrNot = true;
                owner.installApp();
            }
        }
        if (owner.adTask.equalsIgnoreCase("click")) {
            HomePage.isAds = true;
            if (!owner.RunningOrNot) {
                owner.RunningOrNot = true;
                // sec_time is parsed into secondsRemaining, e.g. "45" gives 45; non-numeric text
                // throws NumberFormatException.
                owner.secondsRemaining = Integer.parseInt(owner.sec_time);
                owner.startTimer();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
