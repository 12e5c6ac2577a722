/*
 * Drives a Keep21 task from an interstitial ad. A loaded ad is shown at once through
 * showInterstitial, and a click either registers the install receiver or starts the countdown from
 * delaySeconds, guarded by timerStarted. Dismissal or an error cancels countDownTimer and drops
 * it. An error at the task's targetPosition also finishes the task with an empty, zero-size
 * report.
 */
package ads.callbacks;

import android.view.View;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep21;

public class InterstitialAdObserver21 implements InterstitialAdListener {
   public final Keep21 task;

   public InterstitialAdObserver21(Keep21 task) {
      this.task = task;
   }

   public void onAdClicked(Ad ad) {
      if (this.task.adTask.equalsIgnoreCase("install")) {
         HomePage.isAds = true;
         if (!this.task.timerStarted) {
            this.task.timerStarted = true;
            this.task.registerInstallReceiver();
         }
      }

      // Unlike AdObserver21, a click here sets no cancelOnResume flag.
      if (this.task.adTask.equalsIgnoreCase("click")) {
         HomePage.isAds = true;
         if (!this.task.timerStarted) {
            this.task.timerStarted = true;
            // delaySeconds must parse as an integer, or parseInt throws from this callback.
            this.task.countdownSeconds = Integer.parseInt(this.task.delaySeconds);
            this.task.startCountdown();
         }
      }

   }

   public void onLoggingImpression(Ad ad) {
   }

   public void onInterstitialDisplayed(Ad ad) {
   }

   public void onInterstitialDismissed(Ad ad) {
      // Nulling the field after cancel makes the check skip a second cancel when an error follows
      // a dismissal.
      if (this.task.countDownTimer != null) {
         this.task.countDownTimer.cancel();
         this.task.countDownTimer = null;
      }

   }

   public void onError(Ad ad, AdError error) {
      if (this.task.countDownTimer != null) {
         this.task.countDownTimer.cancel();
         this.task.countDownTimer = null;
      }

      // Only at targetPosition does a failed ad complete the task: clickValue is reset to 0,
      // reportAction gets "" and 0.0, and "Done..." is shown.
      if (this.task.position == this.task.targetPosition) {
         try {
            this.task.progressBar.setVisibility(View.GONE);
            HomePage.isAds = true;
            this.task.clickValue = 0;
            this.task.reportAction("", 0.0D);
            Toast.makeText(this.task.context, "Done...", Toast.LENGTH_LONG).show();
         } catch (Exception e) {
            // A failure while finishing is only printed, and the toast is then skipped.
            e.printStackTrace();
            return;
         }
      }

   }

   /**
    * The interstitial is shown as soon as it loads, with no wait for the user.
    */
   public void onAdLoaded(Ad ad) {
      this.task.showInterstitial();
   }
}
