package ads.callbacks;

import android.view.View;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep32;

public class NativeAdClickListener32 implements NativeAdListener {
    public final Keep32 owner;

    public NativeAdClickListener32(Keep32 keep32) {
        this.owner = keep32;
    }

    public void onMediaDownloaded(Ad ad) {}

    public void onError(Ad ad, AdError adError) {
        if (owner.adTask.equalsIgnoreCase("click")) {
            owner.progressBar.setVisibility(View.GONE);
        }
    }

    public void onAdLoaded(Ad ad) {
        if (owner.nativeAd != null) {
            if (owner.nativeAd == ad) {
                owner.populateNativeAd(owner.nativeAd);
            }
        }
    }

    public void onAdClicked(Ad ad) {
        if (owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                owner.registerInstallReceiver();
            }
        }
        if (owner.adTask.equalsIgnoreCase("click")) {
            owner.cancelOnResume = true;
            HomePage.isAds = true;
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                owner.durationSeconds = Integer.parseInt(owner.adSecond);
                owner.startCountdown();
            }
        }
    }

    public void onLoggingImpression(Ad ad) {}
}
