package quarenex.lmwall.paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.net.PrefsStore;
import quarenex.lmwall.paper.KeepWl.Keep3;
import quarenex.lmwall.paper.WallHistory.LoginActivity;

public class HomePageTest extends ServerTestBase {

    static final String TASKS = "[{\"ad_id\":\"a1\",\"ad_from\":\"facebook\",\"ad_type\":\"Banner\",\"ad_task\":\"view\",\"second\":\"10\"},"
            + "{\"ad_id\":\"a2\",\"ad_from\":\"facebook\",\"ad_type\":\"Full\",\"ad_task\":\"view\",\"second\":\"15\"},"
            + "{\"ad_id\":\"a3\",\"ad_from\":\"facebook\",\"ad_type\":\"native\",\"ad_task\":\"click\",\"second\":\"20\"}]";

    private HomePage loggedInHome() {
        PrefsStore prefs = logIn("1001", "Rahim Uddin");
        prefs.preferences.edit().putString(prefs.taskDataKey, TASKS).putString(prefs.refCodeKey, "RAH1001")
                .putString(prefs.hideTelegramKey, "0").commit();
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        waitFor(() -> !prefs.getSuccessVideo().equals("0"));
        return home;
    }

    private static Menu menuOf(HomePage home) {
        return ((Toolbar) home.findViewById(R.id.header)).getMenu();
    }

    @Test
    public void loggedOutShowsEveryWallpaperAndTheToolbarOpensLogin() {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.lst_culture_and_heritage);
        assertEquals(60, grid.getAdapter().getItemCount());
        assertFalse(menuOf(home).findItem(R.id.wallet).isVisible());
        assertTrue(menuOf(home).findItem(R.id.moreapp).isVisible());

        home.findViewById(R.id.header).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInShowsOneTilePerTaskTheMenuAndRefreshesTheCounters() {
        HomePage home = loggedInHome();
        RecyclerView grid = home.findViewById(R.id.lst_culture_and_heritage);
        assertEquals(3, grid.getAdapter().getItemCount());
        Menu menu = menuOf(home);
        for (int id : new int[]{R.id.wallet, R.id.history, R.id.team, R.id.notify, R.id.telegram}) {
            assertTrue(menu.findItem(id).isVisible());
        }
        // lmt_tsk of user 1001: 3 views, 1 click, 1 install
        assertEquals("3", home.sP.getSuccessVideo());
        assertEquals("1", home.sP.getSuccessClick());
        assertEquals("1", home.sP.getSuccessIns());
    }

    @Test
    public void shareTextCarriesTheReferralCode() {
        HomePage home = loggedInHome();
        home.findViewById(R.id.mainshare).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("RAH1001"));
    }

    @Test
    public void tappingATileOpensItsScreenWithTheTaskExtras() {
        HomePage home = loggedInHome();
        RecyclerView grid = home.findViewById(R.id.lst_culture_and_heritage);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        View tile = grid.getChildAt(2);
        float x = tile.getLeft() + 5, y = tile.getTop() + 5;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));

        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(Keep3.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("pos", -1));
        assertEquals("wall_03", open.getStringExtra("urll"));
        assertEquals("click", open.getStringExtra("ad_task"));
        assertEquals("20", open.getStringExtra("second"));
    }
}
