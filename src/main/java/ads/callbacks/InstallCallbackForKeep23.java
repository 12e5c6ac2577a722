/*
 * Reports one app install for a Keep23 screen when its Handler receives message 2001. While
 * timerEnabled is set, it sets installCount to 1, takes the package name from the message data and
 * measures that package's APK in megabytes. If networkChecker is connected, it clears
 * timerEnabled, shows loadingDialog, passes the name and size to reportAction and shows a toast.
 * Offline it shows only a toast and leaves timerEnabled set, so the next install message tries
 * again.
 */
package ads.callbacks;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import quarenex.lmwall.paper.KeepWl.Keep23;

public class InstallCallbackForKeep23 implements Handler.Callback {
    public final Keep23 owner;

    public InstallCallbackForKeep23(Keep23 screen) {
        this.owner = screen;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 2001: an app was installed, the message data holds its package name
        if (msg.what == 2001) {
            // size starts at 10.0 and keeps that value when the package lookup below fails, so
            // every report carries a number.
            double size = 10.0;
            try {
                if (this.owner.timerEnabled) {
                    this.owner.installCount = 1;

                    String appPackage = msg.getData().getString("packageName");
                    try {
                        PackageManager packageManager = this.owner.getPackageManager();
                        ApplicationInfo appInfo = packageManager.getApplicationInfo(appPackage, 0);
                        File apkFile = new File(appInfo.publicSourceDir);
                        // e.g. 15,728,640 bytes / 1024 / 1024 = 15.0 MB.
                        size = (double) apkFile.length() / 1024.0 / 1024.0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (this.owner.networkChecker.isConnected()) {
                            try {
                                // timerEnabled is cleared before reporting, so an exception from
                                // show2 or reportAction still blocks any further report.
                                this.owner.timerEnabled = false;
                                this.owner.loadingDialog.show2();
                                this.owner.reportAction(appPackage + "", size);
                                Toast.makeText(this.owner.loadingDialog.context, "Successfully INSTALLED...!", Toast.LENGTH_SHORT).show();
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        } else {
                            Toast.makeText(this.owner.loadingDialog.context, "No Network Found...", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        }

        // Returning false lets the Handler process the message as well.
        return false;
    }
}
