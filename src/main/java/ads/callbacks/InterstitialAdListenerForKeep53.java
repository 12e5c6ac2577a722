/*
 * Connects a Facebook interstitial ad to a Keep53 screen's task. onAdLoaded shows the ad right
 * away with showInterstitialAd, and dismissal or an error cancels cTimer and sets it to null. An
 * error completes the task only while position equals selectedTask. A click registers the install
 * receiver for an "install" task, or starts the countdown from secondsRemaining for a "click"
 * task. timeCompleted guards both, and HomePage.isAds is set on every click.
 */
package ads.callbacks;

import android.view.View;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep53;

public class InterstitialAdListenerForKeep53 implements InterstitialAdListener {
    public final Keep53 owner;

    public InterstitialAdListenerForKeep53(Keep53 screen) {
        this.owner = screen;
    }


    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The null check covers a dismiss that arrives with no running countdown or after an error
        // already cleared it.
        if (this.owner.cTimer != null) {
            this.owner.cTimer.cancel();
            this.owner.cTimer = null;
        }

    }

    @Override
    public void onError(Ad ad, AdError adError) {

        // cTimer is cancelled on every error, before and regardless of the completion check below.
        if (this.owner.cTimer != null) {
            this.owner.cTimer.cancel();
            this.owner.cTimer = null;
        }
        // A failed ad completes the task only when position equals selectedTask. volleyReceiverTaskType is
        // then reset to 0, and the report is sent with an empty name and size 0.0.
        if (this.owner.position == this.owner.selectedTask) {
            try {
                this.owner.progressBar.setVisibility(View.GONE);
                HomePage.isAds = true;
                this.owner.volleyReceiverTaskType=0;
                String str = "";
                this.owner.sendReport(str,0.0);
                Toast.makeText(this.owner.context, "Done...", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The interstitial is shown as soon as it has loaded.
        this.owner.showInterstitialAd();


    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {
        // taskName is matched without regard to case; a null value throws NullPointerException
        // here.
        if (this.owner.taskName.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            // timeCompleted is shared with the "click" branch, so only the first click registers
            // the receiver until the owner clears the flag.
            if (!this.owner.timeCompleted) {
                this.owner.timeCompleted = true;
                this.owner.registerInstallReceiver();
            }


        }


        if (this.owner.taskName.equalsIgnoreCase("click")) {
            HomePage.isAds = true;
            if (!this.owner.timeCompleted) {
                this.owner.timeCompleted = true;
                // secondsRemaining must be an integer string such as "20", or NumberFormatException is
                // thrown. Unlike AdListenerForKeep53, isPause is not set here.
                this.owner.countdownSeconds = Integer.parseInt(this.owner.secondsRemaining);
                this.owner.startCountdown();
            }

        }


    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
