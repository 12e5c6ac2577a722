package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep39;

public class AdClickListener39 implements AdListener {
    public final Keep39 owner;

    public AdClickListener39(Keep39 keep39) {
        this.owner = keep39;
    }

    public void onError(Ad ad, AdError adError) {}

    public void onAdLoaded(Ad ad) {
    }

    public void onAdClicked(Ad ad) {
        if (owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                owner.registerInstallReceiver();
            }
        }
        if (owner.adTask.equalsIgnoreCase("click")) {
            owner.resumeFlag = true;
            HomePage.isAds = true;
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                owner.waitSeconds = Integer.parseInt(owner.seconds);
                owner.startCountdown();
            }
        }
    }

    public void onLoggingImpression(Ad ad) {}
}
