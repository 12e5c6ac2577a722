/*
 * Links a native Audience Network ad to a Keep15 task. When the loaded ad is the one the task
 * holds, it goes to populateNativeAd. Clicks register the install receiver or start the countdown
 * from secondText, guarded by timerRunning. An error hides progressBar only for "click" tasks.
 */
package ads.callbacks;

import android.view.View;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep15;

public class NativeAdObserver15 implements NativeAdListener {
   public final Keep15 task;

   public NativeAdObserver15(Keep15 task) {
      this.task = task;
   }

   public void onAdClicked(Ad ad) {
      if (this.task.adTask.equalsIgnoreCase("install")) {
         HomePage.isAds = true;
         if (!this.task.timerRunning) {
            this.task.timerRunning = true;
            this.task.registerInstallReceiver();
         }
      }

      if (this.task.adTask.equalsIgnoreCase("click")) {
         // pendingCancel is set on every click, even after the countdown is already running.
         this.task.pendingCancel = true;
         HomePage.isAds = true;
         if (!this.task.timerRunning) {
            this.task.timerRunning = true;
            // secondText must parse as an integer, or parseInt throws from this callback.
            this.task.seconds = Integer.parseInt(this.task.secondText);
            this.task.startCountdown();
         }
      }

   }

   public void onLoggingImpression(Ad ad) {
   }

   public void onMediaDownloaded(Ad ad) {
   }

   public void onAdLoaded(Ad ad) {
      NativeAd nativeAd = this.task.nativeAd;
      // Reference equality means only the ad held in task.nativeAd is shown; a load event from any
      // other NativeAd is ignored.
      if (nativeAd != null && nativeAd == ad) {
         this.task.populateNativeAd(nativeAd);
         return;
      }

   }

   public void onError(Ad ad, AdError error) {
      // For "install" or any other task, an error leaves the view as it is.
      if (this.task.adTask.equalsIgnoreCase("click")) {
         this.task.progressBar.setVisibility(View.GONE);
         return;
      }

   }
}
