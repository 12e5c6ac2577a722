package ads.callbacks;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep6;

public class Keep6NativeAdListener implements NativeAdListener {

    private final Keep6 keep;

    public Keep6NativeAdListener(Keep6 keep) {
        this.keep = keep;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (keep.nativeAd == null || keep.nativeAd != ad) {
            return;
        }
        keep.showNativeAd(keep.nativeAd);
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (keep.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!keep.is_timer_running) {
                keep.is_timer_running = true;
                keep.registerPackageReceiver();
            }
        }

        if (keep.adTask.equalsIgnoreCase("click")) {
            keep.stop_timer_request = true;
            HomePage.isAds = true;
            if (!keep.is_timer_running) {
                keep.is_timer_running = true;
                keep.time_in_sec = Integer.parseInt(keep.wait_second);
                keep.startCountdown();
            }
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (keep.adTask.equalsIgnoreCase("click")) {
            keep.pb.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        // No implementation needed
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // No implementation needed
    }
}
