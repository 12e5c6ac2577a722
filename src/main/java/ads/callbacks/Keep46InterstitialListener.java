package ads.callbacks;

import android.view.View;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep46;

public class Keep46InterstitialListener implements InterstitialAdListener {

    public final Keep46 keep;

    public Keep46InterstitialListener(Keep46 keep) {
        this.keep = keep;
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (keep.taskType.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!keep.timerStarted) {
                keep.timerStarted = true;
                keep.registerPackageReceiver();
            }
        }

        if (keep.taskType.equalsIgnoreCase("click")) {
            HomePage.isAds = true;
            if (!keep.timerStarted) {
                keep.timerStarted = true;
                keep.totalSeconds = Integer.parseInt(keep.waitSeconds);
                keep.startCountdown();
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        keep.showInterstitialAd();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (keep.countDownTimer != null) {
            keep.countDownTimer.cancel();
            keep.countDownTimer = null;
        }

        if (keep.position == keep.required) {
            try {
                keep.progressBar.setVisibility(View.GONE);
                HomePage.isAds = true;
                keep.req = 0;
                keep.reportAction("", 0.0);
                Toast.makeText(keep.context, "Done...", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if (keep.countDownTimer != null) {
            keep.countDownTimer.cancel();
            keep.countDownTimer = null;
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
