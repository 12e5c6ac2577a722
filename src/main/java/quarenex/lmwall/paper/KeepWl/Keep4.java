/*
 * Shows one wallpaper image loaded from the app's assets and lets the user set it, stretched to
 * the screen size, as the device wallpaper. For a logged-in user whose wallpaper position matches
 * a position computed from stored settings, it also runs an ad task passed in the intent extras: a
 * timed "view" countdown, a "click" task, or an "install" task. Finishing a task calls
 * submitRecord, which posts the result to a server and shows the reply. Facebook banner,
 * interstitial or native ads are loaded according to the extras. The timer, install receiver and
 * its handler are held in fields and torn down in onBackPressed and onDestroy, with flags that
 * stop the teardown from running twice.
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

import ads.callbacks.BannerAdObserver;
import ads.callbacks.InterstitialAdHandler4;
import ads.callbacks.Keep4InstallHandler;
import ads.callbacks.Keep4NativeAdListener;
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
import java.util.HashMap;
import java.util.List;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.R;

import org.json.JSONObject;

public class Keep4 extends AppCompatActivity {

    public ProgressBar progressBar;

    /**
     * Read from the "pos" extra and compared with taskPosition to decide whether this screen runs
     * the ad task.
     */
    public int position;

    // Views
    public ImageView wallpaperView;
    public Button setWallButton;

    /**
     * First non-empty value among the "ad_id", "ad_from" and "ad_type" extras, set only for
     * logged-in users; "Banner", "Full" or "native", compared ignoring case, picks the ad format.
     */
    public String adType;
    public WallpaperManager wallpaperManager;
    public BitmapDrawable wallpaperDrawable;
    public Bitmap wallpaperBitmap;
    /**
     * Rebuilt from wallpaperBitmap by scaleWallpaper on every tap of the set-wallpaper button.
     */
    public Bitmap scaledBitmap;

    public int screenWidth;
    public int screenHeight;
    public DisplayMetrics displayMetrics;
    public String wallpaperName;

    public String userToken;
    public String deviceId;
    public Context context;
    public RemoteRequester httpClient;
    /**
     * Seconds for the view countdown, kept as a string and parsed with Integer.parseInt only when
     * a view task starts, so a non-numeric value throws at that point.
     */
    public String adSecond;
    /**
     * One of "view", "click" or "install", compared ignoring case; it selects the progress bar
     * setup, the teardown, and the values written into the request in submitRecord.
     */
    public String adTask;
    /**
     * Computed once in onCreate from the stored slot settings; only a wallpaper whose position
     * equals it runs the ad task or gets the task teardown in onDestroy.
     */
    public int taskPosition;
    public PrefsStore appSettings;
    public NetworkChecker networkChecker;

    // ----------------------------
    // TIMER VARIABLES
    // ----------------------------
    public int countdownSeconds;
    /**
     * Non-null only while a countdown created by startCountdown may still be running; each cancel
     * path sets it back to null.
     */
    public CountDownTimer countDownTimer;
    /**
     * Set before startCountdown is called, so the countdown is started at most once per activity
     * instance.
     */
    public boolean timerStarted = false;
    public boolean canStartTimer = true;
    /**
     * Counts timer ticks; it starts at 0, so the bar first shows empty.
     */
    public int progressCount = 0;
    /**
     * When true, onResume cancels any running countdown.
     */
    public boolean cancelTimerOnResume = false;

    // ----------------------------
    // INSTALL RECEIVER
    // ----------------------------
    public Handler installHandler;
    /**
     * Sent in submitRecord in place of openFlag for install tasks.
     */
    public int installFlag = 0;
    public InstallReceiver installReceiver;
    /**
     * Set before unregisterReceiver is called, so whichever of onBackPressed or onDestroy runs
     * first does the unregistering and the other skips it.
     */
    public boolean receiverUnregistered = false;
    /**
     * Same one-time guard as receiverUnregistered, for dropping installHandler.
     */
    public boolean handlerReleased = false;

    // ----------------------------
    // FB ADS
    // ----------------------------
    public NativeAd nativeAd;
    /**
     * Kept in a field so onDestroy can hand it to AdUtils.destroyAds along with interstitialAd and
     * nativeAd.
     */
    private AdView bannerAdView;
    public NativeAdLayout nativeAdLayout;
    public RelativeLayout adContainer;
    public LinearLayout fbAdLayout;
    public LinearLayout bottomAdsLayout;
    public InterstitialAd interstitialAd;


    /**
     * Taken from appSettings.getCount() and passed into AdUtils.computeTimestamp when a record is
     * submitted.
     */
    public String endpointUrl;
    /**
     * Built in onCreate; submitRecord sends its md5 through computeTimestamp.
     */
    public String requestKey;

    public LoadingDialog loadingDialog;
    public DeviceInfo deviceInfo;
    /**
     * Fixed at 1 and sent for view and click tasks, where install tasks send installFlag.
     */
    public int openFlag = 1;

    /**
     * Inflates the native ad layout into native_ad_container, puts a fresh AdOptionsView first in
     * the ad-choices container, and registers the inflated layout so the listed views, media and
     * icon respond to the ad. unregisterView runs first so an earlier registration of this ad is
     * dropped before the new one. Each call adds another inflated child to nativeAdLayout.
     */
    public final void showNativeAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        nativeAdLayout = this.findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        adContainer = (RelativeLayout) inflater.inflate(R.layout.fb_native_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adContainer);

        LinearLayout adChoicesContainer = this.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        // Clearing first leaves exactly one options view at index 0, even if this runs more than
        // once.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        AdIconView nativeAdIcon = adContainer.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adContainer.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adContainer.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adContainer.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adContainer.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adContainer.findViewById(R.id.native_ad_call_to_action);

        boolean hasFullText = AdUtils.hasAdTextViews(nativeAd, nativeAdTitle, nativeAdBody, nativeAdSocialContext);
        // Passed to AdUtils.collectClickableViews; it becomes VISIBLE only when
        // AdUtils.hasAdTextViews reports the title, body and social-context views as filled.
        int disclaimerVisibility = hasFullText ? View.VISIBLE : View.INVISIBLE;

        List<View> clickableViews = AdUtils.collectClickableViews(nativeAdCallToAction, disclaimerVisibility, nativeAd, sponsoredLabel, nativeAdTitle);
        // Added after the helper returns, so the call-to-action button is clickable whatever the
        // helper collected.
        clickableViews.add(nativeAdCallToAction);

        nativeAd.registerViewForInteraction(adContainer, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Wires an InstallReceiver to a Handler that passes its messages to Keep4InstallHandler. The
     * receiver listens for package-added and package-install broadcasts. Any exception is only
     * printed, which can leave installHandler set while installReceiver stays null.
     */
    public final void registerInstallReceiver() {
        try {
            installHandler = new Handler(new Keep4InstallHandler(Keep4.this));
            installReceiver = new InstallReceiver(installHandler);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
            intentFilter.addAction("android.intent.action.PACKAGE_INSTALL");
            // Package broadcasts carry a package: URI, so a filter without this data scheme would
            // not match them.
            intentFilter.addDataScheme("package");
            registerReceiver(installReceiver, intentFilter);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reset on every back press, including for users who are not logged in.
        HomePage.adShown = false;
        if (appSettings.isLoggedIn()) {
            // The countdown is cancelled for both view and click tasks, though only a view task
            // starts one.
            if (adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click")) {
                try {
                    if (timerStarted) {
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            try {
                if (installReceiver != null) {
                    // Unlike onDestroy, this teardown does not check that position equals
                    // taskPosition.
                    if (!receiverUnregistered) {
                        receiverUnregistered = true;
                        unregisterReceiver(installReceiver);
                        installReceiver = null;
                    }
                }
                try {
                    if (installHandler != null) {
                        if (!handlerReleased) {
                            handlerReleased = true;
                            installHandler = null;
                        }
                    }
                } catch (Exception err) {
                    err.printStackTrace();
                }
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_culture_and_heritage);
        context = this;
        // Built before anything else reads login state or stored codes; nearly every later branch
        // depends on it.
        this.appSettings = new PrefsStore(this.context);

        networkChecker = new NetworkChecker(context);
        loadingDialog = new LoadingDialog(context);
        httpClient = new RemoteRequester(context);
        deviceInfo = new DeviceInfo();
        progressBar = findViewById(R.id.progressBar1);

        // Get data from previous activity
        Bundle extras = getIntent().getExtras();

        // Initialize views
        wallpaperView = findViewById(R.id.wallpaper);
        setWallButton = findViewById(R.id.setwall);
        bottomAdsLayout = findViewById(R.id.bottom_ads);
        fbAdLayout = findViewById(R.id.fb_layout);
        // Get wallpaper name

        if (extras != null) {
            if (appSettings.isLoggedIn()) {
                // adType, adTask and adSecond are read only for logged-in users and stay null
                // otherwise; the logged-out ad branch below never reads them.
                adType = AdUtils.getFirstNonEmptyExtra(extras, "ad_id", "ad_from", "ad_type");
                adTask = extras.getString("ad_task");
                adSecond = extras.getString("second");
            }

            // Asset base name; for example "sea" loads "sea.png" from assets.
            wallpaperName = extras.getString("urll");
            position = extras.getInt("pos");
        }
        try {
            // The asset is the only image source; the set-wallpaper button later reads its bitmap
            // back from the ImageView.
            InputStream inputStream = getAssets().open(wallpaperName + ".png");
            Drawable drawable = Drawable.createFromStream(inputStream, null);
            wallpaperView.setImageDrawable(drawable);
            inputStream.close();
        } catch (IOException exception) {
            // Returning here skips the button listener, the task logic and all ad loading, leaving
            // the screen without them.
            return;
        }

        // The decoded PNG is cast to BitmapDrawable; wallpaperBitmap is the unscaled source used
        // by scaleWallpaper.
        wallpaperDrawable = (BitmapDrawable) wallpaperView.getDrawable();
        wallpaperBitmap = wallpaperDrawable.getBitmap();

        setWallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Screen size is read at tap time, and initScreenSize has to run before
                // scaleWallpaper because the scale target comes from those fields.
                initScreenSize();
                scaleWallpaper();
                wallpaperManager = WallpaperManager.getInstance(Keep4.this);
                try {
                    // setBitmap can throw IOException, which shows the failure toast and skips
                    // suggestDesiredDimensions.
                    wallpaperManager.setBitmap(scaledBitmap);
                    wallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight);
                    Toast.makeText(context, "wallpaper are set", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "wallpaper could not be set", Toast.LENGTH_SHORT).show();
                }

            }
        });

        userToken = appSettings.getUserId();
        deviceId = appSettings.getUserName();

        endpointUrl = appSettings.getCount();

        // The key is built from InstallReceiver.prefix, the user id, a fixed suffix and the stored
        // user name, and then used by submitRecord.
        requestKey = AdUtils.deriveKey(new StringBuilder().append(InstallReceiver.prefix).append(userToken).append("6QM"), deviceId, "ZX5b");
        // Position of the wallpaper that carries the current ad task
        int taskIndex;
        // Each slot helper receives the previous helper's result: first, then second, then third,
        // and that result goes to pickTargetPosition, which gives the task position.
        taskIndex = AdUtils.pickTargetPosition(appSettings, AdUtils.pickThirdSlot(appSettings, AdUtils.pickSecondSlot(appSettings, AdUtils.pickFirstSlot(appSettings))));

        taskPosition = taskIndex;

        // Timer/Install/Open logic
        if (appSettings.isLoggedIn() && position == taskPosition) {
            // An install task shows no progress bar and starts no timer here.
            if (adTask.equalsIgnoreCase("install")) {
                progressBar.setVisibility(View.GONE);
            }
            if (adTask.equalsIgnoreCase("click")) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progressCount);
            }
            if (adTask.equalsIgnoreCase("view")) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progressCount);
                // Cleared while a view task runs; submitRecord sets it back to true when the view
                // is rejected or the reply fails.
                HomePage.isAds = false;
                if (!timerStarted) {
                    timerStarted = true;
                    // For example, "30" gives a 30-second countdown, which startCountdown turns
                    // into 30000 ms.
                    countdownSeconds = Integer.parseInt(adSecond);
                    startCountdown();
                }
            }
        } else {
            progressBar.setVisibility(View.GONE);
        }

        // Facebook ad logic
        if (networkChecker.isConnected()) {
            if (appSettings.isLoggedIn()) {
                if (adType.equalsIgnoreCase("Banner")) {
                    if (networkChecker.isConnected()) {
                        // An empty stored banner code skips the banner entirely.
                        if (!appSettings.getBannerCode().equalsIgnoreCase("")) {
                            AdView adView = new AdView(this, appSettings.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                            bannerAdView = adView;
                            bottomAdsLayout.addView(adView);

                            adView.loadAd();
                            // Set the listener
                            adView.setAdListener(new BannerAdObserver(Keep4.this));
                        }
                    }
                } else if (adType.equalsIgnoreCase("Full")) {
                    if (!appSettings.getInterCode().equalsIgnoreCase("")) {
                        interstitialAd = new InterstitialAd(this, appSettings.getInterCode());
                        interstitialAd.setAdListener(new InterstitialAdHandler4(Keep4.this));
                        loadInterstitial();
                    }

                } else if (adType.equalsIgnoreCase("native")) {
                    // The native layout is made visible before the code check, so it is shown even
                    // when no native ad is requested.
                    fbAdLayout.setVisibility(View.VISIBLE);
                    if (!appSettings.getNativeCode().equalsIgnoreCase("")) {

                        nativeAd = new NativeAd(this, appSettings.getNativeCode());
                        nativeAd.setAdListener(new Keep4NativeAdListener(Keep4.this));
                        nativeAd.loadAd();

                    }
                }
            } else {
                if (!appSettings.getBannerCode().equalsIgnoreCase("")) {
                    AdView adView = new AdView(this, appSettings.getBannerCode(), AdSize.BANNER_HEIGHT_50);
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
        // Runs for every user, before any login or position check.
        AdUtils.destroyAds(bannerAdView, interstitialAd, nativeAd);
        if (appSettings.isLoggedIn()) {
            // Timer and receiver teardown happens only on the task wallpaper.
            if (position == taskPosition) {
                if (adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click")) {
                    try {
                        if (timerStarted) {
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
                try {
                    if (installReceiver != null) {
                        if (!receiverUnregistered) {
                            receiverUnregistered = true;
                            unregisterReceiver(installReceiver);
                            installReceiver = null;
                        }
                    }
                    try {
                        if (installHandler != null) {
                            if (!handlerReleased) {
                                handlerReleased = true;
                                installHandler = null;
                            }
                        }
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                } catch (Exception err) {
                    err.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only this flag decides whether returning to the screen stops the countdown; otherwise it
        // keeps running.
        if (cancelTimerOnResume) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks the up action as handled; the cleanup in onBackPressed is skipped,
        // though onDestroy still runs after finish.
        finish();
        return true;
    }


    /**
     * Needs countdownSeconds set first. It runs for countdownSeconds * 1000 ms and ticks every
     * second, then submits the result. For example, 30 seconds lasts 30000 ms, with the bar hidden
     * and the record submitted at the end.
     */
    public final void startCountdown() {


        countDownTimer = new CountDownTimer(countdownSeconds * 1000, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // With 30 seconds, the third tick makes progressCount 3 and divided 300; that
                // value and countdownSeconds go to AdUtils.updateProgress to update the bar.
                progressCount++;

                int divided = progressCount * 100;
                AdUtils.updateProgress(countdownSeconds, 1000, 1000, divided, progressBar);

            }

            @Override
            public void onFinish() {
                // The bar is set to full and hidden before submitting, whatever the last tick
                // showed.
                progressBar.setProgress(100);
                progressBar.setVisibility(View.GONE);
                try {
                    if (networkChecker.isConnected()) {
                        // The dialog stays up until the submitRecord callback dismisses it.
                        loadingDialog.show2();

                        // Empty text and 0.0 are passed because those two arguments are only read
                        // for install tasks.
                        submitRecord("", 0.0);
                        if (adTask.equalsIgnoreCase("view")) {
                            Toast.makeText(context, "Done...", Toast.LENGTH_LONG).show();
                        }

                    } else {
                        Toast.makeText(getApplicationContext(),
                                "network is not available", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception variable) {
                    variable.printStackTrace();
                }

            }
        }.start();
    }

    /**
     * Builds the request map: the user id first, then a formatted timestamp from
     * AdUtils.computeTimestamp, which also receives endpointUrl and the md5 of requestKey. Then
     * come the task-specific entries. It posts to "today" with device info and the stored extra
     * data, and the callback dismisses the loading dialog and shows the server's message for the
     * task. Requires the fields set in onCreate.
     */
    public void submitRecord(String extraValue, double extraAmount) {

        String url = appSettings.md5(requestKey);
        HashMap<String, String> params = new HashMap<>();
        params.put("dDbWT9o", userToken);
        params.put("6ZNG", RemoteRequester.formatDate(AdUtils.computeTimestamp(params, "4hOT2",
                endpointUrl, "YHm", url), "yyyy-MM-dd HH:mm:ss"));
        if (adTask.equalsIgnoreCase("view")) {
            // The view branch writes "0" under the task key and sends openFlag; click writes "2",
            // and install writes "1" and sends installFlag.
            AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "0", ""), openFlag, params, "tishJu");
            // View and click send empty values under the two keys that an install fills with
            // extraValue and extraAmount.
            params.put("3yrL", "");
            params.put("A2Q3JLVy", "");
        }
        if (adTask.equalsIgnoreCase("click")) {
            AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "2", ""), openFlag, params, "tishJu");
            params.put("3yrL", "");
            params.put("A2Q3JLVy", "");
        }
        if (adTask.equalsIgnoreCase("install")) {
            AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "1", ""), installFlag, params, "tishJu");
            // Only install tasks carry extraValue and extraAmount into the request.
            AdUtils.submitAmount(AdUtils.putEntry(params, "3yrL", extraValue,
                    ""), extraAmount, params, "A2Q3JLVy");
        }
        httpClient.request("today", params, deviceInfo.getInfo(context), appSettings.getOthers(), new ResultCallback() {
            @Override
            public void onResult(String response) {
                try {
                    // A null reply only dismisses the dialog; an empty string also dismisses it
                    // but shows no message.
                    if (response != null) {
                        loadingDialog.dialog.dismiss();
                        if (!response.equalsIgnoreCase("")) {
                            JSONObject jsonObject = new JSONObject(response);
                            if (adTask.equalsIgnoreCase("click")) {
                                // A missing key makes getString throw JSONException. The catch
                                // below reports it with a toast.
                                if (jsonObject.getString("Success").equalsIgnoreCase("true")) {

                                    loadingDialog.showToast(jsonObject.getString("keep_d_msg"));
                                } else {
                                    loadingDialog.showToast("" + jsonObject.getString("keep_msg"));
                                }
                            }
                            if (adTask.equalsIgnoreCase("view")) {
                                if (jsonObject.getString("Success").equalsIgnoreCase("true")) {
                                    // On success, the "keep_t_cnt" value from the reply is stored
                                    // through saveSuccessVideo.
                                    appSettings.saveSuccessVideo(jsonObject.getString("keep_t_cnt"));

                                } else {
                                    // A failed view sets HomePage.isAds back to true, reversing the
                                    // false set when the view countdown started.
                                    HomePage.isAds = true;
                                    loadingDialog.showToast("" + jsonObject.getString("keep_msg"));
                                }
                            }
                            if (adTask.equalsIgnoreCase("install")) {
                                if (jsonObject.getString("Success").equalsIgnoreCase("true")) {
                                    loadingDialog.showToast("" + jsonObject.getString("keep_d_msg"));
                                } else {
                                    loadingDialog.showToast("" + jsonObject.getString("keep_msg"));
                                }
                            }
                        }

                    } else {
                        loadingDialog.dialog.dismiss();
                    }
                } catch (Exception e) {
                    // Any failure here, including a reply that is not valid JSON, ends in the
                    // generic toast, and for a view task it also sets HomePage.isAds back to true.
                    e.printStackTrace();
                    if (adTask.equalsIgnoreCase("view")) {
                        HomePage.isAds = true;
                    }
                    loadingDialog.showToast("Something went wrong, please try again");
                }
            }
        });
    }


    /**
     * Reads the default display's pixel size into screenWidth and screenHeight, which
     * scaleWallpaper and suggestDesiredDimensions then use.
     */
    public void initScreenSize() {
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    public void scaleWallpaper() {
        // Stretches to the exact screen size without keeping the aspect ratio, so a 1000x1000
        // image on a 1080x2340 screen becomes 1080x2340. The false flag turns off bilinear
        // filtering.
        scaledBitmap = Bitmap.createScaledBitmap(
                wallpaperBitmap,
                screenWidth,
                screenHeight,
                false
        );
    }

    public void showInterstitial() {
        // Does nothing if the activity is finishing or the ad has not finished loading.
        if (!isFinishing()) {
            if (interstitialAd.isAdLoaded()) {
                Handler handler = AdUtils.getDialogHandler(loadingDialog);
                // Delay execution of a task by 500ms
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The loading dialog is dismissed just before the interstitial is shown.
                        loadingDialog.dialog.dismiss();
                        interstitialAd.show();
                    }
                }, 500L);

            }
        }
    }

    // Method to load the interstitial ad
    public void loadInterstitial() {
        // Loads only when connected, when an interstitial code is stored, and when no ad is
        // already loaded, so repeated calls do not reload a ready ad; interstitialAd must already
        // exist.
        if (networkChecker.isConnected()) {
            if (!appSettings.getInterCode().equalsIgnoreCase("")) {
                if (!interstitialAd.isAdLoaded()) {
                    interstitialAd.loadAd();
                }
            }
        }
    }

}
