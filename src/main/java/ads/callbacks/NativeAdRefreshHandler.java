/*
 * Handles native ad events for a Keep41 screen. A click on an "install" task registers the install
 * receiver, while a click on a "click" task sets leftApp and starts a countdown from adSecond.
 * TimerSt allows only the first click to do either. A load shows the ad only when it is the
 * instance stored in owner.nativeAd, and an error hides the progress bar for click tasks.
 */
package ads.callbacks;

import android.widget.ProgressBar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep41;

/**
 * Handles native ad lifecycle events and triggers display when loaded.
 */
public class NativeAdRefreshHandler implements NativeAdListener {

    public final Keep41 owner;

    public NativeAdRefreshHandler(Keep41 activity) {
        this.owner = activity;
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!owner.TimerSt) {
                owner.TimerSt = true;
                owner.registerInstallReceiver();
            }
        }

        if (owner.adTask.equalsIgnoreCase("click")) {
            // leftApp is raised on every "click" event, even after the countdown has started.
            owner.leftApp = true;
            HomePage.isAds = true;
            if (!owner.TimerSt) {
                owner.TimerSt = true;
                // adSecond must parse as an int, for example "45" gives 45; otherwise parseInt
                // throws after TimerSt is already set.
                owner.durationInSecond = Integer.parseInt(owner.adSecond);
                owner.startCountdown();
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        NativeAd nativeAd = owner.nativeAd;
        // Loads reported for any Ad object other than the stored owner.nativeAd, or while it is
        // null, are ignored.
        if (nativeAd == null || nativeAd != ad) {
            return;
        }

        owner.showNativeAd(nativeAd);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (owner.adTask.equalsIgnoreCase("click")) {
            owner.progressBar.setVisibility(ProgressBar.GONE);
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }
}
