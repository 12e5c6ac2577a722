package ads.callbacks;

import android.view.View;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep8;

public class AdListenerThree implements InterstitialAdListener {
    public final Keep8 owner;

    public AdListenerThree(Keep8 keep8) {
        this.owner = keep8;
    }

    public void onInterstitialDisplayed(Ad ad) {}

    public void onInterstitialDismissed(Ad ad) {
        if (owner.countDownTimer != null) {
            owner.countDownTimer.cancel();
            owner.countDownTimer = null;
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
                owner.actionCodeValue = 0;
                owner.reportAction("", 0.0);
                Toast.makeText(owner.context, "Done...", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onAdLoaded(Ad ad) {
        owner.showInterstitialAd();
    }

    public void onAdClicked(Ad ad) {
        if (owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!owner.adStarted) {
                owner.adStarted = true;
                owner.registerPackageReceiver();
            }
        }
        if (owner.adTask.equalsIgnoreCase("click")) {
            HomePage.isAds = true;
            if (!owner.adStarted) {
                owner.adStarted = true;
                owner.timeoutSeconds = Integer.parseInt(owner.secondParam);
                owner.startCountdown();
            }
        }
    }

    public void onLoggingImpression(Ad ad) {}
}
