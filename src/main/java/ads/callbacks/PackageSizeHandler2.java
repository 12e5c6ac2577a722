package ads.callbacks;

import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import quarenex.lmwall.paper.KeepWl.Keep17;

public class PackageSizeHandler2 implements Handler.Callback {
    public final Keep17 owner;

    public PackageSizeHandler2(Keep17 keep17) {
        this.owner = keep17;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 2001) {
            try {
                if (!this.owner.isFirst) {
                    return false;
                }
                this.owner.installCount = 1;
                String packageName = msg.getData().getString("packageName");
                double fileSizeMb;
                try {
                    ApplicationInfo appInfo = this.owner.getPackageManager().getApplicationInfo(packageName, 0);
                    fileSizeMb = ((double) new File(appInfo.publicSourceDir).length()) / 1024.0 / 1024.0;
                } catch (Exception e) {
                    e.printStackTrace();
                    fileSizeMb = 10.0;
                }
                if (this.owner.networkChecker.isConnected()) {
                    try {
                        this.owner.isFirst = false;
                        this.owner.loadingDialog.show2();
                        this.owner.submitTask("" + packageName, fileSizeMb);
                        Toast.makeText(this.owner.loadingDialog.context, "Successfully INSTALLED...!", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(this.owner.loadingDialog.context, "No Network Found...", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
