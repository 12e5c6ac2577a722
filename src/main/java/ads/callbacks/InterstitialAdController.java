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
        host.showInterstitial();
    }

    @Override
    public void onError(Ad ad, AdError adError)
    {
        if (host.countDownTimer != null) {
            host.countDownTimer.cancel();
            host.countDownTimer = null;
        }
        try {
            if (host.position == host.targetPosition) {
                host.progressBar.setVisibility(View.GONE);
                HomePage.taskUpdated = true;
                host.viewValue = 0;
                host.submitAction("", 0);
                Toast.makeText(host.context, "Done...", 1).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdClicked(Ad ad)
    {
        if (host.adTask.equalsIgnoreCase("install")) {
            HomePage.taskUpdated = true;
            if (!host.timerStarted) {
                host.timerStarted = true;
                host.registerInstallReceiver();
            }
        }
        if (host.adTask.equalsIgnoreCase("click")) {
            HomePage.taskUpdated = true;
            if (!host.timerStarted) {
                host.timerStarted = true;
                host.waitSeconds = Integer.parseInt(host.secondValue);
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
