/*
 * Processes Handler messages for a Keep18 screen, acting only on what == 2001, whose data Bundle
 * carries a "packageName" string. While owner.canGoBack is set, it measures that package's APK in
 * megabytes. Then, if owner.networkChecker reports a connection, it clears the flag, dismisses the
 * dialog, passes the name and size to owner.reportAction and shows a toast. Exceptions are
 * printed, never rethrown, and every path returns false.
 */
package ads.callbacks;

import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import quarenex.lmwall.paper.KeepWl.Keep18;

public class InstallSizeHandler4 implements Handler.Callback {

    public final Keep18 owner;

    public InstallSizeHandler4(Keep18 activity) {
        this.owner = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        try {
            // message carrying the name of an installed package
            if (msg.what == 2001) {
                try {
                    // canGoBack gates the whole step and is cleared only on the connected path, so
                    // while offline each later 2001 message repeats the lookup and shows the
                    // no-network toast.
                    if (owner.canGoBack) {
                        // installTypeCount is set to 1 as soon as the gate passes, before the
                        // network check, so it stays 1 even when nothing is reported.
                        owner.installTypeCount = 1;
                        String packageName = msg.getData().getString("packageName");
                        ApplicationInfo appInfo = null;
                        double dInstallSize = 0;
                        try {
                            // getApplicationInfo throws NameNotFoundException for a package that
                            // is not installed, which falls into the catch and yields the fallback
                            // size.
                            appInfo = owner.getPackageManager().getApplicationInfo(packageName, 0);

                            // APK size in megabytes; falls back to 10 when it cannot be read
                            File f = new File(appInfo.publicSourceDir);
                            long lInstallSize = f.length();
                            dInstallSize = lInstallSize;
                            // Converts bytes to MiB in double arithmetic: 5,242,880 bytes gives
                            // 5.0 and 1,572,864 gives 1.5.
                            dInstallSize = dInstallSize / 1024 / 1024;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            dInstallSize = 10;
                        }
                        if (owner.networkChecker.isConnected()) {
                            try {
                                // The flag is cleared before dismiss and reportAction, so a
                                // further 2001 message is skipped even if either of them throws.
                                owner.canGoBack = false;
                                owner.dialogHelper.dismiss();
                                // Concatenating with "" turns a null package name into the text
                                // "null" instead of passing null.
                                owner.reportAction("" + packageName, dInstallSize);
                                Toast.makeText(owner.dialogHelper.context, "Successfully INSTALLED...!", Toast.LENGTH_SHORT).show();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else
                            Toast.makeText(owner.dialogHelper.context, "No Network Found...", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
            // Returning false lets the Handler continue to its own handleMessage for every
            // message, including 2001.
            return false;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }
}
