/*
 * Handles interstitial events for a Keep25 screen. Loading shows the ad, and dismissal cancels the
 * countdown. An error cancels it too and, when position matches taskPosition, finishes the task by
 * hiding the progress bar, zeroing adViewCount and calling reportTaskStatus with "" and 0. Clicks
 * start the install or click flow once; isTimerStarted is the shared guard.
 */
package ads.callbacks;

import android.view.View;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep25;

public class InterstitialClickListener implements InterstitialAdListener
{
    public final Keep25 host;

    public InterstitialClickListener(Keep25 keep25) {
        host = keep25;
    }

    @Override
    public void onAdLoaded(Ad ad)
    {
        // The interstitial is shown as soon as it has loaded.
        host.showInterstitialAd();
    }

    @Override
    public void onError(Ad ad, AdError adError)
    {
        // After cancelling, the field is set to null so that dismissal and later errors skip the
        // cancel.
        if (host.countDownTimer != null) {
            host.countDownTimer.cancel();
            host.countDownTimer = null;
        }
        try {
            // Only the active task position is reported as done on error.
            if (host.position == host.taskPosition) {
                host.progressBar.setVisibility(View.GONE);
                HomePage.isAds = true;
                host.adViewCount = 0;
                host.reportTaskStatus("", 0);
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
            if (!host.isTimerStarted) {
                host.isTimerStarted = true;
                host.registerInstallReceiver();
            }
        }
        if (host.adTask.equalsIgnoreCase("click")) {
            HomePage.isAds = true;
            if (!host.isTimerStarted) {
                host.isTimerStarted = true;
                // adSecond is parsed: "8" sets seconds to 8 for startCountdown. A value that is
                // not a number throws out of onAdClicked.
                host.seconds = Integer.parseInt(host.adSecond);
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
        // The timer is stopped on dismissal as well, so it cannot keep running after the ad
        // closes.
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
