package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep44;

public class KeepAdListener44 implements AdListener {

    private final Keep44 owner;

    public KeepAdListener44(Keep44 owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                owner.registerInstallReceiver();
            } else {
                return;
            }
        }
        if (owner.adTask.equalsIgnoreCase("click")) {
            owner.paused = true;
            HomePage.isAds = true;
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                owner.timeoutSeconds = Integer.parseInt(owner.second);
                owner.startCountdown();
            } else {
                return;
            }
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
