/*
 * Processes message 2001 for Keep10, which carries the name of a package that has just been
 * installed. While keep is true it measures that package's install file in megabytes and, with a
 * network connection, clears keep, shows the load dialog, passes the name and size to reportAction
 * and shows a success toast. The method returns false on every path.
 */
package ads.callbacks;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import quarenex.lmwall.paper.KeepWl.Keep10;

public class ApkInstallHandler implements Handler.Callback {
    public final Keep10 owner;

    public ApkInstallHandler(Keep10 keep10) {
        this.owner = keep10;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Any other message code is not handled here; returning false hands it on to the Handler.
        if (msg.what == 2001) {
            try {
                if (this.owner.keep) {
                    double fileSize;
                    // tempas_install becomes 1 as soon as the message is accepted, before the
                    // connectivity check decides whether anything is reported.
                    this.owner.tempas_install = 1;
                    String packageName = msg.getData().getString("packageName");
                    try {
                        // The size is bytes / 1024 / 1024. A 5,242,880-byte file gives 5.0 MB.
                        fileSize = (((double) new File(this.owner.getPackageManager().getApplicationInfo(packageName, 0).publicSourceDir).length()) / 1024.0d) / 1024.0d;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failed lookup, for example an unknown package, falls back to 10.0 MB
                        // instead of aborting the report.
                        fileSize = 10.0d;
                    }
                    if (this.owner.networkChecker.isConnected()) {
                        try {
                            // Clearing keep before reportAction makes later 2001 messages no-ops.
                            // With no network keep stays true, so a later message can still
                            // report.
                            this.owner.keep = false;
                            this.owner.load.show2();
                            Keep10 keep10 = this.owner;
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append("");
                            stringBuilder.append(packageName);
                            keep10.reportAction(stringBuilder.toString(), fileSize);
                            Toast.makeText(this.owner.load.context, "Successfully INSTALLED...!", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(this.owner.load.context, "No Network Found...", Toast.LENGTH_SHORT).show();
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
