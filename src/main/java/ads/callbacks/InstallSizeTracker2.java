package ads.callbacks;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import quarenex.lmwall.paper.KeepWl.Keep43;

public class InstallSizeTracker2 implements Handler.Callback {
    public final Keep43 owner;

    public InstallSizeTracker2(Keep43 instance) {
        this.owner = instance;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 2001) {
            try {
                if (!owner.timerEnabled) {
                    return false;
                }
                owner.installCount = 1;
                String packageName = msg.getData().getString("packageName");
                double sizeMb;
                try {
                    sizeMb = (double) new File(owner.getPackageManager().getApplicationInfo(packageName, 0).publicSourceDir).length() / 1024.0 / 1024.0;
                } catch (Exception e) {
                    e.printStackTrace();
                    sizeMb = 10.0;
                }
                if (owner.networkChecker.isConnected()) {
                    try {
                        owner.timerEnabled = false;
                        owner.loadingDialog.show2();
                        owner.sendReport("" + packageName, sizeMb);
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
