/*
 * Handles message 2001, which holds "packageName" in its data. It runs only while the Keep6
 * owner's is_enabled is true. It sets isprog to 1 and computes the installed APK's size in
 * megabytes. With a connection, it clears is_enabled, shows progressDialog via show2, calls
 * reportAction with the package and size, and shows a success toast. Without a connection, it only
 * shows a toast, and is_enabled stays true so a later message is processed. The method returns
 * false on every path.
 */
package ads.callbacks;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import quarenex.lmwall.paper.KeepWl.Keep6;

public class PackageInstallHandler6 implements Handler.Callback {
    public final Keep6 owner;

    /**
     * Captures the owning Keep6 instance.
     */
    public PackageInstallHandler6(Keep6 owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 2001) {
            return false;
        }
        try {
            if (!owner.is_enabled) {
                return false;
            }
            // isprog is set to 1 before the network is checked, so an offline message still
            // changes it.
            owner.isprog = 1;
            String packageName = msg.getData().getString("packageName");

            // Size of the installed APK in megabytes; 10 MB when it cannot be read
            double fileSizeMegabytes;
            try {
                PackageManager packageManager = owner.getPackageManager();
                ApplicationInfo applicationInfo =
                        packageManager.getApplicationInfo(packageName, 0);
                // A missing file gives length 0 and so 0.0 MB, not the 10 MB default.
                long fileSize = new File(applicationInfo.publicSourceDir).length();
                // For example, 2,097,152 bytes / 1024 / 1024 = 2.0 MB.
                fileSizeMegabytes = fileSize / 1024.0 / 1024.0;
            } catch (Exception e) {
                e.printStackTrace();
                // Used whenever the package lookup or size read throws, for example when
                // PackageManager cannot find the name.
                fileSizeMegabytes = 10.0;
            }

            if (owner.networkChecker.isConnected()) {
                try {
                    // Clearing is_enabled before the dialog and report means a failure in them
                    // still prevents a repeat.
                    owner.is_enabled = false;
                    owner.progressDialog.show2();
                    owner.reportAction(packageName + "", fileSizeMegabytes);
                    Toast.makeText(owner.progressDialog.context,
                            "Successfully INSTALLED...!", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(owner.progressDialog.context,
                        "No Network Found...", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false lets the Handler's own handleMessage process the message too.
        return false;
    }
}
