package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep19;

public class Keep19AdListener implements AdListener {
    private final Keep19 keep;

    public Keep19AdListener(Keep19 keep) {
        this.keep = keep;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Nothing to do here
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Nothing to do here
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
            keep.isResumeCheck = true;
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
        // Nothing to do here
    }
}
