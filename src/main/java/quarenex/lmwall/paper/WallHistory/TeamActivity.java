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

import app.core.common.adapter.TeamAdapter;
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

public class TeamActivity extends AppCompatActivity {
    public RemoteRequester requester;
    public DeviceInfo requestHelper;
    public PrefsStore prefs;
    public LoadingDialog progress;
    public ArrayList<Mcalm> items = new ArrayList<>();
    public ListView teamList;
    public TextView emptyView;
    public LinearLayout adContainer;
    private AdView adView;
    public NetworkChecker networkChecker;
    public Context context;
    public String userId, userKey, salt, secretKey;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team);

        //===============init==================
        context = TeamActivity.this;
        networkChecker = new NetworkChecker(context);
        progress = new LoadingDialog(context);
        prefs = new PrefsStore(context);
        requester = new RemoteRequester(context);
        requestHelper = new DeviceInfo();

        //=========component==================
        teamList = findViewById(R.id.team_list);
        emptyView = findViewById(R.id.noteam);
        adContainer = findViewById(R.id.bottom_ads);

        //===============variable==================
        userId = prefs.getUserId();
        userKey = prefs.getUserName();
        salt = "Qe7tM";
        secretKey = userId + "k2W" + userKey;


        if (networkChecker.isConnected()){
            if (!prefs.getBannerCode().equalsIgnoreCase("")){
                adView = new AdView(this, prefs.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                adContainer.addView(adView);
                adView.loadAd();
            }

            if (items.size() == 0) {
                progress.show2();
                fetchTeam();
            } else {
                showTeam();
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

    public void fetchTeam(){

        String random = salt+secretKey;
        String gen = prefs.md5(random);

        HashMap<String, String > payload = new HashMap<>();
        payload.put("userid", userId);
        payload.put("same", gen);
        payload.put("iduu", RemoteRequester.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));

        //http request

        requester.request("team_list", payload, requestHelper.getInfo(context), prefs.getOthers(), new ResultCallback() {
            @Override
            public void onResult(String result) {
                boolean failed = false;
                try {
                    if(result != null) {
                        if (result.equalsIgnoreCase("")){

                        } else {
                            JSONObject jo = new JSONObject(result);
                            String success = jo.getString("Success");

                            if (success.equalsIgnoreCase("true")) {
                                JSONArray keepTeam = jo.getJSONArray("keep_tdata");
                                JSONObject tmp;
                                Mcalm tm;
                                for (int i = 0; i<keepTeam.length(); i++){
                                    tmp = keepTeam.getJSONObject(i);
                                    tm = new Mcalm();
                                    tm.setTeamName(tmp.getString("keep_n"));
                                    tm.setTeamPhone(tmp.getString("keep_c"));
                                    items.add(tm);
                                }
                            }
                        }

                    }


                }catch (Exception err){
                    failed = true;
                    items.clear();
                    Toast.makeText(context, "Could not load team list", Toast.LENGTH_SHORT).show();
                }

                try {
                    if (result != null){
                        progress.dialog.dismiss();
                        if (result.equalsIgnoreCase("")) {
                            Toast.makeText(context, "Could not load team list", Toast.LENGTH_SHORT).show();

                        } else {
                            if (items.size() > 0){
                                showTeam();
                            } else if (!failed) {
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

    public void showTeam(){
        TeamAdapter adapter = new TeamAdapter(this, items);
        teamList.setAdapter(adapter);
    }
}
