package ads.callbacks;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import quarenex.lmwall.paper.KeepWl.Keep16;

public class Keep16InstallHandler implements Handler.Callback {

    public final Keep16 keep;

    public Keep16InstallHandler(Keep16 keep) {
        this.keep = keep;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 2001) {
            try {
                if (!keep.initialFlag) {
                    return false;
                }
                keep.installCounter = 1;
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
                if (keep.networkChecker.isConnected()) {
                    try {
                        keep.initialFlag = false;
                        keep.dialogHelper.dismiss();
                        keep.sendAction(packageName + "", sizeInMB);
                        Toast.makeText(keep.dialogHelper.context, "Successfully INSTALLED...!", Toast.LENGTH_SHORT).show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    Toast.makeText(keep.dialogHelper.context, "No Network Found...", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return false;
    }
}
