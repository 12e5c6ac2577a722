package ads.callbacks;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep36;

public class Keep36NativeAdListener implements NativeAdListener {

    private final Keep36 keep;

    public Keep36NativeAdListener(Keep36 keep) {
        this.keep = keep;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (keep.nativeAd == null || keep.nativeAd != ad) return;
        keep.NativeAdZone(keep.nativeAd);
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (keep.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!keep.cdtFlag) {
                keep.cdtFlag = true;
                keep.registerInstallReceiver();
            }
        }

        if (keep.adTask.equalsIgnoreCase("click")) {
            keep.pauseflag = true;
            HomePage.isAds = true;
            if (!keep.cdtFlag) {
                keep.cdtFlag = true;
                keep.secondsLeft = Integer.parseInt(keep.adSecond);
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
        // Do nothing
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        // Do nothing
    }
}
