package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep10;

public class Keep10AdListener implements AdListener {

    public final Keep10 keep;

    public Keep10AdListener(Keep10 keep) {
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
            keep.cancelOnResume = true;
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
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
