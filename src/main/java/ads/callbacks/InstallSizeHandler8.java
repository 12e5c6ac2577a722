package ads.callbacks;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import quarenex.lmwall.paper.KeepWl.Keep31;

public class InstallSizeHandler8 implements Handler.Callback {
    public final Keep31 owner;

    public InstallSizeHandler8(Keep31 instance) {
        this.owner = instance;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 2001) {
            try {
                if (!owner.ready) {
                    return false;
                }
                owner.AdInstallInt = 1;
                String packageName = message.getData().getString("packageName");
                // falls back to 10 MB when the package size can't be read
                double sizeInMB = 10.0;
                try {
                    PackageManager pm = owner.getPackageManager();
                    ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
                    sizeInMB = (double) new File(appInfo.publicSourceDir).length() / 1024.0 / 1024.0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (owner.networkChecker.isConnected()) {
                    try {
                        owner.ready = false;
                        owner.loadingDialog.show2();
                        owner.reportAction(packageName + "", sizeInMB);
                        Toast.makeText(owner.loadingDialog.context, "Successfully INSTALLED...!", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(owner.loadingDialog.context, "No Network Found...", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
