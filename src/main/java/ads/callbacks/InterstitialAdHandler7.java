package ads.callbacks;

import android.view.View;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep7;

public class InterstitialAdHandler7 implements InterstitialAdListener {

    private final Keep7 owner;

    public InterstitialAdHandler7(Keep7 owner) {
        this.owner = owner;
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
    public void onError(Ad ad, AdError error) {
        if (owner.timer != null) {
            owner.timer.cancel();
            owner.timer = null;
        }
        if (owner.pos == owner.targetPosition) {
            try {
                owner.progressBar.setVisibility(View.GONE);
                HomePage.isAds = true;
                owner.viewValue = 0;
                owner.reportAction("", 0.0);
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
            } else {
                return;
            }
        }
        if (owner.adTask.equalsIgnoreCase("click")) {
            HomePage.isAds = true;
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                owner.duration = Integer.parseInt(owner.second);
                owner.startTimer();
            } else {
                return;
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
