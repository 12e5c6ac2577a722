/*
 * Relays banner ad clicks to a Keep43 screen. "install" tasks register the install receiver and
 * "click" tasks start a countdown sized by secondValue. timerStarted makes each flow begin once
 * however many clicks arrive, while paused and HomePage.isAds are rewritten on each one.
 */
package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep43;

public class BannerAdWatcher2 implements AdListener
{
    public final Keep43 host;

    public BannerAdWatcher2(Keep43 keep43) {
        this.host = keep43;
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
            this.host.paused = true;
            HomePage.isAds = true;
            if (!this.host.timerStarted) {
                this.host.timerStarted = true;
                // Example: secondValue "45" sets durationSeconds to 45, which the countdown then
                // uses. Non-numeric text throws here, and timerStarted is already true by then.
                this.host.durationSeconds = Integer.parseInt(this.host.secondValue);
                this.host.startCountdown();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad)
    {
    }
}
