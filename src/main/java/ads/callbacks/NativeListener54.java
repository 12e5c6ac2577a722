/*
 * Handles Audience Network native ad events for a Keep54 owner. For a "click" ad_task, an error
 * hides the progress bar. A load fills the owner's views, but only when the loaded object is the
 * owner's current nativeAd. An "install" click registers an install receiver. A "click" click sets
 * resumeCancelsTimer and starts a countdown of second_all seconds. counterTimerEnabled stops these
 * steps from repeating.
 */
package ads.callbacks;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep54;

public class NativeListener54 implements NativeAdListener {
    public final Keep54 owner;

    /**
     * Captures the owning Keep54 instance.
     */
    public NativeListener54(Keep54 owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // With any other ad_task, a failed load leaves the progress bar shown.
        if (owner.ad_task.equalsIgnoreCase("click")) {
            owner.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        NativeAd nativeAd = owner.nativeAd;
        // A null nativeAd, or a callback for a different ad object, leads to no population.
        if (nativeAd != null && nativeAd == ad) {
            owner.populateNativeAd(nativeAd);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (owner.ad_task.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!owner.counterTimerEnabled) {
                owner.counterTimerEnabled = true;
                owner.registerInstallReceiver();
            }
        }
        if (owner.ad_task.equalsIgnoreCase("click")) {
            owner.resumeCancelsTimer = true;
            HomePage.isAds = true;
            if (!owner.counterTimerEnabled) {
                owner.counterTimerEnabled = true;
                // second_all "8" gives second 8. A non-numeric value throws NumberFormatException
                // after counterTimerEnabled is set.
                owner.second = Integer.parseInt(owner.second_all);
                owner.startCountdown();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {}

    @Override
    public void onMediaDownloaded(Ad ad) {}
}
