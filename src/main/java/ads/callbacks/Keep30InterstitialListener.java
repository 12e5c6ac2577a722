package ads.callbacks;

import android.view.View;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep30;

public class Keep30InterstitialListener implements InterstitialAdListener {
    private final Keep30 keep;

    public Keep30InterstitialListener(Keep30 keep) {
        this.keep = keep;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Handle error case
        if (keep.countDownTimer != null) {
            keep.countDownTimer.cancel();
            keep.countDownTimer = null;
        }

        if (keep.position == keep.keep_install) {
            try {
                keep.progressBar.setVisibility(View.GONE);
                HomePage.isAds = true;
                keep.taskDone = 0;
                keep.reportAction("", 0.0D);
                Toast.makeText(keep.context, "Done...", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        keep.showInterstitial();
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
                keep.duration_intnl = Integer.parseInt(keep.second);
                keep.startCountdown();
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
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }
}
