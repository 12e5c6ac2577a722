package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep50;

public class AdClickListener50 implements AdListener {
    public final Keep50 owner;

    public AdClickListener50(Keep50 keep50) {
        this.owner = keep50;
    }

    public void onError(Ad ad, AdError adError) {

    }

    public void onAdLoaded(Ad ad) {
    }

    public void onAdClicked(Ad ad) {
        if (owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                owner.registerPackageReceiver();
            }
        }
        if (owner.adTask.equalsIgnoreCase("click")) {
            owner.isTimerPaused = true;
            HomePage.isAds = true;
            if (!owner.timerStarted) {
                owner.timerStarted = true;
                owner.timerSeconds = Integer.parseInt(owner.adSecond);
                owner.startCountdown();
            }
        }
    }

    public void onLoggingImpression(Ad ad) {
    }
}
