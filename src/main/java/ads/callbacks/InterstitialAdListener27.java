package ads.callbacks;

import android.view.View;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep27;

public class InterstitialAdListener27 implements InterstitialAdListener {
    public final Keep27 owner;

    public InterstitialAdListener27(Keep27 keep27) {
        this.owner = keep27;
    }

    public void onInterstitialDisplayed(Ad ad) {}

    public void onAdClicked(Ad ad) {
        if (owner.wall_kp_task.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!owner.isTimerStarted) {
                owner.isTimerStarted = true;
                owner.execute_install_receiver();
            }
        }
        if (owner.wall_kp_task.equalsIgnoreCase("click")) {
            HomePage.isAds = true;
            if (!owner.isTimerStarted) {
                owner.isTimerStarted = true;
                owner.seconds = Integer.parseInt(owner.wall_kp_second);
                owner.kp_downcount();
            }
        }
    }

    public void onError(Ad ad, AdError adError) {
        if (owner.downTimer != null) {
            owner.downTimer.cancel();
            owner.downTimer = null;
        }
        if (owner.positio == owner.taskPosition) {
            try {
                owner.progressBar.setVisibility(View.GONE);
                HomePage.isAds = true;
                owner.point_status = 0;
                owner.sendStatistics("", 0.0d);
                Toast.makeText(owner.context, "Done...", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onAdLoaded(Ad ad) {
        owner.showInterstitial();
    }

    public void onLoggingImpression(Ad ad) {}

    public void onInterstitialDismissed(Ad ad) {
        if (owner.downTimer != null) {
            owner.downTimer.cancel();
            owner.downTimer = null;
        }
    }
}
