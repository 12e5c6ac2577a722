package ads.callbacks;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import quarenex.lmwall.paper.KeepWl.Keep29;

public class InstallSizeHandler2 implements Handler.Callback {
    public final Keep29 owner;

    public InstallSizeHandler2(Keep29 keep29) {
        this.owner = keep29;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 2001) {
            try {
                if (!this.owner.isActive) {
                    return false;
                }
                this.owner.installCount = 1;
                String packageName = message.getData().getString("packageName");
                // falls back to 10 MB when the package size can't be read
                double sizeInMB = 10.0d;
                try {
                    PackageManager pm = this.owner.getPackageManager();
                    ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
                    sizeInMB = ((double) new File(appInfo.publicSourceDir).length()) / 1024.0d / 1024.0d;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (this.owner.networkHelper.isConnected()) {
                    try {
                        this.owner.isActive = false;
                        this.owner.progressDialog.show2();
                        this.owner.reportAction(packageName + "", sizeInMB);
                        Toast.makeText(this.owner.progressDialog.context, "Successfully INSTALLED...!", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(this.owner.progressDialog.context, "No Network Found...", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
