package ads.callbacks;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep52;

public class NativeClickListenerD implements NativeAdListener{
    public final Keep52 owner;

    public NativeClickListenerD(Keep52 owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (owner.nativeAd == null || owner.nativeAd != ad) {
            return;
        }
        owner.showNativeAd(owner.nativeAd);

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (owner.taskType.equalsIgnoreCase("click")) {
            owner.loaderView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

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
}
