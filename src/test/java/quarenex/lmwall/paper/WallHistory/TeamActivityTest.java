package quarenex.lmwall.paper.WallHistory;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.net.PrefsStore;
import quarenex.lmwall.paper.CalmMod.Mcalm;
import quarenex.lmwall.paper.R;
import quarenex.lmwall.paper.ServerTestBase;

public class TeamActivityTest extends ServerTestBase {

    @Test
    public void listsTheUsersReferredByThisUser() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsStore prefs = new PrefsStore(context);
        prefs.preferences.edit().putString(prefs.keyUserId, "1001").putString(prefs.keyUserName, "Rahim Uddin")
                .putBoolean(prefs.keyLoginStatus, true).commit();
        TeamActivity activity = Robolectric.buildActivity(TeamActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.team_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Sadia Akter", ((Mcalm) list.getAdapter().getItem(0)).getTeamName());
        assertEquals("1710000003", ((Mcalm) list.getAdapter().getItem(1)).teamPhone);
    }
}
