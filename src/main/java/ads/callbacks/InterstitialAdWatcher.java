package ads.callbacks;

import android.view.View;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep57;

public class InterstitialAdWatcher implements InterstitialAdListener {
    public final Keep57 owner;

    public InterstitialAdWatcher(Keep57 owner) {
        this.owner = owner;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if (this.owner.countdowntimer != null) {
            this.owner.countdowntimer.cancel();
            this.owner.countdowntimer = null;
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (this.owner.countdowntimer != null) {
            this.owner.countdowntimer.cancel();
            this.owner.countdowntimer = null;
        }
        if (this.owner.pos == this.owner.taskPos) {
            try {
                this.owner.progressBar.setVisibility(View.GONE);
                HomePage.isAds = true;
                this.owner.taskToPerform = 0;
                this.owner.reportAction("", 0.0d);
                Toast.makeText(this.owner.context, "Done...", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        this.owner.showInterstitialIfLoaded();
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (this.owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!this.owner.timerNotStarted) {
                this.owner.timerNotStarted = true;
                this.owner.registerInstallReceiver();
                return;
            }
            return;
        }
        if (this.owner.adTask.equalsIgnoreCase("click")) {
            HomePage.isAds = true;
            if (!this.owner.timerNotStarted) {
                this.owner.timerNotStarted = true;
                this.owner.durationSeconds = Integer.parseInt(this.owner.second);
                this.owner.startTimer();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
