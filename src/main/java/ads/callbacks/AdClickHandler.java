package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep7;

public class AdClickHandler implements AdListener {

    private final Keep7 owner;

    public AdClickHandler(Keep7 owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Ad ad, AdError error) {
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
            owner.cancelOnResume = true;
            HomePage.isAds = true;
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                owner.duration = Integer.parseInt(owner.second);
                owner.startTimer();
            } else {
                return;
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
