package ads.callbacks;

import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import quarenex.lmwall.paper.KeepWl.Keep55;

public class InstallSizeChecker implements Handler.Callback {
    public final Keep55 owner;

    public InstallSizeChecker(Keep55 instance) {
        this.owner = instance;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 2001) {
            try {
                if (owner.allowBack) {
                    owner.installTypeValue = 1;
                    String packageName = msg.getData().getString("packageName");
                    double sizeInMb;
                    try {
                        ApplicationInfo info = owner.getPackageManager().getApplicationInfo(packageName, 0);
                        sizeInMb = ((double) new File(info.publicSourceDir).length()) / 1024.0 / 1024.0;
                    } catch (Exception e) {
                        e.printStackTrace();
                        sizeInMb = 10.0;
                    }
                    if (owner.networkHelper.isConnected()) {
                        try {
                            owner.allowBack = false;
                            owner.loadingDialog.show2();
                            owner.reportAction(packageName + "", sizeInMb);
                            Toast.makeText(owner.loadingDialog.context, "Successfully INSTALLED...!", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(owner.loadingDialog.context, "No Network Found...", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
