/*
 * Handles message 2001, which carries "packageName" in its data. It acts only while the Keep48
 * owner's allowTimer is true. It sets installReportType to 1 and works out the installed APK's
 * size in megabytes. When connected, it clears allowTimer, shows messageDialog, reports the
 * package and size through reportAction, and shows a success toast. Offline, it only shows a "No
 * Network Found..." toast and leaves allowTimer true, so a later 2001 message is handled again.
 * The method always returns false.
 */
package ads.callbacks;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import quarenex.lmwall.paper.KeepWl.Keep48;

public class PackageInstallHandler48 implements Handler.Callback {
    public final Keep48 owner;

    /**
     * Captures the owning Keep48 instance.
     */
    public PackageInstallHandler48(Keep48 owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 2001) {
            return false;
        }
        try {
            if (!owner.allowTimer) {
                return false;
            }
            // This is set before the connectivity check, so it changes even when nothing is
            // reported.
            owner.installReportType = 1;
            String installedPackage = msg.getData().getString("packageName");

            // Size of the installed APK in megabytes; 10 MB when it cannot be read
            double fileSizeMegabytes;
            try {
                PackageManager packageManager = owner.getPackageManager();
                ApplicationInfo applicationInfo =
                        packageManager.getApplicationInfo(installedPackage, 0);
                // publicSourceDir is the APK path, and length returns 0 when the file is absent,
                // which gives 0.0 MB.
                long totalSize = new File(applicationInfo.publicSourceDir).length();
                // For example, 15,728,640 bytes / 1024 / 1024 = 15.0 MB.
                fileSizeMegabytes = totalSize / 1024.0 / 1024.0;
            } catch (Exception e) {
                e.printStackTrace();
                // Used when getApplicationInfo or the file access throws, for example for an
                // unknown package name.
                fileSizeMegabytes = 10.0;
            }

            if (owner.networkChecker.isConnected()) {
                try {
                    // allowTimer is cleared first, so an exception in the dialog or the report
                    // still blocks a second report.
                    owner.allowTimer = false;
                    owner.messageDialog.show2();
                    owner.reportAction(installedPackage + "", fileSizeMegabytes);
                    Toast.makeText(owner.messageDialog.context,
                            "Successfully INSTALLED...!", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(owner.messageDialog.context, "No Network Found...", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The false return leaves the message unconsumed, so Handler.handleMessage is also called.
        return false;
    }
}
