/*
 * Shows a wallpaper image loaded from the app assets and sets it as the system wallpaper, scaled
 * to the screen size, when the button is tapped. For logged-in users it also runs an ad task
 * passed in the intent extras. It loads a banner, interstitial or native ad chosen by the ad type,
 * and when the wallpaper position equals a target position derived from stored preferences, a
 * "view" task runs a countdown shown on a progress bar. When the countdown ends it reports the
 * action to a remote endpoint and shows the server's reply as toasts. Back navigation and
 * destruction cancel the countdown and unregister the install receiver; the shared flags
 * receiverReleased and flag keep that cleanup from running twice.
 */
package quarenex.lmwall.paper.KeepWl;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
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

import ads.callbacks.BannerAdObserver2;
import ads.callbacks.InterstitialAdEventHandler4;
import ads.callbacks.NativeAdClickTracker;
import ads.callbacks.InstallSizeChecker;
import app.net.RemoteRequester;
import app.net.PrefsStore;
import app.net.NetworkChecker;
import app.net.LoadingDialog;
import app.net.ResultCallback;
import common.util.shared.helpers.AdUtils;
import app.shared.core.device.InstallReceiver;
import app.core.common.helper.DeviceInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.R;

import org.json.JSONObject;

public class Keep55 extends AppCompatActivity
{
    /**
     * wallpaperName is the asset base name taken from the "urll" extra; statsUrl is derived in
     * onCreate and later MD5-hashed in reportAction.
     */
    public String wallpaperName,statsUrl;
    public BitmapDrawable bitmapDrawable;
    /**
     * bitmap is taken from the drawable decoded out of the asset; scaledBitmap is rebuilt from it
     * on every tap of the set button.
     */
    public Bitmap bitmap,scaledBitmap;
    public WallpaperManager wallpaperManager;
    public int screenWidth,screenHeight;
    public DisplayMetrics screenSize;
    public ImageView wallpaper;
    public Button set;
    /**
     * position comes from the "pos" extra and defaults to 0 when missing; the ad task UI runs only
     * when it equals targetPosition.
     */
    public int position;
    public Context context;
    public int targetPosition;
    public InstallReceiver installReceiver;

    /**
     * adTask is compared case-insensitively against "view", "click" and "install"; these fields
     * are filled only when extras exist and the user is logged in.
     */
    public String delaySeconds,adTask,userId,userKey,adType;
    /**
     * Guards against starting a second countdown, and is checked before any cancel so cleanup is a
     * no-op when no timer was started.
     */
    public boolean timerStarted = false;
    public String userToken;
    public CountDownTimer countDownTimer;
    public NetworkChecker networkHelper;
    public PrefsStore prefManager;
    public boolean allowBack = true;
    /**
     * Counts countdown ticks; each tick adds one and passes progress*100 on to the progress
     * update.
     */
    public int progress = 0;
    /**
     * Set before unregisterReceiver so that onBackPressed and onDestroy, which can both run,
     * unregister the receiver at most once.
     */
    public boolean receiverReleased = false;
    public boolean timerRunning = false;
    public int timerSeconds;
    public Handler installHandler;
    /**
     * installTypeValue is passed to submitRecord for install tasks, clickTypeValue for view and
     * click tasks.
     */
    public int installTypeValue = 0;
    public int clickTypeValue = 1;
    public LoadingDialog loadingDialog;
    public ProgressBar progressBar;
    public DeviceInfo deviceHelper;
    public RemoteRequester apiClient;
    public LinearLayout bottomAdsLayout, fbAdsLayout;
    public InterstitialAd interstitialAd;
    public RelativeLayout nativeAdContainer;

    public NativeAdLayout nativeAdLayout;
    public NativeAd nativeAd;
    private AdView bannerAdView;


