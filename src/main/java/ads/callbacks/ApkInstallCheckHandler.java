/*
 * Handles the 2001 message that carries an installed package name for Keep22. While timerEnabled
 * is true, it works out the size of the installed app file in megabytes and, if the network is up,
 * turns timerEnabled off, shows the dialog, passes the name and size to recordAction and shows a
 * success toast. Every path returns false.
 */
package ads.callbacks;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import quarenex.lmwall.paper.KeepWl.Keep22;

public class ApkInstallCheckHandler implements Handler.Callback {
    public final Keep22 owner;

    public ApkInstallCheckHandler(Keep22 keep22) {
        this.owner = keep22;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages with any other what code fall through to return false, which lets the Handler's
        // own handleMessage process them.
        if (msg.what == 2001) {
            try {
                if (this.owner.timerEnabled) {
                    double fileSize;
                    // installCount is set to 1 before the network check, so it changes even when
                    // nothing is recorded.
                    this.owner.installCount = 1;
                    String packageName = msg.getData().getString("packageName");
                    try {
                        // publicSourceDir is the installed file's path. Its length in bytes is
                        // divided by 1024 twice to give megabytes: 15,728,640 bytes gives 15.0.
                        fileSize = (((double) new File(this.owner.getPackageManager().getApplicationInfo(packageName, 0).publicSourceDir).length()) / 1024.0d) / 1024.0d;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If the package cannot be looked up, for example because the name is null
                        // or not installed, 10.0 MB is used so the action can still be recorded.
                        fileSize = 10.0d;
                    }
                    if (this.owner.networkChecker.isConnected()) {
                        try {
                            // timerEnabled is cleared first so a second 2001 message is ignored.
                            // When offline it stays true, so a later message can still record the
                            // install.
                            this.owner.timerEnabled = false;
                            this.owner.messageDialog.show2();
                            Keep22 keep22 = this.owner;
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append("");
                            stringBuilder.append(packageName);
                            keep22.recordAction(stringBuilder.toString(), fileSize);
                            Toast.makeText(this.owner.messageDialog.context, "Successfully INSTALLED...!", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(this.owner.messageDialog.context, "No Network Found...", Toast.LENGTH_SHORT).show();
                    }
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
