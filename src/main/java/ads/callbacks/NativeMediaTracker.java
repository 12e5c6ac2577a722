/*
 * Native ad listener for Keep46. It shows the loaded ad through showNativeAd only when it is the
 * owner's current nativeAd. The first click starts the task: registerPackageReceiver for
 * "install", or totalSeconds from waitSeconds and startCountdown for "click". timerStarted blocks
 * repeat starts. On error only a "click" task hides its progress bar.
 */
package ads.callbacks;

import android.view.View;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep46;

public class NativeMediaTracker implements NativeAdListener {
    public final Keep46 owner;

    public NativeMediaTracker(Keep46 keep46) {
        this.owner = keep46;
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (this.owner.taskType.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!this.owner.timerStarted) {
                this.owner.timerStarted = true;
                this.owner.registerPackageReceiver();
            }
        }
        if (this.owner.taskType.equalsIgnoreCase("click")) {
            // cancelOnResume is set on every click of a "click" task, not just the one that starts
            // the countdown.
            this.owner.cancelOnResume = true;
            HomePage.isAds = true;
            if (!this.owner.timerStarted) {
                this.owner.timerStarted = true;
                // waitSeconds is text: "60" gives totalSeconds 60, while a non-integer value
                // throws NumberFormatException after timerStarted is already true.
                this.owner.totalSeconds = Integer.parseInt(this.owner.waitSeconds);
                this.owner.startCountdown();
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Identity, not equality, is checked, so only the ad object the owner currently holds is
        // displayed.
        if (this.owner.nativeAd != null && this.owner.nativeAd == ad) {
            this.owner.showNativeAd(this.owner.nativeAd);
        }
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Hiding the progress bar on error applies only to "click" tasks.
        if (this.owner.taskType.equalsIgnoreCase("click")) {
            this.owner.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
