package ads.callbacks;

import android.view.View;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep6;

public class Keep6InterstitialListener implements InterstitialAdListener {

    private final Keep6 keep;

    public Keep6InterstitialListener(Keep6 keep) {
        this.keep = keep;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Nothing needed here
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

        if (keep.cur_pos == keep.tar_pos) {
            try {
                keep.pb.setVisibility(View.GONE);
                HomePage.isAds = true;
                keep.usertype = 0;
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
            if (!keep.is_timer_running) {
                keep.is_timer_running = true;
                keep.registerPackageReceiver();
            }
        }

        if (keep.adTask.equalsIgnoreCase("click")) {
            HomePage.isAds = true;
            if (!keep.is_timer_running) {
                keep.is_timer_running = true;
                keep.time_in_sec = Integer.parseInt(keep.wait_second);
                keep.startCountdown();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Nothing needed here
    }
}
