/*
 * Connects a Keep60 interstitial's events to that screen's countdown and task reporting. A
 * completed load calls showInterstitialDelayed, and dismissal or error cancels and clears
 * countDownTimer. An error while activeTaskPosition matches taskPosition finishes the task: the
 * progress bar is hidden, Views_counter is zeroed, recordAction gets "" and 0, and a toast
 * appears. Clicks arm the install receiver or the countdown once, guarded by timerStarted.
 */
package ads.callbacks;

import android.view.View;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep60;

public class InterstitialAdObserver3 implements InterstitialAdListener
{
    public final Keep60 host;

    public InterstitialAdObserver3(Keep60 keep60) {
        host = keep60;
    }

    @Override
    public void onAdLoaded(Ad ad)
    {
        host.showInterstitialDelayed();
    }

    @Override
    public void onError(Ad ad, AdError adError)
    {
        // Cancel before reporting so the countdown cannot also finish the same task.
        if (host.countDownTimer != null) {
            host.countDownTimer.cancel();
            host.countDownTimer = null;
        }
        try {
            // Errors on other positions only stop the timer and leave the screen as it is.
            if (host.activeTaskPosition == host.taskPosition) {
                host.progressBar.setVisibility(View.GONE);
                HomePage.isAds = true;
                host.Views_counter = 0;
                host.recordAction("", 0);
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
            if (!host.timerStarted) {
                host.timerStarted = true;
                host.registerInstallReceiver();
            }
        }
        if (host.adTask.equalsIgnoreCase("click")) {
            HomePage.isAds = true;
            if (!host.timerStarted) {
                host.timerStarted = true;
                // secondValue "25" gives durationSeconds 25. Because timerStarted is already true,
                // a parse failure here means no countdown starts on later clicks either.
                host.durationSeconds = Integer.parseInt(host.secondValue);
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
        // Nulling the field after cancel keeps onError's null check from cancelling it twice.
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
