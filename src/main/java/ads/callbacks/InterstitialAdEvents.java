package ads.callbacks;

import android.view.View;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep14;

public class InterstitialAdEvents implements InterstitialAdListener {
    public final Keep14 owner;

    public InterstitialAdEvents(Keep14 keep14) {
        this.owner = keep14;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if (owner.timer != null) {
            owner.timer.cancel();
            owner.timer = null;
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (owner.timer != null) {
            owner.timer.cancel();
            owner.timer = null;
        }
        if (owner.position == owner.targetPosition) {
            try {
                owner.progressBar.setVisibility(View.GONE);
                HomePage.isAds = true;
                owner.actionCount = 0;
                owner.reportAction("", 0.0D);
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
                owner.waitSeconds = Integer.parseInt(owner.adSecond);
                owner.startCountdownTimer();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
