/*
 * Shows a two-column grid of wallpaper thumbnails and sends a chosen position to one of sixty
 * detail screens, adding per-position task fields when the user is logged in. onCreate reads
 * cached task JSON from PrefsStore into data and fills paths from it, or from the full thumbnail
 * array when logged out, then builds the grid. onResume, when online, either posts a task request
 * whose reply updates stored limits and counts before rebuilding the grid, or rebuilds it at once.
 * onPause saves the first visible row so setupGrid can restore it, and updatePoints stores a
 * summed count before calling openKeepActivity.
 */
package quarenex.lmwall.paper;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import wallpaper.app.core.adapter.WallpaperAdapter;
import app.core.common.helper.DeviceInfo;
import app.net.LoadingDialog;
import app.net.NetworkChecker;
import app.net.PrefsStore;
import app.net.RecyclerTapListener;
import app.net.RemoteRequester;
import app.net.ResultCallback;
import common.util.shared.helpers.AdUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import quarenex.lmwall.paper.KeepWl.Keep1;
import quarenex.lmwall.paper.KeepWl.Keep10;
import quarenex.lmwall.paper.KeepWl.Keep11;
import quarenex.lmwall.paper.KeepWl.Keep12;
import quarenex.lmwall.paper.KeepWl.Keep13;
import quarenex.lmwall.paper.KeepWl.Keep14;
import quarenex.lmwall.paper.KeepWl.Keep15;
import quarenex.lmwall.paper.KeepWl.Keep16;
import quarenex.lmwall.paper.KeepWl.Keep17;
import quarenex.lmwall.paper.KeepWl.Keep18;
import quarenex.lmwall.paper.KeepWl.Keep19;
import quarenex.lmwall.paper.KeepWl.Keep2;
import quarenex.lmwall.paper.KeepWl.Keep20;
import quarenex.lmwall.paper.KeepWl.Keep21;
import quarenex.lmwall.paper.KeepWl.Keep22;
import quarenex.lmwall.paper.KeepWl.Keep23;
import quarenex.lmwall.paper.KeepWl.Keep24;
import quarenex.lmwall.paper.KeepWl.Keep25;
import quarenex.lmwall.paper.KeepWl.Keep26;
import quarenex.lmwall.paper.KeepWl.Keep27;
import quarenex.lmwall.paper.KeepWl.Keep28;
import quarenex.lmwall.paper.KeepWl.Keep29;
import quarenex.lmwall.paper.KeepWl.Keep3;
import quarenex.lmwall.paper.KeepWl.Keep30;
import quarenex.lmwall.paper.KeepWl.Keep31;
import quarenex.lmwall.paper.KeepWl.Keep32;
import quarenex.lmwall.paper.KeepWl.Keep33;
import quarenex.lmwall.paper.KeepWl.Keep34;
import quarenex.lmwall.paper.KeepWl.Keep35;
import quarenex.lmwall.paper.KeepWl.Keep36;
import quarenex.lmwall.paper.KeepWl.Keep37;
import quarenex.lmwall.paper.KeepWl.Keep38;
import quarenex.lmwall.paper.KeepWl.Keep39;
import quarenex.lmwall.paper.KeepWl.Keep4;
import quarenex.lmwall.paper.KeepWl.Keep40;
import quarenex.lmwall.paper.KeepWl.Keep41;
import quarenex.lmwall.paper.KeepWl.Keep42;
import quarenex.lmwall.paper.KeepWl.Keep43;
import quarenex.lmwall.paper.KeepWl.Keep44;
import quarenex.lmwall.paper.KeepWl.Keep45;
import quarenex.lmwall.paper.KeepWl.Keep46;
import quarenex.lmwall.paper.KeepWl.Keep47;
import quarenex.lmwall.paper.KeepWl.Keep48;
import quarenex.lmwall.paper.KeepWl.Keep49;
import quarenex.lmwall.paper.KeepWl.Keep5;
import quarenex.lmwall.paper.KeepWl.Keep50;
import quarenex.lmwall.paper.KeepWl.Keep51;
import quarenex.lmwall.paper.KeepWl.Keep52;
import quarenex.lmwall.paper.KeepWl.Keep53;
import quarenex.lmwall.paper.KeepWl.Keep54;
import quarenex.lmwall.paper.KeepWl.Keep55;
import quarenex.lmwall.paper.KeepWl.Keep56;
import quarenex.lmwall.paper.KeepWl.Keep57;
import quarenex.lmwall.paper.KeepWl.Keep58;
import quarenex.lmwall.paper.KeepWl.Keep59;
import quarenex.lmwall.paper.KeepWl.Keep6;
import quarenex.lmwall.paper.KeepWl.Keep60;
import quarenex.lmwall.paper.KeepWl.Keep7;
import quarenex.lmwall.paper.KeepWl.Keep8;
import quarenex.lmwall.paper.KeepWl.Keep9;
import quarenex.lmwall.paper.WallHistory.HistoryActivity;
import quarenex.lmwall.paper.WallHistory.LoginActivity;
import quarenex.lmwall.paper.WallHistory.NotificationActivity;
import quarenex.lmwall.paper.WallHistory.TeamActivity;
import quarenex.lmwall.paper.WallHistory.TrendingAppActivity;
import quarenex.lmwall.paper.WallHistory.WalletActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePage extends AppCompatActivity {


    /**
     * Read from PrefsStore in onCreate and sent as the user_id parameter by submitTask, so
     * onCreate must run before any request.
     */
    public String userId;
    /**
     * Sum of the four stored success and fail counts, computed in updatePoints and written back as
     * a string.
     */
    public int totalPoints;
    /**
     * Grid index that picks both the detail screen and the JSON row in openKeepActivity; it must
     * be set before updatePoints or openKeepActivity runs.
     */
    public int selectedPosition;
    /**
     * Static, so it outlives this activity instance; onResume posts the task request only while
     * this is false.
     */
    public static boolean adShown = false;
    public LinearLayout bottomAdsLayout;
    private AdView adView;
    /**
     * Rows of cached task data; stays null when the stored string fails to parse, and every reader
     * checks for that before indexing.
     */
    public JSONArray data = null;
    public LoadingDialog loadingHelper;
    public PrefsStore sP;
    public RemoteRequester apiService;
    public ImageView shareImage;
    public RecyclerView recyclerView;
    public ProgressDialog progressDialog;
    public NetworkChecker networkChecker;
    /**
     * First visible grid position, saved in onPause and handed to the next layout manager in
     * setupGrid so a rebuilt grid keeps its place.
     */
    public int scrollIndex;
    /**
     * After onCreate this is a fixed-size list backed by converImagesOnline, so add or remove on
     * it would throw.
     */
    public List<String> pathArray = new ArrayList<>();
    /**
     * List handed to the adapter; onCreate fills it once and later grid rebuilds reuse the same
     * contents.
     */
    public List<String> paths = new ArrayList<>();
    /**
     * Thumbnail URLs for the grid, indexed by position.
     */
    public String[] converImagesOnline;
    /**
     * Detail URLs indexed by grid position; openKeepActivity passes
     * pathOfImages[selectedPosition], so the array must hold an entry for every position that can
     * be chosen.
     */
    public String[] pathOfImages;
    public Toolbar mToolbar;
    /**
     * Number of cached JSON rows; stays 0 when parsing fails, which leaves a logged-in user with
     * an empty grid.
     */
    public int numberOfLinks;
    public Context context;
    /**
     * Static switch read with adShown in onResume; both must allow it before a logged-in user's
     * task request is sent.
     */
    public static boolean isAds = true;
    public DeviceInfo dInfo;
    public String jsonResponse;


    /**
     * Only builds and configures a spinner dialog that cannot be dismissed by the user; displaying
     * it is left to whoever uses progressDialog.
     */
    public void showProgress(String progressMessage) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(progressMessage);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
    }

    @Override
    public void onCreate(Bundle saveIncstance) {
        super.onCreate(saveIncstance);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_home_page);
        context = this;

        recyclerView = (RecyclerView) findViewById(R.id.lst_culture_and_heritage);
        mToolbar = findViewById(R.id.header);
        setSupportActionBar(mToolbar);

        // Helpers are created before anything that reads preferences or checks the network, since
        // every later step in onCreate depends on them.
        sP = new PrefsStore(context);
        networkChecker = new NetworkChecker(context);
        loadingHelper = new LoadingDialog(context);
        apiService = new RemoteRequester(context);
        dInfo = new DeviceInfo();

        showProgress("Wait..!");

        bottomAdsLayout = findViewById(R.id.bottom_ads);

        shareImage = (ImageView) findViewById(R.id.mainshare);

        // The banner is created only when online; otherwise adView stays null and is passed as
        // null to AdUtils.destroyAds in onDestroy.
        if (networkChecker.isConnected()) {

            adView = new AdView(HomePage.this, sP.getBannerCode(), AdSize.BANNER_HEIGHT_50);
            bottomAdsLayout.addView(adView);
            adView.loadAd();
        }

        // With no cached value the default is an empty string, which JSONArray rejects, so data
        // stays null and numberOfLinks stays 0.
        jsonResponse = sP.preferences.getString(sP.taskDataKey, "");
        try {
            data = new JSONArray(jsonResponse);
            numberOfLinks = data.length();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Tapping the toolbar sends a logged-out user to the login screen and finishes this
        // activity so back does not return here; logged-in taps do nothing.
        mToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View id) {
                if (!sP.isLoggedIn()) {
                    startActivity(new Intent(HomePage.this, LoginActivity.class));
                    finish();
                }
            }
        });

        userId = sP.getUserId();
        sP.getUserName();


        converImagesOnline = context.getResources().getStringArray(R.array.catimg);
        pathOfImages = context.getResources().getStringArray(R.array.detailimg);

        // pathArray must not be empty, since the logged-in loop below reads its first entry
        // unconditionally.
        pathArray = Arrays.asList(converImagesOnline);
        if (sP.isLoggedIn()) {
            List<String> pathList = new ArrayList<>();
            int mext = 0;
            // Builds exactly 60 entries by cycling through pathArray and wrapping back to index 0
            // at the end; with 25 thumbnails the list is entries 0 to 24, 0 to 24, then 0 to 9.
            for (int count = 1; count < 61; count++) {
                int current = mext;
                mext = mext + 1;
                pathList.add(pathArray.get(current));
                if (mext == pathArray.size()) {
                    mext = 0;
                }
            }
            // Shows one thumbnail per cached JSON row, so numberOfLinks must not exceed 60, the
            // size of pathList.
            for (int i = 0; i < numberOfLinks; i++) {
                paths.add(pathList.get(i));
            }
            setupGrid();
        } else {
            // Logged-out users see every thumbnail, with no dependence on cached task data.
            paths.addAll(pathArray);
            setupGrid();
        }
        // The shared text carries the stored referral code only for logged-in users; otherwise
        // just the app name and store link.
        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View id) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                if (sP.isLoggedIn()) {
                    intent.putExtra(Intent.EXTRA_TEXT, (getResources().getString(R.string.app_name) + " Set Keep Calm Wallpaper  using this reaffral code " + sP.preferences.getString(sP.refCodeKey, "") + "  http://play.google.com/store/apps/details?id=" +getPackageName()));
                } else {
                    intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Set Keep Calm Wallpaper    http://play.google.com/store/apps/details?id=" + getPackageName());
                }
                intent.setType("text/plain");
                startActivity(Intent.createChooser(intent, "share"));
            }
        });

        recyclerView.addOnItemTouchListener(new RecyclerTapListener(this, new RecyclerTapListener.TapListener() {
        }));


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        menu.findItem(R.id.rate);
        menu.findItem(R.id.moreapp);
        MenuItem wallet = menu.findItem(R.id.wallet);
        MenuItem history = menu.findItem(R.id.history);
        MenuItem team = menu.findItem(R.id.team);
        MenuItem notify = menu.findItem(R.id.notify);
        MenuItem telegram = menu.findItem(R.id.telegram);
        if (sP.isLoggedIn()) {
            notify.setVisible(true);
            team.setVisible(true);
            history.setVisible(true);
            wallet.setVisible(true);
            if (sP.preferences.getString(sP.hideTelegramKey, "").equalsIgnoreCase("0")) {
                telegram.setVisible(true);
                // Html.fromHtml renders the superscript small label in the menu title.
                telegram.setTitle(Html.fromHtml("T-join<sup><small>ads</small></sup>"));
            } else {
                telegram.setVisible(false);
            }
        } else {
            notify.setVisible(false);
            team.setVisible(false);
            history.setVisible(false);
            wallet.setVisible(false);
            telegram.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.history: {
                Intent i = new Intent(HomePage.this, HistoryActivity.class);
                startActivity(i);
                break;
            }

            case R.id.moreapp: {
                Intent i = new Intent(HomePage.this, TrendingAppActivity.class);
                startActivity(i);
                break;
            }


            case R.id.notify: {
                Intent i = new Intent(HomePage.this, NotificationActivity.class);
                startActivity(i);
                break;
            }

            // Tries the store app's market scheme first; if no activity can handle it, the same
            // page opens through the web store URL.
            case R.id.rate: {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder().append("http://play.google.com/store/apps/details?id=").append(getPackageName()).toString())));
                }


                break;
            }

            case R.id.team: {
                Intent i = new Intent(HomePage.this, TeamActivity.class);
                startActivity(i);
                break;
            }
            case R.id.wallet: {
                Intent i = new Intent(HomePage.this, WalletActivity.class);
                startActivity(i);
                break;
            }
            case R.id.telegram: {
                // getApplicationInfo throws NameNotFoundException when the package is absent, so
                // reaching the next line proves it is installed.
                boolean isAppInstalled = false;
                try {
                    context.getApplicationContext().getPackageManager().getApplicationInfo("org.telegram.messenger", 0);
                    isAppInstalled = true;
                } catch (PackageManager.NameNotFoundException e) {
                    // Telegram is not installed
                }
                if (isAppInstalled) {

                    try {
                        // The link comes from preferences; the user sees a toast instead only when
                        // the app is missing.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sP.preferences.getString(sP.telegramKey, ""))));

                    } catch (ActivityNotFoundException anfe) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sP.preferences.getString(sP.telegramKey, ""))));
                    }
                } else {
                    Toast.makeText(this, "Please install Telegram", Toast.LENGTH_LONG).show();
                }
                break;
            }
            default:
                break;

        }
        return true;
    }


    @Override
    public void onPause() {
        super.onPause();
        // The cast holds because onCreate always calls setupGrid, which installs a
        // GridLayoutManager before the activity can pause.
        GridLayoutManager gridLayout = ((GridLayoutManager) recyclerView.getLayoutManager());
        scrollIndex = gridLayout.findFirstVisibleItemPosition();
    }

    @Override
    protected void onDestroy() {
        // The banner is released before the activity's own teardown; adView may be null when
        // onCreate ran offline.
        AdUtils.destroyAds(adView);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (networkChecker.isConnected()) {

            if (sP.isLoggedIn() && !adShown && isAds) {
                // The dialog shown here is dismissed first thing in the submitTask callback.
                loadingHelper.show2();
                submitTask();
            } else {

                setupGrid();
            }
        } else {
            Toast.makeText(loadingHelper.context, "Network not available", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Positions 0 to 59 map to Keep1 to Keep60, one above the position; position 4 opens Keep5.
     * Above 59, only a logged-out user goes to Keep60, while a logged-in user or a negative
     * position leaves the intent null and nothing starts.
     */
    public final void openKeepActivity() {
        Intent intentOpted = null;
        if (selectedPosition == 0) {
            intentOpted = new Intent(HomePage.this, Keep1.class);
        } else if (selectedPosition == 1) {
            intentOpted = new Intent(HomePage.this, Keep2.class);
        } else if (selectedPosition == 2) {
            intentOpted = new Intent(HomePage.this, Keep3.class);
        } else if (selectedPosition == 3) {
            intentOpted = new Intent(HomePage.this, Keep4.class);
        } else if (selectedPosition == 4) {
            intentOpted = new Intent(HomePage.this, Keep5.class);
        } else if (selectedPosition == 5) {
            intentOpted = new Intent(HomePage.this, Keep6.class);
        } else if (selectedPosition == 6) {
            intentOpted = new Intent(HomePage.this, Keep7.class);
        } else if (selectedPosition == 7) {
            intentOpted = new Intent(HomePage.this, Keep8.class);
        } else if (selectedPosition == 8) {
            intentOpted = new Intent(HomePage.this, Keep9.class);
        } else if (selectedPosition == 9) {
            intentOpted = new Intent(HomePage.this, Keep10.class);
        } else if (selectedPosition == 10) {
            intentOpted = new Intent(HomePage.this, Keep11.class);
        } else if (selectedPosition == 11) {
            intentOpted = new Intent(HomePage.this, Keep12.class);
        } else if (selectedPosition == 12) {
            intentOpted = new Intent(HomePage.this, Keep13.class);
        } else if (selectedPosition == 13) {
            intentOpted = new Intent(HomePage.this, Keep14.class);
        } else if (selectedPosition == 14) {
            intentOpted = new Intent(HomePage.this, Keep15.class);
        } else if (selectedPosition == 15) {
            intentOpted = new Intent(HomePage.this, Keep16.class);
        } else if (selectedPosition == 16) {
            intentOpted = new Intent(HomePage.this, Keep17.class);
        } else if (selectedPosition == 17) {
            intentOpted = new Intent(HomePage.this, Keep18.class);
        } else if (selectedPosition == 18) {
            intentOpted = new Intent(HomePage.this, Keep19.class);
        } else if (selectedPosition == 19) {
            intentOpted = new Intent(HomePage.this, Keep20.class);
        } else if (selectedPosition == 20) {
            intentOpted = new Intent(HomePage.this, Keep21.class);
        } else if (selectedPosition == 21) {
            intentOpted = new Intent(HomePage.this, Keep22.class);
        } else if (selectedPosition == 22) {
            intentOpted = new Intent(HomePage.this, Keep23.class);
        } else if (selectedPosition == 23) {
            intentOpted = new Intent(HomePage.this, Keep24.class);
        } else if (selectedPosition == 24) {
            intentOpted = new Intent(HomePage.this, Keep25.class);
        } else if (selectedPosition == 25) {
            intentOpted = new Intent(HomePage.this, Keep26.class);
        } else if (selectedPosition == 26) {
            intentOpted = new Intent(HomePage.this, Keep27.class);
        } else if (selectedPosition == 27) {
            intentOpted = new Intent(HomePage.this, Keep28.class);
        } else if (selectedPosition == 28) {
            intentOpted = new Intent(HomePage.this, Keep29.class);
        } else if (selectedPosition == 29) {
            intentOpted = new Intent(HomePage.this, Keep30.class);
        } else if (selectedPosition == 30) {
            intentOpted = new Intent(HomePage.this, Keep31.class);
        } else if (selectedPosition == 31) {
            intentOpted = new Intent(HomePage.this, Keep32.class);
        } else if (selectedPosition == 32) {
            intentOpted = new Intent(HomePage.this, Keep33.class);
        } else if (selectedPosition == 33) {
            intentOpted = new Intent(HomePage.this, Keep34.class);
        } else if (selectedPosition == 34) {
            intentOpted = new Intent(HomePage.this, Keep35.class);
        } else if (selectedPosition == 35) {
            intentOpted = new Intent(HomePage.this, Keep36.class);
        } else if (selectedPosition == 36) {
            intentOpted = new Intent(HomePage.this, Keep37.class);
        } else if (selectedPosition == 37) {
            intentOpted = new Intent(HomePage.this, Keep38.class);
        } else if (selectedPosition == 38) {
            intentOpted = new Intent(HomePage.this, Keep39.class);
        } else if (selectedPosition == 39) {
            intentOpted = new Intent(HomePage.this, Keep40.class);
        } else if (selectedPosition == 40) {
            intentOpted = new Intent(HomePage.this, Keep41.class);
        } else if (selectedPosition == 41) {
            intentOpted = new Intent(HomePage.this, Keep42.class);
        } else if (selectedPosition == 42) {
            intentOpted = new Intent(HomePage.this, Keep43.class);
        } else if (selectedPosition == 43) {
            intentOpted = new Intent(HomePage.this, Keep44.class);
        } else if (selectedPosition == 44) {
            intentOpted = new Intent(HomePage.this, Keep45.class);
        } else if (selectedPosition == 45) {
            intentOpted = new Intent(HomePage.this, Keep46.class);
        } else if (selectedPosition == 46) {
            intentOpted = new Intent(HomePage.this, Keep47.class);
        } else if (selectedPosition == 47) {
            intentOpted = new Intent(HomePage.this, Keep48.class);
        } else if (selectedPosition == 48) {
            intentOpted = new Intent(HomePage.this, Keep49.class);
        } else if (selectedPosition == 49) {
            intentOpted = new Intent(HomePage.this, Keep50.class);
        } else if (selectedPosition == 50) {
            intentOpted = new Intent(HomePage.this, Keep51.class);
        } else if (selectedPosition == 51) {
            intentOpted = new Intent(HomePage.this, Keep52.class);
        } else if (selectedPosition == 52) {
            intentOpted = new Intent(HomePage.this, Keep53.class);
        } else if (selectedPosition == 53) {
            intentOpted = new Intent(HomePage.this, Keep54.class);
        } else if (selectedPosition == 54) {
            intentOpted = new Intent(HomePage.this, Keep55.class);
        } else if (selectedPosition == 55) {
            intentOpted = new Intent(HomePage.this, Keep56.class);
        } else if (selectedPosition == 56) {
            intentOpted = new Intent(HomePage.this, Keep57.class);
        } else if (selectedPosition == 57) {
            intentOpted = new Intent(HomePage.this, Keep58.class);
        } else if (selectedPosition == 58) {
            intentOpted = new Intent(HomePage.this, Keep59.class);
        } else if (selectedPosition == 59) {
            intentOpted = new Intent(HomePage.this, Keep60.class);
        } else {
            // Despite its name, this holds the login state.
            boolean isAppInstalled = sP.isLoggedIn();
            if (!isAppInstalled) {
                if (selectedPosition > 59)
                    intentOpted = new Intent(HomePage.this, Keep60.class);
            }
        }
        if (intentOpted != null) {
            // Every screen receives the detail URL under "urll" and the position under "pos"
            // before any task fields are added.
            intentOpted.putExtra("urll", pathOfImages[selectedPosition]);
            Bundle bundle = new Bundle();
            bundle.putInt("pos", selectedPosition);
            intentOpted.putExtras(bundle);
            // For a logged-in user with parsed data, the five task fields come from the row at
            // selectedPosition; a missing row or key throws, the catch swallows it, and no screen
            // opens. Without data or login the screen opens with just the URL and position.
            if (data != null && sP.isLoggedIn()) {
                try {
                    intentOpted.putExtra("ad_id", data.getJSONObject(selectedPosition).getString("ad_id"));
                    intentOpted.putExtra("ad_from", data.getJSONObject(selectedPosition).getString("ad_from"));
                    intentOpted.putExtra("ad_type", data.getJSONObject(selectedPosition).getString("ad_type"));
                    intentOpted.putExtra("ad_task", data.getJSONObject(selectedPosition).getString("ad_task"));
                    intentOpted.putExtra("second", data.getJSONObject(selectedPosition).getString("second"));
                    startActivity(intentOpted);
                } catch (Exception it) {
                    it.printStackTrace();
                }
            } else {
                startActivity(intentOpted);
            }
        }
    }

    /**
     * Sends the user id and the current local time, formatted to the second, with device info and
     * stored extras under the "lmt_tsk" action. The reply refreshes the stored limits and success
     * counts that updatePoints later sums.
     */
    public void submitTask() {

        HashMap<String, String> param = new HashMap<>();
        param.put("user_id", userId);
        param.put("iduu", RemoteRequester.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        apiService.request("lmt_tsk",param, dInfo.getInfo(context), sP.getOthers(), new ResultCallback() {

            @Override
            public void onResult(String response) {
                // Dismisses the dialog that onResume showed through show2 before calling here, so
                // the callback expects that call order.
                loadingHelper.dialog.dismiss();
                try {
                    // A null or empty reply leaves the grid untouched; any other reply rebuilds
                    // it, whether or not Success is "true".
                    if (response != null && !response.equalsIgnoreCase("")) {
                        JSONObject jsonResponse = new JSONObject(response);
                        // A reply without a Success key throws here and reaches the catch, which
                        // still rebuilds the grid.
                        if (jsonResponse.getString("Success").equalsIgnoreCase("true")) {
                            // The values are committed one at a time. If a later key is missing
                            // from the response, the earlier ones stay updated and the grid is
                            // rebuilt from the catch.
                            sP.preferences.edit().putString(sP.videoLimitKey, jsonResponse.getString("keep_v_limit")).commit();
                            sP.saveSuccessVideo(jsonResponse.getString("keep_v_success"));
                            sP.preferences.edit().putString(sP.clickLimitKey, jsonResponse.getString("keep_c_limit")).commit();
                            sP.preferences.edit().putString(sP.successClickKey, jsonResponse.getString("keep_c_success")).commit();
                            sP.preferences.edit().putString(sP.insLimitKey, jsonResponse.getString("keep_i_limit")).commit();
                            sP.preferences.edit().putString(sP.successInsKey, jsonResponse.getString("keep_i_success")).commit();
                            sP.preferences.edit().putString(sP.failInsKey, jsonResponse.getString("keep_i_fail")).commit();
                        }
                        setupGrid();
                    }
                } catch (Exception it) {
                    it.printStackTrace();
                    setupGrid();
                }
            }
        });
    }

    /**
     * Each call makes a fresh layout manager and adapter over the same paths list, so calling it
     * repeatedly is allowed and shows the same thumbnails.
     */
    public final void setupGrid() {
        //This is recyclerView
        //Using gridlayout with two columns
        GridLayoutManager lLayout = new GridLayoutManager(HomePage.this, 2, LinearLayoutManager.VERTICAL, false);
        // Called before the manager is attached, so the position is kept as pending and applied at
        // the first layout; with scrollIndex 7, the rebuilt grid opens with item 7 in view.
        lLayout.scrollToPosition(scrollIndex);
        recyclerView.setLayoutManager(lLayout);
        //Calling adapter
        WallpaperAdapter rcAdapter = new WallpaperAdapter(context, paths);
        recyclerView.setAdapter(rcAdapter);
    }

    public final void updatePoints() {
        try{
            // Each stored count must parse as an int; "3", "2", "1" and "0" give 6, saved as "6".
            // A missing or non-numeric value throws NumberFormatException into the outer catch,
            // and the detail screen is not opened.
            totalPoints = Integer.parseInt(sP.getSuccessVideo()) + Integer.parseInt(sP.getSuccessClick()) + Integer.parseInt(sP.getSuccessIns()) + Integer.parseInt(sP.getFailIns());
            sP.preferences.edit().putString(sP.countKey, String.valueOf(totalPoints)).commit();
            String total = sP.getCount();
            if (data != null) {
                try {
                    if (data.length() > selectedPosition) {
                        String ad_from = data.getJSONObject(selectedPosition).getString("ad_from");
                        String ad_type = data.getJSONObject(selectedPosition).getString("ad_type");
                        String ad_task = data.getJSONObject(selectedPosition).getString("ad_task");
                        String second = data.getJSONObject(selectedPosition).getString("second");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // Runs only after the total is saved, and any exception from it is also swallowed by
            // the outer catch.
            openKeepActivity();
        }catch (Exception e){

        }
    }
}
