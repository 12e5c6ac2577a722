package ads.callbacks;

import android.view.View;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep10;

public class Keep10InterstitialListener implements InterstitialAdListener {

    public final Keep10 keep;

    public Keep10InterstitialListener(Keep10 keep) {
        this.keep = keep;
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (keep.task.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!keep.start_timer) {
                keep.start_timer = true;
                keep.registerInstallReceiver();
            }
        }

        if (keep.task.equalsIgnoreCase("click")) {
            HomePage.isAds = true;
            if (!keep.start_timer) {
                keep.start_timer = true;
                keep.sec = Integer.parseInt(keep.second);
                keep.startCountdown();
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        keep.showInterstitial();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (keep.countDownTimer != null) {
            keep.countDownTimer.cancel();
            keep.countDownTimer = null;
        }

        if (keep.pos == keep.taskPos) {
            try {
                keep.progressBar1.setVisibility(View.GONE);
                HomePage.isAds = true;
                keep.tempas_click = 0;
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
