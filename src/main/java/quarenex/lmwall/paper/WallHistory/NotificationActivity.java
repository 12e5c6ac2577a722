/*
 * Lists notifications for the signed-in user in a vertical RecyclerView, with a banner ad
 * underneath when a banner code is stored. When the network is up, onCreate opens the loading
 * dialog and calls fetchNotifications. That method posts a "notification_list" request signed with
 * an md5 over salt, userId, secretKey and userKey. Its callback turns each keep_ndata entry into
 * an Mcalm holding the text and date, then passes items to a NotificationAdapter. Without network
 * only a toast appears.
 */
package quarenex.lmwall.paper.WallHistory;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import app.core.common.adapter.NotificationAdapter;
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

public class NotificationActivity extends AppCompatActivity {
    public RemoteRequester requester;
    public DeviceInfo requestHelper;
    public PrefsStore prefs;
    public LoadingDialog progress;
    /**
     * Parsed rows. Nothing resets this list before a fetch; it is cleared only when parsing
     * throws.
     */
    public ArrayList<Mcalm> items = new ArrayList<>();
    public RecyclerView notifyList;
    public TextView emptyView;
    public LinearLayout adContainer;
    private AdView adView;
    public NetworkChecker networkChecker;
    public Context context;
    /**
     * salt and secretKey are fixed in onCreate, while userId and userKey come from prefs.
     */
    public String userId, userKey, salt, secretKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        context = NotificationActivity.this;

        //===============init==================
        progress = new LoadingDialog(context);
        requester = new RemoteRequester(context);
        networkChecker = new NetworkChecker(context);
        requestHelper = new DeviceInfo();
        prefs = new PrefsStore(context);

        //=========component==================
        notifyList = findViewById(R.id.notify_recycler);
        emptyView = findViewById(R.id.noNotify);
        adContainer = findViewById(R.id.bottom_ads);

        //===============variable==================

        secretKey = "IT1bdi";
        userId = prefs.getUserId();
        userKey = prefs.getUserName();
        salt = "hsM";



        if (networkChecker.isConnected()){

            // Load Banner Ad
            if (!prefs.getBannerCode().equalsIgnoreCase("")){
                adView = new AdView(this, prefs.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                adContainer.addView(adView);
                adView.loadAd();
            }

            // A fresh instance starts with no items, so this fetches. The callback closes the
            // dialog opened here.
            if (items.size() == 0) {
                progress.show2();
                fetchNotifications();
            } else {
                showNotifications();
            }

        }else {
            Toast.makeText(progress.context, "Network is not Available", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onDestroy() {
        AdUtils.destroyAds(adView);
        super.onDestroy();
    }

    public void fetchNotifications(){

        // The order is salt, userId, secretKey, userKey, which differs from HistoryActivity. For
        // example, userId "42" and userKey "ann" hash salt + "42" + secretKey + "ann". Reordering
        // the parts changes the hash that is sent.
        String random = salt+userId+secretKey+userKey;
        String gen = prefs.md5(random);

        HashMap<String, String> payload = new HashMap<>();
        payload.put("userid", userId);
        payload.put("same", gen);
        // iduu is the current local time as yyyy-MM-dd HH:mm:ss text.
        payload.put("iduu", RemoteRequester.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));

        requester.request("notification_list", payload, requestHelper.getInfo(context), prefs.getOthers(), new ResultCallback() {
            @Override
            public void onResult(String result) {
                // This first pass only parses. A null or empty reply, or a Success other than
                // "true", adds nothing. A JSON error, such as a missing keep_nt or keep_d, clears
                // rows already added.
                try {
                    if(result != null) {
                        if (result.equalsIgnoreCase("")){

                        } else {
                            JSONObject jo = new JSONObject(result);
                            String success = jo.getString("Success");

                            if (success.equalsIgnoreCase("true")) {
                                JSONArray keepHistory = jo.getJSONArray("keep_ndata");
                                JSONObject tmp;
                                Mcalm mc;

                                for (int i = 0; i < keepHistory.length(); i++){
                                    tmp = keepHistory.getJSONObject(i);
                                    mc = new Mcalm();
                                    mc.setNotification(tmp.getString("keep_nt"));
                                    mc.setNotificationDate(tmp.getString("keep_d"));
                                    items.add(mc);
                                }
                            }
                        }

                    }


                }catch (Exception err){
                    items.clear();
                    Toast.makeText(context, "Failed to load notifications", Toast.LENGTH_SHORT).show();
                }

                // This second pass updates the UI. A null reply closes the dialog silently, and an
                // empty one closes it with a toast. Otherwise the rows are shown, or the empty
                // view if there are none. Errors here are swallowed.
                try {
                    if (result != null){
                        progress.dialog.dismiss();
                        if (result.equalsIgnoreCase("")) {
                            Toast.makeText(context, "Failed to load notifications", Toast.LENGTH_SHORT).show();

                        } else {
                            if (items.size() > 0){
                                showNotifications();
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

    /**
     * The layout manager is set before the adapter, giving a top-to-bottom, non-reversed list.
     * Each call installs a new adapter over items.
     */
    public final void showNotifications() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false
        );
        notifyList.setLayoutManager(linearLayoutManager);
        NotificationAdapter notificationAdapter = new NotificationAdapter(context, items);
        notifyList.setAdapter(notificationAdapter);
    }
}
