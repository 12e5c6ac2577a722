package ads.callbacks;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep26;

public class KeepNativeAdListener26 implements NativeAdListener {

    private final Keep26 owner;

    public KeepNativeAdListener26(Keep26 owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only react to the ad this screen requested
        if (owner.nativeAd == null || owner.nativeAd != ad) {
            return;
        }
        owner.showNativeAd(owner.nativeAd);
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                owner.registerInstallReceiver();
            } else {
                return;
            }
        }
        if (owner.adTask.equalsIgnoreCase("click")) {
            owner.cancelOnResume = true;
            HomePage.isAds = true;
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                owner.timerSeconds = Integer.parseInt(owner.adSeconds);
                owner.startCountdown();
            } else {
                return;
            }
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        if (owner.adTask.equalsIgnoreCase("click")) {
            owner.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
