package ads.callbacks;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import quarenex.lmwall.paper.KeepWl.Keep34;

public class InstallSizeHandler implements Handler.Callback{
    public final Keep34 owner;

    public InstallSizeHandler(Keep34 owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        try {
            if (msg.what == 2001) {
                if (!owner.firstRun)
                    return false;
                owner.installCount = 1;
                Bundle bun = msg.getData();
                String pkgname = bun.getString("packageName");
                // size of the installed APK in MB, 10 when it cannot be read
                double mb = 10;
                try {
                    ApplicationInfo appInfo = owner.getPackageManager().getApplicationInfo(pkgname, 0);
                    long file_size = new File(appInfo.publicSourceDir).length();
                    double b = file_size;
                    mb = b / 1024.0;
                    mb = mb / 1024.0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (owner.networkChecker.isConnected()) {
                    try {
                        owner.firstRun = false;
                        owner.progressDialog.dismiss();
                        owner.reportTask("" + pkgname, mb);
                        Toast.makeText(owner.progressDialog.context, "Successfully INSTALLED...!", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(owner.progressDialog.context, "No Network Found...", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
