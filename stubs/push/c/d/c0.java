// Plain stand-in for the push-notification SDK (package c.d, the names the app code uses); it is not the SDK.
package c.d;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * The notification extender service (the manifest's service with action
 * com.onesignal.NotificationExtender). Here a plain class: x1.deliver creates the subclass by
 * reflection and calls a(g1).
 */
public abstract class c0 {

    static final String CHANNEL_ID = "push_stand_in";

    private static int nextId = 1;

    // Set by x1.deliver before a(g1) is called.
    Context context;
    b1 notification;

    /** Called for each received notification; true means the extender handled it. */
    protected abstract boolean a(g1 n);

    /** Displays the notification being received with the override settings. */
    protected final d1 a(a_2 overrideSettings) {
        return display(context, notification, overrideSettings);
    }

    /** Builds the notification, applies the override settings' extender, and posts it. */
    static synchronized d1 display(Context context, b1 notification, a_2 overrideSettings) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        int icon = context.getApplicationInfo().icon;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.ic_dialog_info)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setAutoCancel(true);
        if (notification.actionId != null) {
            builder.addAction(0, notification.actionId, null);
        }
        if (overrideSettings != null && overrideSettings.a != null) {
            builder.extend(overrideSettings.a);
        }
        d1 shown = new d1();
        shown.a = nextId++;
        manager.notify(shown.a, builder.build());
        notification.androidId = shown.a;
        return shown;
    }

    /** Override settings. */
    public static class a_2 {
        /** The extender applied to the notification's builder. */
        public NotificationCompat.Extender a;
    }
}
