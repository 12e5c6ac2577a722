package ads.callbacks;

import android.view.View;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep56;

public class InterstitialClickListener6 implements InterstitialAdListener {
    public final Keep56 owner;

    public InterstitialClickListener6(Keep56 keep56) {
        this.owner = keep56;
    }

    public void onInterstitialDisplayed(Ad ad) {}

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
                owner.durationSeconds = Integer.parseInt(owner.adSecond);
                owner.startCountdown();
            }
        }
    }

    public void onError(Ad ad, AdError adError) {
        if (owner.countDownTimer != null) {
            owner.countDownTimer.cancel();
            owner.countDownTimer = null;
        }
        if (owner.position == owner.targetPosition) {
            try {
                owner.progressBar.setVisibility(View.GONE);
                HomePage.isAds = true;
                owner.actionType = 0;
                owner.reportAction("", 0.0d);
                Toast.makeText(owner.appContext, "Done...", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onAdLoaded(Ad ad) {
        owner.showInterstitial();
    }

    public void onLoggingImpression(Ad ad) {}

    public void onInterstitialDismissed(Ad ad) {
        if (owner.countDownTimer != null) {
            owner.countDownTimer.cancel();
            owner.countDownTimer = null;
        }
    }
}
