/*
 * Handles the install message for a Keep54 screen on that screen's handler. It reads the new
 * package's APK size in megabytes and, when the network is up, shows the dialog and submits the
 * package name with that size. isCounterTimerEnabled gates the work. It is cleared only after a
 * connected submit, so later install messages are ignored from then on.
 */
package ads.callbacks;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import quarenex.lmwall.paper.KeepWl.Keep54;

public class InstallSizeCallback implements Handler.Callback {
    public final Keep54 host;

    public InstallSizeCallback(Keep54 keep54) {
        host = keep54;
    }

    @Override
    public boolean handleMessage(Message message) {
        // 2001 is the only message this callback acts on. It expects the package name under the
        // "packageName" key in the message data.
        if (message.what == 2001) {
            try {
                // A disabled counter timer drops the message without side effects.
                if (!host.isCounterTimerEnabled) {
                    return false;
                }
                // Set before the size lookup, so it stays 1 even when the submit below is skipped.
                host.install_value = 1;
                String packageName = message.getData().getString("packageName");
                // falls back to 10 MB when the package size can't be read
                double fileSizeMb = 10.0;
                try {
                    PackageManager pm = host.getPackageManager();
                    ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
                    // The APK byte length is divided twice by 1024: 15,728,640 bytes gives 15.0. A
                    // missing package leaves the 10.0 default.
                    fileSizeMb = (double) new File(appInfo.publicSourceDir).length() / 1024.0 / 1024.0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (host.network.isConnected()) {
                    try {
                        // Cleared before submitting, so a repeated install message returns early
                        // instead of submitting twice.
                        host.isCounterTimerEnabled = false;
                        host.progressDialog.show2();
                        // Appending "" turns a null package name into the string "null".
                        host.submitStats(packageName + "", fileSizeMb);
                        Toast.makeText(host.progressDialog.context, "Successfully INSTALLED...!", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // The enabled flag stays true here, so a later install message can still
                    // submit once the network returns.
                    Toast.makeText(host.progressDialog.context, "No Network Found...", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning false lets the Handler's own handleMessage also see the message.
            return false;
        }
        return false;
    }
}
