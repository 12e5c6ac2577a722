package ads.callbacks;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep48;

public class Keep48NativeAdListener implements NativeAdListener {

    private final Keep48 keep;

    public Keep48NativeAdListener(Keep48 keep) {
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
            if (!keep.timerStarted) {
                keep.timerStarted = true;
                keep.registerPackageReceiver();
            }
        }
        if (keep.adTask.equalsIgnoreCase("click")) {
            keep.resumed = true;
            HomePage.isAds = true;
            if (!keep.timerStarted) {
                keep.timerStarted = true;
                keep.countdownSeconds = Integer.parseInt(keep.adSecond);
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
        // no-op
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        // no-op
    }
}
