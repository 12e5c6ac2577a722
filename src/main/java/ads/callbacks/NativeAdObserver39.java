/*
 * Links a native Audience Network ad to a Keep39 task. When the loaded ad is the one the task
 * holds, it goes to updateAdView. Clicks register the install receiver or start the countdown from
 * seconds, guarded by timerStarted. An error hides progressBar only for "click" tasks.
 */
package ads.callbacks;

import android.view.View;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep39;

public class NativeAdObserver39 implements NativeAdListener {
   public final Keep39 task;

   public NativeAdObserver39(Keep39 task) {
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
         // resumeFlag is set on every click, even after the countdown is already running.
         this.task.resumeFlag = true;
         HomePage.isAds = true;
         if (!this.task.timerStarted) {
            this.task.timerStarted = true;
            // seconds must parse as an integer, for example "10" gives waitSeconds 10, or parseInt
            // throws.
            this.task.waitSeconds = Integer.parseInt(this.task.seconds);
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
      // Only the exact instance held in task.nativeAd is rendered; load events from any other ad
      // are ignored.
      if (nativeAd != null && nativeAd == ad) {
         this.task.updateAdView(nativeAd);
         return;
      }

   }

   public void onError(Ad ad, AdError error) {
      // For any task other than "click", an error leaves progressBar unchanged.
      if (this.task.adTask.equalsIgnoreCase("click")) {
         this.task.progressBar.setVisibility(View.GONE);
         return;
      }

   }
}
