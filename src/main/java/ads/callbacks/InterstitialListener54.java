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
        if (owner.position == owner.taskPosition) {
            try {
                owner.progressBar.setVisibility(View.GONE);
                HomePage.refreshPending = true;
                owner.statsType = 0;
                owner.submitStats("", 0.0);
                Toast.makeText(owner.context, "Done...", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        owner.showInterstitial();
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (owner.adTask.equalsIgnoreCase("install")) {
            HomePage.refreshPending = true;
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                owner.registerInstallReceiver();
            }
        }
        if (owner.adTask.equalsIgnoreCase("click")) {
            HomePage.refreshPending = true;
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                owner.timerSeconds = Integer.parseInt(owner.adSecond);
                owner.startCountdown();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {}
}
