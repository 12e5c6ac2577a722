package app.shared.core.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Tells a wallpaper screen's install handler which package was just installed.
 */
public class InstallReceiver extends BroadcastReceiver {
    /** The start of the task signature the server checks. */
    public static String prefix = "KcW";

    public Handler handler;

    public InstallReceiver(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getData() == null) {
            return;
        }
        Message message = handler.obtainMessage(2001);
        Bundle data = new Bundle();
        data.putString("packageName", intent.getData().getSchemeSpecificPart());
        message.setData(data);
        handler.sendMessage(message);
    }
}
