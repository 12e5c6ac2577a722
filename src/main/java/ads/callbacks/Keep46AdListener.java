package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep46;

public class Keep46AdListener implements AdListener {

    public final Keep46 keep;

    public Keep46AdListener(Keep46 keep) {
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
            keep.cancelOnResume = true;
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
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
