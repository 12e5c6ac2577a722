package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep38;

public class AdClickListener2 implements AdListener {

    private final Keep38 owner;

    public AdClickListener2(Keep38 owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (owner.ad_task.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!owner.isStart) {
                owner.isStart = true;
                owner.registerInstallReceiver();
            } else {
                return;
            }
        }
        if (owner.ad_task.equalsIgnoreCase("click")) {
            owner.cancelOnResume = true;
            HomePage.isAds = true;
            if (!owner.isStart) {
                owner.isStart = true;
                owner.countdownSeconds = Integer.parseInt(owner.second);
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
