package quarenex.lmwall.paper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import c.d.b1;
import c.d.x1;

@RunWith(RobolectricTestRunner.class)
public class NotificationExtenderTest {

    @Test
    public void deliveredNotificationIsPostedRedThroughTheExtender() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JSONObject data = new JSONObject().put("customkey", "promo");
        b1 delivered = x1.deliver(app, data, null);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(0xFFFF0000, posted.color);
        assertEquals("promo", delivered.a.f.getString("customkey"));
    }

    @Test
    public void openedNotificationStartsHomeWithItsUrl() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        b1 delivered = x1.deliver(app, new JSONObject().put("openURL", "https://example.com/offer"), "id1");
        x1.open(delivered);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(HomePage.class.getName(), started.getComponent().getClassName());
        assertEquals("https://example.com/offer", started.getStringExtra("openURL"));
    }
}
