/*
 * Turns the install message for a Keep30 screen into a size-stamped report. It returns at once
 * unless adsEnabled is set, then marks installDone and reads the installed APK's size in
 * megabytes. With a live connection it disables adsEnabled, shows the dialog and reports the
 * package, and without one it only shows a toast.
 */
package ads.callbacks;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import quarenex.lmwall.paper.KeepWl.Keep30;

public class InstallSizeHandler6 implements Handler.Callback {
    public final Keep30 host;

    public InstallSizeHandler6(Keep30 keep30) {
        host = keep30;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 2001) {
            try {
                if (!host.adsEnabled) {
                    return false;
                }
                // Marked before anything can fail, so it is 1 even when no report is sent.
                host.installDone = 1;
                String packageName = message.getData().getString("packageName");
                // falls back to 10 MB when the package size can't be read
                double fileSizeMb = 10.0;
                try {
                    PackageManager pm = host.getPackageManager();
                    ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
                    // For example, 5,242,880 bytes gives 5.0. If getApplicationInfo throws, for
                    // instance for an unknown package, the 10.0 fallback is reported.
                    fileSizeMb = (double) new File(appInfo.publicSourceDir).length() / 1024.0 / 1024.0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (host.conn.isConnected()) {
                    try {
                        // Flipping this first makes the first connected report the only one: later
                        // messages stop at the adsEnabled check.
                        host.adsEnabled = false;
                        host.dialogHelper.show2();
                        // Appending "" yields "null" when the message carried no package name.
                        host.reportAction(packageName + "", fileSizeMb);
                        Toast.makeText(host.dialogHelper.context, "Successfully INSTALLED...!", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // adsEnabled is left set, so the report can be retried by a later install
                    // message.
                    Toast.makeText(host.dialogHelper.context, "No Network Found...", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // false lets the Handler's own handleMessage also run for this message.
            return false;
        }
        return false;
    }
}
