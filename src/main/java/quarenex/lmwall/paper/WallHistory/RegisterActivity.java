/*
 * Creates an account from name, phone, password, confirmation and referral code, and the privacy
 * checkbox must be ticked. A register click captures the fields, the device model, a fresh UUID
 * and the device id that LoginActivity saved in prefs. It builds encryptionKey, validates, then
 * posts a "new_user" request. The key sent is an md5 of encryptionKey with two random UUID
 * characters on each side. On Success "true" the server message is shown and the screen closes.
 */
package quarenex.lmwall.paper.WallHistory;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.core.common.helper.DeviceInfo;
import app.net.LoadingDialog;
import app.net.NetworkChecker;
import app.net.PrefsStore;
import app.net.RemoteRequester;
import app.net.ResultCallback;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.UUID;

import quarenex.lmwall.paper.R;

import org.json.JSONObject;

public class RegisterActivity extends AppCompatActivity {
    public Context context;
    public RemoteRequester requester;
    public DeviceInfo requestHelper;
    public PrefsStore prefs;
    public NetworkChecker networkChecker;
    public LoadingDialog progress;
    public EditText nameInput, phoneInput, passwordInput, confirmPasswordInput, referralInput;
    /**
     * All are set in the click handler before submitRegistration reads them. deviceId is "" if
     * LoginActivity never saved one.
     */
    public String fullName, phoneNumber, password, confirmPassword, referralCode, deviceModel, requestId, deviceId, yearPrefix, encryptionKey;
    public CheckBox privacyCheck;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        //==============context===============
        context = RegisterActivity.this;
        networkChecker = new NetworkChecker(context);
        prefs = new PrefsStore(context);
        progress = new LoadingDialog(context);
        requester = new RemoteRequester(context);
        requestHelper = new DeviceInfo();

        //================component================
        nameInput = findViewById(R.id.input_name);
        phoneInput = findViewById(R.id.input_number);
        passwordInput = findViewById(R.id.input_password);
        confirmPasswordInput = findViewById(R.id.input_conpassword);
        referralInput = findViewById(R.id.input_refcode);
        Button registerBtn = findViewById(R.id.btn_register);
        privacyCheck = findViewById(R.id.check_privacy);
        TextView privacyText = findViewById(R.id.txt_privacy);
        yearPrefix = "2025";

        // From Android 7 the one-argument fromHtml is deprecated, so the flagged form is used
        // there. Both render the same bold, italic, underlined labels.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            privacyText.setText(Html.fromHtml("I agree to the <i><u><b>Terms and Conditions</b></u></i>" +
                            " and the <i><u><b>Privacy Policy</b></u></i>",
                    Html.FROM_HTML_MODE_LEGACY));
        } else {
            privacyText.setText(Html.fromHtml("I agree to the <i><u><b>Terms and Conditions</b></u></i> and the <i><u><b>Privacy Policy</b></u></i>"));
        }

        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fullName = nameInput.getText().toString();
                phoneNumber = phoneInput.getText().toString();
                password = passwordInput.getText().toString();
                confirmPassword = confirmPasswordInput.getText().toString();
                referralCode = referralInput.getText().toString();
                deviceModel = android.os.Build.MODEL;
                requestId = UUID.randomUUID().toString();
                // Read at click time from the key that LoginActivity's saveDeviceId writes.
                deviceId = prefs.preferences.getString(prefs.keyDeviceId, "");
                // For example, phone "9876543210" and name "Ann" give yearPrefix + "9876543210" +
                // infix + "Ann". The name is used exactly as typed, spaces included.
                encryptionKey = yearPrefix+phoneNumber+"1ZrML"+fullName;

                if (validateInputs().equalsIgnoreCase("true")) {
                    if (networkChecker.isConnected()){
                        progress.show2();
                        submitRegistration();
                    } else {
                        Toast.makeText(RegisterActivity.this, "No Network Found...", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure: name, phone, password, confirmation,
     * referral code, checkbox. Only the first failing field gets an error, or a toast for the
     * checkbox. Returns the string "true" or "false".
     */
    public String validateInputs() {
        String res = "false";

        //full name
        if (fullName.isEmpty() || fullName.length() < 3) {
            nameInput.setError("username must have 3 character!");
        }
        //mobile
        else if (phoneNumber.length() != 10) {
            phoneInput.setError("Mobile phone must have 10 digit!!");
        }
        //password
        else if (password.isEmpty() || password.length() < 6) {
            passwordInput.setError("password must have 6 character long!");
        }
        // confirm password
        else if (confirmPassword.isEmpty() || !confirmPassword.equals(password)) {
            confirmPasswordInput.setError("retype your password correctly!");
        }
        // confirm referral code
        else if (referralCode.isEmpty()) {
            referralInput.setError("Plz Enter Referral Code..");
        }
        // confirm privacy policy
        else if (!privacyCheck.isChecked()) {
            Toast.makeText(getApplicationContext(), "you must agree privacy policy..", Toast.LENGTH_LONG).show();

        } else {
            res = "true";
        }

        return res;
    }

    /**
     * Picks length characters at random from id, hyphens included when id is a UUID. id must not
     * be empty, or nextInt throws.
     */
    public String randomString(int length, String id) {
        StringBuilder salt = new StringBuilder();
        int index;
        SecureRandom rnd = new SecureRandom();
        while ( salt.length() < length ) {

            index = rnd.nextInt( id.length() );
            salt.append( id.substring( index, index + 1 ) );

        }

        String saltStr = salt.toString();
        return saltStr;

    }

    public void submitRegistration(){

        //generate Key
        String base = encryptionKey;
        String hash = prefs.md5(base);

        String xx = randomString(2, requestId);
        // Two characters go on each side here, whereas LoginActivity's key uses two and three,
        // e.g. "b1" + hash + "9-".
        String yy = randomString(2, requestId);

        String finalKey = xx+hash+yy;

        //http request
        HashMap<String, String > payload = new HashMap<>();
        payload.put("mobile", finalKey);
        payload.put("txtname", fullName);
        payload.put("txtnumber", phoneNumber);
        payload.put("txtpass", password);
        payload.put("modelno", deviceModel);
        payload.put("ref_number_from", referralCode);
        payload.put("unique", deviceId);
        // androidid is sent as the literal "temp", while the stored device id goes in unique.
        payload.put("androidid", "temp");
        payload.put("iduu", RemoteRequester.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));


        requester.request("new_user", payload, requestHelper.getInfo(context), prefs.getOthers(), new ResultCallback() {
            @Override
            public void onResult(String result) {
                try {
                    // The dialog closes first for every reply. A null or empty reply then ends
                    // with no message.
                    progress.dialog.dismiss();
                    if(result != null && !result.equalsIgnoreCase("")) {
                        if (result.equalsIgnoreCase("")){

                        } else {
                            JSONObject jo = new JSONObject(result);
                            String success = jo.getString("Success");
                            if (success.equalsIgnoreCase("true")) {
                                progress.showToast(""+jo.getString("keep_msg"));
                                // On success finish() closes this screen, returning to the login
                                // screen when it was opened from there.
                                finish();
                            } else {
                                progress.showToast(""+jo.getString("keep_msg"));
                            }
                        }

                    }

                }catch (Exception err){
                    // Reached when the reply is not JSON or lacks Success or keep_msg.
                    progress.showToast("Registration failed, please try again.");
                }
            }
        });
    }
}
