/*
 * Handles message 2001, whose data bundle carries "packageName". It proceeds only while the Keep19
 * owner's isFirstRun is true. It sets installCount to 1 and measures the installed APK in
 * megabytes. If the network is up, it clears isFirstRun, shows the owner's dialog, sends the
 * package name and size through sendStats, and shows a success toast. With no network, only a
 * toast appears and isFirstRun stays true, so a later 2001 message is handled again. Every path
 * returns false.
 */
package ads.callbacks;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import quarenex.lmwall.paper.KeepWl.Keep19;

public class PackageInstallHandler19 implements Handler.Callback {
    public final Keep19 owner;

    /**
     * Captures the Keep19 instance that owns this handler.
     */
    public PackageInstallHandler19(Keep19 owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 2001) {
            return false;
        }
        try {
            if (!owner.isFirstRun) {
                return false;
            }
            // installCount becomes 1 before the network check, so it is set even when nothing is
            // sent.
            owner.installCount = 1;
            String installedPackage = msg.getData().getString("packageName");

            // Size of the installed APK in megabytes; 10 MB when it cannot be read
            double fileSizeMb;
            try {
                PackageManager packageManager = owner.getPackageManager();
                ApplicationInfo applicationInfo =
                        packageManager.getApplicationInfo(installedPackage, 0);
                // File.length returns 0 for a missing file, giving 0.0 MB rather than the
                // fallback.
                long totalSize = new File(applicationInfo.publicSourceDir).length();
                // For example, 5,242,880 bytes / 1024 / 1024 = 5.0 MB.
                fileSizeMb = totalSize / 1024.0 / 1024.0;
            } catch (Exception e) {
                e.printStackTrace();
                // The 10 MB default is used when the lookup throws, for example when
                // PackageManager cannot find the package.
                fileSizeMb = 10.0;
            }

            if (owner.networkChecker.isConnected()) {
                try {
                    // isFirstRun is cleared before the dialog and send, so a failure in those
                    // steps still prevents another report.
                    owner.isFirstRun = false;
                    owner.dialogHelper.show2();
                    String appPackage = installedPackage;
                    owner.sendStats(appPackage + "", fileSizeMb);
                    Toast.makeText(owner.dialogHelper.context,
                            "Successfully INSTALLED...!", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(owner.dialogHelper.context, "No Network Found...", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false from a Handler.Callback lets the Handler's own handleMessage run as
        // well.
        return false;
    }
}
