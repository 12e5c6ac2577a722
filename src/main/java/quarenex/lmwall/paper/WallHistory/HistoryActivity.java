/*
 * Shows the signed-in user's recharge history in a list, with a banner ad underneath when a banner
 * code is stored. When the network is up, onCreate opens the loading dialog and calls
 * fetchHistory. fetchHistory posts a "recharge_list" request signed with an md5 of salt plus
 * secretKey. Its callback turns each keep_data entry into an Mcalm row in items and hands items to
 * a HistoryAdapter on the ListView. Without network only a toast appears and nothing is fetched.
 */
package quarenex.lmwall.paper.WallHistory;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import app.core.common.adapter.HistoryAdapter;
import app.core.common.helper.DeviceInfo;
import app.net.LoadingDialog;
import app.net.NetworkChecker;
import app.net.PrefsStore;
import app.net.RemoteRequester;
import app.net.ResultCallback;
import common.util.shared.helpers.AdUtils;

import java.util.ArrayList;
import java.util.HashMap;

import quarenex.lmwall.paper.CalmMod.Mcalm;
import quarenex.lmwall.paper.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class HistoryActivity extends AppCompatActivity {
    public RemoteRequester requester;
    public DeviceInfo requestHelper;
    public PrefsStore prefs;
    public LoadingDialog progress;
    /**
     * Rows parsed from the reply. Nothing resets this list before a fetch; it is cleared only when
     * parsing throws.
     */
    public ArrayList<Mcalm> items = new ArrayList<>();
    public ListView historyList;
    public TextView emptyView;
    public LinearLayout adContainer;
    private AdView adView;
    public NetworkChecker networkChecker;
    public Context context;
    /**
     * Filled in onCreate from prefs. secretKey joins userId, a fixed infix and userKey, and
     * fetchHistory hashes salt followed by secretKey.
     */
    public String userId, userKey, salt, secretKey;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        //===============init==================
        context = HistoryActivity.this;
        networkChecker = new NetworkChecker(context);
        progress = new LoadingDialog(context);
        prefs = new PrefsStore(context);
        requester = new RemoteRequester(context);
        requestHelper = new DeviceInfo();

        //=========component==================
        historyList = findViewById(R.id.history_list);
        emptyView = findViewById(R.id.nohistory);
        adContainer = findViewById(R.id.bottom_ads);

        //===============variable==================
        userId = prefs.getUserId();
        userKey = prefs.getUserName();
        salt = "t7fP3";
        secretKey = userId + "lIy" + userKey;


        if (networkChecker.isConnected()){
            // An empty stored banner code means no ad. adView then stays null, and onDestroy
            // passes that null to AdUtils.destroyAds as it is.
            if (!prefs.getBannerCode().equalsIgnoreCase("")){
                adView = new AdView(this, prefs.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                adContainer.addView(adView);
                adView.loadAd();
            }

            // On a fresh instance items is empty, so this takes the fetch branch. The dialog
            // opened here is closed by the request callback.
            if (items.size() == 0) {
                progress.show2();
                fetchHistory();
            } else {
                showHistory();
            }

        }else {
            Toast.makeText(context, "Network is not Available", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onDestroy() {
        AdUtils.destroyAds(adView);
        super.onDestroy();
    }

    public void fetchHistory(){

        // The signed text is salt then secretKey. For example, userId "42" and userKey "ann" give
        // salt + "42" + infix + "ann" before hashing.
        String random = salt+secretKey;
        String gen = prefs.md5(random);

        HashMap<String, String > payload = new HashMap<>();
        payload.put("userid", userId);
        payload.put("same", gen);
        // iduu carries the current local time as text in yyyy-MM-dd HH:mm:ss form.
        payload.put("iduu", RemoteRequester.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));

        //http request

        requester.request("recharge_list", payload, requestHelper.getInfo(context), prefs.getOthers(), new ResultCallback() {
            @Override
            public void onResult(String result) {
                // This first pass only parses. A null or empty reply, or a Success other than
                // "true", leaves items unchanged. Any JSON error, such as a missing keep_ field,
                // clears rows already added so a partly read list is not shown.
                try {
                    if(result != null) {
                        if (result.equalsIgnoreCase("")){

                        } else {
                            JSONObject jo = new JSONObject(result);
                            String success = jo.getString("Success");

                            if (success.equalsIgnoreCase("true")) {
                                JSONArray keepHistory = jo.getJSONArray("keep_data");
                                JSONObject tmp;
                                Mcalm hm;
                                for (int i = 0; i<keepHistory.length(); i++){
                                    tmp = keepHistory.getJSONObject(i);
                                    hm = new Mcalm();
                                    hm.setHName(tmp.getString("keep_n"));
                                    hm.setHMethod(tmp.getString("keep_m"));
                                    hm.setHPhone(tmp.getString("keep_c"));
                                    hm.setHAmount(tmp.getString("keep_a"));
                                    hm.setHDate(tmp.getString("keep_d"));
                                    hm.setHStatus(tmp.getString("keep_s"));
                                    items.add(hm);
                                }
                            }
                        }

                    }


                }catch (Exception err){
                    items.clear();
                    Toast.makeText(context, "Could not load history", Toast.LENGTH_SHORT).show();

                }

                // This second pass drives the UI. A null reply closes the dialog silently, and an
                // empty one closes it with a toast. Otherwise the rows go to the adapter or, if
                // there are none, the empty view is shown. Exceptions here are swallowed.
                try {
                    if (result != null){
                        progress.dialog.dismiss();
                        if (result.equalsIgnoreCase("")) {
                            Toast.makeText(context, "Could not load history", Toast.LENGTH_SHORT).show();

                        } else {
                            if (items.size() > 0){
                                showHistory();
                            } else {
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        progress.dialog.dismiss();
                    }
                } catch (Exception err){

                }
            }
        });



    }

    public void showHistory(){
        HistoryAdapter adapter = new HistoryAdapter(this, items);
        historyList.setAdapter(adapter);
    }
}
