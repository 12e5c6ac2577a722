package ads.callbacks;

import android.view.View;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep5;

public class InterstitialAdDismissal implements InterstitialAdListener {

    private final Keep5 owner;

    public InterstitialAdDismissal(Keep5 owner) {
        this.owner = owner;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if (owner.mCountDownTimer != null) {
            owner.mCountDownTimer.cancel();
            owner.mCountDownTimer = null;
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        if (owner.mCountDownTimer != null) {
            owner.mCountDownTimer.cancel();
            owner.mCountDownTimer = null;
        }
        if (owner.pos == owner.temKeep3) {
            try {
                owner.progressBar1.setVisibility(View.GONE);
                HomePage.isAds = true;
                owner.cout = 0;
                owner.report("", 0.0);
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
