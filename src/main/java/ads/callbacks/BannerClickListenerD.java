package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep47;

public class BannerClickListenerD implements AdListener {

    public final Keep47 owner;

    public BannerClickListenerD(Keep47 owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(Ad v) {
        if (owner.taskType.equalsIgnoreCase("install")) {
            HomePage.refreshTasks = true;
            if (!owner.taskStarted) {
                owner.taskStarted = true;
                owner.startInstallTask();
            }
        }

        if (owner.taskType.equalsIgnoreCase("click")) {
            owner.adClicked = true;
            HomePage.refreshTasks = true;
            if (!owner.taskStarted) {
                owner.taskStarted = true;
                owner.requiredClicks = Integer.parseInt(owner.requiredClicksText);
                owner.startClickTask();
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
