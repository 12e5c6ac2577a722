/*
 * Drives an interstitial ad for its owner. A load triggers a delayed show, and a dismissal or
 * error stops mCountDownTimer3. An error when imageNo equals getImgNo also completes the step with
 * an empty report. A click registers an install receiver or starts a countdown, depending on
 * adTask.
 */
package ads.callbacks;

import android.view.View;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep31;

public class InterstitialAdEventHandler2 implements InterstitialAdListener {
    public final Keep31 owner;

    public InterstitialAdEventHandler2(Keep31 instance) {
        this.owner = instance;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The field is nulled after cancel, so later callbacks skip it and it reads as no timer
        // running.
        if (owner.mCountDownTimer3 != null) {
            owner.mCountDownTimer3.cancel();
            owner.mCountDownTimer3 = null;
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (owner.mCountDownTimer3 != null) {
            owner.mCountDownTimer3.cancel();
            owner.mCountDownTimer3 = null;
        }
        // A failed ad counts as finishing the step only when imageNo equals getImgNo; otherwise
        // only the timer stops.
        if (owner.imageNo == owner.getImgNo) {
            try {
                owner.mProgressBar.setVisibility(View.GONE);
                HomePage.isAds = true;
                owner.AdClickInt = 0;
                // Reports an empty package name with size 0.0, after AdClickInt is reset to 0.
                owner.reportAction("", 0.0);
                Toast.makeText(owner.context, "Done...", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        owner.showInterstitialDelayed();
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            // ADTaskTypeResume lets only the first click register the receiver or start the timer.
            if (!owner.ADTaskTypeResume) {
                owner.ADTaskTypeResume = true;
                owner.registerInstallReceiver();
            }
        }
        if (owner.adTask.equalsIgnoreCase("click")) {
            HomePage.isAds = true;
            if (!owner.ADTaskTypeResume) {
                owner.ADTaskTypeResume = true;
                // secondParam must be an integer string, e.g. "25" gives counter_viewCount 25,
                // assigned before startCountdown runs.
                owner.counter_viewCount = Integer.parseInt(owner.secondParam);
                owner.startCountdown();
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
