package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep5;

public class AdClickTracker3 implements AdListener {

    private final Keep5 owner;

    public AdClickTracker3(Keep5 owner) {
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
        if (owner.task_type.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!owner.timer_start) {
                owner.timer_start = true;
                owner.registerInstallReceiver();
            } else {
                return;
            }
        }
        if (owner.task_type.equalsIgnoreCase("click")) {
            owner.cancelMyFunction = true;
            HomePage.isAds = true;
            if (!owner.timer_start) {
                owner.timer_start = true;
                owner.i = Integer.parseInt(owner.second);
                owner.startCountDown();
            } else {
                return;
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
