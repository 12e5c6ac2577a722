/*
 * Signs a user in by phone number and password; on success it stores the returned account data in
 * prefs and opens HomePage. onCreate first makes sure a device id is stored. With READ_PHONE_STATE
 * granted it reads the SIM ICCID on Android 10+ or the telephony device id below that; when
 * denied, or when nothing is read, it stores ANDROID_ID. A login click captures the inputs and
 * builds sessionKey, then validates and posts a "welcome" request. That request carries an md5 of
 * sessionKey padded with random characters taken from a fresh UUID.
 */
package quarenex.lmwall.paper.WallHistory;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.core.common.helper.DeviceInfo;
import app.net.LoadingDialog;
import app.net.NetworkChecker;
import app.net.PrefsStore;
import app.net.RemoteRequester;
import app.net.ResultCallback;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.UUID;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {
    public Context context;
    public RemoteRequester requester;
    public DeviceInfo requestHelper;
    public PrefsStore prefs;
    public NetworkChecker networkChecker;
    public LoadingDialog progress;
    public EditText mobileInput, passwordInput;
    public String mobileNumber, password, requestId, deviceId, sessionKey, prefixA, prefixB;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        //========context
        context = LoginActivity.this;
        networkChecker = new NetworkChecker(context);
        prefs = new PrefsStore(context);
        progress = new LoadingDialog(context);
        requester = new RemoteRequester(context);
        requestHelper = new DeviceInfo();



        //========component
        mobileInput = findViewById(R.id.input_user);
        passwordInput= findViewById(R.id.input_pass);
        Button loginBtn = findViewById(R.id.btn_login);
        Button regsBtn = findViewById(R.id.btn_signin);

        //========request unit
        prefixA = "V7HT";
        // Runs before any click, so the device id is normally in prefs by login time. If the
        // permission dialog is still open, a click reads an empty id.
        ensurePhonePermission();

        regsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent next = new Intent(getApplicationContext(), RegisterActivity.class);
                startActivity(next);
            }
        });

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefixB="g0q0BQd";
                mobileNumber = mobileInput.getText().toString();
                password = passwordInput.getText().toString();
                // A new UUID per click, used only as the character pool for the random padding in
                // login().
                requestId = UUID.randomUUID().toString();
                deviceId = prefs.preferences.getString(prefs.keyDeviceId, "");
                // sessionKey is prefixA, the number, prefixB and the device id joined in that
                // order. prefixB is set just above, so it is always in place before login() hashes
                // it.
                sessionKey = prefixA+mobileNumber+prefixB+deviceId;

                // validateInputs returns the string "true" or "false". The request goes out only
                // when the inputs pass and the network is up.
                if (validateInputs().equalsIgnoreCase("true")) {
                    if (networkChecker.isConnected()){
                        progress.show2();
                        login();
                    } else {
                        Toast.makeText(getApplicationContext(), "Network is not Available", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only code 1001, from ensurePhonePermission, is handled. A denial stores ANDROID_ID
        // directly; a grant goes through saveDeviceId, which tries the telephony ids first.
        if (requestCode == 1001) {
            int status = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (status != PackageManager.PERMISSION_GRANTED) {
                    prefs.preferences.edit().putString(prefs.keyDeviceId, Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)).commit();
                } else {
                    saveDeviceId();
                }
            } else {
                saveDeviceId();
            }
        }
    }

    /**
     * Below Android 6 the permission is granted at install, so the id is read at once. From 6 on,
     * the id is read only if the permission is already held; otherwise the system dialog opens and
     * onRequestPermissionsResult finishes the work.
     */
    public void ensurePhonePermission() {
        final int status = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (status != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.READ_PHONE_STATE }, 1001);
            } else {
                try {
                    saveDeviceId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            try {
                saveDeviceId();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds length characters, each picked at random from id. For example, length 2 over a UUID
     * may give "a-", since hyphens are in the pool. id must not be empty, or nextInt throws.
     */
    public String randomString(int length, String id) {
        StringBuilder salt = new StringBuilder();
        int index;
        SecureRandom rnd = new SecureRandom();
        while ( salt.length() < length ) {

            index = rnd.nextInt( id.length() );
            salt.append( id.substring( index, index + 1 ));
        }

        String saltStr = salt.toString();
        return saltStr;

    }

    public void login(){

        //generate Key
        String base = sessionKey;
        String hash = prefs.md5(base);

        String xx = randomString(2, requestId);
        String yy = randomString(3, requestId);

        // finalKey is two random characters, the hash, then three random characters, e.g. "7c" +
        // hash + "-4e".
        String finalKey = xx+hash+yy;

        //http request
        HashMap<String, String > payload = new HashMap<>();
        payload.put("mobile", finalKey);
        payload.put("usercontact", mobileNumber);
        payload.put("userpassword", password);
        // imei takes the stored device id. Depending on what saveDeviceId found, this is an ICCID,
        // a telephony device id or ANDROID_ID.
        payload.put("imei", deviceId);
        payload.put("device_id", "temp");
        payload.put("iduu", RemoteRequester.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));


        requester.request("welcome", payload, requestHelper.getInfo(context), prefs.getOthers(), new ResultCallback() {
            @Override
            public void onResult(String result) {
                try {
                    // A null reply only closes the dialog, and an empty one closes it with no
                    // message. Otherwise the JSON is read, and any parse error or missing field
                    // ends in the catch with a failure toast.
                    if (result != null) {
                        progress.dialog.dismiss();
                        if (result.equalsIgnoreCase("")) {

                        } else {
                            JSONObject jo = new JSONObject(result);
                            String success = jo.getString("Success");

                            if (success.equalsIgnoreCase("true")){
                                String getUserId = jo.getString("keep_u");
                                // keep_u arrives encrypted and is decrypted with the same
                                // prefs.getOthers() value that was passed to the request.
                                String userIdReal = DeviceInfo.decrypt(getUserId, prefs.getOthers());
                                prefs.preferences.edit().putString(prefs.keyUserId, userIdReal).commit();
                                prefs.preferences.edit().putString(prefs.keyUserName, jo.getString("keep_n")).commit();
                                prefs.preferences.edit().putString(prefs.keyUserPhone, mobileNumber).commit();
                                prefs.preferences.edit().putString(prefs.refCodeKey, jo.getString("keep_r_cd")).commit();
                                // Each commit() writes synchronously, so the login flag is set
                                // only after the id, name, phone and referral code are saved.
                                prefs.preferences.edit().putBoolean(prefs.keyLoginStatus, true).commit();

                                //save user task locally
                                JSONArray tasksList = jo.getJSONArray("keep_tsk");
                                // The keep_tsk array is stored as its JSON text. If it is missing,
                                // the throw comes after the fields above are already saved.
                                prefs.preferences.edit().putString(prefs.taskDataKey, tasksList.toString()).commit();


                                Toast.makeText(progress.context, "Successfully Log in...", Toast.LENGTH_SHORT).show();
                                Intent next = new Intent(context, HomePage.class);
                                startActivity(next);
                                // finish() removes this screen, so pressing back on HomePage does
                                // not return here.
                                finish();
                            } else {
                                progress.showToast(""+jo.getString("keep_msg"));
                            }
                        }
                    } else {
                        progress.dialog.dismiss();
                    }
                } catch (Exception err) {
                    err.printStackTrace();
                    Toast.makeText(context, "Login failed, please try again", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }



    /**
     * Checks run in order and stop at the first failure, marking only that field. For example, a
     * 9-character number flags the mobile field and the password is never checked.
     */
    public String validateInputs() {
        String res = "false";


        //mobile
        if (mobileNumber.length() != 10) {
            mobileInput.setError("Mobile Number must have 10 digit!!!");
        }
        //password
        else if (password.isEmpty() || password.length() < 6) {
            passwordInput.setError("Password must have 6 character long..!!");
        } else {
            res = "true";
        }


        return res;
    }




    public void saveDeviceId(){
        //save device id
        String devId = readDeviceId();
        // If no telephony id was read, ANDROID_ID is stored in its place.
        if (devId == null || devId.isEmpty()) {
            devId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        prefs.preferences.edit().putString(prefs.keyDeviceId, devId).commit();
    }

    public String readDeviceId() {
        String deviceId = "";
        int status = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);

        // A missing permission is requested again with code 1, which onRequestPermissionsResult
        // does not handle, and "" is returned.
        if (status != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.READ_PHONE_STATE
                    }
                    , 1);
        } else {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                    Object telephonyService = getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);

                    if (telephonyService != null) {
                        SubscriptionManager subscriptionManager = (SubscriptionManager) telephonyService;

                        // first subscription with a readable ICCID
                        for (SubscriptionInfo info : subscriptionManager.getActiveSubscriptionInfoList()) {
                            String iccId = info.getIccId();
                            if (iccId != null) {
                                return iccId;
                            }
                        }

                    }


                } else {

                    TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

                    if (tm != null) {
                        // Below Android 10 the telephony device id is used. A null tm leaves "".
                        deviceId = tm.getDeviceId();

                    }

                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return deviceId;
    }






}
