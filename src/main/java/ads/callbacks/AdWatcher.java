package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep18;

/**
 * Banner ad events for a Keep18 screen. Only clicks act; load, error and impression are ignored.
 */
public class AdWatcher implements AdListener {
    public final Keep18 owner;

    public AdWatcher(Keep18 screen) {
        this.owner = screen;
    }

    @Override
    public void onError(Ad ad, AdError error) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {
        if (this.owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!this.owner.timerStarted) {
                this.owner.timerStarted = true;
                this.owner.registerInstallReceiver();
            }
        }

        if (this.owner.adTask.equalsIgnoreCase("click")) {
            this.owner.resumeCancelsTimer = true;
            HomePage.isAds = true;
            if (!this.owner.timerStarted) {
                this.owner.timerStarted = true;
                this.owner.waitSeconds = Integer.parseInt(this.owner.adDelay);
                this.owner.startCountDown();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
