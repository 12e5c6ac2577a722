/*
 * Turns ad clicks on a Keep36 screen into task progress. For "install" tasks it registers the
 * install receiver, and for "click" tasks it sets pauseflag and starts a countdown. cdtFlag guards
 * both, so only the first click after the flag is cleared does either. Load, error and impression
 * events are ignored.
 */
package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep36;

public class AdClickTracker2 implements AdListener {

    public final Keep36 owner;

    public AdClickTracker2(Keep36 activity) {
        this.owner = activity;
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            // cdtFlag is checked and set together, so a repeated click cannot register the
            // receiver a second time while the flag stays true.
            if (!owner.cdtFlag) {
                owner.cdtFlag = true;
                owner.registerInstallReceiver();
            }
        }
        if (owner.adTask.equalsIgnoreCase("click")) {
            // pauseflag is raised on each "click" event, independent of cdtFlag.
            owner.pauseflag = true;
            HomePage.isAds = true;
            if (!owner.cdtFlag) {
                owner.cdtFlag = true;
                // adSecond must parse as an int; for example, "20" gives secondsLeft 20 before
                // startCountdown reads it.
                owner.secondsLeft = Integer.parseInt(owner.adSecond);
                owner.startCountdown();
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
