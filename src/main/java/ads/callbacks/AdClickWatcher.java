package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep6;

public class AdClickWatcher implements AdListener {

    public final Keep6 owner;

    public AdClickWatcher(Keep6 activity) {
        this.owner = activity;
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (owner.adTask.equalsIgnoreCase("install")) {
            HomePage.adActionTaken = true;
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                owner.registerPackageReceiver();
            }
        }

        if (owner.adTask.equalsIgnoreCase("click")) {
            owner.stopTimerOnResume = true;
            HomePage.adActionTaken = true;
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                owner.timerSeconds = Integer.parseInt(owner.waitSeconds);
                owner.startCountdown();
            }
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
