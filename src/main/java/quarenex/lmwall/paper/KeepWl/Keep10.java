/*
 * Shows a bundled PNG asset as a wallpaper preview and, on a button press, sets it as the device
 * wallpaper stretched to the screen size. For logged-in users it also loads one Facebook Audience
 * Network ad format picked by an intent extra. When the opened position equals a target position
 * computed from stored preferences, it runs the task given in the extras: "view" starts a
 * countdown that fills the progress bar and then reports to the server through reportAction.
 * "click" shows the bar, and "install" hides it. onDestroy and onBackPressed share the same
 * teardown of timer, install receiver and handler, and flags keep the receiver from being
 * unregistered twice when both run.
 */
package quarenex.lmwall.paper.KeepWl;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.IntentFilter;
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

import common.util.shared.helpers.AdUtils;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import ads.callbacks.ApkInstallHandler;
import ads.callbacks.Keep10AdListener;
import ads.callbacks.Keep10InterstitialListener;
import ads.callbacks.NativeClickTracker;
import app.core.common.helper.DeviceInfo;
import app.shared.core.device.InstallReceiver;
import app.net.LoadingDialog;
import app.net.NetworkChecker;
import app.net.PrefsStore;
import app.net.RemoteRequester;
import app.net.ResultCallback;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.R;

import org.json.JSONObject;

/**
 * Activity holding all screen state in fields, so the lifecycle callbacks, the countdown and the
 * server callback can reach the same timer, receiver and task values.
 */
public class Keep10 extends AppCompatActivity {
    public Context context;
    public InterstitialAd interstitialAd;
    public RelativeLayout nativeAdView;
    public NativeAdLayout nativeAdLayout;
    public NativeAd nativeAd;
    private AdView bannerAdView;
    public ImageView wallpaper;
    public BitmapDrawable drawable;
    public Bitmap bitmap, scaledBitmap;
    /**
     * Screen width and height in pixels, filled by readScreenSize and read by scaleWallpaper and
     * suggestDesiredDimensions.
     */
    public int widht, height;
    public DisplayMetrics metrics;
    public Button setwall;
    public WallpaperManager manager;
    public DeviceInfo deviceInfo;
    public LinearLayout ads, fbnativebanner;
    public LoadingDialog load;
    public String urll;
    public RemoteRequester api;
    /**
     * adtype picks the ad format in onCreate. s_id and s_u_id come from prefs and feed the request
     * key and request map.
     */
    public String adtype, s_id, s_u_id;
    /**
     * Position of the opened item; getInt gives 0 when the extra is absent.
     */
    public int pos;
    public String r_url, auth_key;
    public PrefsStore prefs;
    public NetworkChecker networkChecker;
    public String task;
    /**
     * Countdown length as text, parsed to sec only when a view task starts.
     */
    public String second;
    /**
     * Set once the view countdown starts, so it never starts twice; the teardown paths cancel the
     * timer only when it is set.
     */
    public boolean start_timer = false;
    public Handler handler;

    public InstallReceiver receiver;
    public ProgressBar progressBar1;
    public int sec;
    public CountDownTimer countDownTimer;
    /**
     * Counters handed to AdUtils.submitRecord: tempas_install for install reports, tempas_click
     * for view and click reports.
     */
    public int tempas_install = 0;
    public int tempas_click = 1;
    public boolean keep = true;
    /**
     * Number of countdown ticks so far; it feeds the progress bar.
     */
    public int count = 0;
    /**
     * Marks the install receiver as already unregistered, so whichever of onBackPressed or
     * onDestroy runs second skips the unregister call.
     */
    public boolean isStarted = false;
    /**
     * Same guard for the handler reference.
     */
    public boolean handlerCleared = false;
    public boolean cancelOnResume = false;
    /**
     * Target position computed in onCreate; task handling applies only when pos equals it.
     */
    public int taskPos;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the ad object for the chosen adtype is created in onCreate, so the other two can
        // still be null when they reach AdUtils.destroyAds.
        AdUtils.destroyAds(bannerAdView, interstitialAd, nativeAd);

