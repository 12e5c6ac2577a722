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
        if (owner.wallpaperPosition != owner.targetPosition) {
            return;
        }
        try {
            owner.progressBar.setVisibility(View.GONE);
            HomePage.adInteracted = true;
            owner.taskCount = 0;
            owner.reportAction("", 0.0);
            Toast.makeText(owner.context, "Done...", Toast.LENGTH_LONG).show();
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
        if (owner.taskType.equalsIgnoreCase("install")) {
            HomePage.adInteracted = true;
            if (!owner.timerRunning) {
                owner.timerRunning = true;
                owner.registerInstallReceiver();
            }
        }
        if (owner.taskType.equalsIgnoreCase("click")) {
            HomePage.adInteracted = true;
            if (!owner.timerRunning) {
                owner.timerRunning = true;
                owner.durationSeconds = Integer.parseInt(owner.taskSecond);
                owner.startCountdown();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
