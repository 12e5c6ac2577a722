/*
 * Consumes message 2001, whose data holds a newly installed package name, on behalf of Keep9. When
 * enabled is true it computes the package file's size in megabytes; if connected it clears
 * enabled, calls show2 on dialogHelper, calls reportAction with the name and size and toasts
 * success, otherwise it toasts that no network was found. Each exit returns false.
 */
package ads.callbacks;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import quarenex.lmwall.paper.KeepWl.Keep9;

public class ApkSizeHandler implements Handler.Callback {
    public final Keep9 owner;

    public ApkSizeHandler(Keep9 keep9) {
        this.owner = keep9;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 2001) {
            try {
                // When enabled is already false, for example after a report has been made, the
                // message is ignored.
                if (!this.owner.enabled) {
                    return false;
                }
                double fileSize;
                // installReportType is set to 1 even on the offline path below.
                this.owner.installReportType = 1;
                String packageName = msg.getData().getString("packageName");
                try {
                    // Size in megabytes is bytes divided by 1024 twice; a 20,971,520-byte file
                    // gives 20.0.
                    fileSize = (((double) new File(this.owner.getPackageManager().getApplicationInfo(packageName, 0).publicSourceDir).length()) / 1024.0d) / 1024.0d;
                } catch (Exception e) {
                    e.printStackTrace();
                    // 10.0 MB is the fallback when the package info or file cannot be read.
                    fileSize = 10.0d;
                }
                if (this.owner.networkChecker.isConnected()) {
                    try {
                        // Disabling before the report means only one report is made while online.
                        // Offline, enabled stays true so a later message can still report.
                        this.owner.enabled = false;
                        this.owner.dialogHelper.show2();
                        Keep9 keep9 = this.owner;
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("");
                        stringBuilder.append(packageName);
                        keep9.reportAction(stringBuilder.toString(), fileSize);
                        Toast.makeText(this.owner.dialogHelper.context, "Successfully INSTALLED...!", Toast.LENGTH_SHORT).show();
                        return false;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                }
                // This line is reached only when isConnected returned false, because both outcomes
                // of the connected branch return.
                Toast.makeText(this.owner.dialogHelper.context, "No Network Found...", Toast.LENGTH_SHORT).show();
                return false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
