/*
 * Relays banner ad clicks to a Keep31 screen and starts its task flow on the first click only. An
 * adTask of "install" registers the install receiver, and "click" reads the seconds and starts the
 * countdown. ADTaskTypeResume is the once-only guard for both flows, so it must be true before
 * either action runs.
 */
package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep31;

public class BannerAdMonitor2 implements AdListener
{
    public final Keep31 host;

    public BannerAdMonitor2(Keep31 keep31) {
        this.host = keep31;
    }

    @Override
    public void onError(Ad ad, AdError adError)
    {
    }

    @Override
    public void onAdLoaded(Ad ad)
    {
    }

    @Override
    public void onAdClicked(Ad ad)
    {
        if (this.host.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!this.host.ADTaskTypeResume) {
                this.host.ADTaskTypeResume = true;
                this.host.registerInstallReceiver();
            }
        }
        if (this.host.adTask.equalsIgnoreCase("click")) {
            // Written on every "click" task click, even when the countdown already runs.
            this.host.ADTaskTypeStop = true;
            HomePage.isAds = true;
            if (!this.host.ADTaskTypeResume) {
                this.host.ADTaskTypeResume = true;
                // For secondParam "15", counter_viewCount becomes 15 before startCountdown reads
                // it. This order matters: the count must be set before the countdown starts.
                this.host.counter_viewCount = Integer.parseInt(this.host.secondParam);
                this.host.startCountdown();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad)
    {
    }
}
