/*
 * Shows a PNG asset named by the launching intent and, on a button press, sets it as the system
 * wallpaper after stretching it to the screen's pixel size. For logged-in users it also reads an
 * ad format and task from the intent extras. When the opened position equals a slot worked out
 * from stored preferences, a "view" task runs a countdown whose finish posts a report through
 * RemoteRequester. Facebook Audience Network banner, interstitial or native ads load according to
 * that format, with listener classes that receive this activity. Back press and destroy stop the
 * timer and release the install receiver and handler, with flags so the release runs at most once.
 */
package quarenex.lmwall.paper.KeepWl;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import common.util.shared.helpers.AdUtils;
import ads.callbacks.InstallSizeHandler6;
import ads.callbacks.Keep30AdListener;
import ads.callbacks.Keep30InterstitialListener;
import ads.callbacks.NativeListener30;
import app.net.LoadingDialog;
import app.net.NetworkChecker;
import app.net.PrefsStore;
import app.net.RemoteRequester;
import app.net.ResultCallback;
import app.core.common.helper.DeviceInfo;
import app.shared.core.device.InstallReceiver;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.R;

import org.json.JSONObject;

public class Keep30 extends AppCompatActivity {
    public PrefsStore prefs;
    public NetworkChecker conn;
    public InterstitialAd interstitialAd;
    public Context context;
    public boolean adsEnabled = true;

    public ImageView wallpaper;
    public Button setwall;
    public BitmapDrawable drawable ;
    /**
     * sourceBitmap is the bitmap behind the ImageView's drawable, set in onCreate; outBitmap is a
     * copy scaled to the screen, rebuilt on every wallpaper button press.
     */
    public Bitmap sourceBitmap ;
    public Bitmap outBitmap ;
    public String imageName;
    public int position;
    public LinearLayout bannerlayout;
    public LinearLayout nativelayout;
    public NativeAd nativeAd;
    private AdView bannerAdView;

