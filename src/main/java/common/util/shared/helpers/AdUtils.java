package common.util.shared.helpers;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.net.LoadingDialog;
import app.net.PrefsStore;

/**
 * The steps every wallpaper screen shares, one method each.
 */
public class AdUtils {

    /** Destroys each ad the screen created; an ad never created is null and skipped. */
    public static void destroyAds(Ad... ads) {
        for (Ad ad : ads) {
            if (ad != null) {
                ad.destroy();
            }
        }
    }

    /** Reads the task extras; the ad type is the one kept. */
    public static String getFirstNonEmptyExtra(Bundle extras, String idKey, String fromKey, String typeKey) {
        extras.getString(idKey);
        extras.getString(fromKey);
        return extras.getString(typeKey);
    }

    public static String deriveKey(StringBuilder builder, String name, String suffix) {
        return builder.append(name).append(suffix).toString();
    }

    /** The target tile is the number of tasks done so far: the four counters added one by one. */
    public static int pickFirstSlot(PrefsStore prefs) {
        return Integer.parseInt(prefs.getSuccessVideo());
    }

    public static int pickSecondSlot(PrefsStore prefs, int done) {
        return done + Integer.parseInt(prefs.getSuccessClick());
    }

    public static int pickThirdSlot(PrefsStore prefs, int done) {
        return done + Integer.parseInt(prefs.getSuccessIns());
    }

    public static int pickTargetPosition(PrefsStore prefs, int done) {
        return done + Integer.parseInt(prefs.getFailIns());
    }

    public static List<View> collectClickableViews(Button callToAction, int visibility, NativeAd nativeAd, TextView sponsoredLabel, TextView title) {
        callToAction.setVisibility(visibility);
        callToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(title);
        return clickableViews;
    }

    public static boolean hasAdTextViews(NativeAd nativeAd, TextView title, TextView body, TextView socialContext) {
        title.setText(nativeAd.getAdvertiserName());
        body.setText(nativeAd.getAdBodyText());
        socialContext.setText(nativeAd.getAdSocialContext());
        return nativeAd.hasCallToAction();
    }

    public static Handler getDialogHandler(LoadingDialog progressDialog) {
        progressDialog.show2();
        return new Handler();
    }

    public static void updateProgress(int seconds, int millis, int interval, int elapsed, ProgressBar progressBar) {
        progressBar.setProgress(elapsed / ((seconds * millis) / interval));
    }

    public static long computeTimestamp(HashMap<String, String> map, String pointsKey, String points, String signKey, String sign) {
        map.put(pointsKey, points);
        map.put(signKey, sign);
        return System.currentTimeMillis();
    }

    public static StringBuilder putEntry(HashMap<String, String> map, String key, String value, String prefix) {
        map.put(key, value);
        return new StringBuilder().append(prefix);
    }

    public static void submitRecord(StringBuilder builder, int value, HashMap<String, String> map, String key) {
        map.put(key, builder.append(value).toString());
    }

    public static void submitAmount(StringBuilder builder, double value, HashMap<String, String> map, String key) {
        map.put(key, builder.append(value).toString());
    }
}
