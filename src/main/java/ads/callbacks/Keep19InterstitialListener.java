package ads.callbacks;

import android.view.View;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep19;

public class Keep19InterstitialListener implements InterstitialAdListener {

    private final Keep19 keep;

    public Keep19InterstitialListener(Keep19 keep) {
        this.keep = keep;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // No-op
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if (keep.countDownTimer != null) {
            keep.countDownTimer.cancel();
            keep.countDownTimer = null;
        }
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
                keep.requestMode = 0;
                keep.sendStats("", 0.0D);
                Toast.makeText(keep.context, "Done...", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        keep.showInterstitialAd();
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (keep.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!keep.isTimerStarted) {
                keep.isTimerStarted = true;
                keep.registerInstallReceiver();
            }
        }

        if (keep.adTask.equalsIgnoreCase("click")) {
            HomePage.isAds = true;
            if (!keep.isTimerStarted) {
                keep.isTimerStarted = true;
                keep.waitSeconds = Integer.parseInt(keep.secondParam);
                keep.startCountdown();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // No-op
    }
}
