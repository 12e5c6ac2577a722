/*
 * Handles a native Audience Network ad for its owner. A load inflates it through inflateAd, and a
 * click registers an install receiver or starts a countdown, depending on adTask. An error hides
 * mProgressBar only for click tasks.
 */
package ads.callbacks;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep31;

public class NativeAdEventHandler3 implements NativeAdListener {
    public final Keep31 owner;

    public NativeAdEventHandler3(Keep31 activity) {
        this.owner = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        NativeAd nativeAd = owner.nativeAd;
        // Inflates only when the callback's ad is the exact instance in owner.nativeAd; callbacks
        // from other ad objects are ignored.
        if (nativeAd != null && nativeAd == ad) {
            owner.inflateAd(nativeAd);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!owner.ADTaskTypeResume) {
                owner.ADTaskTypeResume = true;
                owner.registerInstallReceiver();
            }
        }
        if (owner.adTask.equalsIgnoreCase("click")) {
            // Set on each click task click, before the ADTaskTypeResume guard is checked.
            owner.ADTaskTypeStop = true;
            HomePage.isAds = true;
            if (!owner.ADTaskTypeResume) {
                owner.ADTaskTypeResume = true;
                // secondParam must be an integer string, e.g. "40" gives counter_viewCount 40.
                owner.counter_viewCount = Integer.parseInt(owner.secondParam);
                owner.startCountdown();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Install tasks leave mProgressBar as it is.
        if (owner.adTask.equalsIgnoreCase("click")) {
            owner.mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
