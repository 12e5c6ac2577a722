package quarenex.lmwall.paper.WallHistory;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import app.core.common.adapter.TrendingAppAdapter;
import app.net.NetworkChecker;
import app.net.PrefsStore;
import common.util.shared.helpers.AdUtils;

import java.util.ArrayList;

import quarenex.lmwall.paper.CalmMod.Mcalm;
import quarenex.lmwall.paper.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrendingAppActivity extends AppCompatActivity {
    public PrefsStore prefs;
    public ArrayList<Mcalm> items = new ArrayList<>();
    public ListView appList;
    public TextView emptyView;
    public LinearLayout adContainer;
    private AdView adView;
    public NetworkChecker networkChecker;
    public Context context;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trending_app);

        //===============init==================
        context = TrendingAppActivity.this;
        networkChecker = new NetworkChecker(context);
        prefs = new PrefsStore(context);

        //=========component==================
        appList = findViewById(R.id.app_list);
        emptyView = findViewById(R.id.noapp);
        adContainer = findViewById(R.id.bottom_ads);


        if (networkChecker.isConnected()){
            if (!prefs.getBannerCode().equalsIgnoreCase("")){
                adView = new AdView(this, prefs.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                adContainer.addView(adView);
                adView.loadAd();
            }
        }

        loadApps();

        if (items.size() > 0){
            showApps();
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        appList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openApp(items.get(position));
            }
        });

    }

    @Override
    protected void onDestroy() {
        AdUtils.destroyAds(adView);
        super.onDestroy();
    }

    public void loadApps(){
        try {
            JSONArray keepApps = new JSONArray(prefs.preferences.getString(prefs.prefMoreData, "[]"));
            JSONObject tmp;
            Mcalm app;
            for (int i = 0; i<keepApps.length(); i++){
                tmp = keepApps.getJSONObject(i);
                app = new Mcalm();
                app.setAppName(tmp.getString("app_name"));
                app.setAppLogo(tmp.getString("app_logo"));
                app.setAppLink(tmp.getString("app_link"));
                app.setPackName(tmp.getString("pack_name"));
                items.add(app);
            }
        } catch (Exception err){

        }
    }

    public void openApp(Mcalm app){
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getAppLink())));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No app can open this link", Toast.LENGTH_SHORT).show();
        }
    }

    public void showApps(){
        TrendingAppAdapter adapter = new TrendingAppAdapter(this, items);
        appList.setAdapter(adapter);
    }
}
