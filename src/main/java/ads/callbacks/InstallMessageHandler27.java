/*
 * Handles message code 2001, which carries a "packageName" extra, for a Keep27 install task, and
 * only while wall_kp_ad_can is set. It records gain_point 1 and measures the installed APK in
 * megabytes. With a connection from networkChecker it clears the flag, dismisses loadingDialog and
 * passes the package and size to sendStatistics; otherwise it shows a no-network toast.
 */
package ads.callbacks;

import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import quarenex.lmwall.paper.KeepWl.Keep27;

public class InstallMessageHandler27 implements Handler.Callback {
   public final Keep27 task;

   public InstallMessageHandler27(Keep27 task) {
      this.task = task;
   }

   public boolean handleMessage(Message message) {
      if (message.what == 2001) {
         try {
            // Once a completed report has cleared this flag, later 2001 messages are ignored.
            if (!this.task.wall_kp_ad_can) {
               return false;
            }
            // Set before the network check, so gain_point is 1 even when nothing is sent offline.
            this.task.gain_point = 1;
            String packageName = message.getData().getString("packageName");

            // Size of the installed APK in MB; 10 MB when it can't be read
            double sizeMb;
            try {
               ApplicationInfo applicationInfo = this.task.getPackageManager().getApplicationInfo(packageName, 0);
               long length = new File(applicationInfo.publicSourceDir).length();
               // Dividing bytes twice by 1024 gives megabytes, so 31,457,280 bytes gives 30.0; any
               // failed lookup uses 10.0 instead.
               sizeMb = (double) length / 1024.0D / 1024.0D;
            } catch (Exception e) {
               e.printStackTrace();
               sizeMb = 10.0D;
            }

            if (this.task.networkChecker.isConnected()) {
               try {
                  // Cleared before the dismiss and the send, so an exception below still prevents
                  // a repeat send for the same install.
                  this.task.wall_kp_ad_can = false;
                  this.task.loadingDialog.dismiss();
                  this.task.sendStatistics("" + packageName, sizeMb);
                  Toast.makeText(this.task.loadingDialog.context, "Successfully INSTALLED...!", Toast.LENGTH_SHORT).show();
               } catch (Exception e) {
                  e.printStackTrace();
               }
               return false;
            }

            // Offline, the flag stays set, so a later 2001 message can still send the statistics.
            Toast.makeText(this.task.loadingDialog.context, "No Network Found...", Toast.LENGTH_SHORT).show();
            return false;
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      // false means the message is also passed to the Handler's own handleMessage.
      return false;
   }
}
