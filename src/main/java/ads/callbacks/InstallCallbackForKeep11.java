/*
 * Reports an app install for a Keep11 screen when its Handler gets message 2001. The handler reads
 * the package name from the message, measures that app's APK in megabytes through the
 * PackageManager, and, when networkChecker reports a connection, clears firstTime, shows
 * loadingDialog and calls reportAction with the name and size. Each step catches and prints its
 * own exceptions, and handleMessage returns false, so the Handler also runs its own handleMessage.
 */
package ads.callbacks;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import quarenex.lmwall.paper.KeepWl.Keep11;

/**
 * Handles install messages for Keep11 and reports the installed app only while firstTime is set.
 */
public class InstallCallbackForKeep11 implements Handler.Callback {
    public final Keep11 owner;

    public InstallCallbackForKeep11(Keep11 activity) {
        this.owner = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 2001: an app was installed, the message data holds its package name
        if (msg.what == 2001) {
            double categoryNumber;
            try {
                // When offline, firstTime stays true, so a later install message retries the
                // report.
                if (this.owner.firstTime) {
                    // installCount is set to 1 before the size lookup and network check, so it
                    // stays 1 even when no report is sent.
                    this.owner.installCount = 1;
                    String theApp = msg.getData().getString("packageName");
                    try {
                        String publicSourceDir = this.owner.getPackageManager().getApplicationInfo(theApp, 0).publicSourceDir;
                        // Bytes to megabytes, e.g. a 5,242,880-byte APK gives 5242880 / 1024 /
                        // 1024 = 5.0.
                        categoryNumber = (double) new File(publicSourceDir).length() / 1024.0 / 1024.0;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If the package can't be looked up, the report uses a fixed size of 10.0
                        // instead.
                        categoryNumber = 10.0;
                    }
                    try {
                        if (this.owner.networkChecker.isConnected()) {
                            try {
                                // firstTime is cleared before the report, so a later install
                                // message is ignored even if show2 or reportAction throws.
                                this.owner.firstTime = false;
                                this.owner.loadingDialog.show2();
                                // Concatenating with "" turns a null package name into the text
                                // "null".
                                this.owner.reportAction(theApp + "", categoryNumber);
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
            } catch (Exception e32) {
                e32.printStackTrace();
            }
        }
        return false;
    }

}
