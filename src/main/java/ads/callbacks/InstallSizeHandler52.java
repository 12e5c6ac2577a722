package ads.callbacks;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import quarenex.lmwall.paper.KeepWl.Keep5;

public class InstallSizeHandler52 implements Handler.Callback {
    public final Keep5 owner;

    public InstallSizeHandler52(Keep5 keep5) {
        this.owner = keep5;
    }

    public boolean handleMessage(Message message) {
        try {
            if (message.what != 2001) {
                return false;
            }
            double d;
            if (!owner.is_the_device_ready) {
                return false;
            }
            owner.istall_counts = 1;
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
                        owner.is_the_device_ready = false;
                        owner.loadingDialogs.dismiss();
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(string);
                        stringBuilder.append("");
                        owner.report(stringBuilder.toString(), d);
                        Toast.makeText(owner.loadingDialogs.context, "Successfully INSTALLED...!", Toast.LENGTH_SHORT).show();
                        return false;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return false;
                    }
                }
                Toast.makeText(owner.loadingDialogs.context, "No Network Found...", Toast.LENGTH_SHORT).show();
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
