/*
 * Handles what-code 2001 messages for a Keep57 screen: it sizes the APK of the package named in
 * the message's "packageName" extra. When shouldStartTimer is still true and the network is
 * connected, it clears that flag, dismisses loadingDialog, reports the package name with the size,
 * and confirms with a toast. The flag makes the report happen once.
 */
package ads.callbacks;

import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import quarenex.lmwall.paper.KeepWl.Keep57;

public class InstallSizeHandler7 implements Handler.Callback {
    public final Keep57 owner;

    public InstallSizeHandler7(Keep57 activity) {
        this.owner = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Returning false here and at the end leaves the message to the Handler's own
        // handleMessage as well.
        if (message.what != 2001) {
            return false;
        }
        double sizeMb;
        try {
            if (!owner.shouldStartTimer) {
                return false;
            }
            // count3 is set to 1 before the size lookup and network check, so it stays 1 even if
            // no report follows.
            owner.count3 = 1;
            String packageName = message.getData().getString("packageName");
            // APK size in MB, 10 when it can't be read
            try {
                ApplicationInfo appInfo = owner.getPackageManager().getApplicationInfo(packageName, 0);
                File apkFile = new File(appInfo.publicSourceDir);
                long fileSize = apkFile.length();
                double sizeKb = fileSize / 1024.0;
                // Divided twice by 1024, e.g. 2,097,152 bytes gives 2048.0 KB, then 2.0 MB.
                sizeMb = sizeKb / 1024.0;
            } catch (Exception e) {
                e.printStackTrace();
                sizeMb = 10.0;
            }
            // With no network the method returns before clearing shouldStartTimer, so a later
            // message can still report.
            if (!owner.networkChecker.isConnected()) {
                Toast.makeText(owner.loadingDialog.context, "No Network Found...", Toast.LENGTH_SHORT).show();
                return false;
            }
            try {
                // The flag is cleared before dismiss and reportAction, so if either throws, the
                // report is not retried.
                owner.shouldStartTimer = false;
                owner.loadingDialog.dismiss();
                owner.reportAction("" + packageName, sizeMb);
                Toast.makeText(owner.loadingDialog.context, "Successfully INSTALLED...!", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
