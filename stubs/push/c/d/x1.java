// Plain stand-in for the push-notification SDK (package c.d, the names the app code uses); it is not the SDK.
// It also plays the push service's part: deliver(...) and open(...) are what a run or test calls.
package c.d;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import org.json.JSONObject;

import java.util.List;

public class x1 {

    /** The current init builder; never null. */
    public static h I = new h(null);

    // What start-up kept (package-private: the stand-in's own state).
    static Context context;
    static String projectNumber;
    static String appId;
    static n openedHandler;
    static o receivedHandler;

    /** A new init builder holding the context. */
    public static h f(Context context) {
        return new h(context);
    }

    /** Starts the SDK: keeps the context, the two ids and the two handlers. */
    public static void a(Context context, String projectNumber, String appId, n opened, o received) {
        x1.context = context == null ? null : context.getApplicationContext();
        x1.projectNumber = projectNumber;
        x1.appId = appId;
        x1.openedHandler = opened;
        x1.receivedHandler = received;
    }

    /**
     * The push service's part: delivers a notification carrying custom data and an optional action
     * button id. Runs the manifest's extender service (action com.onesignal.NotificationExtender),
     * whose a(g1) may display it; if there is none, or it returns false without displaying, the
     * notification is displayed with default settings. Then calls the received handler.
     */
    public static b1 deliver(Context context, JSONObject data, String actionId) {
        Context app = context.getApplicationContext();
        f1 payload = new f1();
        payload.f = data;
        b1 notification = new b1(payload, actionId);

        c0 extender = findExtender(app);
        if (extender == null) {
            c0.display(app, notification, new c0.a_2());
        } else {
            extender.context = app;
            extender.notification = notification;
            boolean handled = extender.a(new g1());
            if (!handled && notification.androidId == 0) {
                c0.display(app, notification, new c0.a_2());
            }
        }
        if (receivedHandler != null) {
            receivedHandler.a(notification);
        }
        return notification;
    }

    /** Opens a delivered notification: calls the opened handler with it and its action. */
    public static e1 open(b1 notification) {
        c1 action = new c1();
        action.b = notification.actionId;
        action.a = notification.actionId != null ? c1.a_2.ActionTaken : c1.a_2.Opened;
        e1 result = new e1();
        result.a = notification;
        result.b = action;
        if (openedHandler != null) {
            openedHandler.a(result);
        }
        return result;
    }

    /** The manifest's service with action com.onesignal.NotificationExtender, as a new c0. */
    static c0 findExtender(Context app) {
        PackageManager pm = app.getPackageManager();
        String className = null;
        Intent intent = new Intent("com.onesignal.NotificationExtender").setPackage(app.getPackageName());
        List<ResolveInfo> found = pm.queryIntentServices(intent, 0);
        if (found != null && !found.isEmpty() && found.get(0).serviceInfo != null) {
            className = found.get(0).serviceInfo.name;
        } else {
            // Fallback: the first service declared in the manifest whose class is a c0.
            try {
                PackageInfo info = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES);
                if (info.services != null) {
                    for (ServiceInfo s : info.services) {
                        if (c0.class.isAssignableFrom(Class.forName(s.name))) {
                            className = s.name;
                            break;
                        }
                    }
                }
            } catch (Exception ignored) {
                // no package info or no such class: no extender
            }
        }
        if (className == null) {
            return null;
        }
        try {
            return (c0) Class.forName(className).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create the notification extender " + className, e);
        }
    }

    /** Init builder. */
    public static class h {
        public Context a;
        public n b;
        public o c_4;
        public boolean g;
        public boolean i;
        public p j;

        h(Context a) {
            this.a = a;
        }
    }

    /** Opened handler. */
    public interface n {
        void a(e1 result);
    }

    /** Received handler. */
    public interface o {
        void a(b1 notification);
    }

    /** In-focus display option. */
    public enum p {
        Notification
    }
}
