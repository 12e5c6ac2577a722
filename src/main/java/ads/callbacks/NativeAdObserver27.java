/*
 * Links a native Audience Network ad to a Keep27 task. When the loaded ad is the one the task
 * holds, it goes to showNativeAd. Clicks call execute_install_receiver or kp_downcount according
 * to wall_kp_task, guarded by isTimerStarted. An error hides progressBar only for "click" tasks.
 */
package ads.callbacks;

import android.view.View;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep27;

public class NativeAdObserver27 implements NativeAdListener {
   public final Keep27 task;

   public NativeAdObserver27(Keep27 task) {
      this.task = task;
   }

   public void onAdClicked(Ad ad) {
      if (this.task.wall_kp_task.equalsIgnoreCase("install")) {
         HomePage.isAds = true;
         if (!this.task.isTimerStarted) {
            this.task.isTimerStarted = true;
            this.task.execute_install_receiver();
         }
      }

      if (this.task.wall_kp_task.equalsIgnoreCase("click")) {
         // cancel is set on every click, even once the countdown has started.
         this.task.cancel = true;
         HomePage.isAds = true;
         if (!this.task.isTimerStarted) {
            this.task.isTimerStarted = true;
            // wall_kp_second must parse as an integer such as "30", or parseInt throws here.
            this.task.seconds = Integer.parseInt(this.task.wall_kp_second);
            this.task.kp_downcount();
         }
      }

   }

   public void onLoggingImpression(Ad ad) {
   }

   public void onMediaDownloaded(Ad ad) {
   }

   public void onAdLoaded(Ad ad) {
      NativeAd nativeAd = this.task.nativeAd;
      // The identity check ignores load events from any NativeAd other than the one held in
      // task.nativeAd.
      if (nativeAd != null && nativeAd == ad) {
         this.task.showNativeAd(nativeAd);
         return;
      }

   }

   public void onError(Ad ad, AdError error) {
      // Errors for non-"click" tasks change nothing here.
      if (this.task.wall_kp_task.equalsIgnoreCase("click")) {
         this.task.progressBar.setVisibility(View.GONE);
         return;
      }

   }
}
