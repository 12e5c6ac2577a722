/*
 * Receives native ad events for a Keep13 screen. A load is rendered through bindNativeAd only when
 * it is the ad the host currently holds, and in a "click" task an error hides the progress bar.
 * Clicks run the install or countdown flow; timerStarted makes it start once, and resumed is set
 * on every click in the click flow.
 */
package ads.callbacks;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep13;

public class NativeAdClickListener implements NativeAdListener
{
    public final Keep13 host;

    public NativeAdClickListener(Keep13 keep13) {
        this.host = keep13;
    }

    @Override
    public void onError(Ad ad, AdError error)
    {
        // For "install" tasks, the progress bar is left unchanged on error.
        if (this.host.adTask.equalsIgnoreCase("click")) {
            this.host.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdLoaded(Ad ad)
    {
        // This is an identity check. A callback from an ad the host has since replaced, or after
        // nativeAd was nulled, is ignored instead of being bound.
        if (this.host.nativeAd != null && this.host.nativeAd == ad) {
            this.host.bindNativeAd(this.host.nativeAd);
        }
    }

    @Override
    public void onAdClicked(Ad ad)
    {
        if (this.host.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!this.host.timerStarted) {
                this.host.timerStarted = true;
                this.host.registerInstallReceiver();
            }
        }
        if (this.host.adTask.equalsIgnoreCase("click")) {
            // This is written before the timerStarted guard, so every click in the click task sets
            // it.
            this.host.resumed = true;
            HomePage.isAds = true;
            if (!this.host.timerStarted) {
                this.host.timerStarted = true;
                // secondExtra "60" sets timerSeconds to 60 before startCountdownTimer. Any
                // non-integer text throws here.
                this.host.timerSeconds = Integer.parseInt(this.host.secondExtra);
                this.host.startCountdownTimer();
            }
        }
    }

    @Override
    public void onMediaDownloaded(Ad ad)
    {
    }

    @Override
    public void onLoggingImpression(Ad ad)
    {
    }
}
