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
        if (keep.ad_task.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!keep.counterTimerEnabled) {
                keep.counterTimerEnabled = true;
                keep.registerInstallReceiver();
            }
        }
        if (keep.ad_task.equalsIgnoreCase("click")) {
            keep.resumeCancelsTimer = true;
            HomePage.isAds = true;
            if (!keep.counterTimerEnabled) {
                keep.counterTimerEnabled = true;
                keep.second = Integer.parseInt(keep.second_all);
                keep.startCountdown();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // no-op
    }
}
