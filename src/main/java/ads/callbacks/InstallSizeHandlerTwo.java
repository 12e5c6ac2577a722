package ads.callbacks;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import quarenex.lmwall.paper.KeepWl.Keep44;

public class InstallSizeHandlerTwo implements Handler.Callback {

    private final Keep44 owner;

    public InstallSizeHandlerTwo(Keep44 owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 2001) {
            try {
                if (!owner.countdownEnabled) {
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
                        owner.countdownEnabled = false;
                        owner.messageDialog.show2();
                        owner.reportAction("" + packageName, sizeMb);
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
