package quarenex.lmwall.paper.WallHistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.net.PrefsStore;
import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.R;
import quarenex.lmwall.paper.ServerTestBase;

public class LoginActivityTest extends ServerTestBase {

    private LoginActivity logInWith(String phone, String password) {
        PrefsStore prefs = new PrefsStore(RuntimeEnvironment.getApplication());
        prefs.preferences.edit().putString(prefs.prefEncryptedValue, "c2Vzc2lvbi12YWx1ZQ==").commit();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.input_user)).setText(phone);
        ((EditText) activity.findViewById(R.id.input_pass)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void goodPasswordStoresTheDecryptedUserAndOpensHome() {
        LoginActivity activity = logInWith("1710000001", "rahim123");
        waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next.getComponent() == null) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(HomePage.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", activity.prefs.getUserId());
        assertEquals("Rahim Uddin", activity.prefs.getUserName());
        assertTrue(activity.prefs.isLoggedIn());
        assertEquals("RAH1001", activity.prefs.preferences.getString(activity.prefs.refCodeKey, ""));
    }

    @Test
    public void wrongPasswordToastsTheServersMessage() {
        LoginActivity activity = logInWith("1710000001", "wrong-pass");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("", activity.prefs.getUserId());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void shortNumberOrPasswordStopsIt() {
        LoginActivity shortNumber = logInWith("171000000", "rahim123");
        assertNotNull(((EditText) shortNumber.findViewById(R.id.input_user)).getError());
        LoginActivity shortPassword = logInWith("1710000001", "rahim");
        assertNotNull(((EditText) shortPassword.findViewById(R.id.input_pass)).getError());
        assertEquals("", shortPassword.prefs.getUserId());
    }

    @Test
    public void aDeniedPhonePermissionIsNotAskedAgain() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1001, asked.requestCode);
        activity.onRequestPermissionsResult(1001, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
    }
}
