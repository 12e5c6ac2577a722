/*
 * Handles message 2001, which carries a package name, while the owner's open flag is set. It
 * measures the package's APK size in megabytes, falling back to 10 if the lookup throws. When
 * online, it clears open, shows the dialog, reports through submitAction and shows a success
 * toast; otherwise it warns that there is no network.
 */
package ads.callbacks;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import quarenex.lmwall.paper.KeepWl.Keep37;

public class InstallMessageHandler3 implements Handler.Callback {
    public final Keep37 owner;

    public InstallMessageHandler3(Keep37 keep37) {
        this.owner = keep37;
    }

    @Override
    public boolean handleMessage(Message message) {
        double sizeInMB;
        // Unmatched codes go back to the Handler; the method returns false on every path, so
        // Handler.handleMessage still runs.
        if (message.what != 2001) {
            return false;
        }

        try {
            // After open is cleared below, repeated 2001 messages return here.
            if (!owner.open) {
                return false;
            }

            // Assigned before the network test, so it is 1 even when the report is skipped.
            owner.installFlag = 1;
            Bundle data = message.getData();
            String packageName = data.getString("packageName");

            try {
                PackageManager pm = owner.getPackageManager();
                ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
                String appFile = appInfo.publicSourceDir;
                long fileSize = new File(appFile).length();
                // For example, 2,097,152 bytes gives 2.0. A missing file reports length 0, so the
                // result is 0.0 rather than 10.
                double fileSizeInMB = fileSize / 1024.0 / 1024.0;
                sizeInMB = fileSizeInMB;
            } catch (Exception e) {
                e.printStackTrace();
                // Size unknown: fall back to 10 MB
                sizeInMB = 10.0d;
            }

            if (owner.internetTracker.isConnected()) {
                try {
                    // Cleared before the calls below, so an exception in them still blocks a
                    // second report.
                    owner.open = false;
                    owner.dialogHelper.show2();
                    // Adding "" turns a null name into "null".
                    owner.submitAction(packageName + "", sizeInMB);
                    Toast.makeText(owner.dialogHelper.context, "Successfully INSTALLED...!", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // open stays true offline, so a later message may try again.
                Toast.makeText(owner.dialogHelper.context, "No Network Found...", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
