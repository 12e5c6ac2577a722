/*
 * For a Keep47 screen, turns message 2001, which is posted when an app is installed, into one call
 * to submitStat with the package name and the APK size in megabytes. adEnabled is the gate. It is
 * read first and cleared only when networkHelper reports a connection, just before
 * progressDialog.show2 and the report. Each stage catches its own exceptions and prints them, so a
 * lookup or report failure does not leave handleMessage.
 */
package ads.callbacks;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import quarenex.lmwall.paper.KeepWl.Keep47;

/**
 * Install messages for Keep47. The installed app is reported once, while adEnabled is set.
 */
public class InstallCallbackForKeep47 implements Handler.Callback {

   public final Keep47 owner;
   public InstallCallbackForKeep47(Keep47 screen){
       this.owner=screen;
   }
    @Override
    public boolean handleMessage(Message msg) {
        // 2001: an app was installed, the message data holds its package name
        if (msg.what == 2001) {
            // 10.0 stays as the size when the lookup below throws.
            double size = 10.0;
            try {
                if (owner.adEnabled) {
                    // installFlag becomes 1 on every message while adEnabled is set, whether or
                    // not the report is later sent.
                    owner.installFlag = 1;

                    String appPackage = msg.getData().getString("packageName");
                    try {
                        PackageManager pm = owner.getPackageManager();
                        ApplicationInfo ai = pm.getApplicationInfo(appPackage, 0);
                        File file = new File(ai.publicSourceDir);
                        // e.g. 20,971,520 bytes / 1024 / 1024 = 20.0 MB.
                        size = (double) file.length() / 1024.0 / 1024.0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // When offline, adEnabled stays true, so the next install message
                        // retries.
                        if (owner.networkHelper.isConnected()) {
                            try {
                                // adEnabled is cleared before submitStat, so an exception thrown
                                // there still prevents a second report.
                                owner.adEnabled = false;
                                owner.progressDialog.show2();
                                owner.submitStat(appPackage + "", size);
                                Toast.makeText(owner.progressDialog.context, "Successfully INSTALLED...!", Toast.LENGTH_SHORT).show();
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        } else {
                            Toast.makeText(owner.progressDialog.context, "No Network Found...", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        }
        // Returning false lets the Handler also run its own handleMessage.
        return false;
    }

}