    public RelativeLayout nativeAdContainer;
    public NativeAdLayout nativeAdLayout;
    /**
     * Fills screenWidth and screenHeight, which scaleSourceBimap and suggestDesiredDimensions both
     * read, so it has to run before either of them.
     */
    public void captureScreenDimensions(){
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }
    /**
     * Scales to exactly screenWidth by screenHeight without keeping the aspect ratio: a 1000x1000
     * asset on a 1080x2340 screen is widened 1.08 times and stretched 2.34 times vertically.
     * Passing false turns off bilinear filtering.
     */
    public void scaleSourceBimap(){
        outBitmap = Bitmap.createScaledBitmap(sourceBitmap, screenWidth, screenHeight, false);
    }
    public void showInterstitial() {
        // Show the ad once it is loaded and the screen is still open
        if (!isFinishing() && interstitialAd.isAdLoaded()) {
            // After a 500 ms delay the runnable dismisses the loading dialog and then shows the
            // ad, so the ad never appears under the dialog; dialogHelper.dialog must already exist
            // at that point.
            AdUtils.getDialogHandler(dialogHelper).postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialogHelper.dialog.dismiss();
                    interstitialAd.show();
                }
            }, 500L);
        }
    }

    /**
     * Loads only when the device is online, an interstitial code is stored and no ad is already
     * loaded, so repeated calls do not fetch again. interstitialAd must already be built, which
     * happens in the "Full" branch of onCreate.
     */
    public void loadInterstitial(){
        if (conn.isConnected() && !(prefs.getInterCode().equalsIgnoreCase("")) && !(interstitialAd.isAdLoaded())) {
            interstitialAd.loadAd();
        }
    }
    public DeviceInfo deviceInfo;
    /**
     * Created together in registerInstallReceiver and released in onBackPressed or onDestroy,
     * guarded by receiverUnregistered and handlerCleared.
     */
    public Handler installHandler;
    public InstallReceiver installReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before any findViewById call below, or those calls return null.
        setContentView(R.layout.activity_read_culture_and_heritage);
        context = this;
        prefs = new PrefsStore(context);
        conn = new NetworkChecker(context);
        // The helpers are built before anything else runs; reportAction, showInterstitial and the
        // countdown all read dialogHelper, apiClient and deviceInfo.
        dialogHelper = new LoadingDialog(context);
        apiClient = new RemoteRequester(context);
        deviceInfo = new DeviceInfo();
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        Bundle bundle = getIntent().getExtras();
        wallpaper = (ImageView) findViewById(R.id.wallpaper);
        setwall= (Button)findViewById(R.id.setwall);
        bannerlayout=(LinearLayout)findViewById(R.id.bottom_ads);
        nativelayout= (LinearLayout) findViewById(R.id.fb_layout);
        // The ad fields are read only for logged-in users, so adType, adTask and second stay null
        // for logged-out users, whose paths below never read them.
        if (bundle != null) {
            if (prefs.isLoggedIn()) {
                adType = AdUtils.getFirstNonEmptyExtra(bundle, "ad_id", "ad_from", "ad_type");
                adTask = bundle.getString("ad_task");
                second = bundle.getString("second");
            }
            // "urll" holds the asset base name, and "pos" holds the position that is compared with
            // keep_install further down.
            imageName = bundle.getString("urll");
            position = bundle.getInt("pos");
        }
        InputStream ims;
        try {
            AssetManager assets = getAssets();

            // A name of "sunset" opens "sunset.png" from the assets. If this throws IOException,
            // onCreate returns, which skips the button listener, the task setup and every ad.
            ims = assets.open(imageName +".png");

            Drawable d = Drawable.createFromStream(ims, null);
            wallpaper.setImageDrawable(d);
            ims.close();
        } catch(IOException ex) {
            return;
        }
        // The drawable decoded from a PNG stream is a BitmapDrawable, so the cast succeeds and
        // sourceBitmap points at the decoded image.
        drawable = (BitmapDrawable) wallpaper.getDrawable();
        sourceBitmap = drawable.getBitmap();
        setwall.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The screen is measured and the bitmap rescaled on each press, so a rotation or
                // display change since the last press is taken into account.
                captureScreenDimensions();
                scaleSourceBimap();

                wallpaperManager = WallpaperManager.getInstance(Keep30.this);
                try
                {
                    wallpaperManager.setBitmap(outBitmap);
                    Toast.makeText(context,"wallpaper are set",Toast.LENGTH_SHORT).show();
                    // The desired dimensions are suggested only after setBitmap succeeds; on
                    // IOException only the failure toast appears.
                    wallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight);
                }
                catch(IOException e1)
                {
                    Toast.makeText(context,"wallpaper could not be set",Toast.LENGTH_SHORT).show();
                    e1.printStackTrace();
                }
            }
        });

        userId = prefs.getUserId();
        userKey = prefs.getUserName();
        // sessionToken comes from getCount and is passed to computeTimestamp in reportAction.
        sessionToken = prefs.getCount();
        // Built from prefix, userId and userKey. reportAction hashes it with md5.
        count_url =  AdUtils.deriveKey(new StringBuilder().append(InstallReceiver.prefix).append(userId).append("6QM"), userKey, "ZX5b");
        // Each pick takes the previous result as input, and only the last one, keep_install, is
        // stored; the others exist only for this chain.
        int keep_point = AdUtils.pickFirstSlot(prefs);
        int keep_view = AdUtils.pickSecondSlot(prefs, keep_point);
        int keep_click = AdUtils.pickThirdSlot(prefs, keep_view);
        keep_install = AdUtils.pickTargetPosition(prefs, keep_click);
        // Task handling runs only for a logged-in user at the matching position. For example, pos
        // 3 with keep_install 3 and task "view" shows the bar and starts the countdown, while pos
        // 2 just hides the bar.
        if (!prefs.isLoggedIn() || position != keep_install) {
            progressBar.setVisibility(View.GONE);
        } else {
            if (adTask.equalsIgnoreCase("install")) {
                progressBar.setVisibility(View.GONE);
            }

            // "click" shows the bar at the current tickCount, which is 0 in a new activity, but
            // starts no timer.
            if (adTask.equalsIgnoreCase("click")) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(tickCount);

            }

            if (adTask.equalsIgnoreCase("view")) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(tickCount);

                    // HomePage.isAds stays false while the view task runs; reportAction sets it
                    // back to true when the server rejects the task or the response fails to
                    // parse.
                    HomePage.isAds = false;
                    // timerStarted prevents a second countdown if this code is reached again. The
                    // value of "second" is read as whole seconds, and Integer.parseInt throws on
                    // anything that is not a number.
                    if (!timerStarted) {

                        timerStarted = true;
                        duration_intnl = Integer.parseInt(second);
                        startCountdown();
                    }
            }
        }

        // Ads load only while online. For logged-in users adType picks the format, compared
        // without regard to case.
        if (conn.isConnected()) {
            if (prefs.isLoggedIn()) {
                if (adType.equalsIgnoreCase("Banner")) {
                    if (conn.isConnected() && !(prefs.getBannerCode().equalsIgnoreCase(""))) {
                        AdView adView = new AdView(Keep30.this, prefs.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                        bannerAdView = adView;


                        // Add the ad view to your activity layout
                        bannerlayout.addView(adView);

                        // Request an ad
                        adView.loadAd();
                        adView.setAdListener(new Keep30AdListener(this));


                    }

                }


                else if (adType.equalsIgnoreCase("Full")) {
                    if (!(prefs.getInterCode().equalsIgnoreCase(""))) {

                        // The listener is attached before loadInterstitial, so load events reach
                        // Keep30InterstitialListener.
                        interstitialAd = new InterstitialAd(Keep30.this, prefs.getInterCode());
                        interstitialAd.setAdListener(new Keep30InterstitialListener(this));

                        loadInterstitial();
                    }


                }



                else if (adType.equalsIgnoreCase("native")){
                    // The native area is made visible before the ad arrives; showNativeAd fills it
                    // with content later.
                    nativelayout.setVisibility(View.VISIBLE);
                    if (!prefs.getNativeCode().equalsIgnoreCase("")){
                        nativeAd=new NativeAd(this,prefs.getNativeCode());
                         nativeAd.setAdListener(new NativeListener30(this));
                        nativeAd.loadAd();
                    }
                }
            }

            else {
                // Logged-out users get a banner with no listener attached, whatever the extras
                // contain.
                if (!(prefs.getBannerCode().equalsIgnoreCase(""))) {
                    AdView adView = new AdView(Keep30.this, prefs.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                    bannerAdView = adView;


                    // Add the ad view to your activity layout
                    bannerlayout.addView(adView);

                    // Request an ad
                    adView.loadAd();

                }
            }
        }
    }

    /**
     * Inflates fb_native_layout into native_ad_container, puts an AdOptionsView into the choices
     * container, looks up the asset views and registers them with the ad. It starts with
     * unregisterView so that a re-shown ad drops any earlier registration.
     */
    public final void showNativeAd(NativeAd nativeAd) {
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = (NativeAdLayout) findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.

        int inflatedlayout = R.layout.fb_native_layout;

        // The layout is inflated with attachToRoot set to false and then added explicitly; each
        // call adds another container.
        nativeAdContainer = (RelativeLayout) inflater.inflate(inflatedlayout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdContainer);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        // The container is cleared first so it holds only this ad's options view.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = nativeAdContainer.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdContainer.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdContainer.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdContainer.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdContainer.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdContainer.findViewById(R.id.native_ad_call_to_action);

        // Set the texts; the call-to-action is hidden when the ad has none.
        List<View> clickableViews = AdUtils.collectClickableViews(
                nativeAdCallToAction,
                !AdUtils.hasAdTextViews(nativeAd, nativeAdTitle, nativeAdBody, nativeAdSocialContext) ? View.INVISIBLE : View.VISIBLE,
                nativeAd,
                sponsoredLabel,
                nativeAdTitle);
        // The call-to-action button is added to the list after collectClickableViews returns, so
        // it is registered as clickable.
        clickableViews.add(nativeAdCallToAction);

        // Register the clickable views to listen for clicks.
        nativeAd.registerViewForInteraction(
                nativeAdContainer,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    @Override
    public void onDestroy() {
        // The ads are destroyed before super.onDestroy. The cleanup that follows runs only for a
        // logged-in user at the keep_install position.
        AdUtils.destroyAds(bannerAdView, interstitialAd, nativeAd);
        super.onDestroy();
        if (prefs.isLoggedIn()) {
            if (position == keep_install) {
                if (adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click")) {
                    try {
                        // The timer may never have started, for example under "click", so both
                        // timerStarted and a non-null timer are checked before cancel.
                        if (timerStarted && countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                    } catch (Exception e) { }
                }
                try {
                    // onBackPressed usually finishes the activity, so onDestroy follows; the
                    // receiverUnregistered flag keeps unregisterReceiver from being called twice,
                    // which would throw IllegalArgumentException.
                    if (installReceiver != null && !receiverUnregistered) {
                        receiverUnregistered = true;
                        unregisterReceiver(installReceiver);
                        installReceiver = null;
                    }
                    try {
                        if (installHandler != null && !handlerCleared) {
                            handlerCleared = true;
                            installHandler = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) { e.printStackTrace(); }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // HomePage.adShown is reset on every back press, whether or not the user is logged in.
        HomePage.adShown = false;
        if (prefs.isLoggedIn()) {
            // Unlike onDestroy, this cleanup does not check the position, so it runs at any
            // position for a logged-in user.
            if (adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click")) {
                try {
                    if (timerStarted && countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                } catch (Exception e) { }
            }
            try {
                if (installReceiver != null && !receiverUnregistered) {
                    receiverUnregistered = true;
                    unregisterReceiver(installReceiver);
                    installReceiver = null;
                }
                try {
                    if (installHandler != null && !handlerCleared) {
                        handlerCleared = true;
                        installHandler = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) { e.printStackTrace(); }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation finishes without the back-press cleanup, so only onDestroy's
        // position-guarded cleanup runs.
        finish();
        return true;
    }

    /**
     * duration_intnl holds the countdown length in seconds, and tickCount counts the ticks seen so
     * far.
     */
    public int duration_intnl;
    public boolean timerStarted = false;
    public String userId;
    public String userKey;
    public String sessionToken;
    public String count_url;
    public String adType;
    public String adTask;
    public String second;
    /**
     * installDone goes to submitRecord for "install" reports, and taskDone goes to it for "view"
     * and "click" reports.
     */
    public int installDone = 0;
    public ProgressBar progressBar;
    public int tickCount = 0;
    public WallpaperManager wallpaperManager;

    public int keep_install;

    public DisplayMetrics displayMetrics;
    public int screenWidth,screenHeight;
    public LoadingDialog dialogHelper;
    public RemoteRequester apiClient;
    public CountDownTimer countDownTimer;
    /**
     * The total length in milliseconds is duration_intnl times 1000, with a tick every 1000 ms.
     * For example, second "30" gives 30000 ms, and each tick adds 1 to tickCount before the
     * progress bar is updated.
     */
    public final void startCountdown() {
        // start timer
        countDownTimer = new CountDownTimer(duration_intnl * 1000, 1000L) {
            @Override
            public void onTick(long l) {
                tickCount++;
                AdUtils.updateProgress(duration_intnl, 1000, 1000,  tickCount * 100, progressBar);
            }

            @Override
            public void onFinish() {
                // On finish the bar is forced to 100 and hidden. If the device is online, the
                // dialog opens and a report with an empty package name and size 0 is sent;
                // offline, only a toast appears and nothing is sent.
                progressBar.setProgress(100);
                progressBar.setVisibility(View.GONE);

                try {
                    if(conn.isConnected()) {
                        dialogHelper.show2();
                        reportAction("", 0.0);
                        if (adTask.equalsIgnoreCase("view")) {

                            Toast.makeText(context,"Done...",Toast.LENGTH_LONG).show();
                        }

                    }
                    else{
                        Toast.makeText(getApplicationContext(), "network is not available", Toast.LENGTH_SHORT).show();
                    }
                } catch(Exception e) {e.printStackTrace();}
            }
        }.start();
    }
    public int taskDone = 1;
    /**
     * Builds the request parameters, fills the fields specific to the current task and sends them
     * as "today" with device info and stored extras. pkg and size are used only for "install";
     * "view" and "click" send the same two keys as empty strings.
     */
    public void reportAction(String pkg, double size) {
        // count_url is hashed with md5 for the request, so it must be built the same
        // way here as in onCreate.
        String count_token = prefs.md5(count_url);
        HashMap<String, String> params = new HashMap<>();
        params.put("dDbWT9o", userId);
        // The value from computeTimestamp is formatted as "yyyy-MM-dd HH:mm:ss" before it is
        // stored.
        params.put("6ZNG", RemoteRequester.formatDate(AdUtils.computeTimestamp(params, "4hOT2", sessionToken , "YHm", count_token), "yyyy-MM-dd HH:mm:ss"));
        // Each task sends its own code under the same key, and the three checks are independent
        // ifs, so each task fills its fields once.
        if (adTask.equalsIgnoreCase("view")) {

            AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "0", ""), taskDone, params, "tishJu");

            params.put("3yrL", "");
            params.put("A2Q3JLVy", "");
        }
        if (adTask.equalsIgnoreCase("click")) {

            AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "2", ""), taskDone, params, "tishJu");

            params.put("3yrL", "");
            params.put("A2Q3JLVy", "");

        }
        if (adTask.equalsIgnoreCase("install")) {

            AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "1", ""), installDone, params, "tishJu");

            AdUtils.submitAmount(AdUtils.putEntry(params, "3yrL", pkg, ""), size, params, "A2Q3JLVy");
        }
        // The dialog is dismissed whether or not a result arrives. Any JSON or key error after
        // that is reported with a toast.
        apiClient.request("today", params, deviceInfo.getInfo(context), prefs.getOthers(), new ResultCallback() {
            @Override
            public void onResult(String result) {
                try {
                    if (result != null) {
                        dialogHelper.dialog.dismiss();
                        if (!result.equalsIgnoreCase("")) {
                            JSONObject object = new JSONObject(result);
                            // For each task, a Success value of "true" selects the success message
                            // or the saved count; any other value selects the keep_msg text.
                            if (adTask.equalsIgnoreCase("click")) {
                                if (object.getString("Success").equalsIgnoreCase("true")) {
                                    dialogHelper.showToast(object.getString("keep_d_msg"));
                                } else {
                                    dialogHelper.showToast("" + object.getString("keep_msg"));
                                }
                            }
                            if (adTask.equalsIgnoreCase("view")) {
                                if (object.getString("Success").equalsIgnoreCase("true")) {
                                    // A successful view stores keep_t_cnt through saveSuccessVideo
                                    // and leaves HomePage.isAds false.
                                    prefs.saveSuccessVideo(object.getString("keep_t_cnt"));
                                } else {
                                    HomePage.isAds = true;
                                    dialogHelper.showToast("" + object.getString("keep_msg"));
                                }
                            }
                            if (adTask.equalsIgnoreCase("install")) {
                                if (object.getString("Success").equalsIgnoreCase("true")) {
                                    dialogHelper.showToast("" + object.getString("keep_d_msg"));
                                } else {
                                    dialogHelper.showToast("" + object.getString("keep_msg"));
                                }
                            }
                        }
                    }
                    else{
                        dialogHelper.dialog.dismiss();
                    }
                } catch (Exception e) {
                    // A parse error or a missing key lands here. For "view" it turns
                    // HomePage.isAds back on, so it does not stay false after the failure.
                    e.printStackTrace();
                    if (adTask.equalsIgnoreCase("view")) {
                        HomePage.isAds = true;
                    }
                    dialogHelper.showToast("Something went wrong, please try again");
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The timer is cancelled on resume only when cancelTimerOnResume has been set to true.
        if (cancelTimerOnResume && (countDownTimer != null)) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    // Listens for newly installed packages.
    public final void registerInstallReceiver() {
        try {
            // The handler passes messages to InstallSizeHandler6 with this activity, and the
            // receiver forwards install broadcasts to that handler.
            installHandler = new Handler(new InstallSizeHandler6(this));
            installReceiver = new InstallReceiver(installHandler);
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.PACKAGE_ADDED");
            filter.addAction("android.intent.action.PACKAGE_INSTALL");
            // Package broadcasts carry "package:" URIs, so without this data scheme the filter
            // would match none of them.
            filter.addDataScheme("package");
            registerReceiver(installReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These flags make sure the timer and the receiver are released at most once across
     * onBackPressed and onDestroy.
     */
    public boolean cancelTimerOnResume = false;
    public boolean receiverUnregistered = false;
    public boolean handlerCleared = false;
}
