/*
 * Couples an Audience Network interstitial to Keep29's task. The ad is shown once it loads, and
 * the first click either calls registerPackageReceiver ("install") or starts startCountDownTimer
 * from second ("click"), guarded by timellap. cTimer is cancelled and nulled on dismiss and on
 * error. On an error at the owner's matching pos it also finishes the task through reportAction
 * with an empty name and zero size.
 */
package ads.callbacks;

import android.view.View;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep29;

public class InterstitialDoneListener implements InterstitialAdListener {
    public final Keep29 owner;

    public InterstitialDoneListener(Keep29 keep29) {
        this.owner = keep29;
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (this.owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            if (!this.owner.timellap) {
                this.owner.timellap = true;
                this.owner.registerPackageReceiver();
            }
        }
        // No isPaused flag is set on this interstitial click path, unlike the non-interstitial
        // Keep29 listener.
        if (this.owner.adTask.equalsIgnoreCase("click")) {
            HomePage.isAds = true;
            if (!this.owner.timellap) {
                this.owner.timellap = true;
                // second must parse as an integer; "12" gives timeRemaining 12, while other text
                // throws before the countdown starts.
                this.owner.timeRemaining = Integer.parseInt(this.owner.second);
                this.owner.startCountDownTimer();
            }
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Stopping cTimer when the ad is closed keeps the countdown from finishing after the user
        // has left the ad.
        if (this.owner.cTimer != null) {
            this.owner.cTimer.cancel();
            this.owner.cTimer = null;
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        if (this.owner.cTimer != null) {
            this.owner.cTimer.cancel();
            this.owner.cTimer = null;
        }
        // The completion fallback runs only when pos equals adPosition: the progress bar is
        // hidden, viewCount is reset to 0, reportAction("", 0.0) is called and "Done..." is
        // toasted.
        if (this.owner.pos == this.owner.adPosition) {
            try {
                this.owner.progressBar.setVisibility(View.GONE);
                HomePage.isAds = true;
                this.owner.viewCount = 0;
                this.owner.reportAction("", 0.0d);
                Toast.makeText(this.owner.context, "Done...", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The ad is displayed directly from the load callback.
        this.owner.showInterstitialAd();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
