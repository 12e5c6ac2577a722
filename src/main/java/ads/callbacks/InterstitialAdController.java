/*
 * Listens to a Keep37 interstitial and drives that screen's task from the ad events. A load shows
 * the ad immediately, and a dismiss or error cancels any running mCountDownTimer. An error on the
 * host's current position also ends the task with an empty submit and a "Done..." toast. Clicks
 * start the install or click flow once, guarded by mTimerRunning.
 */
package ads.callbacks;

import android.view.View;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep37;

public class InterstitialAdController implements InterstitialAdListener
{
    public final Keep37 host;

    public InterstitialAdController(Keep37 keep37) {
        host = keep37;
    }

    @Override
    public void onAdLoaded(Ad ad)
    {
        // The ad is shown as soon as the load completes.
        host.showInterstitial();
    }

    @Override
    public void onError(Ad ad, AdError adError)
    {
        // The timer is cancelled and nulled so it cannot fire after the error, and so a later null
        // check sees no timer.
        if (host.mCountDownTimer != null) {
            host.mCountDownTimer.cancel();
            host.mCountDownTimer = null;
        }
        try {
            // Only when apos equals adPosition does the error complete the task, with actionFlag
            // reset to 0 and submitAction called with "" and 0.
            if (host.apos == host.adPosition) {
                host.mProgressBar.setVisibility(View.GONE);
                HomePage.isAds = true;
                host.actionFlag = 0;
                host.submitAction("", 0);
                Toast.makeText(host.context, "Done...", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdClicked(Ad ad)
    {
        if (host.ad_task.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!host.mTimerRunning) {
                host.mTimerRunning = true;
                host.registerInstallReceiver();
            }
        }
        if (host.ad_task.equalsIgnoreCase("click")) {
            HomePage.isAds = true;
            if (!host.mTimerRunning) {
                host.mTimerRunning = true;
                // second_ads must be a plain integer: "10" gives gettime 10 ahead of
                // startCountdown.
                host.gettime = Integer.parseInt(host.second_ads);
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
        // Closing the interstitial stops the countdown and drops the timer reference.
        if (host.mCountDownTimer != null) {
            host.mCountDownTimer.cancel();
            host.mCountDownTimer = null;
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad)
    {
    }
}
