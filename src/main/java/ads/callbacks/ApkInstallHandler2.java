package ads.callbacks;

import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import quarenex.lmwall.paper.KeepWl.Keep52;

public class ApkInstallHandler2 implements Handler.Callback {
    public final Keep52 owner;

    public ApkInstallHandler2(Keep52 owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 2001) {
            try {
                if (owner.firstRun) {
                    owner.installType = 1;
                    String packageName = msg.getData().getString("packageName");
                    double sizeInMb;
                    try {
                        ApplicationInfo info = owner.getPackageManager().getApplicationInfo(packageName, 0);
                        sizeInMb = ((double) new File(info.publicSourceDir).length()) / 1024.0 / 1024.0;
                    } catch (Exception e) {
                        e.printStackTrace();
                        sizeInMb = 10.0;
                    }
                    if (owner.networkChecker.isConnected()) {
                        try {
                            owner.firstRun = false;
                            owner.dialogHelper.show2();
                            owner.reportAction(packageName + "", sizeInMb);
                            Toast.makeText(owner.dialogHelper.context, "Successfully INSTALLED...!", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(owner.dialogHelper.context, "No Network Found...", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
