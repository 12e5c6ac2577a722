package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep54;

public class Keep54AdListener implements AdListener {

    private final Keep54 keep;

    public Keep54AdListener(Keep54 keep) {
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
            HomePage.refreshNeeded = true;
            if (!keep.timerStarted) {
                keep.timerStarted = true;
                keep.registerInstallReceiver();
            }
        }
        if (keep.adTask.equalsIgnoreCase("click")) {
            keep.resumed = true;
            HomePage.refreshNeeded = true;
            if (!keep.timerStarted) {
                keep.timerStarted = true;
                keep.timerSeconds = Integer.parseInt(keep.adSecond);
                keep.startCountdown();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // no-op
    }
}