    /**
     * Unregisters the ad from any earlier views first so it can be registered again against a
     * freshly inflated container, which is added to native_ad_container before its child views are
     * looked up.
     */
    public final void populateNativeAd(NativeAd ad) {
        ad.unregisterView();

        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        nativeAdContainer = (RelativeLayout) inflater.inflate(R.layout.fb_native_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdContainer);

        LinearLayout choicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, ad, nativeAdLayout);
        // The choices container is cleared before the options view is inserted at index 0, so
        // repeated calls do not stack options views.
        choicesContainer.removeAllViews();
        choicesContainer.addView(adOptionsView, 0);

        AdIconView nativeAdIcon = nativeAdContainer.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdContainer.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdContainer.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdContainer.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdContainer.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdContainer.findViewById(R.id.native_ad_call_to_action);

        // Create a list of clickable views
        List clickableViews = AdUtils.collectClickableViews(nativeAdCallToAction,
                !AdUtils.hasAdTextViews(ad, nativeAdTitle, nativeAdBody, nativeAdSocialContext) ? View.INVISIBLE : View.VISIBLE,
                ad, sponsoredLabel, nativeAdTitle);
        // The call-to-action button is appended after the helper returns, so it is always in the
        // list of views that respond to clicks.
        clickableViews.add(nativeAdCallToAction);

