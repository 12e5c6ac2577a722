package quarenex.lmwall.paper.WallHistory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.net.PrefsStore;
import quarenex.lmwall.paper.R;
import quarenex.lmwall.paper.ServerTestBase;

public class TrendingAppActivityTest extends ServerTestBase {

    @Test
    public void listsTheStoredAppsAndATapOpensItsLink() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PrefsStore prefs = new PrefsStore(context);
        JSONArray apps = new JSONArray()
                .put(new JSONObject().put("app_name", "Calm Notes").put("app_logo", "https://example.com/a.png")
                        .put("app_link", "https://play.google.com/store/apps/details?id=com.example.calmnotes").put("pack_name", "com.example.calmnotes"))
                .put(new JSONObject().put("app_name", "Night Clock").put("app_logo", "https://example.com/b.png")
                        .put("app_link", "https://play.google.com/store/apps/details?id=com.example.nightclock").put("pack_name", "com.example.nightclock"));
        prefs.preferences.edit().putString(prefs.prefMoreData, apps.toString()).commit();

        TrendingAppActivity activity = Robolectric.buildActivity(TrendingAppActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.app_list);
        assertEquals(2, list.getAdapter().getCount());

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.nightclock", opened.getDataString());
    }
}
