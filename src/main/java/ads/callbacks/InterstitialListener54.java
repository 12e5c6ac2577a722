/*
 * Drives a Keep54 owner through an Audience Network interstitial. A load calls showInterstitial. A
 * dismissal or an error cancels and clears the shared countDownTimer. On an error, the task is
 * finished only when position equals all_coins: the owner hides the progress bar, sets
 * HomePage.isAds, zeroes action_value, calls submitStats with an empty string and 0.0, and shows
 * "Done...". A click follows ad_task: "install" registers the install receiver, and "click" starts
 * a countdown of second_all seconds. counterTimerEnabled prevents a repeat.
 */
package ads.callbacks;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep54;

public class InterstitialListener54 implements InterstitialAdListener {
    public final Keep54 owner;

    /**
     * Captures the owning Keep54 instance.
     */
    public InterstitialListener54(Keep54 owner) {
        this.owner = owner;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {}

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The owner's countDownTimer is set to null after cancel, so its absence signals that no
        // countdown is active.
        CountDownTimer countDownTimer = owner.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            owner.countDownTimer = null;
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        CountDownTimer countDownTimer = owner.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            owner.countDownTimer = null;
        }
        // For example, with position 2 and all_coins 2, the task finishes. With position 1, only
        // the timer is stopped.
        if (owner.position == owner.all_coins) {
            // Any exception here, such as from a null progressBar or context, is printed and
            // swallowed.
            try {
                owner.progressBar.setVisibility(View.GONE);
                HomePage.isAds = true;
                owner.action_value = 0;
                owner.submitStats("", 0.0);
                Toast.makeText(owner.context, "Done...", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Each load event triggers showInterstitial directly.
        owner.showInterstitial();
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (owner.ad_task.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!owner.counterTimerEnabled) {
                owner.counterTimerEnabled = true;
                owner.registerInstallReceiver();
            }
        }
        if (owner.ad_task.equalsIgnoreCase("click")) {
            HomePage.isAds = true;
            if (!owner.counterTimerEnabled) {
                owner.counterTimerEnabled = true;
                // second_all "10" gives second 10. A non-numeric value throws
                // NumberFormatException, and counterTimerEnabled stays true.
                owner.second = Integer.parseInt(owner.second_all);
                owner.startCountdown();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {}
}
