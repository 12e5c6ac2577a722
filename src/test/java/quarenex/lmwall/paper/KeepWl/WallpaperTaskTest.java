package quarenex.lmwall.paper.KeepWl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;

import ads.callbacks.KeepNativeAdListener5;
import ads.callbacks.NativeAdEventHandler;
import app.net.PrefsStore;
import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.R;
import quarenex.lmwall.paper.ServerTestBase;

public class WallpaperTaskTest extends ServerTestBase {

    /** Opens the screen of tile pos as HomePage does, for user 1002 (no tasks done), who has done pos tasks. */
    private <T extends Activity> T open(Class<T> screen, int pos, String type, String task, String seconds) {
        PrefsStore prefs = logIn("1002", "Sadia Akter");
        prefs.saveSuccessVideo(String.valueOf(pos));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("urll", String.format("wall_%02d", pos + 1)).putExtra("pos", pos)
                .putExtra("ad_id", "ad").putExtra("ad_from", "facebook").putExtra("ad_type", type)
                .putExtra("ad_task", task).putExtra("second", seconds);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private String counter(String name) throws Exception {
        JSONObject user = server.findUserByPhone("1710000002");
        return user.getString(name);
    }

    @Test
    public void setWallpaperSetsTheShownImage() {
        Keep1 screen = open(Keep1.class, 0, "Banner", "view", "10");
        screen.findViewById(R.id.setwall).performClick();
        assertNotNull(shadowOf(WallpaperManager.getInstance(screen)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    /** A wallpaper service that refuses the bitmap with an IOException, as a full or locked device does. */
    @Implements(WallpaperManager.class)
    public static class RefusingWallpaperManager extends ShadowWallpaperManager {
        @Implementation
        @Override
        protected int setBitmap(Bitmap image, Rect crop, boolean backup, int which) {
            return RefusingWallpaperManager.<RuntimeException>refuse();
        }

        @SuppressWarnings("unchecked")
        private static <E extends Exception> int refuse() throws E {
            throw (E) new IOException("refused");
        }
    }

    @Test
    @Config(shadows = RefusingWallpaperManager.class)
    public void aRefusedWallpaperIsToldAsNotSet() {
        Keep1 screen = open(Keep1.class, 0, "Banner", "view", "10");
        screen.findViewById(R.id.setwall).performClick();
        assertEquals("wallpaper could not be set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReportReplyThatIsNotJsonIsToldAndTheViewTaskIsFreed() throws Exception {
        Keep1 screen = open(Keep1.class, 0, "Banner", "view", "10");
        server.stop();
        HttpServer busy = HttpServer.create(new InetSocketAddress("127.0.0.1", server.getPort()), 0);
        busy.createContext("/", exchange -> {
            byte[] page = "<html>busy</html>".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        busy.start();
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
            waitFor(() -> "Something went wrong, please try again".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(HomePage.isAds);
        } finally {
            busy.stop(0);
        }
    }

    @Test
    public void viewTaskCountsDownReportsAndSavesTheCount() throws Exception {
        Keep1 screen = open(Keep1.class, 0, "Banner", "view", "10");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        waitFor(() -> screen.appPrefs.getSuccessVideo().equals("1"));
        assertEquals("1", counter("v_success"));
    }

    @Test
    public void theFiveAddedScreensRunTheirViewTask() throws Exception {
        Class<?>[] screens = {Keep13.class, Keep15.class, Keep19.class, Keep20.class, Keep26.class};
        int[] positions = {12, 14, 18, 19, 25};
        for (int i = 0; i < screens.length; i++) {
            open(screens[i].asSubclass(Activity.class), positions[i], "Banner", "view", "5");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            final String done = String.valueOf(i + 1);
            waitFor(() -> {
                try {
                    return counter("v_success").equals(done);
                } catch (Exception e) {
                    return false;
                }
            });
        }
    }

    @Test
    public void clickTaskStartsOnAdClickAndIsReported() throws Exception {
        Keep3 screen = open(Keep3.class, 2, "native", "click", "20");
        new NativeAdEventHandler(screen).onAdClicked(screen.nativeAd);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        waitFor(() -> {
            try {
                return counter("c_success").equals("1");
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void installTaskReportsTheInstalledPackage() throws Exception {
        Keep5 screen = open(Keep5.class, 4, "native", "install", "30");
        new KeepNativeAdListener5(screen).onAdClicked(screen.nativeAd);
        screen.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.calmnotes")));
        waitFor(() -> {
            try {
                return counter("i_success").equals("1");
            } catch (Exception e) {
                return false;
            }
        });
        JSONObject install = server.findUserByPhone("1710000002").getJSONArray("installs").getJSONObject(0);
        assertEquals("com.example.calmnotes", install.getString("package"));
        assertEquals(10.0, install.getDouble("size_mb"), 0.01);
    }
}
