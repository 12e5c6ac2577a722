/*
 * Turns a click on an Audience Network ad into progress for a Keep45 task. The task's adTask
 * string, compared without case, picks what happens; load, impression and error events are
 * ignored.
 */
package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep45;

public class AdObserver45 implements AdListener {
   public final Keep45 task;

   public AdObserver45(Keep45 task) {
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

      if (this.task.adTask.equalsIgnoreCase("click")) {
         this.task.timerPaused = true;
         HomePage.isAds = true;
         // Shared with the install branch, timerStarted lets only the first click start the
         // countdown.
         if (!this.task.timerStarted) {
            this.task.timerStarted = true;
            // secondExtra must parse as an integer such as "15"; anything else throws out of
            // onAdClicked.
            this.task.durationSeconds = Integer.parseInt(this.task.secondExtra);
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
