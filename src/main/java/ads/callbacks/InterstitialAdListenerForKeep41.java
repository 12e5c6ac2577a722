/*
 * Links a Facebook interstitial ad to a Keep41 screen's task. A loaded ad is shown immediately
 * with showInterstitial, and a dismissal or an error stops countDownTimer and sets it to null. An
 * error also completes the task when postion equals pos_link2. A click on an "install" task
 * registers the install receiver, and a click on a "click" task starts the countdown from
 * adSecond. TimerSt guards both, and HomePage.isAds is set on each click.
 */
package ads.callbacks;

import android.view.View;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep41;

public class InterstitialAdListenerForKeep41 implements InterstitialAdListener {
    public final Keep41 owner;

    public InterstitialAdListenerForKeep41(Keep41 screen) {
        this.owner = screen;
    }


    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The null check lets this run safely when no countdown was started or an error already
        // cleared it.
        if (this.owner.countDownTimer != null) {
            this.owner.countDownTimer.cancel();
            this.owner.countDownTimer = null;
        }

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The timer is stopped on every error, even when the task is not completed below.
        if (this.owner.countDownTimer != null) {
            this.owner.countDownTimer.cancel();
            this.owner.countDownTimer = null;
        }
        // An error completes the task only when postion equals pos_link2. cl is then
        // reset to 0, and the report goes out with an empty name and size 0.0.
        if (this.owner.postion == this.owner.pos_link2) {
            try {
                this.owner.progressBar.setVisibility(View.GONE);
                HomePage.isAds = true;
                // Before reporting, actionCount is reset to 0; reportAction then gets an empty
                // name and size 0.0.
                this.owner.actionCount=0;
                String str = "";
                this.owner.reportAction(str,0.0);
                Toast.makeText(this.owner.context, "Done...", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        this.owner.showInterstitial();

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {
        if (this.owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;

            // Repeat clicks do nothing once TimerSt is set; only the first registers the
            // receiver.
            if (!this.owner.TimerSt) {
                this.owner.TimerSt = true;
                this.owner.registerInstallReceiver();
            }


        }


        // A "click" task here sets no pause or resume flag, only HomePage.isAds and the guarded
        // countdown.
        if (this.owner.adTask.equalsIgnoreCase("click")) {
            HomePage.isAds = true;

            if (!this.owner.TimerSt) {
                this.owner.TimerSt = true;
                // adSecond must parse as an integer, e.g. "10" gives durationInSecond 10;
                // otherwise NumberFormatException is thrown.
                this.owner.durationInSecond = Integer.parseInt(this.owner.adSecond);
                this.owner.startCountdown();
            }

        }

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
