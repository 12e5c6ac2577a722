/*
 * Relays banner ad clicks to a Keep2 screen so its task flow starts once per screen. The host's
 * adTask picks the flow: "install" arms an install receiver, and "click" loads the seconds and
 * starts a countdown. The shared timerStarted flag guards both, so later clicks only repeat the
 * isAds and timerStopped writes.
 */
package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep2;

public class BannerAdListener implements AdListener
{
    public final Keep2 host;

    public BannerAdListener(Keep2 keep2) {
        this.host = keep2;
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
            this.host.timerStopped = true;
            HomePage.isAds = true;
            if (!this.host.timerStarted) {
                this.host.timerStarted = true;
                // secondsStr must hold a plain integer: "30" gives waitSeconds 30, and any other
                // text makes parseInt throw out of this callback before startCountdown runs.
                this.host.waitSeconds = Integer.parseInt(this.host.secondsStr);
                this.host.startCountdown();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad)
    {
    }
}
