/*
 * Handles message 2001, which carries a package name, while the owner's canStart flag is set. It
 * measures the package's APK size in megabytes, falling back to 10 if the lookup throws. When
 * connected, it clears canStart, shows the progress dialog, reports through recordAction and shows
 * a success toast; offline it only warns.
 */
package ads.callbacks;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import quarenex.lmwall.paper.KeepWl.Keep60;

public class InstallMessageHandler5 implements Handler.Callback {
    public final Keep60 owner;

    public InstallMessageHandler5(Keep60 keep60) {
        this.owner = keep60;
    }

    @Override
    public boolean handleMessage(Message message) {
        double sizeInMB;
        // Unrelated codes are not handled; returning false on every path lets
        // Handler.handleMessage run as well.
        if (message.what != 2001) {
            return false;
        }

        try {
            // After canStart is cleared below, further 2001 messages end here.
            if (!owner.canStart) {
                return false;
            }

            // Set before the network check, so it is 1 even when nothing is recorded.
            owner.install_counter = 1;
            Bundle data = message.getData();
            String packageName = data.getString("packageName");

            try {
                PackageManager pm = owner.getPackageManager();
                ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
                String appFile = appInfo.publicSourceDir;
                long fileSize = new File(appFile).length();
                // For example, 7,340,032 bytes gives 7.0. A nonexistent file has length 0 and
                // yields 0.0, not the fallback.
                double fileSizeInMB = fileSize / 1024.0 / 1024.0;
                sizeInMB = fileSizeInMB;
            } catch (Exception e) {
                e.printStackTrace();
                // Size unknown: fall back to 10 MB
                sizeInMB = 10.0;
            }

            if (owner.networkChecker.isConnected()) {
                try {
                    // Cleared before the calls below, so an exception from them still prevents a
                    // second record.
                    owner.canStart = false;
                    owner.progressDialog.show2();
                    // Appending "" turns a null name into "null".
                    owner.recordAction(packageName + "", sizeInMB);
                    Toast.makeText(owner.progressDialog.context, "Successfully INSTALLED...!", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // canStart remains true, so a later message can try again.
                Toast.makeText(owner.progressDialog.context, "No Network Found...", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
