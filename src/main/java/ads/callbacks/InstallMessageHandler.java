/*
 * Handles message 2001, which carries a package name. While the owner's firstLaunch guard is set,
 * it measures that package's APK in megabytes. If the network is up, it then clears the guard,
 * shows a dialog, reports the name and size through sendAdEvent and shows a success toast.
 */
package ads.callbacks;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import quarenex.lmwall.paper.KeepWl.Keep13;

public class InstallMessageHandler implements Handler.Callback {
    public final Keep13 owner;

    public InstallMessageHandler(Keep13 activity) {
        this.owner = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {

        if (msg.what != 2001) {
            // Any other message code is left for the Handler; every path returns false, so
            // Handler.handleMessage still runs afterwards.
            return false;
        }

        try {
            // After firstLaunch is cleared below, later 2001 messages stop here.
            if (!owner.firstLaunch) {
                return false;
            }

            // Set before the network check, so it stays 1 even when the report is skipped.
            owner.installFlag = 1;
            Bundle b = msg.getData();
            String packageName = b.getString("packageName");

            double sizeInMB;
            try {
                PackageManager pm = owner.getPackageManager();
                ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
                long fileSize = new File(appInfo.publicSourceDir).length();
                // Bytes to megabytes, e.g. 5,242,880 bytes gives 5.0. A missing file has length 0,
                // so it gives 0.0 rather than the fallback.
                sizeInMB = fileSize / 1024.0 / 1024.0;
            } catch (Exception e) {
                e.printStackTrace();
                // Size unknown: fall back to 10 MB
                sizeInMB = 10;
            }

            if (!owner.networkChecker.isConnected()) {
                Toast.makeText(owner.progressDialogHelper.context, "No Network Found...", Toast.LENGTH_SHORT).show();
                // Returns with firstLaunch still true, so a later message can try again.
                return false;
            }

            try {
                // Cleared before the calls below, so even if they throw, no second report follows.
                owner.firstLaunch = false;
                owner.progressDialogHelper.show2();
                // Appending "" turns a null name into the text "null".
                owner.sendAdEvent(packageName + "", sizeInMB);
                Toast.makeText(owner.progressDialogHelper.context, "Successfully INSTALLED...!", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
