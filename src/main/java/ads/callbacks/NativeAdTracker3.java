/*
 * Passes native ad events to a Keep25 screen. Only the ad instance the host still holds is
 * inflated. A "click" task error hides the progress bar. A click starts either the install
 * receiver or the countdown, once, through isTimerStarted, and every click in the click flow sets
 * cancelTimerOnResume.
 */
package ads.callbacks;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep25;

public class NativeAdTracker3 implements NativeAdListener
{
    public final Keep25 host;

    public NativeAdTracker3(Keep25 keep25) {
        host = keep25;
    }

    @Override
    public void onError(Ad ad, AdError adError)
    {
        // The progress bar is hidden on error only for click tasks.
        if (host.adTask.equalsIgnoreCase("click")) {
            host.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdLoaded(Ad ad)
    {
        // Identity, not equality, decides: a stale ad's load is dropped.
        if (host.nativeAd != null && host.nativeAd == ad) {
            host.inflateAd(host.nativeAd);
        }
    }

    @Override
    public void onAdClicked(Ad ad)
    {
        if (host.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!host.isTimerStarted) {
                host.isTimerStarted = true;
                host.registerInstallReceiver();
            }
        }
        if (host.adTask.equalsIgnoreCase("click")) {
            // Written before the once-only guard, so repeated clicks keep setting it.
            host.cancelTimerOnResume = true;
            HomePage.isAds = true;
            if (!host.isTimerStarted) {
                host.isTimerStarted = true;
                // adSecond "5" gives seconds 5 for startCountdown. Text that is not an integer
                // throws out of onAdClicked.
                host.seconds = Integer.parseInt(host.adSecond);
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
