package ads.callbacks;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import quarenex.lmwall.paper.KeepWl.Keep2;

public class PackageSizeHandler3 implements Handler.Callback {
    public final Keep2 owner;

    public PackageSizeHandler3(Keep2 owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 2001) {
            return false;
        }
        try {
            if (!owner.firstRun) {
                return false;
            }
            owner.installStep = 1;
            String packageName = msg.getData().getString("packageName");

            double fileSizeMegabytes;
            try {
                PackageManager packageManager = owner.getPackageManager();
                ApplicationInfo applicationInfo =
                        packageManager.getApplicationInfo(packageName, 0);
                long fileSize = new File(applicationInfo.publicSourceDir).length();
                fileSizeMegabytes = fileSize / 1024.0 / 1024.0;
            } catch (Exception e) {
                e.printStackTrace();
                fileSizeMegabytes = 10.0;
            }

            if (owner.network.isConnected()) {
                try {
                    owner.firstRun = false;
                    owner.loadingDialog.show2();
                    owner.reportEvent(packageName + "", fileSizeMegabytes);
                    Toast.makeText(owner.loadingDialog.context,
                            "Successfully INSTALLED...!", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(owner.loadingDialog.context,
                        "No Network Found...", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
