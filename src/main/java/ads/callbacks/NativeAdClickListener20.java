package ads.callbacks;

import android.view.View;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep20;

public class NativeAdClickListener20 implements NativeAdListener {
    public final Keep20 owner;

    public NativeAdClickListener20(Keep20 keep20) {
        this.owner = keep20;
    }

    public void onError(Ad ad, AdError adError) {
        if (owner.adTask.equalsIgnoreCase("click"))
            owner.progressBar.setVisibility(View.GONE);
    }

    public void onAdLoaded(Ad ad) {
        if (owner.nativeAd != null)
            if (owner.nativeAd == ad)
                owner.showNativeAd(owner.nativeAd);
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
            owner.pauseTimer = true;
            HomePage.isAds = true;
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                owner.waitSeconds = Integer.parseInt(owner.adSecond);
                owner.startCountdown();
            }
        }
    }

    public void onLoggingImpression(Ad ad) {}

    public void onMediaDownloaded(Ad ad) {}
}
