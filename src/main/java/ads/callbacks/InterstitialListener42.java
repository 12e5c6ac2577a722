/*
 * Drives a Keep42 owner through an Audience Network interstitial. A load calls
 * showInterstitialDelayed. A dismissal or an error cancels the owner's countDownTimer and sets it
 * to null. On an error, if position equals targetPosition, the owner hides its progress bar, sets
 * HomePage.isAds, resets viewType to 0, calls submitActivity with an empty string and 0.0, and
 * shows "Done...". An "install" click registers the install receiver, and a "click" click starts a
 * countdown of secondValue seconds. The timerStarted flag prevents repeats.
 */
package ads.callbacks;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep42;

public class InterstitialListener42 implements InterstitialAdListener {
    public final Keep42 owner;

    /**
     * Captures the owning Keep42 instance.
     */
    public InterstitialListener42(Keep42 owner) {
        this.owner = owner;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {}

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Caching the field in a local and clearing it after cancel keeps the owner from holding a
        // stopped timer.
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
        // When position differs from targetPosition, the error only stops the timer and the screen
        // is left as it is.
        if (owner.position == owner.targetPosition) {
            // Exceptions from the UI or submit steps are printed and dropped, so the callback
            // never throws back into the SDK.
            try {
                owner.progressBar.setVisibility(View.GONE);
                HomePage.isAds = true;
                owner.viewType = 0;
                owner.submitActivity("", 0.0);
                Toast.makeText(owner.context, "Done...", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The show step is left to showInterstitialDelayed on each load.
        owner.showInterstitialDelayed();
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                owner.registerInstallReceiver();
            }
        }
        if (owner.adTask.equalsIgnoreCase("click")) {
            HomePage.isAds = true;
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                // totalSeconds comes from secondValue. For example, "25" gives 25. A malformed
                // value throws after timerStarted is set.
                owner.totalSeconds = Integer.parseInt(owner.secondValue);
                owner.startCountdown();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {}
}
