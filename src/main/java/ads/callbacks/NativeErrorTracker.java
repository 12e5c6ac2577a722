/*
 * Native ad listener for Keep58. It shows the owner's nativeAd with showNativeAd when that same
 * object reports loaded. The first click starts the task through register_receiver ("install") or
 * through a countdown parsed from adSeconds ("click"). timerStarted keeps the start to one. A load
 * error hides the progress bar for "click" tasks.
 */
package ads.callbacks;

import android.view.View;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep58;

public class NativeErrorTracker implements NativeAdListener {
    public final Keep58 owner;

    public NativeErrorTracker(Keep58 keep58) {
        this.owner = keep58;
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (this.owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!this.owner.timerStarted) {
                this.owner.timerStarted = true;
                this.owner.register_receiver();
            }
        }
        if (this.owner.adTask.equalsIgnoreCase("click")) {
            // stopTimerOnResume is set on each click of a "click" task, before and independent of
            // the timerStarted check.
            this.owner.stopTimerOnResume = true;
            HomePage.isAds = true;
            if (!this.owner.timerStarted) {
                this.owner.timerStarted = true;
                // An adSeconds of "10" gives countdownSeconds 10; anything that is not an integer
                // makes parseInt throw.
                this.owner.countdownSeconds = Integer.parseInt(this.owner.adSeconds);
                this.owner.startCountdown();
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The reference comparison ignores load callbacks for ad objects other than the current
        // nativeAd.
        if (this.owner.nativeAd != null && this.owner.nativeAd == ad) {
            this.owner.showNativeAd(this.owner.nativeAd);
        }
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // For "click" tasks the progress bar is hidden when loading fails; other task types leave
        // it as it is.
        if (this.owner.adTask.equalsIgnoreCase("click")) {
            this.owner.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
