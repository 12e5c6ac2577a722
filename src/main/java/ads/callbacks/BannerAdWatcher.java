package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep28;

public class BannerAdWatcher implements AdListener {
    public final Keep28 owner;

    public BannerAdWatcher(Keep28 owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {
        if (this.owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!this.owner.RunningOrNot) {
                this.owner.RunningOrNot = true;
                this.owner.installApp();
                return;
            }
            return;
        }
        if (this.owner.adTask.equalsIgnoreCase("click")) {
            this.owner.stopTimer = true;
            HomePage.isAds = true;
            if (!this.owner.RunningOrNot) {
                this.owner.RunningOrNot = true;
                this.owner.secondsRemaining = Integer.parseInt(this.owner.sec_time);
                this.owner.startTimer();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
