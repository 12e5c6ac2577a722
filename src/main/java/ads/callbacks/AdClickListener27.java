package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep27;

public class AdClickListener27 implements AdListener {
    public final Keep27 owner;

    public AdClickListener27(Keep27 keep27) {
        this.owner = keep27;
    }

    public void onError(Ad ad, AdError adError) {}

    public void onAdLoaded(Ad ad) {
    }

    public void onAdClicked(Ad ad) {
        if (owner.wall_kp_task.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!owner.isTimerStarted) {
                owner.isTimerStarted = true;
                owner.execute_install_receiver();
            }
        }
        if (owner.wall_kp_task.equalsIgnoreCase("click")) {
            owner.cancel = true;
            HomePage.isAds = true;
            if (!owner.isTimerStarted) {
                owner.isTimerStarted = true;
                owner.seconds = Integer.parseInt(owner.wall_kp_second);
                owner.kp_downcount();
            }
        }
    }

    public void onLoggingImpression(Ad ad) {}
}
