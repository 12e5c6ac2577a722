package quarenex.lmwall.paper.WallHistory;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import app.core.common.helper.DeviceInfo;
import app.net.LoadingDialog;
import app.net.NetworkChecker;
import app.net.PrefsStore;
import app.net.RemoteRequester;
import app.net.ResultCallback;
import common.util.shared.helpers.AdUtils;

import java.util.HashMap;

import quarenex.lmwall.paper.R;

import org.json.JSONObject;

public class WalletActivity extends AppCompatActivity {
    public RemoteRequester requester;
    public DeviceInfo requestHelper;
    public PrefsStore prefs;
    public LoadingDialog progress;
    public TextView pointsText, videoText, clickText, installText;
    public EditText nameInput, methodInput, phoneInput, amountInput;
    public LinearLayout adContainer;
    private AdView adView;
    public NetworkChecker networkChecker;
    public Context context;
    public String userId, userKey, salt, secretKey, fullName, method, phoneNumber, amount;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);

        //===============init==================
        context = WalletActivity.this;
        networkChecker = new NetworkChecker(context);
        progress = new LoadingDialog(context);
        prefs = new PrefsStore(context);
        requester = new RemoteRequester(context);
        requestHelper = new DeviceInfo();

        //=========component==================
        pointsText = findViewById(R.id.txt_points);
        videoText = findViewById(R.id.txt_video);
        clickText = findViewById(R.id.txt_click);
        installText = findViewById(R.id.txt_install);
        nameInput = findViewById(R.id.input_name);
        methodInput = findViewById(R.id.input_method);
        phoneInput = findViewById(R.id.input_number);
        amountInput = findViewById(R.id.input_amount);
        Button redeemBtn = findViewById(R.id.btn_redeem);
        adContainer = findViewById(R.id.bottom_ads);

        //===============variable==================
        userId = prefs.getUserId();
        userKey = prefs.getUserName();
        salt = "Rd9vZ";
        secretKey = userId + "p4N" + userKey;

        pointsText.setText("Points: " + prefs.getCount());
        videoText.setText("Video: " + prefs.getSuccessVideo() + " / " + prefs.preferences.getString(prefs.videoLimitKey, "0"));
        clickText.setText("Click: " + prefs.getSuccessClick() + " / " + prefs.preferences.getString(prefs.clickLimitKey, "0"));
        installText.setText("Install: " + prefs.getSuccessIns() + " / " + prefs.preferences.getString(prefs.insLimitKey, "0") + " (failed " + prefs.getFailIns() + ")");
        nameInput.setText(userKey);
        phoneInput.setText(prefs.preferences.getString(prefs.keyUserPhone, ""));


        if (networkChecker.isConnected()){
            if (!prefs.getBannerCode().equalsIgnoreCase("")){
                adView = new AdView(this, prefs.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                adContainer.addView(adView);
                adView.loadAd();
            }
        }

        redeemBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fullName = nameInput.getText().toString();
                method = methodInput.getText().toString();
                phoneNumber = phoneInput.getText().toString();
                amount = amountInput.getText().toString();

                if (validateInputs().equalsIgnoreCase("true")) {
                    if (networkChecker.isConnected()){
                        progress.show2();
                        sendRedeem();
                    } else {
                        Toast.makeText(context, "Network is not Available", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        AdUtils.destroyAds(adView);
        super.onDestroy();
    }

    public String validateInputs() {
        String res = "false";

        //name
        if (fullName.isEmpty()) {
            nameInput.setError("Plz Enter Your Name..");
        }
        //method
        else if (method.isEmpty()) {
            methodInput.setError("Plz Enter a Method..");
        }
        //mobile
        else if (phoneNumber.length() != 10) {
            phoneInput.setError("Mobile phone must have 10 digit!!");
        }
        //amount
        else if (amount.isEmpty() || !amount.matches("[0-9]{1,9}") || Integer.parseInt(amount) <= 0) {
            amountInput.setError("Plz Enter an Amount..");
        } else {
            res = "true";
        }

        return res;
    }

    public void sendRedeem(){

        String random = salt+secretKey;
        String gen = prefs.md5(random);

        HashMap<String, String > payload = new HashMap<>();
        payload.put("userid", userId);
        payload.put("same", gen);
        payload.put("txtname", fullName);
        payload.put("txtmethod", method);
        payload.put("txtnumber", phoneNumber);
        payload.put("txtamount", amount);
        payload.put("iduu", RemoteRequester.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));

        //http request

        requester.request("recharge_request", payload, requestHelper.getInfo(context), prefs.getOthers(), new ResultCallback() {
            @Override
            public void onResult(String result) {
                try {
                    if (result != null){
                        progress.dialog.dismiss();
                        if (result.equalsIgnoreCase("")) {

                        } else {
                            JSONObject jo = new JSONObject(result);
                            String success = jo.getString("Success");
                            if (success.equalsIgnoreCase("true")) {
                                amountInput.setText("");
                                progress.showToast(""+jo.getString("keep_msg"));
                            } else {
                                progress.showToast(""+jo.getString("keep_msg"));
                            }
                        }
                    } else {
                        progress.dialog.dismiss();
                    }
                } catch (Exception err){
                    Toast.makeText(context, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
