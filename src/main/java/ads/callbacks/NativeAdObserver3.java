/*
 * Forwards native ad events to a Keep49 screen. The ad is shown only when the loaded instance is
 * host.nativeAd, and errors in a "click" task hide the progress bar. A click either arms install
 * tracking or starts a countdown sized by adSecond, once per screen through isCountdownStarted.
 * isTimerPending is set on each click in the click flow.
 */
package ads.callbacks;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep49;

public class NativeAdObserver3 implements NativeAdListener
{
    public final Keep49 host;

    public NativeAdObserver3(Keep49 keep49) {
        host = keep49;
    }

    @Override
    public void onError(Ad ad, AdError adError)
    {
        // An error in an "install" task leaves the progress bar as it is.
        if (host.adTask.equalsIgnoreCase("click")) {
            host.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdLoaded(Ad ad)
    {
        // This guards against callbacks for an ad the host has already swapped out or cleared.
        if (host.nativeAd != null && host.nativeAd == ad) {
            host.showNativeAd(host.nativeAd);
        }
    }

    @Override
    public void onAdClicked(Ad ad)
    {
        if (host.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!host.isCountdownStarted) {
                host.isCountdownStarted = true;
                host.registerInstallReceiver();
            }
        }
        if (host.adTask.equalsIgnoreCase("click")) {
            // This is set even when the countdown is already running.
            host.isTimerPending = true;
            HomePage.isAds = true;
            if (!host.isCountdownStarted) {
                host.isCountdownStarted = true;
                // Example: adSecond "30" sets durationSeconds to 30. A blank or non-numeric value
                // throws here.
                host.durationSeconds = Integer.parseInt(host.adSecond);
                host.startCountdown();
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
