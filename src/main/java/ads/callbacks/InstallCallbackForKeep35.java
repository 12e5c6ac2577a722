/*
 * Listens on a Keep35 Handler for message 2001, which carries an installed package's name, and
 * reports that install once. While timerEnabled is set, it sets installMode to 1 and measures the
 * APK through the PackageManager. When networkChecker is connected, it clears timerEnabled, shows
 * dialogHelper and calls reportAction. Without a connection it only shows a toast, and
 * timerEnabled stays set for a retry.
 */
package ads.callbacks;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import quarenex.lmwall.paper.KeepWl.Keep35;

public class InstallCallbackForKeep35 implements Handler.Callback {
   public final Keep35 owner;

   public InstallCallbackForKeep35(Keep35 screen) {
      this.owner = screen;
   }

   @Override
   public boolean handleMessage(Message msg) {
      // 2001: an app was installed, the message data holds its package name
      if (msg.what == 2001) {
         // Fallback size in megabytes, used when the APK lookup below throws, e.g. for an unknown
         // package name.
         double size = 10.0D;

         try {
            if (this.owner.timerEnabled) {
               this.owner.installMode = 1;
               String theApp = msg.getData().getString("packageName");

               try {
                  PackageManager pm = this.owner.getPackageManager();
                  ApplicationInfo ai = pm.getApplicationInfo(theApp, 0);
                  File file = new File(ai.publicSourceDir);
                  // e.g. 3,145,728 bytes becomes 3.0.
                  size = (double)file.length() / 1024.0D / 1024.0D;
               } catch (Exception e) {
                  e.printStackTrace();
               }

               try {
                  if (this.owner.networkChecker.isConnected()) {
                     try {
                        // Cleared before the report call, so a failure in show2 or reportAction
                        // still prevents a second report.
                        this.owner.timerEnabled = false;
                        this.owner.dialogHelper.show2();
                        // A null package name reaches reportAction as the text "null" through this
                        // concatenation.
                        this.owner.reportAction(theApp + "", size);
                        Toast.makeText(this.owner.dialogHelper.context, "Successfully INSTALLED...!", Toast.LENGTH_SHORT).show();
                     } catch (Exception e2) {
                        e2.printStackTrace();
                     }
                  } else {
                     Toast.makeText(this.owner.dialogHelper.context, "No Network Found...", Toast.LENGTH_SHORT).show();
                  }
               } catch (Exception e3) {
                  e3.printStackTrace();
               }
            }
         } catch (Exception e4) {
            e4.printStackTrace();
         }
      }

      // false leaves the message to the Handler's own handleMessage too.
      return false;
   }
}
