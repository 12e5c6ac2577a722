package ads.callbacks;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep29;

public class NativeClickListenerB implements NativeAdListener{
    public final Keep29 owner;

    public NativeClickListenerB(Keep29 owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (owner.nativeAd == null || owner.nativeAd != ad) {
            return;
        }
        owner.bindNativeAd(owner.nativeAd);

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
            if (!owner.timellap) {
                owner.timellap = true;
                owner.registerPackageReceiver();
            }
        }

        if (owner.adTask.equalsIgnoreCase("click")) {
            owner.isPaused = true;
            HomePage.isAds = true;
            if (!owner.timellap) {
                owner.timellap = true;
                owner.timeRemaining = Integer.parseInt(owner.second);
                owner.startCountDownTimer();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
