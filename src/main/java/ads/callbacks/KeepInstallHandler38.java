package ads.callbacks;

import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import quarenex.lmwall.paper.KeepWl.Keep38;

public class KeepInstallHandler38 implements Handler.Callback {

    private final Keep38 owner;

    public KeepInstallHandler38(Keep38 owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 2001) {
            return false;
        }
        try {
            if (!owner.adsClose) {
                return false;
            }
            owner.ad_install_t = 1;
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
            if (owner.connectivity.isConnected()) {
                try {
                    owner.adsClose = false;
                    owner.messageDialog.dismiss();
                    owner.reportAction("" + packageName, fileSizeMb);
                    Toast.makeText(owner.messageDialog.context, "Successfully INSTALLED...!", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(owner.messageDialog.context, "No Network Found...", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
