package quarenex.lmwall.paper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import app.net.PrefsStore;

import stubserver.WallServer;

/** Starts the server stand-in on the port of the app's base_url setting, and waits for replies. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected WallServer server;

    @Before
    public void startServer() {
        HomePage.adShown = false;
        HomePage.isAds = true;
        String baseUrl = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        server = new WallServer(Uri.parse(baseUrl).getPort());
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Stores a logged-in user, and the ad codes and tasks the splash screen stores, as the app does. */
    protected static PrefsStore logIn(String id, String name) {
        PrefsStore prefs = new PrefsStore(RuntimeEnvironment.getApplication());
        prefs.preferences.edit().putString(prefs.keyUserId, id).putString(prefs.keyUserName, name)
                .putBoolean(prefs.keyLoginStatus, true).putString(prefs.prefBannerCode, "banner-1")
                .putString(prefs.prefInterCode, "inter-1").putString(prefs.prefNativeCode, "native-1").commit();
        return prefs;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
