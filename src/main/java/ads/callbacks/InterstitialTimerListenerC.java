package ads.callbacks;

import android.view.View;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep11;

public class InterstitialTimerListenerC implements InterstitialAdListener {

    public final Keep11 owner;

    public InterstitialTimerListenerC(Keep11 owner) {
        this.owner = owner;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if (owner.adTimer != null) {
            owner.adTimer.cancel();
            owner.adTimer = null;
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (owner.adTimer != null) {
            owner.adTimer.cancel();
            owner.adTimer = null;
        }

        if (owner.adIndex == owner.lastAdIndex) {
            try {
                owner.loaderView.setVisibility(View.GONE);
                HomePage.refreshTasks = true;
                owner.adState = 0;
                owner.submitTask("", 0.0);
                Toast.makeText(owner.context, "Done...", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        owner.showInterstitial();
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
