/*
 * Turns a click on an Audience Network ad into progress for a Keep1 task. The task's adTask
 * string, compared without case, picks what happens; load, impression and error events are
 * ignored.
 */
package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep1;

public class AdObserver1 implements AdListener {
   public final Keep1 task;

   public AdObserver1(Keep1 task) {
      this.task = task;
   }

   public void onAdClicked(Ad ad) {
      if (this.task.adTask.equalsIgnoreCase("install")) {
         HomePage.isAds = true;
         // Both branches share timerStarted, so only the first click registers the receiver or
         // starts the countdown, while timerPaused and isAds are set again on every click.
         if (!this.task.timerStarted) {
            this.task.timerStarted = true;
            this.task.registerInstallReceiver();
         }
      }

      if (this.task.adTask.equalsIgnoreCase("click")) {
         this.task.timerPaused = true;
         HomePage.isAds = true;
         if (!this.task.timerStarted) {
            this.task.timerStarted = true;
            // adSecond must parse as an integer such as "30"; anything else makes parseInt throw
            // out of this callback.
            this.task.countdownSeconds = Integer.parseInt(this.task.adSecond);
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
