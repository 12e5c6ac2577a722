/*
 * Splash screen that prepares keys, fetches remote settings and then decides where to send the
 * user. onCreate fills the static key fields from three native methods and stores them in
 * PrefsStore. It then derives secretKey from the stored device key and saves the session key
 * encrypted with it. When the network is up, it shows the loading dialog and calls
 * fetchSplashData, whose callback stores ad and content settings from a successful reply. Three
 * seconds later it opens HomePage, shows the server message, or offers an update when the reply's
 * version differs from the installed versionName.
 */
package quarenex.lmwall.paper;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;
import com.scottyab.aescrypt.AESCrypt;

import app.core.common.helper.DeviceInfo;
import app.net.LoadingDialog;
import app.net.NetworkChecker;
import app.net.PrefsStore;
import app.net.RemoteRequester;
import app.net.ResultCallback;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONObject;

public class SplashMainAt extends AppCompatActivity {

    static {
        // Runs once when the class is first loaded, before any of the native methods below can be
        // called; they are resolved from this library.
        System.loadLibrary("ndktest");
    }

    public NetworkChecker networkHelper;
    public LoadingDialog dialogHelper;
    /**
     * Static, so the values from the latest onCreate stay visible to other classes after this
     * activity ends; each starts empty until the native calls fill it.
     */
    public static String deviceKey = "";
    public static String sessionKey = "";
    public static String randomToken = "";
    public native String bsky();
    public native String ulae();
    public native String random();
    public PrefsStore prefs;
    /**
     * Assigned only when the reply is non-empty text; the delayed task treats null here as a
     * failed fetch.
     */
    public JSONObject response;
    /**
     * Starts as an empty string and is only ever assigned a non-null reply.
     */
    public String responseText="";
    public RemoteRequester apiClient;
    /**
     * Its getInfo(context) result is passed as the third argument of every splash request.
     */
    public DeviceInfo adManager;
    public Context context;
    public String encryptedValue;
    public String secretKey;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature id 1 is Window.FEATURE_NO_TITLE; it has to be requested before setContentView,
        // or the framework throws.
        this.requestWindowFeature(1);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_main_at);
        context = this;
        networkHelper = new NetworkChecker(context);
        dialogHelper = new LoadingDialog(context);
        prefs = new PrefsStore(context);
        apiClient = new RemoteRequester(context);
        adManager = new DeviceInfo();
        AudienceNetworkAds.initialize(context);
        sessionKey = ulae();
        deviceKey = bsky();
        randomToken = random();
        // commit() writes each value synchronously, and these writes must come before
        // decodeSecret, which reads the device key back from preferences.
        prefs.preferences.edit().putString(prefs.prefRandomToken, randomToken).commit();
        prefs.preferences.edit().putString(prefs.prefSessionKey, sessionKey).commit();
        prefs.preferences.edit().putString(prefs.prefDeviceKey, deviceKey).commit();
        // Order matters: encryptAndSave uses secretKey, which decodeSecret sets. An exception from
        // either is printed and startup continues.
        try{
            decodeSecret();
            encryptAndSave();
        }catch(Exception e){
            e.printStackTrace();
        }
        // Without a connection only a toast is shown: the dialog is not opened and no request is
        // made.
        if(networkHelper.isConnected()){
            dialogHelper.show2();
            fetchSplashData();
        }
        else
            Toast.makeText(dialogHelper.context, "Network not Available", Toast.LENGTH_SHORT).show();
    }
    /**
     * Encrypts the stored session key (falling back to "0" when absent) with secretKey through
     * AESCrypt, then stores the result under prefEncryptedValue.
     */
    public void encryptAndSave(){
        String key = secretKey;
        try {
            encryptedValue = AESCrypt.encrypt(key, prefs.preferences.getString(prefs.prefSessionKey, "0"));
        } catch (GeneralSecurityException e) {
        }
        prefs.preferences.edit().putString(prefs.prefEncryptedValue, encryptedValue).commit();
    }
    // The stored device key is URL-safe Base64 text holding the secret key.
    public void decodeSecret(){
        byte[] val = Base64.decode(prefs.preferences.getString(prefs.prefDeviceKey, "0"), Base64.URL_SAFE);
        try {
            // The decoded bytes are read as UTF-8 text to form the key used by encryptAndSave.
            secretKey = new String(val, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    public void fetchSplashData(){
        // The request carries an MD5 digest of a fixed string computed by prefs.md5, the stored
        // user id, and the current local time as yyyy-MM-dd HH:mm:ss under the key iduu.
        final String same = prefs.md5("5I6IXYRHNMgEQUthFbvN");
        HashMap<String,String> params = new HashMap<>();
        params.put("same",same);
        params.put("user_id", prefs.getUserId());
        params.put("iduu", RemoteRequester.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        // Sends these parameters to man_scrn together with device info and prefs.getOthers(); a
        // null reply skips parsing but still reaches the delayed task.
        apiClient.request("man_scrn",params,adManager.getInfo(context),prefs.getOthers(),new ResultCallback() {
            @Override
            public void onResult(String result) {
                if(result!=null){
                    try {
                        responseText = result;
                        if (!result.equalsIgnoreCase("")) {
                            response = new JSONObject(result);
                            // A reply is stored only when Success equals true, ignoring case. Keys
                            // are saved in order, and a missing one throws JSONException, which is
                            // swallowed, so the keys before it stay saved and the keys after it do
                            // not.
                            if (response.getString("Success").equalsIgnoreCase("true")) {
                                prefs.preferences.edit().putString(prefs.prefAppAdsCode, response.getString("keep_app_id")).commit();
                                prefs.preferences.edit().putString(prefs.prefBannerCode, response.getString("keep_fb_bnr_id")).commit();
                                prefs.preferences.edit().putString(prefs.prefInterCode, response.getString("keep_fb_inr_id")).commit();
                                prefs.preferences.edit().putString(prefs.prefNativeCode, response.getString("keep_fb_ntv_id")).commit();
                                prefs.preferences.edit().putString(prefs.prefVideoCode, response.getString("keep_fb_vdo_id")).commit();
                                prefs.preferences.edit().putString(prefs.prefAdDisplay, response.getString("keep_ad_dsply")).commit();
                                prefs.preferences.edit().putString(prefs.prefVersion, response.getString("version")).commit();
                                prefs.preferences.edit().putString(prefs.hideTelegramKey, response.getString("hide_telegram")).commit();
                                prefs.preferences.edit().putString(prefs.telegramKey, response.getString("telegram")).commit();
                                // Both arrays are stored as JSON text, so readers must parse them
                                // back.
                                prefs.preferences.edit().putString(prefs.prefMoreData, response.getJSONArray("keep_data").toString()).commit();
                                prefs.preferences.edit().putString(prefs.taskDataKey, response.getJSONArray("keep_tsk").toString()).commit();
                            }
                        }
                    }catch (Exception ignore){}
                }
            // Each call of onResult posts this task, so the dialog is dismissed after 3000 ms
            // whether or not the reply was usable.
            new Handler().postDelayed(new Runnable() {
                public String appVersion = "";
                @Override
                public void run() {
                    dialogHelper.dialog.dismiss();
                    // Version is checked before Success. Example: reply version "1.2", installed
                    // versionName "1.2" and Success "true" opens HomePage and closes the splash;
                    // reply version "1.3" shows the update dialog whatever Success holds.
                    if(responseText!=null && response!=null){
                        try {
                                appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                                // The concatenation turns a null versionName into the text "null"
                                // before comparing.
                                if(response.getString("version").equalsIgnoreCase(""+appVersion)){
                                    if(response.getString("Success").equalsIgnoreCase("true")){
                                        Intent intent = new Intent(getBaseContext(), HomePage.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                    else {dialogHelper.showToast(response.getString("keep_msg"));}
                                }else {
                                    new AlertDialog.Builder(context)
                                            .setTitle("Updated app available!")
                                            .setMessage("Want to update app?")
                                            .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    String packageName = getPackageName();
                                                    try {
                                                        // Tries the market: scheme first; when no app
                                                        // handles it, ActivityNotFoundException falls back
                                                        // to the store's web page.
                                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                                                    } catch (ActivityNotFoundException anfe) {
                                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+ packageName)));
                                                    }
                                                }
                                            })
                                            .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Declining the update closes the splash, so startup
                                                    // stops here.
                                                    dialog.dismiss();
                                                    finish();
                                                }
                                            })
                                            .setIcon(android.R.drawable.ic_dialog_alert)
                                            .show();
                                }
                            }catch (Exception e) {
                                // Reached when package info cannot be read or the version, Success
                                // or keep_msg field is missing.
                                Toast.makeText(SplashMainAt.this, "something went wrong..", Toast.LENGTH_LONG).show();
                            }
                    }
                    else{
                        Toast.makeText(SplashMainAt.this, "something went wrong..", Toast.LENGTH_LONG).show();
                    }
                }
            }, 3000);
            }
        });
    }}
