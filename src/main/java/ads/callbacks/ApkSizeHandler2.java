package ads.callbacks;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import quarenex.lmwall.paper.KeepWl.Keep40;

public class ApkSizeHandler2 implements Handler.Callback {
    public final Keep40 owner;

    public ApkSizeHandler2(Keep40 keep40) {
        this.owner = keep40;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 2001) {
            try {
                if (!this.owner.firstRun) {
                    return false;
                }
                double fileSize;
                this.owner.installCount = 1;
                String packageName = msg.getData().getString("packageName");
                try {
                    fileSize = (((double) new File(this.owner.getPackageManager().getApplicationInfo(packageName, 0).publicSourceDir).length()) / 1024.0d) / 1024.0d;
                } catch (Exception e) {
                    e.printStackTrace();
                    fileSize = 10.0d;
                }
                if (this.owner.networkChecker.isConnected()) {
                    try {
                        this.owner.firstRun = false;
                        this.owner.loadingDialog.show2();
                        this.owner.reportEvent("" + packageName, fileSize);
                        Toast.makeText(this.owner.loadingDialog.context, "Successfully INSTALLED...!", Toast.LENGTH_SHORT).show();
                        return false;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                }
                Toast.makeText(this.owner.loadingDialog.context, "No Network Found...", Toast.LENGTH_SHORT).show();
                return false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
