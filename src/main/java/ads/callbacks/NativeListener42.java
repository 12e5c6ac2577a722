/*
 * Handles Audience Network native ad events for a Keep42 owner. For a "click" task, an error hides
 * the progress bar. A load renders the ad through renderNativeAd, but only if it is the owner's
 * current nativeAd. A click registers an install receiver for an "install" task. For a "click"
 * task, it sets timerPaused and starts a countdown of secondValue seconds. timerStarted prevents
 * either setup from running twice.
 */
package ads.callbacks;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep42;

public class NativeListener42 implements NativeAdListener {
    public final Keep42 owner;

    /**
     * Captures the owning Keep42 instance.
     */
    public NativeListener42(Keep42 owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Only the "click" task has its progress bar hidden here. A null adTask throws
        // NullPointerException.
        if (owner.adTask.equalsIgnoreCase("click")) {
            owner.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        NativeAd nativeAd = owner.nativeAd;
        // Ads other than the current nativeAd instance, for example from an earlier request, are
        // not rendered.
        if (nativeAd != null && nativeAd == ad) {
            owner.renderNativeAd(nativeAd);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                owner.registerInstallReceiver();
            }
        }
        if (owner.adTask.equalsIgnoreCase("click")) {
            owner.timerPaused = true;
            HomePage.isAds = true;
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                // totalSeconds is parsed from secondValue, for example "40" to 40. A parse failure
                // throws with timerStarted already true.
                owner.totalSeconds = Integer.parseInt(owner.secondValue);
                owner.startCountdown();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {}

    @Override
    public void onMediaDownloaded(Ad ad) {}
}
