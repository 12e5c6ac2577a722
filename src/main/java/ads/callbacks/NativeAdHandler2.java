package ads.callbacks;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep28;

public class NativeAdHandler2 implements NativeAdListener {
    public final Keep28 owner;

    public NativeAdHandler2(Keep28 activity) {
        this.owner = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (owner.taskType.equalsIgnoreCase("click")) {
            owner.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (owner.nativeAd != null && owner.nativeAd == ad) {
            owner.populateNativeAd(owner.nativeAd);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (owner.taskType.equalsIgnoreCase("install")) {
            HomePage.adInteracted = true;
            if (!owner.timerRunning) {
                owner.timerRunning = true;
                owner.registerInstallReceiver();
            }
        }
        if (owner.taskType.equalsIgnoreCase("click")) {
            owner.cancelTimerOnResume = true;
            HomePage.adInteracted = true;
            if (!owner.timerRunning) {
                owner.timerRunning = true;
                owner.durationSeconds = Integer.parseInt(owner.taskSecond);
                owner.startCountdown();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
