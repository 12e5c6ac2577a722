package ads.callbacks;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep57;

public class NativeAdTracker implements NativeAdListener {
    public final Keep57 owner;

    public NativeAdTracker(Keep57 owner) {
        this.owner = owner;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (this.owner.adTask.equalsIgnoreCase("click")) {
            this.owner.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (this.owner.nativeAd != null && this.owner.nativeAd == ad) {
            this.owner.populateNativeAdView(this.owner.nativeAd);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (this.owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!this.owner.timerNotStarted) {
                this.owner.timerNotStarted = true;
                this.owner.registerInstallReceiver();
                return;
            }
            return;
        }
        if (this.owner.adTask.equalsIgnoreCase("click")) {
            this.owner.cancelTimer = true;
            HomePage.isAds = true;
            if (!this.owner.timerNotStarted) {
                this.owner.timerNotStarted = true;
                this.owner.durationSeconds = Integer.parseInt(this.owner.second);
                this.owner.startTimer();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
