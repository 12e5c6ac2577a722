package ads.callbacks;

import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import quarenex.lmwall.paper.KeepWl.Keep8;

public class PackageInstallHandler implements Handler.Callback {
    public final Keep8 owner;

    public PackageInstallHandler(Keep8 owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        Exception e;
        if (msg.what == 2001) {
            try {
                if (this.owner.enabledFlag) {
                    this.owner.installCodeValue = 1;
                    String packageName = msg.getData().getString("packageName");
                    double fileSizeMb;
                    try {
                        ApplicationInfo ai = this.owner.getPackageManager().getApplicationInfo(packageName, 0);
                        fileSizeMb = ((double) new File(ai.publicSourceDir).length()) / 1024.0d;
                        fileSizeMb /= 1024.0d;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        fileSizeMb = 10.0d;
                    }
                    try {
                        if (this.owner.networkChecker.isConnected()) {
                            this.owner.enabledFlag = false;
                            this.owner.dialogHelper.dismiss();
                            this.owner.reportAction("" + packageName, fileSizeMb);
                            Toast.makeText(this.owner.dialogHelper.context, "Successfully INSTALLED...!", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                        Toast.makeText(this.owner.dialogHelper.context, "No Network Found...", Toast.LENGTH_SHORT).show();
                        return false;
                    } catch (Exception e3) {
                        e = e3;
                        e.printStackTrace();
                    }
                }
            } catch (Exception e4) {
                e = e4;
                e.printStackTrace();
            }
        }
        return false;
    }
}
