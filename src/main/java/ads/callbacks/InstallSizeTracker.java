/*
 * Handles Handler messages for a Keep41 screen, using only what == 2001 and its "packageName"
 * extra. While owner.appUse is true, it reads that package's APK length and converts it to
 * megabytes. If owner.networkChecker reports a connection, it then clears appUse, dismisses
 * owner.loadingDialog, reports through owner.reportAction and shows a toast. Errors are printed
 * rather than propagated, and every path returns false.
 */
package ads.callbacks;

import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import quarenex.lmwall.paper.KeepWl.Keep41;

public class InstallSizeTracker implements Handler.Callback {

    public final Keep41 owner;

    public InstallSizeTracker(Keep41 activity) {
        this.owner = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        try {
            // message carrying the name of an installed package
            if (msg.what == 2001) {
                try {
                    // appUse gates the work and is cleared only when a connection exists, so while
                    // offline each 2001 message measures the package again and shows the
                    // no-network toast.
                    if (owner.appUse) {
                        // installCount is forced to 1 on every admitted message, independent of
                        // whether the report is sent.
                        owner.installCount = 1;
                        String packageName = msg.getData().getString("packageName");
                        ApplicationInfo appInfo = null;
                        double dInstallSize = 0;
                        try {
                            // If the package is not installed, getApplicationInfo throws
                            // NameNotFoundException and the catch below supplies the fallback
                            // size.
                            appInfo = owner.getPackageManager().getApplicationInfo(packageName, 0);

                            // APK size in megabytes; falls back to 10 when it cannot be read
                            File f = new File(appInfo.publicSourceDir);
                            long lInstallSize = f.length();
                            dInstallSize = lInstallSize;
                            // The size is converted from bytes to megabytes as a double: 3,145,728
                            // bytes gives 3.0 and 2,621,440 gives 2.5.
                            dInstallSize = dInstallSize / 1024 / 1024;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            dInstallSize = 10;
                        }
                        if (owner.networkChecker.isConnected()) {
                            try {
                                // appUse is cleared before dismiss and reportAction, so a second
                                // 2001 message is dropped even if those calls throw.
                                owner.appUse = false;
                                owner.loadingDialog.dismiss();
                                // The "" prefix makes a null package name arrive as "null" rather
                                // than null.
                                owner.reportAction("" + packageName, dInstallSize);
                                Toast.makeText(owner.loadingDialog.context, "Successfully INSTALLED...!", Toast.LENGTH_SHORT).show();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else
                            Toast.makeText(owner.loadingDialog.context, "No Network Found...", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
            // Returning false means the Handler also runs its own handleMessage for this message.
            return false;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }
}
