package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep37;

public class AdListener37 implements AdListener {
    public final Keep37 owner;

    /**
     * Captures the owning Keep37 instance.
     */
    public AdListener37(Keep37 owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Ad ad, AdError adError) {}

    @Override
    public void onAdLoaded(Ad ad) {}

    @Override
    public void onAdClicked(Ad ad) {
        if (owner.adTask.equalsIgnoreCase("install")) {
            HomePage.refreshPending = true;
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                owner.registerInstallReceiver();
            }
        }
        if (owner.adTask.equalsIgnoreCase("click")) {
            owner.timerPaused = true;
            HomePage.refreshPending = true;
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                owner.waitSeconds = Integer.parseInt(owner.secondValue);
                owner.startCountdown();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {}
}
