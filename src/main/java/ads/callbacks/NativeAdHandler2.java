/*
 * Drives a Keep28 screen's native ad. A load is passed to populateNativeAd when it is the owner's
 * current nativeAd, and an error hides bar for a "click" task. A click runs installApp or starts
 * startTimer according to adTask. RunningOrNot lets only the first click start either one.
 */
package ads.callbacks;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep28;

public class NativeAdHandler2 implements NativeAdListener {
    public final Keep28 owner;

    public NativeAdHandler2(Keep28 activity) {
        this.owner = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (owner.adTask.equalsIgnoreCase("click")) {
            owner.bar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Reference equality with owner.nativeAd drops callbacks from any other ad object, and
        // none pass while nativeAd is null.
        if (owner.nativeAd != null && owner.nativeAd == ad) {
            owner.populateNativeAd(owner.nativeAd);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!owner.RunningOrNot) {
                owner.RunningOrNot = true;
                // RunningOrNot is set before installApp, so later clicks only set HomePage.isAds
                // again.
                owner.installApp();
            }
        }
        if (owner.adTask.equalsIgnoreCase("click")) {
            // stopTimer is set on every "click" click; sec_time then sets secondsRemaining, e.g.
            // "30" gives 30, and a non-numeric value throws NumberFormatException.
            owner.stopTimer = true;
            HomePage.isAds = true;
            if (!owner.RunningOrNot) {
                owner.RunningOrNot = true;
                owner.secondsRemaining = Integer.parseInt(owner.sec_time);
                owner.startTimer();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
