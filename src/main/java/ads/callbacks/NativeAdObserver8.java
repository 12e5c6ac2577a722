/*
 * Links a native Audience Network ad to a Keep8 task. When the loaded ad is the one the task
 * holds, it goes to renderNativeAd. Clicks call registerPackageReceiver or start the countdown
 * from secondParam, guarded by adStarted. An error hides progressBar only for "click" tasks.
 */
package ads.callbacks;

import android.view.View;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep8;

public class NativeAdObserver8 implements NativeAdListener {
   public final Keep8 task;

   public NativeAdObserver8(Keep8 task) {
      this.task = task;
   }

   public void onAdClicked(Ad ad) {
      if (this.task.adTask.equalsIgnoreCase("install")) {
         HomePage.isAds = true;
         if (!this.task.adStarted) {
            this.task.adStarted = true;
            this.task.registerPackageReceiver();
         }
      }

      if (this.task.adTask.equalsIgnoreCase("click")) {
         // resumeCancelsTimer is set on every click, even after the countdown has started.
         this.task.resumeCancelsTimer = true;
         HomePage.isAds = true;
         if (!this.task.adStarted) {
            this.task.adStarted = true;
            // secondParam must parse as an integer such as "45", or parseInt throws here.
            this.task.timeoutSeconds = Integer.parseInt(this.task.secondParam);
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
      // Only the instance held in task.nativeAd is rendered; load events from any other ad are
      // ignored.
      if (nativeAd != null && nativeAd == ad) {
         this.task.renderNativeAd(nativeAd);
         return;
      }

   }

   public void onError(Ad ad, AdError error) {
      // Errors on tasks other than "click" change nothing here.
      if (this.task.adTask.equalsIgnoreCase("click")) {
         this.task.progressBar.setVisibility(View.GONE);
         return;
      }

   }
}
