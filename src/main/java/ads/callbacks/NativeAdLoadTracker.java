/*
 * Native ad listener for Keep22. When the owner's own nativeAd finishes loading it is handed to
 * populateNativeAd. The first click starts the task: registerInstallReceiver for "install", or a
 * countdown from secondValue for "click". A load error hides the progress bar only for "click"
 * tasks.
 */
package ads.callbacks;

import android.view.View;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep22;

public class NativeAdLoadTracker implements NativeAdListener {
    public final Keep22 owner;

    public NativeAdLoadTracker(Keep22 keep22) {
        this.owner = keep22;
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (this.owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!this.owner.timerStarted) {
                this.owner.timerStarted = true;
                this.owner.registerInstallReceiver();
            }
        }
        if (this.owner.adTask.equalsIgnoreCase("click")) {
            // timerPaused is set on every click of a "click" task, including those after the
            // countdown has started.
            this.owner.timerPaused = true;
            HomePage.isAds = true;
            if (!this.owner.timerStarted) {
                this.owner.timerStarted = true;
                // A secondValue of "30" gives waitSeconds 30; a non-integer value throws
                // NumberFormatException.
                this.owner.waitSeconds = Integer.parseInt(this.owner.secondValue);
                this.owner.startCountdown();
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The identity check skips callbacks for any ad object other than the current nativeAd,
        // and skips all of them once nativeAd is null.
        if (this.owner.nativeAd != null && this.owner.nativeAd == ad) {
            this.owner.populateNativeAd(this.owner.nativeAd);
        }
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Only "click" tasks hide the progress bar on error; for other tasks it is left as it is.
        if (this.owner.adTask.equalsIgnoreCase("click")) {
            this.owner.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
