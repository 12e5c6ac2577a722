package quarenex.lmwall.paper.WallHistory;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import quarenex.lmwall.paper.R;
import quarenex.lmwall.paper.ServerTestBase;

public class HistoryAndNotificationTest extends ServerTestBase {

    @Test
    public void historyListsTheUsersRecords() {
        logIn("1001", "Rahim Uddin");
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.history_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.nohistory).getVisibility());
    }

    @Test
    public void historyWithNoRecordsShowsTheEmptyView() {
        logIn("1002", "Sadia Akter");
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        final View empty = activity.findViewById(R.id.nohistory);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void notificationsAreListed() {
        logIn("1001", "Rahim Uddin");
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.notify_recycler);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void noNotificationsShowsTheEmptyView() {
        logIn("1002", "Sadia Akter");
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        final View empty = activity.findViewById(R.id.noNotify);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aWrongSignatureIsRefused() {
        logIn("1001", "Someone Else");
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        final View empty = activity.findViewById(R.id.nohistory);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(null, ((ListView) activity.findViewById(R.id.history_list)).getAdapter());
    }
}
