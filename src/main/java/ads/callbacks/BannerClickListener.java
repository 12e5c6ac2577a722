package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep11;

public class BannerClickListener implements AdListener {

    public final Keep11 owner;

    public BannerClickListener(Keep11 owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(Ad v) {
        if (owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!owner.timerReady) {
                owner.timerReady = true;
                owner.install();
            }
        }

        if (owner.adTask.equalsIgnoreCase("click")) {
            owner.timerCall = true;
            HomePage.isAds = true;
            if (!owner.timerReady) {
                owner.timerReady = true;
                owner.sec = Integer.parseInt(owner.second);
                owner.startTimer();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad v) {

    }
}
