package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep15;

public class AdClickListener15 implements AdListener {
    public final Keep15 owner;

    public AdClickListener15(Keep15 keep15) {
        this.owner = keep15;
    }

    public void onError(Ad ad, AdError adError) {}

    public void onAdLoaded(Ad ad) {
    }

    public void onAdClicked(Ad ad) {
        if (owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!owner.timerRunning) {
                owner.timerRunning = true;
                owner.registerInstallReceiver();
            }
        }
        if (owner.adTask.equalsIgnoreCase("click")) {
            owner.pendingCancel = true;
            HomePage.isAds = true;
            if (!owner.timerRunning) {
                owner.timerRunning = true;
                owner.seconds = Integer.parseInt(owner.secondText);
                owner.startCountdown();
            }
        }
    }

    public void onLoggingImpression(Ad ad) {}
}
