package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep42;

public class Keep42AdListener implements AdListener {

    private final Keep42 keep;

    public Keep42AdListener(Keep42 keep) {
        this.keep = keep;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // no-op
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // no-op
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
            keep.timerPaused = true;
            HomePage.isAds = true;
            if (!keep.timerStarted) {
                keep.timerStarted = true;
                keep.totalSeconds = Integer.parseInt(keep.secondValue);
                keep.startCountdown();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // no-op
    }
}
