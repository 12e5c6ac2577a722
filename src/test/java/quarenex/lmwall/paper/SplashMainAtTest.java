package quarenex.lmwall.paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.net.PrefsStore;

public class SplashMainAtTest extends ServerTestBase {

    private SplashMainAt startAndWait() {
        SplashMainAt splash = Robolectric.buildActivity(SplashMainAt.class).setup().get();
        waitFor(() -> splash.response != null || !splash.responseText.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return splash;
    }

    @Test
    public void matchingVersionStoresTheSettingsAndOpensHome() {
        SplashMainAt splash = startAndWait();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomePage.class.getName(), next.getComponent().getClassName());
        PrefsStore prefs = new PrefsStore(splash);
        assertEquals("100000000000001_200000000000011", prefs.getBannerCode());
        assertFalse(prefs.getOthers().isEmpty());
        assertTrue(prefs.preferences.getString(prefs.taskDataKey, "").startsWith("[{"));
    }

    @Test
    public void otherVersionAsksToUpdate() {
        server.setVersion("2.0");
        SplashMainAt splash = startAndWait();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("Updated app available!", shadowOf(dialog).getTitle().toString());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void noReplyShowsTheErrorToast() {
        server.stop();
        SplashMainAt splash = Robolectric.buildActivity(SplashMainAt.class).setup().get();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return "something went wrong..".equals(ShadowToast.getTextOfLatestToast());
        });
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }
}
