/*
 * Binds a Keep49 interstitial's lifecycle to that screen's task. A load shows the ad. An error or
 * dismissal cancels countDownTimer, and an error also closes the task when position equals
 * targetPosition, resetting actionCount and reporting "" with 0. A click starts the install
 * receiver or the timed countdown, and isCountdownStarted ensures this happens once.
 */
package ads.callbacks;

import android.view.View;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep49;

public class InterstitialAdWatcher3 implements InterstitialAdListener
{
    public final Keep49 host;

    public InterstitialAdWatcher3(Keep49 keep49) {
        host = keep49;
    }

    @Override
    public void onAdLoaded(Ad ad)
    {
        // Display follows the load directly, with no other check.
        host.showInterstitialAd();
    }

    @Override
    public void onError(Ad ad, AdError adError)
    {
        // This stops the countdown first so that only the error path settles the task.
        if (host.countDownTimer != null) {
            host.countDownTimer.cancel();
            host.countDownTimer = null;
        }
        try {
            // The task is completed only for the matching position. Other positions just lose
            // their timer.
            if (host.position == host.targetPosition) {
                host.progressBar.setVisibility(View.GONE);
                HomePage.isAds = true;
                host.actionCount = 0;
                host.reportAction("", 0);
                Toast.makeText(host.context, "Done...", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdClicked(Ad ad)
    {
        if (host.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!host.isCountdownStarted) {
                host.isCountdownStarted = true;
                host.registerInstallReceiver();
            }
        }
        if (host.adTask.equalsIgnoreCase("click")) {
            HomePage.isAds = true;
            if (!host.isCountdownStarted) {
                host.isCountdownStarted = true;
                // adSecond must parse as an int: "12" yields durationSeconds 12. Other text throws
                // after isCountdownStarted is already set.
                host.durationSeconds = Integer.parseInt(host.adSecond);
                host.startCountdown();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad)
    {
    }

    @Override
    public void onInterstitialDismissed(Ad ad)
    {
        // Dismissing the ad stops the countdown and clears the reference for later null checks.
        if (host.countDownTimer != null) {
            host.countDownTimer.cancel();
            host.countDownTimer = null;
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad)
    {
    }
}
