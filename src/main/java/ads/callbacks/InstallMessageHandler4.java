/*
 * Handles message 2001, which carries a package name, while the owner is marked isActive. It
 * measures the package's APK in megabytes, falling back to 10 if the lookup throws. When
 * connected, it clears isActive, shows the loading dialog, reports through reportAction and shows
 * a success toast; offline it only shows a warning.
 */
package ads.callbacks;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import quarenex.lmwall.paper.KeepWl.Keep49;

public class InstallMessageHandler4 implements Handler.Callback {
    public final Keep49 owner;

    public InstallMessageHandler4(Keep49 keep49) {
        this.owner = keep49;
    }

    @Override
    public boolean handleMessage(Message message) {
        double sizeInMB;
        // Other message codes are passed over; the method always returns false, so the Handler's
        // own handleMessage still runs.
        if (message.what != 2001) {
            return false;
        }

        try {
            // After isActive is cleared below, every later 2001 message returns here.
            if (!owner.isActive) {
                return false;
            }

            // Set before the connectivity test, so it becomes 1 even without a report.
            owner.installCount = 1;
            Bundle data = message.getData();
            String packageName = data.getString("packageName");

            try {
                PackageManager pm = owner.getPackageManager();
                ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
                String appFile = appInfo.publicSourceDir;
                long fileSize = new File(appFile).length();
                // For example, 3,145,728 bytes gives 3.0. A missing file has length 0, so it gives
                // 0.0 rather than the fallback.
                double fileSizeInMB = fileSize / 1024.0 / 1024.0;
                sizeInMB = fileSizeInMB;
            } catch (Exception e) {
                e.printStackTrace();
                // Size unknown: fall back to 10 MB
                sizeInMB = 10.0;
            }

            if (owner.networkHelper.isConnected()) {
                try {
                    // Cleared first, so a failure in the dialog or report cannot lead to a repeat.
                    owner.isActive = false;
                    owner.loadingDialog.show2();
                    // The "" concatenation turns a null name into "null".
                    owner.reportAction(packageName + "", sizeInMB);
                    Toast.makeText(owner.loadingDialog.context, "Successfully INSTALLED...!", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // isActive stays true offline, so a later message can retry.
                Toast.makeText(owner.loadingDialog.context, "No Network Found...", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
