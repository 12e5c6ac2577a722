/*
 * Relays banner ad clicks to a Keep55 screen. adTask selects either install tracking or a timed
 * countdown, and timerStarted keeps either one from starting twice. Loads, errors and impressions
 * are ignored.
 */
package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep55;

public class BannerAdObserver2 implements AdListener
{
    public final Keep55 host;

    public BannerAdObserver2(Keep55 keep55) {
        this.host = keep55;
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
            if (!this.host.timerStarted) {
                this.host.timerStarted = true;
                this.host.registerInstallReceiver();
            }
        }
        if (this.host.adTask.equalsIgnoreCase("click")) {
            // Set again on every click in the click task, whether or not the countdown starts
            // here.
            this.host.timerRunning = true;
            HomePage.isAds = true;
            if (!this.host.timerStarted) {
                this.host.timerStarted = true;
                // delaySeconds must parse as an int: "20" sets timerSeconds to 20 ahead of
                // startCountdown, and text such as "20s" throws NumberFormatException.
                this.host.timerSeconds = Integer.parseInt(this.host.delaySeconds);
                this.host.startCountdown();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad)
    {
    }
}
