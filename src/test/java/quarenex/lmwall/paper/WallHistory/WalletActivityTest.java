package quarenex.lmwall.paper.WallHistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.net.PrefsStore;
import quarenex.lmwall.paper.R;
import quarenex.lmwall.paper.ServerTestBase;

public class WalletActivityTest extends ServerTestBase {

    private WalletActivity open() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsStore prefs = new PrefsStore(context);
        prefs.preferences.edit().putString(prefs.keyUserId, "1001").putString(prefs.keyUserName, "Rahim Uddin")
                .putString(prefs.keyUserPhone, "1710000001").putBoolean(prefs.keyLoginStatus, true)
                .putString(prefs.countKey, "5").putString(prefs.successVideoKey, "3").putString(prefs.videoLimitKey, "20")
                .commit();
        return Robolectric.buildActivity(WalletActivity.class).setup().get();
    }

    private JSONArray history() throws Exception {
        return server.findUserByPhone("1710000001").getJSONArray("history");
    }

    @Test
    public void showsThePointsAndSendsARedeemRequest() throws Exception {
        WalletActivity activity = open();
        assertEquals("Points: 5", ((TextView) activity.findViewById(R.id.txt_points)).getText().toString());
        assertEquals("Video: 3 / 20", ((TextView) activity.findViewById(R.id.txt_video)).getText().toString());

        ((EditText) activity.findViewById(R.id.input_method)).setText("bKash");
        ((EditText) activity.findViewById(R.id.input_amount)).setText("25");
        activity.findViewById(R.id.btn_redeem).performClick();
        waitFor(() -> {
            try {
                return history().length() == 3;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        JSONObject record = history().getJSONObject(2);
        assertEquals("Rahim Uddin", record.getString("keep_n"));
        assertEquals("1710000001", record.getString("keep_c"));
        assertEquals("25", record.getString("keep_a"));
        assertEquals("Pending", record.getString("keep_s"));
    }

    @Test
    public void anEmptyAmountIsAnErrorOnItsField() throws Exception {
        WalletActivity activity = open();
        ((EditText) activity.findViewById(R.id.input_method)).setText("bKash");
        activity.findViewById(R.id.btn_redeem).performClick();
        assertNotNull(((EditText) activity.findViewById(R.id.input_amount)).getError());
        assertEquals(2, history().length());
    }
}
