package ads.callbacks;

import android.view.View;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep44;

public class NativeAdClickListener44 implements NativeAdListener {
    public final Keep44 owner;

    public NativeAdClickListener44(Keep44 keep44) {
        this.owner = keep44;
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
            owner.paused = true;
            HomePage.isAds = true;
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                owner.timeoutSeconds = Integer.parseInt(owner.second);
                owner.startCountdown();
            }
        }
    }

    public void onLoggingImpression(Ad ad) {}
}
