/*
 * Application setup that runs before any activity. onCreate takes a config object from x1.f(this),
 * sets its fields and attaches two handlers, then stores it in the static x1.I. It then reads two
 * manifest meta-data strings and passes them, with the handlers, to x1.a. ActionHandler ends by
 * starting HomePage in a new, cleared task and passes along any openURL found in the payload's
 * custom JSON.
 */
package quarenex.lmwall.paper;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import c.d.b1;
import c.d.c1;
import c.d.e1;
import c.d.f1;
import c.d.x1;

import org.json.JSONObject;

public class YourApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        x1.h config = x1.f(this);
        config.c_4 = new ReceivedHandler();
        config.b = new ActionHandler();
        x1.p displayOption = x1.p.Notification;
        config.i = false;
        config.j = displayOption;
        config.g = true;
        // Keep the in-focus display option of an earlier configuration if it was set.
        x1.h previousConfig = x1.I;
        // previousConfig still points to the earlier object because x1.I is replaced only after
        // this check.
        if (previousConfig.i) {
            config.j = previousConfig.j;
        }
        x1.I = config;
        x1.h osConfig = x1.I;
        Context context = osConfig.a;
        // The context is taken out of the stored config and that field is cleared; the local copy
        // is used for the meta-data lookup.
        osConfig.a = null;

        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;

            // A missing key yields null; a missing meta-data bundle throws, and the catch below
            // prints it.
            String newGoogleProjectNumber = bundle.getString("onesignal_google_project_number");
            String newOneSignalAppId = bundle.getString("onesignal_app_id");

            // Drops the first four characters, so "abcd1234" becomes "1234"; values of four
            // characters or fewer pass unchanged.
            if (newGoogleProjectNumber != null && newGoogleProjectNumber.length() > 4)
                newGoogleProjectNumber = newGoogleProjectNumber.substring(4);

            // The handlers are read through x1.I, which at this point is the config built above.
            x1.a(context, newGoogleProjectNumber, newOneSignalAppId,
                    x1.I.b, x1.I.c_4);
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }
    /**
     * Reads the custom JSON of a received item; customkey is looked up with a null fallback, so an
     * absent key skips the inner block.
     */
    private class ReceivedHandler implements x1.o {
        @Override
        public void a(b1 notification) {
            f1 notify = notification.a;
            JSONObject customJSON = notify.f;
            String payLoad="-"+customJSON;

            if (customJSON != null) {
                String customKey = customJSON.optString("customkey", null);
                if (customKey != null) {
                    String customKeyMessage = "customkey set with value: " + customKey;
                }
            }
        }
    }
    private class ActionHandler implements x1.n {

        @Override
        public void a(e1 result) {

            c1.a_2 action = result.b.a;
            f1 notification = result.a.a;
            JSONObject customJSON = notification.f;
            // Stays null when there is no custom JSON or it lacks openURL, and that null is still
            // put in the intent extra.
            String openURL = null;
            if (customJSON != null) {
                String customKey = customJSON.optString("customkey",null);
                openURL = customJSON.optString("openURL",null);
                if (customKey != null) {
                    String customKeyMessage = "customkey set with value: " + customKey;
                }
                if (openURL != null) {
                    String openUrlMessage = "openURL to webview with URL value: " + openURL;
                }
            }
            if (action == c1.a_2.ActionTaken) {
                new StringBuilder("Button pressed with id: ").append(result.b.b).toString();
                if (result.b.b.equals("id1")) {
                    new StringBuilder("button id called: ").append(result.b.b).toString();
                } else
                    new StringBuilder("button id called: ").append(result.b.b).toString();
            }

            Intent intent = new Intent(getApplicationContext(), HomePage.class);
            // NEW_TASK is required to start an activity from the application context; CLEAR_TASK
            // removes any existing activities in that task, so HomePage becomes its root.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("openURL", openURL);
            String openUrlLog = "openURL = " + openURL;
            startActivity(intent);
        }
    }
}
