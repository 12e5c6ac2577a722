package ads.callbacks;

import android.view.View;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep50;

public class AdListenerTwo implements InterstitialAdListener {
    public final Keep50 owner;

    public AdListenerTwo(Keep50 keep50) {
        this.owner = keep50;
    }

    public void onInterstitialDisplayed(Ad ad) {
    }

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
        if (owner.position == owner.limitValue) {
            try {
                owner.progressBar.setVisibility(View.GONE);
                HomePage.isAds = true;
                owner.viewCount = 0;
                owner.recordAction("", 0.0d);
                Toast.makeText(owner.context, "Done...", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onAdLoaded(Ad ad) {
        owner.showInterstitial();
    }

    public void onAdClicked(Ad ad) {
        if (owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                owner.registerPackageReceiver();
            }
        }
        if (owner.adTask.equalsIgnoreCase("click")) {
            HomePage.isAds = true;
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                owner.timerSeconds = Integer.parseInt(owner.adSecond);
                owner.startCountdown();
            }
        }
    }

    public void onLoggingImpression(Ad ad) {
    }
}
