package ads.callbacks;

import android.view.View;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep15;

public class InterstitialAdListener15 implements InterstitialAdListener {
    public final Keep15 owner;

    public InterstitialAdListener15(Keep15 keep15) {
        this.owner = keep15;
    }

    public void onInterstitialDisplayed(Ad ad) {}

    public void onAdClicked(Ad ad) {
        if (owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!owner.timerRunning) {
                owner.timerRunning = true;
                owner.registerInstallReceiver();
            }
        }
        if (owner.adTask.equalsIgnoreCase("click")) {
            HomePage.isAds = true;
            if (!owner.timerRunning) {
                owner.timerRunning = true;
                owner.seconds = Integer.parseInt(owner.secondText);
                owner.startCountdown();
            }
        }
    }

    public void onError(Ad ad, AdError adError) {
        if (owner.countDownTimer != null) {
            owner.countDownTimer.cancel();
            owner.countDownTimer = null;
        }
        if (owner.position == owner.targetPos) {
            try {
                owner.progressBar.setVisibility(View.GONE);
                HomePage.isAds = true;
                owner.actionValue = 0;
                owner.reportAction("", 0.0d);
                Toast.makeText(owner.context, "Done...", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onAdLoaded(Ad ad) {
        owner.showInterstitialAd();
    }

    public void onLoggingImpression(Ad ad) {}

    public void onInterstitialDismissed(Ad ad) {
        if (owner.countDownTimer != null) {
            owner.countDownTimer.cancel();
            owner.countDownTimer = null;
        }
    }
}
