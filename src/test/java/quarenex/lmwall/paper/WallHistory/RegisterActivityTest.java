package quarenex.lmwall.paper.WallHistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import quarenex.lmwall.paper.R;
import quarenex.lmwall.paper.ServerTestBase;

public class RegisterActivityTest extends ServerTestBase {

    private RegisterActivity fill(String name, String phone, String pass, String confirm, String ref, boolean agree) {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.input_name)).setText(name);
        ((EditText) activity.findViewById(R.id.input_number)).setText(phone);
        ((EditText) activity.findViewById(R.id.input_password)).setText(pass);
        ((EditText) activity.findViewById(R.id.input_conpassword)).setText(confirm);
        ((EditText) activity.findViewById(R.id.input_refcode)).setText(ref);
        ((CheckBox) activity.findViewById(R.id.check_privacy)).setChecked(agree);
        activity.findViewById(R.id.btn_register).performClick();
        return activity;
    }

    @Test
    public void registersTheUserAndCloses() throws Exception {
        final RegisterActivity activity = fill("Nadia Islam", "1712345678", "secret12", "secret12", "RAH1001", true);
        waitFor(activity::isFinishing);

        JSONObject user = server.findUserByPhone("1712345678");
        assertNotNull(user);
        assertEquals("Nadia Islam", user.getString("name"));
        assertEquals("RAH1001", user.getString("referred_by"));
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnreachableServerClosesTheLoadingDialog() {
        server.stop();
        final RegisterActivity activity = fill("Nadia Islam", "1712345678", "secret12", "secret12", "RAH1001", true);
        assertTrue(activity.progress.dialog.isShowing());
        waitFor(() -> !activity.progress.dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void takenNumberIsRefused() {
        final RegisterActivity activity = fill("Someone Else", "1710000002", "secret12", "secret12", "RAH1001", true);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(activity.isFinishing());
        assertEquals("Sadia Akter", nameOf("1710000002"));
    }

    @Test
    public void eachBadInputStopsWithItsMessageAndSendsNothing() throws Exception {
        Object[][] cases = {
                {"Al", "1712345670", "secret12", "secret12", "RAH1001", true, R.id.input_name},
                {"Nadia Islam", "171234567", "secret12", "secret12", "RAH1001", true, R.id.input_number},
                {"Nadia Islam", "1712345670", "secret12", "secret13", "RAH1001", true, R.id.input_conpassword},
                {"Nadia Islam", "1712345670", "secret12", "secret12", "", true, R.id.input_refcode},
        };
        for (Object[] c : cases) {
            RegisterActivity activity = fill((String) c[0], (String) c[1], (String) c[2], (String) c[3], (String) c[4], (Boolean) c[5]);
            assertNotNull(((EditText) activity.findViewById((Integer) c[6])).getError());
        }
        RegisterActivity unticked = fill("Nadia Islam", "1712345670", "secret12", "secret12", "RAH1001", false);
        assertEquals("you must agree privacy policy..", ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(unticked.isFinishing());
        assertNull(server.findUserByPhone("1712345670"));
        assertNull(server.findUserByPhone("171234567"));
    }

    private String nameOf(String phone) {
        try {
            return server.findUserByPhone(phone).getString("name");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
