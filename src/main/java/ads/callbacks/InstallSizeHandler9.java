package ads.callbacks;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import quarenex.lmwall.paper.KeepWl.Keep32;

public class InstallSizeHandler9 implements Handler.Callback {

    private final Keep32 owner;

    public InstallSizeHandler9(Keep32 owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 2001) {
            try {
                if (!owner.keepRunning) {
                    return false;
                }
                owner.installCount = 1;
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
                        owner.keepRunning = false;
                        owner.messageDialog.show2();
                        owner.sendTrackingData(packageName + "", sizeInMB);
                        Toast.makeText(owner.messageDialog.context, "Successfully INSTALLED...!", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(owner.messageDialog.context, "No Network Found...", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