        // Media and icon views are passed separately; clicks are tracked only on the views in
        // clickableViews.
        ad.registerViewForInteraction(nativeAdContainer, nativeAdMedia, nativeAdIcon, clickableViews);
    }
    @Override
    public void onBackPressed() {
        // super is called first, so the activity finishes before the cleanup below runs.
        super.onBackPressed();

        // adShown is reset for every user, but the timer and receiver cleanup happens only when
        // logged in.
        HomePage.adShown= false;     if(prefManager.isLoggedIn()) {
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
                // Unregistering a receiver that is not registered throws, so both the null check
                // and receiverReleased are needed because onDestroy repeats this cleanup.
                if (installReceiver != null && !receiverReleased) {
                    receiverReleased = true;
                    unregisterReceiver(installReceiver);
                    installReceiver = null;
                }
                try {
                    // flag is declared further down the class and makes the handler reference be
                    // dropped only once.
                    if (installHandler != null && !flag) {
                        flag = true;
                        installHandler = null;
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_culture_and_heritage);

        context = this;
        // managers
        prefManager = new PrefsStore(context);
        networkHelper = new NetworkChecker(context);
        loadingDialog = new LoadingDialog(context);
        apiClient = new RemoteRequester(context);
        deviceHelper = new DeviceInfo();

        progressBar=(ProgressBar)findViewById(R.id.progressBar1);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        wallpaper = (ImageView)findViewById(R.id.wallpaper);
        set = (Button)findViewById(R.id.setwall);
        bottomAdsLayout = (LinearLayout)findViewById(R.id.bottom_ads);
        fbAdsLayout = (LinearLayout)findViewById(R.id.fb_layout);
        // The ad fields are read only for logged-in users, while the wallpaper name and position
        // are read whenever extras are present.
        if (bundle != null) {if(prefManager.isLoggedIn()) {
            // get data via the key
            adType = AdUtils.getFirstNonEmptyExtra(bundle, "ad_id", "ad_from", "ad_type");
            adTask = bundle.getString("ad_task");
            delaySeconds = bundle.getString("second");
        }
                wallpaperName = bundle.getString("urll");
                position = bundle.getInt("pos");
        }
        try
        {
            // The asset path is the name plus ".png", e.g. "w1" opens "w1.png"; without extras
            // wallpaperName is null and concatenation gives "null.png". On IOException onCreate
            // returns early, so no click listener, ad or countdown is set up.
            InputStream ims = getAssets().open(wallpaperName+".png");
            Drawable d = Drawable.createFromStream(ims, null);
            wallpaper.setImageDrawable(d);
            ims.close();
        }
        catch (IOException e)
        {
            return;
        }
        // The cast relies on the decoded PNG drawable being a BitmapDrawable.
        bitmapDrawable = (BitmapDrawable) wallpaper.getDrawable();
        bitmap = bitmapDrawable.getBitmap();
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen size is read again on every tap, so the scaled bitmap follows the
                // current display metrics.
                readScreenSize();
                scaleWallpaper();
                wallpaperManager = WallpaperManager.getInstance(Keep55.this);
                try {
                    wallpaperManager.setBitmap(scaledBitmap);
                    // Hints to the home screen that the wallpaper should be sized to the same
                    // screen dimensions used for scaling.
                    wallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight);
                    Toast.makeText(context, "wallpaper are set", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "wallpaper could not be set", Toast.LENGTH_SHORT).show();
                }
            }
        });
        userId = prefManager.getUserId();
        userKey = prefManager.getUserName();
        // userToken comes from getCount and is later fed into the timestamp computation in
        // reportAction.
        userToken = prefManager.getCount();
        // Built from InstallReceiver.prefix, the user id and a fixed suffix, then passed with
        // userKey to deriveKey; reportAction hashes the result with md5.
        statsUrl = AdUtils.deriveKey(new StringBuilder().append(InstallReceiver.prefix).append(userId).append("6QM"), userKey, "ZX5b");

        // position
        int base = AdUtils.pickFirstSlot(prefManager);
        int second = AdUtils.pickSecondSlot(prefManager, base);
        int third = AdUtils.pickThirdSlot(prefManager, second);
        targetPosition = AdUtils.pickTargetPosition(prefManager, third);
        // Only a logged-in user on the matching position gets the task UI; every other case hides
        // the progress bar.
        if (prefManager.isLoggedIn() && position == targetPosition) {
            if (adTask.equalsIgnoreCase("install")) {
                progressBar.setVisibility(View.GONE);
            }
            // A click task shows the bar at the current progress but starts no countdown here.
            if (adTask.equalsIgnoreCase("click")) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progress);
            }
            if (adTask.equalsIgnoreCase("view")) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progress);
                // isAds stays false while the view task runs; reportAction sets it back to true on
                // a failed reply or an exception.
                HomePage.isAds=false;
                if (!timerStarted) {
                    timerStarted = true;
                    // delaySeconds must hold an integer string, e.g. "30" gives 30 seconds, which
                    // startCountdown turns into a 30000 ms timer.
                    timerSeconds = Integer.parseInt(delaySeconds);
                    startCountdown();

                }
            }
        } else {
            progressBar.setVisibility(View.GONE);
        }

        // Ads load only when connected; logged-in users get the type named by adType, logged-out
        // users get only a banner.
        if (networkHelper.isConnected()) {if(prefManager.isLoggedIn()) {
                if (adType.equalsIgnoreCase("Banner")) {
                    // An empty banner code skips the banner entirely.
                    if (networkHelper.isConnected() && !prefManager.getBannerCode().equalsIgnoreCase("")) {

                        AdView adView = new AdView(this, prefManager.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                        bannerAdView = adView;
                        bottomAdsLayout.addView(adView);
                        adView.loadAd();

                        adView.setAdListener(new BannerAdObserver2(this));
                    }
                } else if (adType.equalsIgnoreCase("Full")) {
                    // The interstitial is created and loaded here; showInterstitial displays it
                    // later once it has loaded.
                    if (!prefManager.getInterCode().equalsIgnoreCase("")) {
                        interstitialAd = new InterstitialAd(this, prefManager.getInterCode());
                        interstitialAd.setAdListener(new InterstitialAdEventHandler4(this));
                        loadInterstitial();
                    }
                } else if (adType.equalsIgnoreCase("native")) {
                    // The native layout is made visible even when the native code is empty and no
                    // ad is requested.
                    fbAdsLayout.setVisibility(View.VISIBLE);
                    if (!prefManager.getNativeCode().equalsIgnoreCase("")) {
                        nativeAd = new NativeAd(this, prefManager.getNativeCode());
                        nativeAd.setAdListener(new NativeAdClickTracker(this));
                        nativeAd.loadAd();
                    }
                }
            }else {
                // The logged-out banner gets no listener attached.
                if (!prefManager.getBannerCode().equalsIgnoreCase("")) {

                AdView adView = new AdView(this, prefManager.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                bannerAdView = adView;
                bottomAdsLayout.addView(adView);
                adView.loadAd();
            }
            }
        }

    }
    /**
     * Shared by onBackPressed and onDestroy so the install handler reference is cleared once.
     */
    public boolean flag = false;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Receives the banner, interstitial and native fields, any of which is null when that ad
        // type was not created.
        AdUtils.destroyAds(bannerAdView, interstitialAd, nativeAd);

        // Unlike onBackPressed, this cleanup also requires position to equal targetPosition.
        if(prefManager.isLoggedIn()) {
            if (position == targetPosition) {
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
                    if (installReceiver != null && !receiverReleased) {
                        receiverReleased = true;
                        unregisterReceiver(installReceiver);
                        installReceiver = null;
                    }
                    try {
                        if (installHandler != null && !flag) {
                            flag = true;
                            installHandler = null;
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
        if (timerRunning) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }
    }
    @Override
    public boolean onSupportNavigateUp() {
        // Returning true tells the action bar that up navigation was handled by finishing.
        finish();
        return  true;
    }
    public void readScreenSize()
    {
        // The fields filled here are read by scaleWallpaper and by suggestDesiredDimensions.
        screenSize = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(screenSize);
        screenWidth = screenSize.widthPixels;
        screenHeight = screenSize.heightPixels;
    }


    public void scaleWallpaper()
    {
        // Stretches to exact screen pixels without keeping the aspect ratio, e.g. a 1000x2000
        // image on a 1080x2340 screen becomes 1080x2340; filter false means no bilinear filtering.
        scaledBitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, screenHeight, false);
    }
    /**
     * Does nothing when the activity is finishing or the ad has not loaded; otherwise it waits 500
     * ms on the dialog's handler, dismisses the loading dialog, then shows the ad. interstitialAd
     * is created only in the "Full" branch of onCreate.
     */
    public void showInterstitial() {
        if (!isFinishing()) {
            if (interstitialAd.isAdLoaded()) {
                AdUtils.getDialogHandler(loadingDialog).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dialog.dismiss();
                        interstitialAd.show();
                    }
                }, 500);
            }
        }
    }

    /**
     * Requests an ad only when connected, when an interstitial code is stored and when no ad is
     * already loaded, so a loaded ad is not requested again.
     */
    public void loadInterstitial() {
        if (networkHelper.isConnected()) {
            if (!prefManager.getInterCode().equalsIgnoreCase("")) {
        if (!interstitialAd.isAdLoaded())
            interstitialAd.loadAd();}
        }
    }
    public final void registerInstallReceiver() {
        try {
            // The handler wraps an InstallSizeChecker callback and is handed to the receiver;
            // exceptions are printed and registration is skipped.
            installHandler = new Handler(new InstallSizeChecker(this));
            installReceiver = new InstallReceiver(installHandler);
            IntentFilter installIntentFilter = new IntentFilter();
            installIntentFilter.addAction("android.intent.action.PACKAGE_ADDED");
            installIntentFilter.addAction("android.intent.action.PACKAGE_INSTALL");
            // Package broadcasts carry a package: URI, and a filter without this data scheme would
            // not match them.
            installIntentFilter.addDataScheme("package");
            registerReceiver(installReceiver, installIntentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startCountdown() {
        // The total is timerSeconds*1000 ms with one tick per second, e.g. 30 seconds gives about
        // 30 ticks before onFinish.
        countDownTimer = new CountDownTimer(timerSeconds * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                progress++;
                // updateProgress gets the total seconds, the interval values and the tick count
                // times 100, e.g. the third tick passes 300.
                AdUtils.updateProgress(timerSeconds,1000,1000,(progress*100),progressBar);


            }

            public void onFinish() {
                // Forces the bar to full before hiding it, since the tick updates may stop short
                // of 100.
                progressBar.setProgress(100);
                progressBar.setVisibility(View.GONE);
                try {
                    // Offline, only a toast is shown and nothing is reported; online, the loading
                    // dialog is shown and reportAction later dismisses it when the reply arrives.
                    if (networkHelper.isConnected()) {
                        loadingDialog.show2();
                        // The countdown path passes no install hash and zero revenue.
                        reportAction("", 0.0);
                        if(adTask.equalsIgnoreCase("view")){
                            Toast.makeText(context, "Done...", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "network is not available", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }.start();
    }



    /**
     * Builds the request parameters for the current task. View, click and install each write a
     * different fixed string under the same key; install also records the hash and revenue, while
     * view and click set those two keys to empty strings.
     */
    public void reportAction(final String installHash, final double revenue) {
        String md5Url = prefManager.md5(statsUrl);
        HashMap<String, String> params = new HashMap<>();
        params.put("dDbWT9o", userId);
        // The timestamp comes from computeTimestamp over the params, userToken and the MD5 of
        // statsUrl, and is formatted as "yyyy-MM-dd HH:mm:ss".
        params.put("6ZNG", RemoteRequester.formatDate(AdUtils.computeTimestamp(params, "4hOT2", userToken, "YHm", md5Url), "yyyy-MM-dd HH:mm:ss"));
        if (adTask.equalsIgnoreCase("view")) {
            AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "0", ""), clickTypeValue, params, "tishJu");
            params.put("3yrL", "");
            params.put("A2Q3JLVy", "");
        }
        if (adTask.equalsIgnoreCase("click")) {
            AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "2", ""), clickTypeValue, params, "tishJu");
            params.put("3yrL", "");
            params.put("A2Q3JLVy", "");
        }
        if (adTask.equalsIgnoreCase("install")) {
            AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "1", ""), installTypeValue, params, "tishJu");
            AdUtils.submitAmount(AdUtils.putEntry(params, "3yrL", installHash, ""), revenue, params, "A2Q3JLVy");
        }

        // Sends the parameters with device info and the stored extra values to the "today"
        // endpoint; the reply arrives in onResult.
        apiClient.request("today", params, deviceHelper.getInfo(context),prefManager.getOthers(), new ResultCallback() {
            @Override
            public void onResult(String response) {
                try {
                    // A null reply only dismisses the dialog; an empty reply dismisses it and
                    // shows nothing; otherwise the JSON "Success" field is compared
                    // case-insensitively with "true".
                    if (response != null) {

                        loadingDialog.dialog.dismiss();
                        if (!response.equalsIgnoreCase("")) {

                            JSONObject jsonObject1 = new JSONObject(response);
                            if(adTask.equalsIgnoreCase("click")){
                                if(jsonObject1.getString("Success").equalsIgnoreCase("true")){
                                    loadingDialog.showToast(jsonObject1.getString("keep_d_msg"));

                                }else {
                                    loadingDialog.showToast(""+jsonObject1.getString("keep_msg"));
                                }
                            }

                            if(adTask.equalsIgnoreCase("view")){
                                if(jsonObject1.getString("Success").equalsIgnoreCase("true")){
                                    // A successful view task stores the returned "keep_t_cnt"
                                    // value through saveSuccessVideo and shows no message.
                                    prefManager.saveSuccessVideo(jsonObject1.getString("keep_t_cnt"));

                                }else {
                                    // A failed view task re-enables ads on the home page and shows
                                    // the server's "keep_msg".
                                    HomePage.isAds=true;
                                    loadingDialog.showToast(""+jsonObject1.getString("keep_msg"));
                                }
                            }

                            if(adTask.equalsIgnoreCase("install")){
                                if(jsonObject1.getString("Success").equalsIgnoreCase("true")){
                                    loadingDialog.showToast(""+jsonObject1.getString("keep_d_msg"));

                                }else {
                                    loadingDialog.showToast(""+jsonObject1.getString("keep_msg"));
                                }
                            }

                        }
                    } else {
                        loadingDialog.dialog.dismiss();
                    }
                } catch (Exception e) {
                    // Any parse error or missing JSON key lands here; a view task re-enables
                    // isAds, and every task shows the same generic message.
                    e.printStackTrace();
                    if (adTask.equalsIgnoreCase("view")) {
                        HomePage.isAds = true;
                    }
                    loadingDialog.showToast("Something went wrong, please try again");
                }

            }
        });
    }
}
