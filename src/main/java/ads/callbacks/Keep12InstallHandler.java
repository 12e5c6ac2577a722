package ads.callbacks;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import quarenex.lmwall.paper.KeepWl.Keep12;

public class Keep12InstallHandler implements Handler.Callback {

    private final Keep12 keep;

    public Keep12InstallHandler(Keep12 keep) {
        this.keep = keep;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what != 2001) return false;

        try {
            if (!keep.ready) return false;
            keep.installValue = 1;
            Bundle data = message.getData();
            String packageName = data.getString("packageName");
            double size = 10.0;

            try {
                ApplicationInfo appInfo = keep.getPackageManager().getApplicationInfo(packageName, 0);
                File file = new File(appInfo.publicSourceDir);
                size = (double) file.length() / 1024.0 / 1024.0;
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (keep.networkChecker.isConnected()) {
                keep.ready = false;
                keep.dialogHelper.dismiss();
                keep.sendReport("" + packageName, size);
                Toast.makeText(keep.dialogHelper.context, "Successfully INSTALLED...!",
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(keep.dialogHelper.context, "No Network Found...", Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
