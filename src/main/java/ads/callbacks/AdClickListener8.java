package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep8;

public class AdClickListener8 implements AdListener {
    public final Keep8 owner;

    public AdClickListener8(Keep8 keep8) {
        this.owner = keep8;
    }

    public void onError(Ad ad, AdError adError) {}

    public void onAdLoaded(Ad ad) {
    }

    public void onAdClicked(Ad ad) {
        if (owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!owner.adStarted) {
                owner.adStarted = true;
                owner.registerPackageReceiver();
            }
        }
        if (owner.adTask.equalsIgnoreCase("click")) {
            owner.resumeCancelsTimer = true;
            HomePage.isAds = true;
            if (!owner.adStarted) {
                owner.adStarted = true;
                owner.timeoutSeconds = Integer.parseInt(owner.secondParam);
                owner.startCountdown();
            }
        }
    }

    public void onLoggingImpression(Ad ad) {}
}
