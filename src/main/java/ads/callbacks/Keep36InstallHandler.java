package ads.callbacks;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import quarenex.lmwall.paper.KeepWl.Keep36;

public class Keep36InstallHandler implements Handler.Callback {

    private final Keep36 keep;

    public Keep36InstallHandler(Keep36 keep) {
        this.keep = keep;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what != 2001) return false;

        try {
            if (!keep.adEnableFlag) return false;
            keep.installCount = 1;
            Bundle data = message.getData();
            String packageName = data.getString("packageName");

            double sizeInMB = 10.0D;
            try {
                ApplicationInfo appInfo = keep.getPackageManager().getApplicationInfo(packageName, 0);
                File apkFile = new File(appInfo.publicSourceDir);
                sizeInMB = (double) apkFile.length() / 1024.0D / 1024.0D;
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (keep.connectionChecker.isConnected()) {
                keep.adEnableFlag = false;
                keep.progressDialogHelper.dismiss();
                keep.reportEvent("" + packageName, sizeInMB);
                Toast.makeText(keep.progressDialogHelper.context, "Successfully INSTALLED...!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(keep.progressDialogHelper.context, "No Network Found...", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
