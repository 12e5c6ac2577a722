package ads.callbacks;

import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import quarenex.lmwall.paper.KeepWl.Keep14;

public class KeepInstallHandler14 implements Handler.Callback {

    private final Keep14 owner;

    public KeepInstallHandler14(Keep14 owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 2001) {
            return false;
        }
        try {
            if (!owner.isEnabled) {
                return false;
            }
            owner.installCount = 1;
            String packageName = msg.getData().getString("packageName");
            double fileSizeMb;
            try {
                ApplicationInfo appInfo = owner.getPackageManager().getApplicationInfo(packageName, 0);
                long fileSizeBytes = new File(appInfo.publicSourceDir).length();
                fileSizeMb = fileSizeBytes / 1024.0 / 1024.0;
            } catch (Exception e) {
                e.printStackTrace();
                // Fall back to 10 MB when the APK size can't be read
                fileSizeMb = 10.0;
            }
            if (owner.networkChecker.isConnected()) {
                try {
                    owner.isEnabled = false;
                    owner.dialog.dismiss();
                    owner.reportAction("" + packageName, fileSizeMb);
                    Toast.makeText(owner.dialog.context, "Successfully INSTALLED...!", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(owner.dialog.context, "No Network Found...", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
