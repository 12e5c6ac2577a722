package app.net;

import android.content.Context;
import android.content.SharedPreferences;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * The app's one preferences file: one key per stored value.
 */
public class PrefsStore {
    public SharedPreferences preferences;

    // written by the splash screen from man_scrn and the native keys
    public String prefRandomToken = "random_token";
    public String prefSessionKey = "session_key";
    public String prefDeviceKey = "device_key";
    public String prefEncryptedValue = "encrypted_value";
    public String prefAppAdsCode = "app_ads_code";
    public String prefBannerCode = "banner_code";
    public String prefInterCode = "inter_code";
    public String prefNativeCode = "native_code";
    public String prefVideoCode = "video_code";
    public String prefAdDisplay = "ad_display";
    public String prefVersion = "version";
    public String prefMoreData = "more_data";
    public String hideTelegramKey = "hide_telegram";
    public String telegramKey = "telegram";
    public String taskDataKey = "task_data";
    // the logged-in user
    public String keyUserId = "user_id";
    public String keyUserName = "user_name";
    public String keyUserPhone = "user_phone";
    public String keyLoginStatus = "login_status";
    public String keyDeviceId = "device_id";
    public String refCodeKey = "ref_code";
    // task limits and counters from lmt_tsk
    public String videoLimitKey = "video_limit";
    public String clickLimitKey = "click_limit";
    public String insLimitKey = "install_limit";
    public String successVideoKey = "success_video";
    public String successClickKey = "success_click";
    public String successInsKey = "success_install";
    public String failInsKey = "fail_install";
    public String countKey = "count";

    public PrefsStore(Context context) {
        preferences = context.getSharedPreferences("wallpaper_prefs", Context.MODE_PRIVATE);
    }

    public boolean isLoggedIn() {
        return preferences.getBoolean(keyLoginStatus, false);
    }

    public String getBannerCode() {
        return preferences.getString(prefBannerCode, "");
    }

    public String getInterCode() {
        return preferences.getString(prefInterCode, "");
    }

    public String getNativeCode() {
        return preferences.getString(prefNativeCode, "");
    }

    public String getUserId() {
        return preferences.getString(keyUserId, "");
    }

    public String getUserName() {
        return preferences.getString(keyUserName, "");
    }

    public String getCount() {
        return preferences.getString(countKey, "0");
    }

    /** The encrypted session value the splash screen stores; sent with every request. */
    public String getOthers() {
        return preferences.getString(prefEncryptedValue, "");
    }

    public void saveSuccessVideo(String count) {
        preferences.edit().putString(successVideoKey, count).commit();
    }

    public String getSuccessVideo() {
        return preferences.getString(successVideoKey, "0");
    }

    public String getSuccessClick() {
        return preferences.getString(successClickKey, "0");
    }

    public String getSuccessIns() {
        return preferences.getString(successInsKey, "0");
    }

    public String getFailIns() {
        return preferences.getString(failInsKey, "0");
    }

    public String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return "";
        }
    }
}
