package ads.callbacks;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import quarenex.lmwall.paper.KeepWl.Keep20;

public class InstallSizeHandler20 implements Handler.Callback {
    public final Keep20 owner;

    public InstallSizeHandler20(Keep20 keep20) {
        this.owner = keep20;
    }

    public boolean handleMessage(Message message) {
        try {
            if (message.what != 2001) {
                return false;
            }
            double d;
            if (!owner.awaitingInstall) {
                return false;
            }
            owner.installState = 1;
            String string = message.getData().getString("packageName");
            try {
                // size of the installed APK in megabytes
                double length = (double) new File(owner.getPackageManager().getApplicationInfo(string, 0).publicSourceDir).length();
                d = ((length / 1024.0) / 1024.0) + 0.0d;
            } catch (Exception e) {
                e.printStackTrace();
                d = 10.0d;
            }
            try {
                if (owner.networkChecker.isConnected()) {
                    try {
                        owner.awaitingInstall = false;
                        owner.loadingDialog.dismiss();
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(string);
                        stringBuilder.append("");
                        owner.reportAction(stringBuilder.toString(), d);
                        Toast.makeText(owner.loadingDialog.context, "Successfully INSTALLED...!", Toast.LENGTH_SHORT).show();
                        return false;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return false;
                    }
                }
                Toast.makeText(owner.loadingDialog.context, "No Network Found...", Toast.LENGTH_SHORT).show();
                return false;
            } catch (Exception e3) {
                e3.printStackTrace();
                return false;
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        return false;
    }
}
