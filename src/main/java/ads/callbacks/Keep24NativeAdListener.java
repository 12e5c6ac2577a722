package ads.callbacks;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep24;

public class Keep24NativeAdListener implements NativeAdListener {

    private final Keep24 keep;

    public Keep24NativeAdListener(Keep24 keep) {
        this.keep = keep;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (keep.nativeAd == null || keep.nativeAd != ad) {
            return;
        }
        keep.populateNativeAd(keep.nativeAd);
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (keep.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!keep.timerOn) {
                keep.timerOn = true;
                keep.registerInstallReceiver();
            }
        }
        if (keep.adTask.equalsIgnoreCase("click")) {
            keep.cancel = true;
            HomePage.isAds = true;
            if (!keep.timerOn) {
                keep.timerOn = true;
                keep.durationSeconds = Integer.parseInt(keep.secEx);
                keep.startCountdown();
            }
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (keep.adTask.equalsIgnoreCase("click")) {
            keep.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Nothing needed here
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        // Nothing needed here
    }
}
