/*
 * Wires a native Audience Network ad into Keep10. When the loaded ad is the owner's current
 * nativeAd it goes to showNativeAd, and the first click starts the task: registerInstallReceiver
 * for "install", or sec from second plus startCountdown for "click". start_timer prevents repeats.
 * Errors hide progressBar1 for "click" tasks only.
 */
package ads.callbacks;

import android.view.View;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep10;

public class NativeClickTracker implements NativeAdListener {
    public final Keep10 owner;

    public NativeClickTracker(Keep10 keep10) {
        this.owner = keep10;
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (this.owner.task.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!this.owner.start_timer) {
                this.owner.start_timer = true;
                this.owner.registerInstallReceiver();
            }
        }
        if (this.owner.task.equalsIgnoreCase("click")) {
            // cancelOnResume is raised on every click of a "click" task, even if the countdown is
            // already running.
            this.owner.cancelOnResume = true;
            HomePage.isAds = true;
            if (!this.owner.start_timer) {
                this.owner.start_timer = true;
                // For example, second "20" gives sec 20; text that is not an integer throws
                // NumberFormatException.
                this.owner.sec = Integer.parseInt(this.owner.second);
                this.owner.startCountdown();
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only the exact nativeAd instance the owner holds is shown, and nothing is shown once
        // that field is null.
        if (this.owner.nativeAd != null && this.owner.nativeAd == ad) {
            this.owner.showNativeAd(this.owner.nativeAd);
        }
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // progressBar1 is hidden only for "click" tasks; "install" tasks leave it unchanged on
        // error.
        if (this.owner.task.equalsIgnoreCase("click")) {
            this.owner.progressBar1.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
