/*
 * Turns a click on an Audience Network ad into progress for a Keep21 task. The task's adTask
 * string, compared without case, picks what happens; load, impression and error events are
 * ignored.
 */
package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep21;

public class AdObserver21 implements AdListener {
   public final Keep21 task;

   public AdObserver21(Keep21 task) {
      this.task = task;
   }

   public void onAdClicked(Ad ad) {
      if (this.task.adTask.equalsIgnoreCase("install")) {
         HomePage.isAds = true;
         // timerStarted is the one guard for both branches, so repeated clicks never register the
         // receiver twice or restart the countdown.
         if (!this.task.timerStarted) {
            this.task.timerStarted = true;
            this.task.registerInstallReceiver();
         }
      }

      if (this.task.adTask.equalsIgnoreCase("click")) {
         this.task.cancelOnResume = true;
         HomePage.isAds = true;
         if (!this.task.timerStarted) {
            this.task.timerStarted = true;
            // delaySeconds must hold a decimal integer such as "30", or parseInt throws inside the
            // click callback.
            this.task.countdownSeconds = Integer.parseInt(this.task.delaySeconds);
            this.task.startCountdown();
         }
      }

   }

   public void onLoggingImpression(Ad ad) {
   }

   public void onAdLoaded(Ad ad) {
   }

   public void onError(Ad ad, AdError error) {
   }
}
