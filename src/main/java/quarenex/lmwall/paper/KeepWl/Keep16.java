/*
 * Shows one bundled PNG wallpaper chosen by the launching intent and sets it, scaled to the
 * screen, as the device wallpaper; for signed-in users it also runs an ad task and loads ads.
 * onCreate reads the extras, loads the image and wires the set button. It then works out a target
 * slot from preferences, and when the current position matches it shows a progress bar or starts
 * the view countdown. Last, it loads a banner, interstitial or native ad by the ad type. When the
 * countdown ends, sendAction builds a signed parameter map and posts it to the remote "today"
 * request, and the reply drives toasts and preference updates. The timer, install receiver and
 * handler are shared fields released in onDestroy and onBackPressed, with flags so the receiver
 * and handler are released at most once.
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

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import ads.callbacks.BannerAdBridge;
import ads.callbacks.InterstitialAdHandler0;
import ads.callbacks.NativeAdHandler0;
import ads.callbacks.Keep16InstallHandler;
import app.net.LoadingDialog;
import app.net.NetworkChecker;
import app.net.RemoteRequester;
import app.net.PrefsStore;
import app.net.ResultCallback;
import common.util.shared.helpers.AdUtils;
import app.core.common.helper.DeviceInfo;
import app.shared.core.device.InstallReceiver;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.R;

import org.json.JSONObject;

public class Keep16 extends AppCompatActivity  {



    public ImageView wallpaperView;
    public Button setWallButton;
    public LinearLayout bottomAdsLayout;
    public LinearLayout fbAdLayout;
    /**
     * Bitmap of the loaded asset, taken from the image view once loading succeeds; the set button
     * scales this, so it must be set before any click.
     */
    public Bitmap originalBitmap;
    /**
     * Screen-sized copy of originalBitmap, rebuilt on every click of the set button.
     */
    public Bitmap scaledBitmap;
    public BitmapDrawable wallpaperDrawable;
    public DisplayMetrics displayMetrics;
    public int screenWidth;
    public int screenHeight;
    public WallpaperManager wallpaperManager;

    public NetworkChecker networkChecker;

    /**
     * Ad type, task and countdown length come from the extras only when the user is logged in, so
     * for a logged-out user they stay null.
     */
    public String adType;
    public String adTask;
    public String adSecond;
    public Context context;
    public Handler handler;


    /**
     * Length of the view countdown in seconds, parsed from adSecond; startCountdown multiplies it
     * by 1000 for the timer's total milliseconds.
     */
    public int countdownSeconds;
    public InterstitialAd interstitialAd;
    public RelativeLayout adContainerView;
    public NativeAdLayout nativeAdLayout;
    public NativeAd nativeAd;
    private AdView bannerAdView;
    /**
     * Guards startCountdown so one activity instance starts at most one countdown; the cleanup
     * code also checks it before cancelling.
     */
    public boolean timerStarted = false;
    public String wallpaperName;



    public CountDownTimer countDownTimer;
    public boolean initialFlag = true;

    public LoadingDialog dialogHelper;
    public RemoteRequester apiClient;

    public DeviceInfo deviceInfo;
    /**
     * Count of countdown ticks so far; onTick turns it into the completed time passed to the
     * progress update, and onCreate uses it as the initial progress value.
     */
    public int progressTicks = 0;
    /**
     * When true, onResume cancels and drops any running countdown, so the reward report in
     * onFinish is never sent.
     */
    public boolean cancelTimerOnResume = false;

    public String userId;
    public String secretKey;
    public String appToken;
    /**
     * List position of the wallpaper from the extras; ad-task handling runs only when it equals
     * adPosition.
     */
    public int position;
    public int adPosition;
    /**
     * Derived key string, not a web address; sendAction hashes it into the authorization token.
     */
    public String apiUrl;
    public int installCounter = 0;
    /**
     * Record code passed with view and click reports; install reports pass installCounter instead.
     */
    public int actionCode = 1;
    public InstallReceiver installReceiver;

    public PrefsStore appPrefs;
    public ProgressBar progressBar;
    /**
     * Set before unregistering, so a second pass through onBackPressed or onDestroy never
     * unregisters the same receiver twice.
     */
    public boolean receiverUnregistered = false;
    public boolean handlerReleased = false;

    @Override
    public boolean onSupportNavigateUp() {
        // Closes the screen without the HomePage flag reset done in onBackPressed; the task
        // cleanup still runs in onDestroy when the position matches.
        finish();
        return true;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_read_culture_and_heritage);
        context = Keep16.this;

        appPrefs = new PrefsStore(context);
        networkChecker = new NetworkChecker(context);
        dialogHelper = new LoadingDialog(context);
        apiClient = new RemoteRequester(context);
        deviceInfo = new DeviceInfo();
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        Bundle bundle = getIntent().getExtras();



        wallpaperView = findViewById(R.id.wallpaper);
        setWallButton = findViewById(R.id.setwall);
        bottomAdsLayout = findViewById(R.id.bottom_ads);
        fbAdLayout = findViewById(R.id.fb_layout);

        if (bundle != null) {

            if (appPrefs.isLoggedIn()) {
                // The ad type may arrive under any of three extra keys; the helper returns the
                // first one that is not empty.
                adType = AdUtils.getFirstNonEmptyExtra(bundle, "ad_id", "ad_from", "ad_type");
                adTask = bundle.getString("ad_task");
                adSecond = bundle.getString("second");
            }
            // The extra names the asset file without its extension; ".png" is appended when it is
            // opened below.
            wallpaperName = bundle.getString("urll");

            position = bundle.getInt("pos");
        }

        try {

            // On an IOException the method returns here, so the button listener, the task handling
            // and the ad loading below are all skipped.
            InputStream open = getAssets().open(wallpaperName + ".png");
            Drawable createFromStream = Drawable.createFromStream(open, null);
            wallpaperView.setImageDrawable(createFromStream);
            open.close();
        } catch (IOException e) {
            return;
        }



        // The cast assumes the decoded asset is a bitmap, which holds for a PNG decoded with
        // Drawable.createFromStream.
        wallpaperDrawable = (BitmapDrawable) wallpaperView.getDrawable();
        originalBitmap = wallpaperDrawable.getBitmap();

        setWallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Screen size must be read before scaling, because scaleWallpaperBitmap uses
                // screenWidth and screenHeight, and a zero size would make createScaledBitmap
                // throw.
                readScreenMetrics();
                scaleWallpaperBitmap();
                // The toast is shown only after setBitmap succeeds.
                wallpaperManager = WallpaperManager.getInstance(Keep16.this);
                try {
                    wallpaperManager.setBitmap(scaledBitmap);
                    wallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight);
                    Toast.makeText(context, "wallpaper are set", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "wallpaper could not be set", Toast.LENGTH_SHORT).show();
                }
            }
        });

        this.userId = appPrefs.getUserId();
        this.secretKey = appPrefs.getUserName();
        this.appToken = appPrefs.getCount();
        // This string is hashed with md5 in sendAction to sign the report.
        this.apiUrl = AdUtils.deriveKey(new StringBuilder().append(InstallReceiver.prefix).append(userId).append("6QM"), secretKey, "ZX5b");

        // Each helper receives the previous result, so the four calls together narrow the stored
        // preferences down to a single target position.
        adPosition = AdUtils.pickFirstSlot(appPrefs);
        adPosition = AdUtils.pickSecondSlot(appPrefs, adPosition);
        adPosition = AdUtils.pickThirdSlot(appPrefs, adPosition);
        adPosition = AdUtils.pickTargetPosition(appPrefs, adPosition);

        // Logged-out users, and positions that are not the target, never show the progress bar and
        // never start a timer.
        if (!appPrefs.isLoggedIn() || position != adPosition) {
            progressBar.setVisibility(View.GONE);
        }
        else {
            // Install tasks show no progress here; their reward path goes through the install
            // receiver instead.
            if (adTask.equalsIgnoreCase("install")) progressBar.setVisibility(View.GONE);
            if (adTask.equalsIgnoreCase("click")) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progressTicks);
            }
            if (adTask.equalsIgnoreCase("view")) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progressTicks);

                // Cleared while the view countdown runs; the reply handler in sendAction sets it
                // back to true when the report fails.
                HomePage.isAds = false;
                if (!timerStarted) {
                    timerStarted = true;
                    // The seconds extra must be a decimal integer string; for example, "30" gives
                    // a 30-second countdown.
                    countdownSeconds = Integer.parseInt(adSecond);
                    startCountdown();
                }
            }


        }

        if (networkChecker.isConnected()) {

            if (appPrefs.isLoggedIn()) {
                if (adType.equalsIgnoreCase("Banner")) {

                    // An empty banner code means no banner slot is configured, so nothing is added
                    // to the bottom layout.
                    if (networkChecker.isConnected() && !appPrefs.getBannerCode().equalsIgnoreCase("")) {


                        AdView adView = new AdView(this, appPrefs.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                        bannerAdView = adView;


                        bottomAdsLayout.addView(adView);


                        adView.loadAd();
                        BannerAdBridge adListener = new BannerAdBridge(this);
                        adView.setAdListener(adListener);
                    }
                } else {
                    if (adType.equalsIgnoreCase("Full")) {

                        if (!appPrefs.getInterCode().equalsIgnoreCase("")) {

                            interstitialAd = new InterstitialAd(this, appPrefs.getInterCode());
                            InterstitialAdHandler0 interstitialAdHandler = new InterstitialAdHandler0(this);
                            interstitialAd.setAdListener(interstitialAdHandler);
                            // The interstitial is only loaded here; it is shown later through
                            // showInterstitialAdDelayed.
                            loadInterstitialAd();
                        }
                    } else if (adType.equalsIgnoreCase("native")) {
                        // The native container becomes visible before the load, so it stays
                        // visible but empty if the native code is empty or the load fails.
                        fbAdLayout.setVisibility(View.VISIBLE);
                        if (!appPrefs.getNativeCode().equalsIgnoreCase("")) {

                            nativeAd = new NativeAd(this, appPrefs.getNativeCode());
                            NativeAdHandler0 nativeAdListener = new NativeAdHandler0(this);
                            nativeAd.setAdListener(nativeAdListener);
                            nativeAd.loadAd();
                        }

                    }

                }


            } else {
                // Logged-out users get only a banner, whatever ad type the extras carry.
                if (!appPrefs.getBannerCode().equalsIgnoreCase("")) {

                    AdView adView = new AdView(this, appPrefs.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                    bannerAdView = adView;

                    bottomAdsLayout.addView(adView);

                    adView.loadAd();
                }

            }
        }

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ads are destroyed for every user; the timer, receiver and handler cleanup below applies
        // only to a logged-in user on the target position.
        AdUtils.destroyAds(bannerAdView, interstitialAd, nativeAd);
        if (appPrefs.isLoggedIn() && position == adPosition) {
            if (adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click")) {
                try {
                    // Only a timer this instance started is cancelled. Nulling it afterwards lets
                    // the same code run again from onBackPressed without a second cancel.
                    if (timerStarted && countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                } catch (Exception e) {
                }
            }
            try {
                if (installReceiver != null && !receiverUnregistered) {
                    receiverUnregistered = true;
                    unregisterReceiver(installReceiver);
                    installReceiver = null;
                }
                try {
                    // Dropping the reference lets the handler and its callback, which holds this
                    // activity, be collected after the screen closes.
                    if (handler != null && !handlerReleased) {
                        handlerReleased = true;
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

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity, so onDestroy runs later; the shared flags
        // keep the second cleanup from repeating the unregister.
        super.onBackPressed();
        HomePage.adShown = false;
        // Unlike onDestroy, this cleanup does not check the target position.
        if (appPrefs.isLoggedIn()) {
            if (adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click")) {
                try {
                    if (timerStarted && countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                } catch (Exception e) {
                }
            }
            try {
                if (installReceiver != null && !receiverUnregistered) {
                    receiverUnregistered = true;
                    unregisterReceiver(installReceiver);
                    installReceiver = null;
                }
                try {
                    if (handler != null && !handlerReleased) {
                        handlerReleased = true;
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

    @Override
    public void onResume() {
        super.onResume();
        if (cancelTimerOnResume) {
            // Read into a local so the cancel and the null check act on the same timer object.
            CountDownTimer countDownTimer2 = countDownTimer;
            if (countDownTimer2 != null) {
                countDownTimer2.cancel();
                countDownTimer = null;
            }
        }
    }



    public void readScreenMetrics() {

        displayMetrics = new DisplayMetrics();
        // Fills the metrics for the default display; the width and height in pixels become the
        // target size of the scaled wallpaper.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    public void scaleWallpaperBitmap() {

        // Stretches the image to exactly the screen size without keeping its aspect ratio; passing
        // false turns off filtering, so scaling uses nearest-neighbour sampling.
        scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, screenWidth, screenHeight, false);
    }

    public void showInterstitialAdDelayed() {
        // Does nothing if the activity is finishing or the ad has not loaded yet. Otherwise the
        // loading dialog is dismissed and the ad shown after a 500 ms delay on the dialog helper's
        // handler.
        if (!isFinishing() && interstitialAd.isAdLoaded()) {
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
     * Precondition: interstitialAd was created in onCreate. The connection and code checks repeat
     * the ones made there, and an ad already loaded is not reloaded.
     */
    public void loadInterstitialAd() {
        if (networkChecker.isConnected()) {

            if (!appPrefs.getInterCode().equalsIgnoreCase("")) {

                if (!interstitialAd.isAdLoaded()) interstitialAd.loadAd();
            }
        }
    }

    public final void registerInstallReceiver() {
        // handler代替回调去监听安装完成时候安装APP的情况
        try {
            // The handler's callback object gets this activity, so install events reach the
            // activity through handler messages.
            handler = new Handler(new Keep16InstallHandler(this));
            //接收安装广播
            installReceiver = new InstallReceiver(handler);
            IntentFilter installIntentFilter = new IntentFilter();
            //注册安装广播
            installIntentFilter.addAction("android.intent.action.PACKAGE_ADDED");//接受安装广播
            installIntentFilter.addAction("android.intent.action.PACKAGE_INSTALL");//接受安装广播
            installIntentFilter.addDataScheme("package");//必须要有此行,否则无法收到广播
            // The receiver stays registered until onDestroy or onBackPressed unregisters it; the
            // flag check there ensures the unregister happens at most once.
            registerReceiver(installReceiver, installIntentFilter);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    public final void startCountdown() {
        // The timer runs for countdownSeconds times 1000 ms and ticks every second; for example,
        // 30 seconds gives 30000 ms of ticks at 1000 ms intervals.
        countDownTimer = new CountDownTimer(countdownSeconds * 1000, 1000L) {

            @Override
            public void onFinish() {
                // The bar is filled and hidden on finish, whatever the last tick reported.
                progressBar.setProgress(100);

                progressBar.setVisibility(View.GONE);

                try {
                    if (networkChecker.isConnected()) {
                        dialogHelper.show2();
                        // Without a connection only a toast is shown and no report is sent; the
                        // countdown is not restarted.
                        sendAction("", 0.0);

                        if (adTask.equalsIgnoreCase("view")) {
                            Toast.makeText(context, "Done...", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "network is not available", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onTick(long millisUntilFinished) {



                progressTicks++;

                // Each tick adds 100 to the completed time; for example, the fifth tick passes
                // 500.
                int completedTime = progressTicks * 100;
                AdUtils.updateProgress(countdownSeconds, 1000, 1000, completedTime, progressBar);
            }
        }.start();
    }

    public void sendAction(String suffix, double deviceNumber) {
        String str = "";
        // The token is the md5 of the key derived in onCreate, so it changes only when the stored
        // user values change.
        String authorizationToken = appPrefs.md5(this.apiUrl);
        HashMap<String, String> params = new HashMap<>();
        params.put("dDbWT9o", userId);
        // formatDate receives the result of computeTimestamp, so the token entries are added to
        // params before 6ZNG is set.
        params.put("6ZNG", RemoteRequester.formatDate(AdUtils.computeTimestamp(params, "4hOT2", appToken, "YHm", authorizationToken), "yyyy-MM-dd HH:mm:ss"));
        // View, click and install each store a different record code under the same key: "0", "2"
        // and "1".
        if (adTask.equalsIgnoreCase("view")) {
        	
            // View reports take their record count from actionCode, and the two amount keys are
            // then overwritten with str.
            AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "0", str), this.actionCode, params, "tishJu");
            params.put("3yrL", str);
            params.put("A2Q3JLVy", str);
            
        }
         if (adTask.equalsIgnoreCase("click")) {
        	
            AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "2", str), this.actionCode, params, "tishJu");
            params.put("3yrL", str);
            params.put("A2Q3JLVy", str);
            
        }
         if (adTask.equalsIgnoreCase("install")) {
        	
            // Install reports use installCounter and pass the suffix and device number through
            // submitAmount, instead of overwriting the two keys as view and click do.
            AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "1", str), this.installCounter, params, "tishJu");
            
            AdUtils.submitAmount(AdUtils.putEntry(params, "3yrL", suffix, str), deviceNumber, params, "A2Q3JLVy");
            
        }
        // The request carries the parameter map together with device info and the stored extra
        // values; the reply is handled on the callback below.
        apiClient.request("today", params, deviceInfo.getInfo(this.context), appPrefs.getOthers(), new ResultCallback() {

            @Override
            public void onResult(String str) {
                try {
                    String str2 = "";
                    // A null or empty response only dismisses the dialog. The dialog is dismissed
                    // before JSON parsing, so a parse error reported below still leaves it
                    // closed.
                    if (str != null) {
                        dialogHelper.dialog.dismiss();
                        if (!str.equalsIgnoreCase(str2)) {
                            JSONObject jSONObject = new JSONObject(str);
                            if (adTask.equalsIgnoreCase("click")) {
                                // The success flag is compared as a string, case-insensitively, so
                                // only the text "true" counts as success.
                                if (jSONObject.getString("Success").equalsIgnoreCase("true")) {
                                    dialogHelper.showToast(jSONObject.getString("keep_d_msg"));
                                } else {
                                    dialogHelper.showToast(str2 + jSONObject.getString("keep_msg"));
                                }
                            }
                            if (adTask.equalsIgnoreCase("view")) {
                                if (jSONObject.getString("Success").equalsIgnoreCase("true")) {
                                    // A successful view stores the count returned by the server in
                                    // the preferences.
                                    appPrefs.saveSuccessVideo(jSONObject.getString("keep_t_cnt"));
                                } else {
                                    // A failed view report re-enables the HomePage ad flag that
                                    // was cleared when the countdown began.
                                    HomePage.isAds = true;
                                    dialogHelper.showToast(str2 + jSONObject.getString("keep_msg"));
                                }
                            }
                            if (adTask.equalsIgnoreCase("install")) {
                                if (jSONObject.getString("Success").equalsIgnoreCase("true")) {
                                    dialogHelper.showToast(str2 + jSONObject.getString("keep_d_msg"));
                                } else {
                                    dialogHelper.showToast(str2 + jSONObject.getString("keep_msg"));
                                }
                            }
                        }
                    } else {
                        dialogHelper.dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A reply that cannot be parsed is handled like a failed view: the ad flag is
                    // turned back on and a generic toast is shown.
                    if (adTask.equalsIgnoreCase("view")) {
                        HomePage.isAds = true;
                    }
                    dialogHelper.showToast("Something went wrong, please try again");
                }
            }
        });
    }

    public final void showNativeAd(NativeAd ad)
    {
        // Unregistering first lets the same ad be bound again to the freshly inflated views below.
        ad.unregisterView();
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater from = LayoutInflater.from(this);
        NativeAdLayout native_ad_container = nativeAdLayout;
        // Inflated with attachToRoot false so the container's layout parameters apply, then added
        // to the container explicitly on the next line.
        adContainerView = (RelativeLayout) from.inflate(R.layout.fb_native_layout, native_ad_container, false);
        nativeAdLayout.addView(adContainerView);
        // Looked up on the whole activity after the inflated layout is attached, so it is found
        // wherever it sits in the view tree.
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, ad, nativeAdLayout);
        // Any earlier options view is removed before the new one is added, so repeated calls keep
        // only one.
        linearLayout.removeAllViews();
        linearLayout.addView(adOptionsView, 0);
        AdIconView findViewById = adContainerView.findViewById(R.id.native_ad_icon);
        TextView findViewById2 = adContainerView.findViewById(R.id.native_ad_title);
        MediaView findViewById3 = adContainerView.findViewById(R.id.native_ad_media);
        TextView findViewById4 = adContainerView.findViewById(R.id.native_ad_social_context);
        TextView findViewById5 = adContainerView.findViewById(R.id.native_ad_body);
        TextView findViewById6 = adContainerView.findViewById(R.id.native_ad_sponsored_label);
        Button findViewById7 = adContainerView.findViewById(R.id.native_ad_call_to_action);
        // call-to-action visibility: INVISIBLE (4) when the ad texts report no action, else VISIBLE (0)
        List<View> clickableViews = AdUtils.collectClickableViews(findViewById7, !AdUtils.hasAdTextViews(ad, findViewById2, findViewById5, findViewById4) ? 4 : 0, ad, findViewById6, findViewById2);
        clickableViews.add(findViewById7);
        // The media view and icon are passed apart from the clickable list; the call-to-action
        // button is added to the list last, so taps on it count as ad clicks.
        ad.registerViewForInteraction(adContainerView, findViewById3, findViewById, clickableViews);
    }
}
