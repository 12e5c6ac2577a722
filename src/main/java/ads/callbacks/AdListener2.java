package ads.callbacks;

import android.view.View;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep39;

public class AdListener2 implements InterstitialAdListener {
   public final Keep39 task;

   public AdListener2(Keep39 task) {
      this.task = task;
   }

   public void onInterstitialDisplayed(Ad ad) {
   }

   public void onInterstitialDismissed(Ad ad) {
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

      if (this.task.pos == this.task.targetPos) {
         try {
            this.task.progressBar.setVisibility(View.GONE);
            HomePage.isAds = true;
            this.task.viewCount = 0;
            this.task.reportAction("", 0.0D);
            Toast.makeText(this.task.appContext, "Done...", Toast.LENGTH_LONG).show();
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   public void onAdLoaded(Ad ad) {
      this.task.showInterstitialAd();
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
         HomePage.isAds = true;
         if (!this.task.timerStarted) {
            this.task.timerStarted = true;
            this.task.waitSeconds = Integer.parseInt(this.task.seconds);
            this.task.startCountdown();
         }
      }

   }

   public void onLoggingImpression(Ad ad) {
   }
}
