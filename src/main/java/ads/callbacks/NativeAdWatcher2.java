package ads.callbacks;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep11;

public class NativeAdWatcher2 implements NativeAdListener {

    public final Keep11 owner;

    public NativeAdWatcher2(Keep11 owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (owner.nativeAd == null || owner.nativeAd != ad) {
            return;
        }
        owner.LoadNativeAd(owner.nativeAd);
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (owner.adTask.equalsIgnoreCase("click")) {
            owner.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!owner.timerReady) {
                owner.timerReady = true;
                owner.install();
            }
        }

        if (owner.adTask.equalsIgnoreCase("click")) {
            owner.timerCall = true;
            HomePage.isAds = true;
            if (!owner.timerReady) {
                owner.timerReady = true;
                owner.sec = Integer.parseInt(owner.second);
                owner.startTimer();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
