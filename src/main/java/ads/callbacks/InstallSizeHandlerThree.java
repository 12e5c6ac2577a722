package ads.callbacks;

import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import quarenex.lmwall.paper.KeepWl.Keep56;

public class InstallSizeHandlerThree implements Handler.Callback {
    public final Keep56 owner;

    public InstallSizeHandlerThree(Keep56 keep56) {
        this.owner = keep56;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 2001) {
            try {
                if (owner.timerAllowed) {
                    owner.installCount = 1;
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
                            owner.timerAllowed = false;
                            owner.messageDialog.show2();
                            owner.reportAction(packageName + "", sizeInMb);
                            Toast.makeText(owner.messageDialog.context, "Successfully INSTALLED...!", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(owner.messageDialog.context, "No Network Found...", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
