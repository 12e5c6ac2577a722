/*
 * Listens to a native ad for a Keep53 screen. Clicks follow owner.taskName: "install" registers
 * the install receiver, while "click" sets isPause and starts a countdown from secondsRemaining.
 * timeCompleted gates both, so only the first click does that work. A load populates the view only
 * for the ad the owner currently holds, and an error hides the progress bar on "click" tasks.
 */
package ads.callbacks;

import android.widget.ProgressBar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep53;

/**
 * Callback for native ad events such as clicks, loads, and failures.
 */
public class NativeAdDisplayHandler implements NativeAdListener {
    public final Keep53 owner;

    public NativeAdDisplayHandler(Keep53 activity) {
        this.owner = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {
        if (owner.taskName.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!owner.timeCompleted) {
                owner.timeCompleted = true;
                owner.registerInstallReceiver();
            }
        }

        if (owner.taskName.equalsIgnoreCase("click")) {
            // isPause is raised on every "click" event, even once the countdown is already
            // running.
            owner.isPause = true;
            HomePage.isAds = true;
            if (!owner.timeCompleted) {
                owner.timeCompleted = true;
                // secondsRemaining is a string that must parse as an int, for example "20" gives
                // 20; otherwise parseInt throws after timeCompleted is set.
                owner.countdownSeconds = Integer.parseInt(owner.secondsRemaining);
                owner.startCountdown();
            }
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // On an error for an "install" task the progress bar is left unchanged.
        if (owner.taskName.equalsIgnoreCase("click")) {
            owner.progressBar.setVisibility(ProgressBar.GONE);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        NativeAd nativeAd = owner.nativeAd;
        // This is an identity comparison: a callback for any Ad other than owner.nativeAd, or one
        // arriving while it is null, is ignored.
        if (nativeAd != null && nativeAd == ad) {
            owner.populateNativeAd(nativeAd);
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
