package ads.callbacks;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep37;

public class NativeAdMonitor2 implements NativeAdListener
{
    public final Keep37 host;

    public NativeAdMonitor2(Keep37 keep37) {
        this.host = keep37;
    }

    @Override
    public void onError(Ad ad, AdError adError)
    {
        if (this.host.adTask.equalsIgnoreCase("click")) {
            this.host.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdLoaded(Ad ad)
    {
        if (this.host.nativeAd != null && this.host.nativeAd == ad) {
            this.host.showNativeAd(this.host.nativeAd);
        }
    }

    @Override
    public void onAdClicked(Ad ad)
    {
        if (this.host.adTask.equalsIgnoreCase("install")) {
            HomePage.taskUpdated = true;
            if (!this.host.timerStarted) {
                this.host.timerStarted = true;
                this.host.registerInstallReceiver();
            }
        }
        if (this.host.adTask.equalsIgnoreCase("click")) {
            this.host.timerPaused = true;
            HomePage.taskUpdated = true;
            if (!this.host.timerStarted) {
                this.host.timerStarted = true;
                this.host.waitSeconds = Integer.parseInt(this.host.secondValue);
                this.host.startCountdown();
            }
        }
    }

    @Override
    public void onMediaDownloaded(Ad ad)
    {
    }

    @Override
    public void onLoggingImpression(Ad ad)
    {
    }
}
