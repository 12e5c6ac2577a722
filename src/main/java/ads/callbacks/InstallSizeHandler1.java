/*
 * Handles what-code 2001 messages for a Keep21 screen. It reads the APK size of the package named
 * in the message's "packageName" extra. If the owner is still active and the network is up, it
 * closes the dialog and reports the package with that size, once.
 */
package ads.callbacks;

import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import quarenex.lmwall.paper.KeepWl.Keep21;

public class InstallSizeHandler1 implements Handler.Callback {
    public final Keep21 owner;

    public InstallSizeHandler1(Keep21 activity) {
        this.owner = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Any other code, and every path below, returns false, so the Handler's own handleMessage
        // still runs after this callback.
        if (message.what != 2001) {
            return false;
        }
        double mb;
        try {
            // isActive works as a one-shot gate: it is cleared just before the report, so a later
            // 2001 message is ignored.
            if (!owner.isActive) {
                return false;
            }
            owner.installValue = 1;
            String packageName = message.getData().getString("packageName");
            // APK size in MB, 10 when it can't be read
            try {
                ApplicationInfo info = owner.getPackageManager().getApplicationInfo(packageName, 0);
                long size = new File(info.publicSourceDir).length();
                mb = size / 1024.0;
                // Bytes over 1024 twice, e.g. 5,242,880 bytes gives 5.0 MB.
                mb /= 1024.0;
            } catch (Exception e) {
                e.printStackTrace();
                mb = 10.0;
            }
            // When offline, the method returns before isActive is cleared, so a later message can
            // still report; installValue has already been set to 1.
            if (!owner.networkChecker.isConnected()) {
                Toast.makeText(owner.dialog.context, "No Network Found...", Toast.LENGTH_SHORT).show();
                return false;
            }
            try {
                owner.isActive = false;
                owner.dialog.dismiss();
                owner.reportAction("" + packageName, mb);
                Toast.makeText(owner.dialog.context, "Successfully INSTALLED...!", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
