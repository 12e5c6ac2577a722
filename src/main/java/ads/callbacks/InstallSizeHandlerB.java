package ads.callbacks;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import quarenex.lmwall.paper.KeepWl.Keep46;

public class InstallSizeHandlerB implements Handler.Callback{
    public final Keep46 owner;

    public InstallSizeHandlerB(Keep46 owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        try {
            if (msg.what == 2001) {
                if (!owner.enabled)
                    return false;
                owner.requiredState = 1;
                Bundle bun = msg.getData();
                final String pkgname = bun.getString("packageName");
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
                        owner.enabled = false;
                        owner.loadingDialog.dismiss();
                        owner.reportAction("" + pkgname, mb);
                        Toast.makeText(owner.loadingDialog.context, "Successfully INSTALLED...!", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else {
                    Toast.makeText(owner.loadingDialog.context, "No Network Found...", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
