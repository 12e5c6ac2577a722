/*
 * Watches clicks on an ad for a Keep6 screen. For adTask "install" it registers a package
 * receiver, and for "click" it raises stop_timer_request and starts a countdown from wait_second.
 * The is_timer_running flag means that only the first click while it is false does either. The
 * remaining callbacks are empty.
 */
package ads.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.KeepWl.Keep6;

public class AdClickWatcher implements AdListener {

    public final Keep6 owner;

    public AdClickWatcher(Keep6 activity) {
        this.owner = activity;
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (owner.adTask.equalsIgnoreCase("install")) {
            HomePage.isAds = true;
            // is_timer_running is set before registerPackageReceiver runs, so a second click
            // arriving later skips registration.
            if (!owner.is_timer_running) {
                owner.is_timer_running = true;
                owner.registerPackageReceiver();
            }
        }

        if (owner.adTask.equalsIgnoreCase("click")) {
            // stop_timer_request is set on every "click" event, whether or not the countdown is
            // already running.
            owner.stop_timer_request = true;
            HomePage.isAds = true;
            if (!owner.is_timer_running) {
                owner.is_timer_running = true;
                // wait_second must be a decimal integer string such as "10"; anything else makes
                // parseInt throw NumberFormatException after is_timer_running is already true.
                owner.time_in_sec = Integer.parseInt(owner.wait_second);
                owner.startCountdown();
            }
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
