/*
 * Turns a click on an Audience Network ad into progress for a Keep57 task. The task's adTask
 * string, compared without case, picks what happens; load, impression and error events are
 * ignored.
 */
package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep57;

public class AdObserver57 implements AdListener {
   public final Keep57 task;

   public AdObserver57(Keep57 task) {
      this.task = task;
   }

   public void onAdClicked(Ad ad) {
      if (this.task.adTask.equalsIgnoreCase("install")) {
         HomePage.isAds = true;
         // timerNotStarted is false until the first click, which sets it true, so it guards
         // against a second registration or timer start.
         if (!this.task.timerNotStarted) {
            this.task.timerNotStarted = true;
            this.task.registerInstallReceiver();
         }
      }

      if (this.task.adTask.equalsIgnoreCase("click")) {
         this.task.cancelTimer = true;
         HomePage.isAds = true;
         if (!this.task.timerNotStarted) {
            this.task.timerNotStarted = true;
            // second must hold a decimal integer, or parseInt throws inside this callback.
            this.task.durationSeconds = Integer.parseInt(this.task.second);
            this.task.startTimer();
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
