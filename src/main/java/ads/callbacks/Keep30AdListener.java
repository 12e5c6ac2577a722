package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep30;

public class Keep30AdListener implements AdListener {
    private final Keep30 keep;

    public Keep30AdListener(Keep30 keep) {
        this.keep = keep;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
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
            keep.cancelTimerOnResume = true;
            HomePage.isAds = true;
            if (!keep.timerStarted) {
                keep.timerStarted = true;
                keep.duration_intnl = Integer.parseInt(keep.second);
                keep.startCountdown();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