        // task is only read from the extras for logged-in users, so teardown is limited to them
        // and to the task position.
        if (prefs.isLoggedIn()) {
            if (pos == taskPos) {

                if (task.equalsIgnoreCase("view")  || task.equalsIgnoreCase("click")) {

                    try {
                        // Only a view task creates the timer, so start_timer tells whether there
                        // is anything to cancel.
                        if (start_timer) {
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }
                        }
                    } catch (Exception e) {
                    }

                }

                try {
                    // The flag is set before unregistering, so a repeat through the other teardown
                    // path does nothing. unregisterReceiver throws on a receiver that was never
                    // registered, and the outer catch logs that.
                    if (receiver != null && !isStarted) {

                        isStarted = true;
                        unregisterReceiver(receiver);
                        receiver = null;

                    }
                    try {
                        if (handler != null && !handlerCleared) {

                            handlerCleared = true;
                            handler = null;

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Cancels a running countdown when the screen comes back, if this flag has been set.
        if (cancelOnResume) {

            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the static HomePage flag every time the user leaves this screen with back.
        HomePage.adShown = false;
        if (prefs.isLoggedIn()) {

            if (task.equalsIgnoreCase("view")  || task.equalsIgnoreCase("click") ) {

                try {

                    // super.onBackPressed has already started finishing the activity. This cleanup
                    // mirrors onDestroy, and the flags let onDestroy skip what was done here.
                    if (start_timer && countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }

                } catch (Exception e) {
                }
            }

            try {

                if (receiver != null && !isStarted) {

                    isStarted = true;
                    unregisterReceiver(receiver);
                    receiver = null;
                }
                try {
                    if (handler != null && !handlerCleared) {

                        handlerCleared = true;
                        handler = null;

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Up navigation closes the screen.
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Reads the default display's metrics, for example 1080 by 2340 pixels. It must run before
     * scaleWallpaper.
     */
    public void readScreenSize() {
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        widht = metrics.widthPixels;
        height = metrics.heightPixels;
    }

    /**
     * Stretches the loaded bitmap to the exact screen size without keeping its aspect ratio, and
     * without filtering. For example, a 1080x1920 image on a 1080x2340 screen is stretched taller.
     */
    public void scaleWallpaper() {
        scaledBitmap = Bitmap.createScaledBitmap(bitmap, widht, height, false);
    }

    /**
     * Does nothing while finishing or when the ad isn't loaded. Otherwise, after 500 ms on the
     * handler from AdUtils, it closes the loading dialog and shows the interstitial.
     * interstitialAd must already exist, which only happens for the "Full" ad type with a
     * non-empty code.
     */
    public void showInterstitial() {
        if (isFinishing()) {
            return;
        } else {
            if (interstitialAd.isAdLoaded()) {

                android.os.Handler handler2 = AdUtils.getDialogHandler(load);

                handler2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        load.dialog.dismiss();
                        interstitialAd.show();

                    }
                }, 500);

            }
        }
    }

    /**
     * Loads only when online and an interstitial code is stored, and skips the load if an ad is
     * already loaded.
     */
    public void loadInterstitial() {
        if (networkChecker.isConnected() != false) {

            if (!prefs.getInterCode().equalsIgnoreCase("")) {
                if (interstitialAd.isAdLoaded()) {

                } else {
                    interstitialAd.loadAd();
                }
            }
        }
    }

    /**
     * Binds a loaded native ad into native_ad_container. It first drops any earlier view binding,
     * then inflates the ad layout and puts a fresh AdChoices view at index 0. Whether the text
     * views show depends on AdUtils.hasAdTextViews. The collected views plus the call-to-action
     * button become the ad's clickable views.
     */
    public final void showNativeAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        nativeAdLayout = findViewById(R.id.native_ad_container);

        final LayoutInflater inflater = LayoutInflater.from(this);
        nativeAdView = (RelativeLayout) inflater.inflate(R.layout.fb_native_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        final LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        final AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        int visibility = (AdUtils.hasAdTextViews(nativeAd, nativeAdTitle, nativeAdBody, nativeAdSocialContext)) != false ? View.VISIBLE : View.INVISIBLE;

        List<View> clickableViews = AdUtils.collectClickableViews(nativeAdCallToAction, visibility, nativeAd, sponsoredLabel, nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Builds a handler around ApkInstallHandler and gives it to an InstallReceiver, so install
     * broadcasts reach this activity. The "package" data scheme is needed because these broadcasts
     * carry package: URIs; without it the filter would not match them. Any failure is only logged.
     */
    public final void registerInstallReceiver(){
        try
        {

            handler  = new Handler(new ApkInstallHandler(Keep10.this));
            receiver = new InstallReceiver(handler);
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.PACKAGE_ADDED");
            filter.addAction("android.intent.action.PACKAGE_INSTALL");
            filter.addDataScheme("package");

            // Listens for package install broadcasts
            registerReceiver(receiver, filter);

        }catch(Exception e){

            e.printStackTrace();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_culture_and_heritage);

        context = this;

        prefs = new PrefsStore(context);
        networkChecker = new NetworkChecker(context);
        load = new LoadingDialog(context);
        api = new RemoteRequester(context);
        deviceInfo = new DeviceInfo();

        progressBar1 = findViewById(R.id.progressBar1);
        Bundle extras = getIntent().getExtras();
        wallpaper = findViewById(R.id.wallpaper);
        setwall = findViewById(R.id.setwall);
        ads = findViewById(R.id.bottom_ads);
        fbnativebanner = findViewById(R.id.fb_layout);

        if (extras != null) {
            if (prefs.isLoggedIn() == true) {

                // adtype comes through AdUtils from the ad_id, ad_from and ad_type extras. task
                // and second are only read here, for logged-in users.
                adtype = AdUtils.getFirstNonEmptyExtra(extras, "ad_id", "ad_from", "ad_type");
                task = extras.getString("ad_task");

                second = extras.getString("second");
            }

            urll = extras.getString("urll");
            pos = extras.getInt("pos");
        }

        try {
            // The asset name is urll plus ".png"; a null urll opens "null.png". If opening fails,
            // onCreate returns early, leaving no button listener, no task handling and no ads.
            InputStream is = getAssets().open(urll + ".png");
            Drawable encodegraph = Drawable.createFromStream(is, null);
            wallpaper.setImageDrawable(encodegraph);
            is.close();

        } catch (IOException ex) {
            return;
        }
        // The cast relies on the PNG having been decoded into a BitmapDrawable; that bitmap is the
        // source that scaleWallpaper stretches.
        drawable = (BitmapDrawable) wallpaper.getDrawable();
        bitmap = drawable.getBitmap();
        setwall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The order matters, because scaleWallpaper reads the sizes that readScreenSize
                // just stored.
                readScreenSize();
                scaleWallpaper();
                manager = WallpaperManager.getInstance(Keep10.this);
                try {
                    // setBitmap can throw IOException, which skips the size hint and shows the
                    // failure toast instead.
                    manager.setBitmap(scaledBitmap);
                    manager.suggestDesiredDimensions(widht, height);
                    Toast.makeText(context, "wallpaper are set", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "wallpaper could not be set", Toast.LENGTH_SHORT).show();
                }
            }

        });

        // These three stored values feed the request key here and the request map in reportAction.
        s_id = prefs.getUserId();
        s_u_id = prefs.getUserName();
        r_url = prefs.getCount();
        // Value that is hashed into the request key
        auth_key = AdUtils.deriveKey(new StringBuilder().append(InstallReceiver.prefix).append(s_id).append("6QM"), s_u_id, "ZX5b");

        // Position at which the task is shown
        taskPos = AdUtils.pickTargetPosition(prefs, AdUtils.pickThirdSlot(prefs, AdUtils.pickSecondSlot(prefs, AdUtils.pickFirstSlot(prefs))));

        // Task handling needs both a login and pos matching taskPos. All other cases just hide the
        // progress bar.
        if (prefs.isLoggedIn() && pos == taskPos) {
            if (task.equalsIgnoreCase("install")) {

                progressBar1.setVisibility(View.GONE);

            }


            if (task.equalsIgnoreCase("click")) {
                progressBar1.setVisibility(View.VISIBLE);
                progressBar1.setProgress(count);
            }

            if (task.equalsIgnoreCase("view")) {

                progressBar1.setVisibility(View.VISIBLE);
                progressBar1.setProgress(count);
                // isAds stays false until the server rejects the view report, which sets it
                // back to true.
                HomePage.isAds = false;
                if (!start_timer) {
                    start_timer = true;
                    // second must hold a whole number, for example "30" for a 30-second countdown.
                    sec = Integer.parseInt(second);
                    startCountdown();
                }
            }

        } else {
            progressBar1.setVisibility(View.GONE);
        }


        // Nothing loads offline. Logged-in users get the format named by adtype; logged-out users
        // get only a banner.
        if (networkChecker.isConnected() != false) {

            if (prefs.isLoggedIn()) {

                if (adtype.equalsIgnoreCase("Banner")) {


                    if (networkChecker.isConnected() && !prefs.getBannerCode().equalsIgnoreCase("")) {

                        // The local banner is copied into the field so onDestroy can destroy it.
                        AdView bannerAdView = new AdView(this, prefs.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                        Keep10.this.bannerAdView = bannerAdView;
                        ads.addView(bannerAdView);
                        bannerAdView.loadAd();
                        bannerAdView.setAdListener(new Keep10AdListener(Keep10.this));
                    }

                } else if (adtype.equalsIgnoreCase("Full")) {

                    if (!prefs.getInterCode().equalsIgnoreCase("")) {
                        // Instantiate an InterstitialAd object.
                        interstitialAd = new InterstitialAd(this, prefs.getInterCode());
                        // Set listeners for the Interstitial Ad
                        interstitialAd.setAdListener(new Keep10InterstitialListener(Keep10.this));
                        // loadInterstitial checks connectivity and the code again, and skips the
                        // load if an ad is already loaded.
                        loadInterstitial();
                    }

                } else if (adtype.equalsIgnoreCase("native")) {


                    // The native container becomes visible even when no native code is stored.
                    fbnativebanner.setVisibility(View.VISIBLE);
                    if (!prefs.getNativeCode().equalsIgnoreCase("")) {

                        nativeAd = new NativeAd(this, (prefs.getNativeCode()));
                        NativeAdListener nativeAdListener = new NativeClickTracker(Keep10.this);
                        // Load the native ad
                        nativeAd.setAdListener(nativeAdListener);
                        nativeAd.loadAd();
                    }
                }
            } else {

                if (!prefs.getBannerCode().equalsIgnoreCase("")) {
                    AdView bannerAdView = new AdView(this, (prefs.getBannerCode()), AdSize.BANNER_HEIGHT_50);
                    Keep10.this.bannerAdView = bannerAdView;
                    ads.addView(bannerAdView);
                    bannerAdView.loadAd();
                }
            }
        }
    }

    /**
     * The timer runs sec * 1000 ms in 1000 ms steps; for sec 30 that is 30000 ms. Each tick raises
     * count and passes count * 100 to AdUtils.updateProgress.
     */
    public final void startCountdown() {

        countDownTimer = new CountDownTimer(sec * 1000, 1000) {
            @Override
            public void onTick(long l) {

                count = count + 1;

                AdUtils.updateProgress(sec, 1000, 1000, count * 100, progressBar1);
            }

            @Override
            public void onFinish() {
                // Forces the bar to 100 before hiding it, whatever count reached.
                progressBar1.setProgress(100);
                progressBar1.setVisibility(View.GONE);

                try {
                    // The report is sent only if the device is online when the timer ends.
                    // Offline, only a toast appears and there is no later retry.
                    if (networkChecker.isConnected()) {
                        load.show2();
                        // Called with an empty ad id and amount 0, which only the install branch
                        // of reportAction uses.
                        reportAction("", 0);
                        if (task.equalsIgnoreCase("view")) {
                            Toast.makeText(context, "Done...", Toast.LENGTH_LONG).show();

                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "network is not available", Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception ex) {

                    ex.printStackTrace();
                }
            }
        };

        countDownTimer.start();
    }


    /**
     * Builds the request map: the user id, a timestamp from AdUtils.computeTimestamp formatted as
     * yyyy-MM-dd HH:mm:ss, and a task record. View, click and install pass the codes "0", "2" and
     * "1" to putEntry. View and click leave two fields empty, while install fills them with
     * s_ad_id and pps.
     */
    public void reportAction(String s_ad_id, double pps) {
        // Hashes auth_key with prefs.md5; the hash is passed to computeTimestamp.
        String key_ad = (prefs.md5(auth_key));
        HashMap<String, String> map;
        map = new HashMap<>();
        map.put("dDbWT9o", s_id);

        map.put("6ZNG", RemoteRequester.formatDate(AdUtils.computeTimestamp(map, "4hOT2", r_url, "YHm", key_ad), "yyyy-MM-dd HH:mm:ss"));

        if (task.equalsIgnoreCase("view")) {
            AdUtils.submitRecord(AdUtils.putEntry(map, "r7bkjHzq", "0", ""), tempas_click, map, "tishJu");

            map.put("3yrL", "");
            map.put("A2Q3JLVy", "");
        }

        if (task.equalsIgnoreCase("click")) {
            AdUtils.submitRecord(AdUtils.putEntry(map, "r7bkjHzq", "2", ""), tempas_click, map, "tishJu");

            map.put("3yrL", "");
            map.put("A2Q3JLVy", "");
        }

        if (task.equalsIgnoreCase("install")) {
            AdUtils.submitRecord(AdUtils.putEntry(map, "r7bkjHzq", "1", ""), tempas_install, map, "tishJu");
            AdUtils.submitAmount(AdUtils.putEntry(map, "3yrL", s_ad_id, ""), pps, map, "A2Q3JLVy");
        }

        // Posts to the "today" endpoint with the device info and stored extra values. The callback
        // updates the UI from the JSON reply.
        api.request("today", map, deviceInfo.getInfo(context), prefs.getOthers(), new ResultCallback() {
            @Override
            public void onResult(String result) {

                try {

                    // A null result only closes the dialog. Any JSON error or missing key falls
                    // into the catch, which logs it and shows an error toast instead of the count
                    // update.
                    if (result != null) {
                        load.dialog.dismiss();

                        // An empty reply only closes the dialog, with no toast.
                        if (!result.equalsIgnoreCase("")) {
                            JSONObject jObj = new JSONObject(result);

                            if (task.equalsIgnoreCase("click")) {


                                // A "true" Success shows keep_d_msg; anything else shows keep_msg.
                                if (jObj.getString("Success").equalsIgnoreCase("true")) {
                                    load.showToast(jObj.getString("keep_d_msg"));
                                } else {
                                    load.showToast(   jObj.getString("keep_msg"));
                                }

                            }

                            if (task.equalsIgnoreCase("view")) {
                                if (jObj.getString("Success").equalsIgnoreCase("true")) {
                                    // On success it stores keep_t_cnt as the new count instead of
                                    // showing a message.
                                    prefs.saveSuccessVideo(jObj.getString("keep_t_cnt"));

                                } else {
                                    HomePage.isAds = true;
                                    load.showToast(   jObj.getString("keep_msg"));
                                }

                            }

                            if (task.equalsIgnoreCase("install")) {
                                if (jObj.getString("Success").equalsIgnoreCase("true")) {

                                    load.showToast(   jObj.getString("keep_d_msg"));
                                } else {

                                    load.showToast(   jObj.getString("keep_msg"));
                                }

                            }
                        }
                    } else {

                        load.dialog.dismiss();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (task.equalsIgnoreCase("view")) {
                        HomePage.isAds = true;
                    }
                    load.showToast("Something went wrong, please try again");
                }

            }
        });
    }
}
