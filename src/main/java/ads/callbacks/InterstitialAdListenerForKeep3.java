/*
 * Connects a Facebook interstitial ad to a Keep3 screen's task. onAdLoaded shows the ad at once
 * through showInterstitialAd, and dismissal or an error cancels the owner's timer and sets it to
 * null. On an "install" task a click registers the install receiver. On a "click" task it parses
 * secondValue into videoTime and starts the countdown. hasTimer guards both branches, and
 * HomePage.isAds is set on every click of either task type.
 */
package ads.callbacks;

import android.view.View;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep3;

public class InterstitialAdListenerForKeep3 implements InterstitialAdListener {
    public final Keep3 owner;

    public InterstitialAdListenerForKeep3(Keep3 owner) {
        this.owner = owner;
    }





    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The null check keeps a dismiss that comes after an error, or before any timer exists,
        // from calling cancel on null.
        if (owner.timer != null) {
            owner.timer.cancel();
            owner.timer = null;
        }

    }

    @Override
    public void onError(Ad ad, AdError adError) {


        // The timer is cancelled on every error, whether or not the completion branch below runs.
        if (this.owner.timer != null) {
            this.owner.timer.cancel();
            this.owner.timer = null;
        }
        // Only when position equals pos does an error complete the task: linkClickOrigin 0,
        // empty name, size 0.0.
        if (this.owner.position == this.owner.pos) {
            try {
                this.owner.progressBar.setVisibility(View.GONE);
                HomePage.isAds = true;
                this.owner.linkClickOrigin = 0;
                this.owner.recordAction("",0.0);
                Toast.makeText(this.owner.context, "Done...", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The interstitial is shown as soon as it loads.
        this.owner.showInterstitialAd();

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {
        if (owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            // hasTimer makes only the first click register the receiver or start the
            // countdown.
            if (!owner.hasTimer) {
                owner.hasTimer = true;
                owner.registerInstallReceiver();
            }
        }


        if (owner.adTask.equalsIgnoreCase("click")) {
            HomePage.isAds = true;
            if (!owner.hasTimer) {
                owner.hasTimer = true;
                // secondValue must be an integer string, e.g. "25" sets videoTime to 25; a
                // non-number throws NumberFormatException out of this callback.
                owner.videoTime = Integer.parseInt(owner.secondValue);
                owner.startCountdown();
            }
        }

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
