package ads.callbacks;

import android.view.View;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep34;

public class Keep34InterstitialListener implements InterstitialAdListener {

    public final Keep34 keep;

    public Keep34InterstitialListener(Keep34 keep) {
        this.keep = keep;
    }

    @Override
    public void onAdClicked(Ad ad) {

        if (keep.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!keep.timerStarted) {
                keep.timerStarted = true;
                keep.registerInstallReceiver();
            }
        }

        if (keep.adTask.equalsIgnoreCase("click")) {
            HomePage.isAds = true;
            if (!keep.timerStarted) {
                keep.timerStarted = true;
                keep.countdownSeconds = Integer.parseInt(keep.secondText);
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

        if (keep.position == keep.targetPosition) {
            try {
                keep.progressBar.setVisibility(View.GONE);
                HomePage.isAds = true;
                keep.viewCount = 0;
                keep.reportTask("", 0.0);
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
