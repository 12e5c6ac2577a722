/*
 * Handles native ad callbacks for a Keep37 screen. The loaded ad is passed to inflateAdBanner only
 * if it is the same object as host.nativeAd. A "click" task error hides mProgressBar. A click
 * registers the install receiver or starts the countdown, guarded by mTimerRunning, which this
 * listener shares with the screen's interstitial listener.
 */
package ads.callbacks;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep37;

public class NativeAdMonitor2 implements NativeAdListener
{
    public final Keep37 host;

    public NativeAdMonitor2(Keep37 keep37) {
        this.host = keep37;
    }

    @Override
    public void onError(Ad ad, AdError adError)
    {
        // Only the click task hides the spinner on failure. Install tasks keep their UI as is.
        if (this.host.ad_task.equalsIgnoreCase("click")) {
            this.host.mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdLoaded(Ad ad)
    {
        // The reference comparison skips loads belonging to an ad object the host no longer holds.
        if (this.host.nativeAd != null && this.host.nativeAd == ad) {
            this.host.inflateAdBanner(this.host.nativeAd);
        }
    }

    @Override
    public void onAdClicked(Ad ad)
    {
        if (this.host.ad_task.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!this.host.mTimerRunning) {
                this.host.mTimerRunning = true;
                this.host.registerInstallReceiver();
            }
        }
        if (this.host.ad_task.equalsIgnoreCase("click")) {
            // This is set on every click in the click task, even when mTimerRunning blocks a
            // second countdown.
            this.host.onPauseCalled = true;
            HomePage.isAds = true;
            if (!this.host.mTimerRunning) {
                this.host.mTimerRunning = true;
                // second_ads "10" becomes gettime 10. Non-numeric text throws
                // NumberFormatException out of the click callback.
                this.host.gettime = Integer.parseInt(this.host.second_ads);
                this.host.startCountdown();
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
