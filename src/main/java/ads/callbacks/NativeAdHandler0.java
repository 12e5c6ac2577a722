/*
 * Drives a Keep16 screen's native ad. A load is rendered with showNativeAd only when it is the
 * owner's current nativeAd. An error hides the progress bar only for a "click" task. A click
 * starts the install watch or click countdown chosen by adTask, with timerStarted letting either
 * start once.
 */
package ads.callbacks;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep16;

public class NativeAdHandler0 implements NativeAdListener {
    public final Keep16 owner;

    public NativeAdHandler0(Keep16 activity) {
        this.owner = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (owner.adTask.equalsIgnoreCase("click")) {
            owner.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The reference comparison skips callbacks for any ad object other than owner.nativeAd,
        // including when nativeAd is null.
        if (owner.nativeAd != null && owner.nativeAd == ad) {
            owner.showNativeAd(owner.nativeAd);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                // timerStarted is set first, so repeated clicks register the receiver only once.
                owner.registerInstallReceiver();
            }
        }
        if (owner.adTask.equalsIgnoreCase("click")) {
            // cancelTimerOnResume is set on every "click" click, even once the countdown is
            // running; adSecond, e.g. "20", gives 20 seconds, and non-numeric text throws
            // NumberFormatException.
            owner.cancelTimerOnResume = true;
            HomePage.isAds = true;
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                owner.countdownSeconds = Integer.parseInt(owner.adSecond);
                owner.startCountdown();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
