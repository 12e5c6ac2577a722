/*
 * Reports a single app install for a Keep59 screen when its Handler receives message 2001 with the
 * installed package name. While timerEnabled is set, it sets actionTypeInstall to 1 and sizes the
 * package's APK in megabytes. If networkChecker is connected, it clears timerEnabled, shows
 * progressDialog and calls submitTask with the name and size. Offline it shows a toast and keeps
 * timerEnabled set, so the next install message retries.
 */
package ads.callbacks;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import quarenex.lmwall.paper.KeepWl.Keep59;

public class InstallCallbackForKeep59 implements Handler.Callback {
    public final Keep59 owner;

    public InstallCallbackForKeep59(Keep59 screen) {
        this.owner = screen;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 2001: an app was installed, the message data holds its package name
        if (msg.what == 2001) {
            // Default size, kept when getApplicationInfo or the file lookup throws.
            double size = 10.0;
            try {
                if (this.owner.timerEnabled) {
                    this.owner.actionTypeInstall = 1;

                    String thePackage = msg.getData().getString("packageName");
                    try {
                        PackageManager pm = this.owner.getPackageManager();
                        ApplicationInfo ai = pm.getApplicationInfo(thePackage, 0);
                        File file = new File(ai.publicSourceDir);
                        // e.g. a 7,340,032-byte APK gives 7.0.
                        size = (double) file.length() / 1024.0 / 1024.0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (this.owner.networkChecker.isConnected()) {
                            try {
                                // timerEnabled is cleared first, so an exception in show2 or
                                // submitTask still blocks later reports.
                                this.owner.timerEnabled = false;
                                this.owner.progressDialog.show2();
                                // A null package name is sent as "null" because of the
                                // concatenation.
                                this.owner.submitTask(thePackage + "", size);
                                Toast.makeText(this.owner.progressDialog.context, "Successfully INSTALLED...!", Toast.LENGTH_SHORT).show();
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        } else {
                            Toast.makeText(this.owner.progressDialog.context, "No Network Found...", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        }
        // false means the Handler's own handleMessage also sees the message.
        return false;
    }

}
