/*
 * An activity that shows one wallpaper image from the app's assets, lets the user set it as the
 * device wallpaper stretched to the screen size, and shows a Facebook Audience Network ad chosen
 * from the launching extras. For a logged-in user whose wallpaper position equals a position
 * computed from stored preferences, it runs the ad task given in the extras. For "view", a
 * countdown fills the progress bar and then submitAction posts a record through RemoteRequester
 * and handles the JSON reply. onBackPressed and onDestroy share the timer, receiver and handler
 * fields, and their guard flags make sure each is released at most once.
 */
package quarenex.lmwall.paper.KeepWl;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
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

import ads.callbacks.AdListener37;
import ads.callbacks.InstallMessageHandler3;
import ads.callbacks.InterstitialAdController;
import ads.callbacks.NativeAdMonitor2;
import app.core.common.helper.DeviceInfo;
import app.shared.core.device.InstallReceiver;
import app.net.LoadingDialog;
import app.net.NetworkChecker;
import app.net.PrefsStore;
import app.net.RemoteRequester;
import app.net.ResultCallback;
import common.util.shared.helpers.AdUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.R;

import org.json.JSONObject;

public class Keep37 extends AppCompatActivity  {

    public NetworkChecker internetTracker;
    public LoadingDialog dialogHelper;
    public PrefsStore preferenceStore;
    public LinearLayout LAfbads, LAbottomads;
    public InterstitialAd interstitialAd;

    public String ad_type;
    public String ad_task;
    public String second_ads;
    public String User_id;
    public String count;
    public String requestKey;
    public Context context;
    public int apos;
    public int adPosition;
    /**
     * Status flags that submitAction passes with the record: installFlag (0) for the install task,
     * actionFlag (1) for view and click.
     */
    public int installFlag = 0, actionFlag = 1;
    public Bitmap bitmap, sbitmap;

    public WallpaperManager myWallpaperManager;
    public ImageView wallpaper;
    public NativeAd nativeAd;
    private AdView bannerAdView;
    public BitmapDrawable abmd;
    public Button button;
    public String imageToLoad, PID;
    public int width, height;
    public DisplayMetrics metrics;
    public CountDownTimer mCountDownTimer;
    /**
     * Set to true only in onCreate's view branch, just before the countdown starts; the back and
     * destroy paths cancel the timer only while it is true.
     */
    public boolean mTimerRunning = false;
    public boolean open = true;
    public int gettime;
    public ProgressBar mProgressBar;
    /**
     * Number of countdown ticks so far; startCountdown's onTick multiplies it by 100 before
     * handing it to the progress update.
     */
    public int count1 = 0;
    public boolean onPauseCalled = false;
    public RemoteRequester mRequestHandler;
    public DeviceInfo deviceInfoUtil;

    /**
     * Guards that let onBackPressed and onDestroy both run the cleanup without unregistering the
     * receiver or clearing the handler a second time; pressing back finishes the activity, so both
     * methods run in turn.
     */
    public boolean unregisterEnt = false, dReceiverLeft = false;
    public Handler mHandlerObj;
    public InstallReceiver mReceiver;
    public RelativeLayout relativeLayout;
    public NativeAdLayout nativeAdLayout;


