/*
 * Handles Audience Network native ad events for a Keep19 owner. An error hides the owner's
 * progress bar only for a "click" task. A load fills the owner's ad views, but only when the
 * loaded ad is the owner's current nativeAd. Clicks follow adTask. "install" registers an install
 * receiver. "click" sets isResumeCheck and starts a countdown of secondParam seconds.
 * isTimerStarted guards both paths against repetition.
 */
package ads.callbacks;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep19;

public class NativeListener19 implements NativeAdListener {
    public final Keep19 owner;

    /**
     * Captures the owning Keep19 instance.
     */
    public NativeListener19(Keep19 owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // For an "install" task the progress bar is left visible on error; a null adTask throws.
        if (owner.adTask.equalsIgnoreCase("click")) {
            owner.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        NativeAd nativeAd = owner.nativeAd;
        // The reference check drops callbacks for an ad other than the owner's current nativeAd,
        // such as an older instance replaced by a newer load.
        if (nativeAd != null && nativeAd == ad) {
            owner.populateNativeAd(nativeAd);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!owner.isTimerStarted) {
                owner.isTimerStarted = true;
                owner.registerInstallReceiver();
            }
        }
        if (owner.adTask.equalsIgnoreCase("click")) {
            owner.isResumeCheck = true;
            HomePage.isAds = true;
            if (!owner.isTimerStarted) {
                owner.isTimerStarted = true;
                // secondParam "30" gives waitSeconds 30. A malformed value throws after
                // isTimerStarted is set.
                owner.waitSeconds = Integer.parseInt(owner.secondParam);
                owner.startCountdown();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {}

    @Override
    public void onMediaDownloaded(Ad ad) {}
}
