package ads.callbacks;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import quarenex.lmwall.paper.KeepWl.Keep28;

public class Keep28InstallHandler implements Handler.Callback {

    public final Keep28 keep;

    public Keep28InstallHandler(Keep28 keep) {
        this.keep = keep;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 2001) {
            try {
                if (!keep.runTimer) {
                    return false;
                }
                keep.count = 1;
                Bundle data = message.getData();
                String packageName = data.getString("packageName");
                long apkSize;
                double sizeInMB;
                try {
                    ApplicationInfo app = keep.getPackageManager().getApplicationInfo(packageName, 0);
                    File apkFile = new File(app.publicSourceDir);
                    apkSize = apkFile.length();
                    sizeInMB = ((double) apkSize) / 1024.0 / 1024.0;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // fallback size when the installed APK can't be read
                    sizeInMB = 10.0;
                }
                if (keep.networkAvailable.isConnected()) {
                    try {
                        keep.runTimer = false;
                        keep.loading.dismiss();
                        keep.reportAction(packageName + "", sizeInMB);
                        Toast.makeText(keep.loading.context, "Successfully INSTALLED...!", Toast.LENGTH_SHORT).show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    Toast.makeText(keep.loading.context, "No Network Found...", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return false;
    }
}
