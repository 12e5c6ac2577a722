package app.core.common.helper;

import android.content.Context;
import android.os.Build;

import com.scottyab.aescrypt.AESCrypt;

import java.security.GeneralSecurityException;

/**
 * The device description sent with every request, and the decryption of the user id the
 * server returns at login.
 */
public class DeviceInfo {

    public String getInfo(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL + "; Android " + Build.VERSION.RELEASE + "; " + context.getPackageName();
    }

    public static String decrypt(String cipher, String key) throws GeneralSecurityException {
        return AESCrypt.decrypt(key, cipher);
    }
}
