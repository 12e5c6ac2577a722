package ads.callbacks;

import android.view.View;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep38;

public class InterstitialAdTimer2 implements InterstitialAdListener {

    private final Keep38 owner;

    public InterstitialAdTimer2(Keep38 owner) {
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
    public void onAdLoaded(Ad ad) {
        owner.showInterstitialAd();
    }

    @Override
    public void onError(Ad ad, AdError error) {
        if (owner.timer != null) {
            owner.timer.cancel();
            owner.timer = null;
        }
        if (owner.mPosition != owner.taskPosition) {
            return;
        }
        try {
            owner.progressBar.setVisibility(View.GONE);
            HomePage.isAds = true;
            owner.ad_view_t = 0;
            owner.reportAction("", 0.0);
            Toast.makeText(owner.context, "Done...", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (owner.ad_task.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!owner.isStart) {
                owner.isStart = true;
                owner.registerInstallReceiver();
            } else {
                return;
            }
        }
        if (owner.ad_task.equalsIgnoreCase("click")) {
            HomePage.isAds = true;
            if (!owner.isStart) {
                owner.isStart = true;
                owner.countdownSeconds = Integer.parseInt(owner.second);
                owner.startCountdown();
            } else {
                return;
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
