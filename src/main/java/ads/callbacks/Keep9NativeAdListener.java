package ads.callbacks;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep9;

public class Keep9NativeAdListener implements NativeAdListener {

    public final Keep9 keep;

    public Keep9NativeAdListener(Keep9 keep) {
        this.keep = keep;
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
            keep.stop_timer = true;
            HomePage.isAds = true;
            if (!keep.timerStarted) {
                keep.timerStarted = true;
                keep.seconds = Integer.parseInt(keep.adSecond);
                keep.startCountdown();
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (keep.nativeAd != null && keep.nativeAd == ad) {
            keep.populateNativeAd(keep.nativeAd);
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
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }
}
