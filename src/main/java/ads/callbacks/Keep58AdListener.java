package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep58;

public class Keep58AdListener implements AdListener {

    public final Keep58 keep;

    public Keep58AdListener(Keep58 keep) {
        this.keep = keep;
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (keep.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!keep.timerStarted) {
                keep.timerStarted = true;
                keep.register_receiver();
            }
        }

        if (keep.adTask.equalsIgnoreCase("click")) {
            keep.stopTimerOnResume = true;
            HomePage.isAds = true;
            if (!keep.timerStarted) {
                keep.timerStarted = true;
                keep.countdownSeconds = Integer.parseInt(keep.adSeconds);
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
