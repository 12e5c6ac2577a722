package ads.callbacks;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import quarenex.lmwall.paper.KeepWl.Keep51;

public class Keep51InstallHandler implements Handler.Callback {

    public final Keep51 keep;

    public Keep51InstallHandler(Keep51 keep) {
        this.keep = keep;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 2001) {
            try {
                if (!keep.canSkip) {
                    return false;
                }
                keep.installPoints = 1;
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
                if (keep.networkUtil.isConnected()) {
                    try {
                        keep.canSkip = false;
                        keep.progressDialog.dismiss();
                        keep.submitAction(packageName + "", sizeInMB);
                        Toast.makeText(keep.progressDialog.context, "Successfully INSTALLED...!", Toast.LENGTH_SHORT).show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    Toast.makeText(keep.progressDialog.context, "No Network Found...", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return false;
    }
}
