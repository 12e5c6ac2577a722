/*
 * Reacts to interstitial ad events for a Keep36 screen. For task "install" a click registers the
 * install receiver, and for task "click" it loads adSecond into secondsLeft and starts the
 * countdown; cdtFlag restricts this to the first click. A load calls owner.showInterstitial. An
 * error or dismissal cancels and nulls countDownTimer, and an error when position equals
 * taskPosition also resets owner.i and sends an empty report.
 */
package ads.callbacks;

import android.widget.ProgressBar;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep36;

public class InterstitialAdTracker2 implements InterstitialAdListener {

    public final Keep36 owner;

    public InterstitialAdTracker2(Keep36 activity) {
        this.owner = activity;
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!owner.cdtFlag) {
                owner.cdtFlag = true;
                owner.registerInstallReceiver();
            }
        }

        if (owner.adTask.equalsIgnoreCase("click")) {
            HomePage.isAds = true;
            if (!owner.cdtFlag) {
                owner.cdtFlag = true;
                // adSecond must hold a decimal integer such as "15", giving secondsLeft 15; other
                // text makes parseInt throw.
                owner.secondsLeft = Integer.parseInt(owner.adSecond);
                owner.startCountdown();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        owner.showInterstitial();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (owner.countDownTimer != null) {
            owner.countDownTimer.cancel();
            // Setting the field to null means a later dismissal or error skips the cancel, since
            // it already ran.
            owner.countDownTimer = null;
        }
        // The report with "" and 0.0, the zeroed counter and the hidden progress bar apply only
        // when position equals taskPosition.
        if (owner.position == owner.taskPosition) {
            try {
                owner.progressBar.setVisibility(ProgressBar.GONE);
                HomePage.isAds = true;
                owner.i = 0;
                owner.reportEvent("", 0.0);
                Toast.makeText(owner.context, "Done...", Toast.LENGTH_LONG).show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if (owner.countDownTimer != null) {
            owner.countDownTimer.cancel();
            owner.countDownTimer = null;
        }
    }
}