    /**
     * Renders a loaded native ad into native_ad_container. It first unregisters any views the ad
     * was bound to, then inflates fb_native_layout and fills the text fields from the ad. The
     * call-to-action is INVISIBLE rather than GONE when there is none, so the layout keeps its
     * space. Only the title and the call-to-action are registered as clickable, together with the
     * media and icon views.
     */
    public final void inflateAdBanner(NativeAd nativeAd) {
        nativeAd.unregisterView();
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Keep37.this);
        relativeLayout = (RelativeLayout) inflater.inflate(R.layout.fb_native_layout, nativeAdLayout, false);
        nativeAdLayout.addView(relativeLayout);
        // The ad choices container is looked up on the whole activity after the inflated layout
        // has been added, so the lookup can reach views inside it.
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Keep37.this, nativeAd, nativeAdLayout);
        // Clearing the container first keeps the container from collecting a second options view
        // when an ad is rendered again.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView nativeAdIcon = relativeLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = relativeLayout.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = relativeLayout.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = relativeLayout.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = relativeLayout.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = relativeLayout.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = relativeLayout.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(relativeLayout, nativeAdMedia, nativeAdIcon, clickableViews);

    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity; the cleanup below runs afterwards and does
        // not depend on the ad position matching.
        super.onBackPressed();
        HomePage.adShown = false;
        if (preferenceStore.isLoggedIn()) {
            if (ad_task.equalsIgnoreCase("view") || ad_task.equalsIgnoreCase("click")) {
                try {
                    if ((mTimerRunning) && (mCountDownTimer != null)) {
                        mCountDownTimer.cancel();
                        mCountDownTimer = null;
                    }
                } catch (Exception e) {
                }
            }
            try {
                // Setting mReceiver to null together with the flag makes a later onDestroy skip
                // unregisterReceiver, which would otherwise fail for a receiver that is no longer
                // registered.
                if ((mReceiver != null) && (!dReceiverLeft)) {
                    dReceiverLeft = true;
                    unregisterReceiver(mReceiver);
                    mReceiver = null;
                }
                try {
                    if ((mHandlerObj != null) && (!unregisterEnt)) {
                        unregisterEnt = true;
                        mHandlerObj = null;
                    }
                } catch (Exception obj) {
                    obj.printStackTrace();
                }
            } catch (Exception obj) {
                obj.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_culture_and_heritage);
        context = Keep37.this;
        preferenceStore = new PrefsStore(context);
        internetTracker = new NetworkChecker(context);
        dialogHelper = new LoadingDialog(context);
        mRequestHandler = new RemoteRequester(context);
        deviceInfoUtil = new DeviceInfo();

        mProgressBar = (ProgressBar) findViewById(R.id.progressBar1);


        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        wallpaper = (ImageView) findViewById(R.id.wallpaper);
        button = (Button) findViewById(R.id.setwall);
        LAbottomads = (LinearLayout) findViewById(R.id.bottom_ads);
        LAfbads = findViewById(R.id.fb_layout);
        // The ad extras are read only for logged-in users, so ad_type, ad_task and second_ads stay
        // null otherwise; the later ad branches check login before using them.
        if (extras != null) {

            if (preferenceStore.isLoggedIn()) {
                ad_type = AdUtils.getFirstNonEmptyExtra(extras, "ad_id", "ad_from", "ad_type");
                ad_task = extras.getString("ad_task");
                second_ads = extras.getString("second");
            }
            // "urll" holds the asset base name, and ".png" is appended when the asset is opened;
            // "pos" is the wallpaper's position, compared with adPosition below.
            imageToLoad = extras.getString("urll");
            apos = extras.getInt("pos");
        }


        // If the asset cannot be opened, onCreate returns here, so no click listener, ad task or
        // ad is set up for this screen.
        try {


            AssetManager assets = getAssets();

            InputStream inputstream = assets.open(imageToLoad + ".png");
            Drawable drawableFromStream = Drawable.createFromStream(inputstream, null);
            wallpaper.setImageDrawable(drawableFromStream);
            inputstream.close();

        } catch (IOException e) {

            return;
        }


        // The cast relies on the stream decoding to a BitmapDrawable. bitmap keeps the unscaled
        // image that scaleWallpaper resizes on every click.
        abmd = (BitmapDrawable) wallpaper.getDrawable();

        bitmap = abmd.getBitmap();

        button.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("MissingPermission")
            @Override
            public void onClick(View v) {


                // The order matters: getScreenDPI fills width and height, and scaleWallpaper reads
                // them to build sbitmap.
                getScreenDPI();
                scaleWallpaper();

                myWallpaperManager = WallpaperManager.getInstance(Keep37.this);


                try {
                    // setBitmap throws IOException when the wallpaper cannot be written; the error
                    // is logged and shown.
                    myWallpaperManager.setBitmap(sbitmap);
                    // The desired dimensions are the same screen size the bitmap was scaled to.
                    myWallpaperManager.suggestDesiredDimensions(width, height);
                    Toast.makeText(context, "wallpaper are set", Toast.LENGTH_SHORT).show();

                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "wallpaper could not be set", Toast.LENGTH_SHORT).show();
                }
            }
        });
        User_id = preferenceStore.getUserId();
        PID = preferenceStore.getUserName();
        count = preferenceStore.getCount();

        // The key is built from InstallReceiver.prefix, the user id, fixed strings and the stored
        // user name; submitAction hashes it with md5 and sends the result as a request field.
        requestKey = AdUtils.deriveKey(new StringBuilder().append(InstallReceiver.prefix).append(User_id).append("6QM"), PID, "ZX5b");
        // position of the wallpaper that carries the ad task
        int basePos = AdUtils.pickFirstSlot(preferenceStore);
        // Each pick takes the previous result as input, so adPosition is the end of a four-step
        // chain over stored preferences; only the wallpaper whose pos equals it runs the ad task.
        int offsetPos = AdUtils.pickSecondSlot(preferenceStore, basePos);
        int adjustedPos = AdUtils.pickThirdSlot(preferenceStore, offsetPos);
        adPosition = AdUtils.pickTargetPosition(preferenceStore, adjustedPos);

        if ((preferenceStore.isLoggedIn()) && (apos == adPosition)) {
            if (ad_task.equalsIgnoreCase("install")) {
                // Install tasks show no progress; their record is sent through submitAction with a
                // particular and an amount, not through the countdown.
                mProgressBar.setVisibility(View.GONE);
            }

            if (ad_task.equalsIgnoreCase("click")) {
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(count1);


            }
            if (ad_task.equalsIgnoreCase("view")) {
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(count1);

                // Ads are marked unavailable while a view task runs; submitAction's reply handler
                // sets the flag back to true when the server rejects the view or the reply cannot
                // be handled.
                HomePage.isAds = false;
                if (!mTimerRunning) {
                    mTimerRunning = true;
                    // second_ads is the view length in seconds; for example, "30" gives a 30000 ms
                    // countdown in startCountdown.
                    gettime = Integer.parseInt(second_ads);
                    this.startCountdown();
                }
            }
        } else {
            mProgressBar.setVisibility(View.GONE);
        }

        // With a connection, a logged-in user gets the ad type named by ad_type ("Banner", "Full"
        // or "native", compared case-insensitively; any other value shows none). A logged-out user
        // gets a banner. Each ad is created only when its stored unit code is non-empty.
        if (internetTracker.isConnected()) {
            if (preferenceStore.isLoggedIn()) {
                if (ad_type.equalsIgnoreCase("Banner")) {
                    if ((internetTracker.isConnected()) && (!preferenceStore.getBannerCode().equalsIgnoreCase(""))) {
                        AdView adView = new AdView(this, preferenceStore.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                        // The banner is kept in a field so onDestroy can hand it to
                        // AdUtils.destroyAds.
                        bannerAdView = adView;
                        LAbottomads.addView(adView);
                        adView.loadAd();
                        adView.setAdListener(new AdListener37(Keep37.this));
                    }
                } else if (ad_type.equalsIgnoreCase("Full")) {
                    if (!preferenceStore.getInterCode().equalsIgnoreCase("")) {

                        interstitialAd = new InterstitialAd(this, preferenceStore.getInterCode());
                        interstitialAd.setAdListener(new InterstitialAdController(Keep37.this));
                        // interstitialAd is assigned on the line above, so loadInterstitial finds
                        // it set.
                        loadInterstitial();
                    }
                } else if (ad_type.equalsIgnoreCase("native")) {
                    // The native container is made visible even when no native unit code is
                    // stored.
                    LAfbads.setVisibility(View.VISIBLE);
                    if (!preferenceStore.getNativeCode().equalsIgnoreCase("")) {
                        nativeAd = new NativeAd(this, preferenceStore.getNativeCode());
                        nativeAd.setAdListener(new NativeAdMonitor2(Keep37.this));
                        nativeAd.loadAd();
                    }
                }
            } else {
                if (!preferenceStore.getBannerCode().equalsIgnoreCase("")) {
                    AdView adView = new AdView(this, preferenceStore.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                    bannerAdView = adView;

                    LAbottomads.addView(adView);
                    adView.loadAd();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ads are released first, for every user; the timer and receiver cleanup below runs only
        // for the ad-task wallpaper of a logged-in user.
        AdUtils.destroyAds(interstitialAd, nativeAd, bannerAdView);
        if ((preferenceStore.isLoggedIn()) && (apos == adPosition)) {

            if (ad_task.equalsIgnoreCase("view") || ad_task.equalsIgnoreCase("click")) {
                try {
                    if ((mTimerRunning) && (mCountDownTimer != null)) {
                        mCountDownTimer.cancel();
                        mCountDownTimer = null;
                    }
                } catch (Exception e) {
                }
            }
            try {
                if ((mReceiver != null) && (!dReceiverLeft)) {
                    dReceiverLeft = true;
                    unregisterReceiver(mReceiver);
                    mReceiver = null;
                }
                try {
                    if ((mHandlerObj != null) && (!unregisterEnt)) {
                        unregisterEnt = true;
                        mHandlerObj = null;
                    }
                } catch (Exception obj) {
                    obj.printStackTrace();
                }
            } catch (Exception obj) {
                obj.printStackTrace();
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // The timer is cancelled on resume only after onPauseCalled has been set to true, so a
        // paused view task does not finish and submit.
        if (onPauseCalled) {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
                mCountDownTimer = null;
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {

        finish();
        return true;
    }


    /**
     * Reads the display size in pixels (not density) into width and height, for example 1080 and
     * 2340 on a 1080x2340 screen.
     */
    public void getScreenDPI() {


        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        width = metrics.widthPixels;
        height = metrics.heightPixels;


    }

    public void scaleWallpaper() {

        // Stretches the image to exactly the screen size without keeping its aspect ratio, and
        // filter=false uses unfiltered sampling. For example, a 720x1280 image on a 1080x2340
        // screen is scaled by 1.5 across and by about 1.83 down.
        sbitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);

    }

    /**
     * Shows the interstitial only while the activity is not finishing and the ad has loaded. The
     * loading dialog is dismissed and the ad shown 500 ms later on the handler that AdUtils
     * provides for the dialog. interstitialAd must already be created.
     */
    public void showInterstitial() {
        if (!isFinishing() && interstitialAd.isAdLoaded()) {
            AdUtils.getDialogHandler(dialogHelper).postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialogHelper.dialog.dismiss();
                    interstitialAd.show();
                }
            }, 500);
        }
    }

    /**
     * Requests an interstitial only with a connection and a stored unit code, and skips the
     * request when an ad is already loaded; interstitialAd must already be created.
     */
    public void loadInterstitial() {
        if (internetTracker.isConnected()) {
            if (!preferenceStore.getInterCode().equalsIgnoreCase("")) {
                if (!interstitialAd.isAdLoaded())
                    interstitialAd.loadAd();
            }
        }
    }

    /**
     * Creates a Handler driven by InstallMessageHandler3 and a receiver that forwards to it. The
     * receiver listens for package added or install broadcasts. The "package" data scheme is
     * required because these broadcasts carry a package: URI, and a filter without a scheme would
     * not match them. Both objects are stored so the back and destroy paths can release them.
     */
    public final void registerInstallReceiver() {
        try {
            mHandlerObj = new Handler(new InstallMessageHandler3(this));
            mReceiver = new InstallReceiver(mHandlerObj);
            IntentFilter intentFilterObject = new IntentFilter();
            intentFilterObject.addAction("android.intent.action.PACKAGE_ADDED");
            intentFilterObject.addAction("android.intent.action.PACKAGE_INSTALL");
            intentFilterObject.addDataScheme("package");
            registerReceiver(mReceiver, intentFilterObject);
        } catch (Exception exceptionObject) {
            exceptionObject.printStackTrace();
        }
    }

    public final void startCountdown() {


        // Runs for gettime seconds in total with one tick per second; for example, gettime 30
        // gives 30000 ms and about 30 ticks before onFinish.
        mCountDownTimer = new CountDownTimer(gettime * 1000, 1000) {
            public void onFinish() {
                // On finish the bar is filled and hidden. With a connection, the loading dialog is
                // shown and the record is submitted with an empty particular and a zero amount;
                // the dialog is dismissed in submitAction's reply handler.
                mProgressBar.setProgress(100);
                mProgressBar.setVisibility(View.GONE);
                try {
                    if (internetTracker.isConnected()) {
                        dialogHelper.show2();
                        submitAction("", 0.0D);
                        if (ad_task.equalsIgnoreCase("view")) {
                            Toast.makeText(context, "Done...", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "network is not available", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception exceptionObject) {
                    exceptionObject.printStackTrace();
                }
            }

            public void onTick(long millisUntilFinished) {

                // The tick count times 100 goes to AdUtils.updateProgress with the total seconds
                // and the 1000 ms interval; for example, the third tick passes 300.
                count1 = count1 + 1;
                AdUtils.updateProgress(gettime, 1000, 1000, count1 * 100, mProgressBar);

            }
        }.start();

    }

    /**
     * Builds the request fields for the current ad_task and posts them to the "today" request. The
     * task code is "0" for view, "2" for click and "1" for install. View and click put empty
     * strings under the two amount keys, while install fills them with mParticular and amount and
     * uses installFlag instead of actionFlag.
     */
    public void submitAction(String mParticular, double amount) {

        // requestKey is the key built in onCreate and hashed here with md5, so onCreate must have
        // reached that line before this method runs.
        String totalPoints = preferenceStore.md5(requestKey);

        HashMap<String, String> params = new HashMap<>();
        params.put("dDbWT9o", User_id);
        // The computeTimestamp call inside the argument runs first, so the count and total-points entries
        // are in params before the formatted date entry is added.
        params.put("6ZNG", RemoteRequester.formatDate(AdUtils.computeTimestamp(params, "4hOT2", count, "YHm", totalPoints), "yyyy-MM-dd HH:mm:ss"));
        if (ad_task.equalsIgnoreCase("view")) {
            AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "0", ""), actionFlag, params, "tishJu");
            params.put("3yrL", "");
            params.put("A2Q3JLVy", "");
        }
        if (ad_task.equalsIgnoreCase("click")) {
            AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "2", ""), actionFlag, params, "tishJu");
            params.put("3yrL", "");
            params.put("A2Q3JLVy", "");
        }
        if (ad_task.equalsIgnoreCase("install")) {
            AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq","1", ""), installFlag, params, "tishJu");
            AdUtils.submitAmount(AdUtils.putEntry(params, "3yrL", mParticular, ""), amount, params, "A2Q3JLVy");
        }
        // The device info and the stored extra values go with the fields; the callback runs with
        // the raw reply string.
        mRequestHandler.request("today", params, deviceInfoUtil.getInfo(context), preferenceStore.getOthers(), new ResultCallback() {
            @Override
            public void onResult(String jsonStr) {
                try {
                    // A null reply only closes the dialog; an empty reply closes it without
                    // parsing; any missing JSON key throws and is reported with a toast.
                    if (jsonStr != null) {
                        dialogHelper.dialog.dismiss();
                        if (!jsonStr.equalsIgnoreCase("")) {
                            JSONObject obj = new JSONObject(jsonStr);

                            if ((ad_task.equalsIgnoreCase("click"))) {
                                // Success is compared case-insensitively with "true"; a click
                                // success shows the keep_d_msg text, and any other value shows
                                // keep_msg.
                                if (obj.getString("Success").equalsIgnoreCase("true")) {
                                    dialogHelper.showToast(obj.getString("keep_d_msg"));
                                } else {
                                    dialogHelper.showToast("" + obj.getString("keep_msg"));
                                }

                            }
                            if ((ad_task.equalsIgnoreCase("view"))) {
                                if (obj.getString("Success").equalsIgnoreCase("true")) {
                                    // A successful view stores the returned keep_t_cnt value
                                    // through saveSuccessVideo.
                                    preferenceStore.saveSuccessVideo(obj.getString("keep_t_cnt"));
                                } else {
                                    HomePage.isAds = true;
                                    dialogHelper.showToast("" + obj.getString("keep_msg"));
                                }

                            }
                            if ((ad_task.equalsIgnoreCase("install"))) {
                                if (obj.getString("Success").equalsIgnoreCase("true")) {
                                    dialogHelper.showToast("" + obj.getString("keep_d_msg"));
                                } else {
                                    dialogHelper.showToast("" + obj.getString("keep_msg"));
                                }
                            }


                        }
                    } else {
                        dialogHelper.dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed reply for a view task makes ads available again, matching the
                    // rejected-view branch above.
                    if (ad_task.equalsIgnoreCase("view")) {
                        HomePage.isAds = true;
                    }
                    dialogHelper.showToast("Something went wrong, please try again");
                }
            }
        });
    }

}
