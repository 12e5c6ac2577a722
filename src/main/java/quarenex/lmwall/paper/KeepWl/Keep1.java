/*
 * Shows one wallpaper image loaded from the app's assets, lets the user set it as the device
 * wallpaper, and runs an ad task around it for logged-in users. onCreate reads the intent extras
 * and preferences, then picks a task position from a chain of preference-based slot picks. It
 * decides whether this screen runs a timed "view" task, shows a progress bar for "click", or hides
 * the bar, and chooses which ad format to load. When the countdown ends, reportAction builds a
 * keyed request map and posts it to the "today" endpoint, reporting the server's JSON reply
 * through toasts and preferences. Back navigation and onDestroy share the same guarded teardown of
 * the timer, install receiver and handler.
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

import ads.callbacks.AdObserver1;
import ads.callbacks.InstallSizeHandler_2;
import ads.callbacks.InterstitialAdObserver;
import ads.callbacks.NativeAdMonitor;

import app.net.LoadingDialog;
import app.net.NetworkChecker;
import app.net.PrefsStore;
import app.net.RemoteRequester;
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

/**
 * Most fields are public and are filled in onCreate; the countdown, progress and ad fields are
 * read later by callbacks and by the ad observer objects, which are given this activity.
 */
public class Keep1 extends AppCompatActivity {
    public Button setButton;
    public ImageView wallpaperView;
    public String token;
    public Context context;
    public String userId;
    public String sessionKey;
    public RemoteRequester apiClient;
    public LoadingDialog progressDialog;
    public String imageName;
    public BitmapDrawable wallpaperDrawable;
    public Bitmap originalBitmap;
    public Bitmap scaledBitmap;
    public WallpaperManager wallpaperManager;
    public DisplayMetrics displayMetrics;
    public int screenWidth;
    public int screenHeight;
    public PrefsStore appPrefs;
    public InstallReceiver installReceiver;
    public Handler handler;
    public NetworkChecker networkChecker;
    public ProgressBar progressBar;
    public CountDownTimer countDownTimer;
    public String adTask;
    public boolean timerStarted = false;
    public String adType;
    public LinearLayout bottomAdsLayout, facebookAdLayout;
    public InterstitialAd interstitialAd;
    public int position;
    public int taskPosition;
    public String apiUrl;
    public DeviceInfo deviceInfo;
    public int countdownSeconds;
    public String adSecond;
    public boolean enabled = true;
    public int progressTicks = 0;
    public boolean timerPaused = false;
    public int installCount = 0;
    public int actionCount = 1;
    /**
     * The two release flags make teardown idempotent, because onBackPressed and onDestroy can both
     * run the same cleanup on one activity.
     */
    public boolean receiverUnregistered = false;
    public boolean handlerReleased = false;

    public NativeAd nativeAd;
    private AdView bannerAdView;
    public RelativeLayout nativeAdContainer;
    public NativeAdLayout nativeAdLayout;

    /**
     * Fills the native ad container from a loaded NativeAd; it calls unregisterView first so an ad
     * shown before does not keep its old click bindings when it is registered again below.
     */
    public final void showNativeAd(NativeAd nativeAd) {
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdContainer = (RelativeLayout) inflater.inflate(R.layout.fb_native_layout, nativeAdLayout, false);
        // The inflate call passes attachToRoot as false, so the inflated view is added to the
        // container here, exactly once.
        nativeAdLayout.addView(nativeAdContainer);
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        // Clearing the AdChoices container first means a repeated call leaves one options view at
        // index 0 instead of stacking several.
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

        // Set the texts and collect the clickable areas.
        List<View> clickableViews = AdUtils.collectClickableViews(nativeAdCallToAction,
                !AdUtils.hasAdTextViews(nativeAd, nativeAdTitle, nativeAdBody, nativeAdSocialContext)
                        ? View.INVISIBLE : View.VISIBLE,
                nativeAd, sponsoredLabel, nativeAdTitle);
        // The call-to-action button is added to the list here in every case, so it stays clickable
        // whatever the helper returned.
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(
                nativeAdContainer,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Resets the shared HomePage flag on every back press, logged in or not; the rest of the
        // cleanup runs only for logged-in users.
        HomePage.adShown = false;
        if (appPrefs.isLoggedIn()) {
            if (adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click")) {
                try {
                    // The timer is cancelled only when it was started and still exists; setting it
                    // to null keeps a later onDestroy from cancelling it a second time.
                    if (timerStarted && countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                } catch (Exception ignored) { }
            }
            try {
                // Setting receiverUnregistered before unregisterReceiver means a throw from the
                // unregister still marks it as done, so the receiver is never unregistered twice.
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All views are looked up after setContentView; findViewById would return null before the
        // layout is set.
        setContentView(R.layout.activity_read_culture_and_heritage);
        context = this;
        appPrefs = new PrefsStore(context);
        networkChecker = new NetworkChecker(context);
        progressDialog = new LoadingDialog(context);
        apiClient = new RemoteRequester(context);
        deviceInfo = new DeviceInfo();

        progressBar = findViewById(R.id.progressBar1);
        Bundle extras = getIntent().getExtras();

        wallpaperView = findViewById(R.id.wallpaper);
        setButton = findViewById(R.id.setwall);
        bottomAdsLayout = findViewById(R.id.bottom_ads);
        facebookAdLayout = findViewById(R.id.fb_layout);

        // Reading ad data
        if (extras != null) {
            // Ad extras are read only for logged-in users, so adType, adTask and adSecond stay
            // null otherwise, and every later read of them sits behind an isLoggedIn check.
            if (appPrefs.isLoggedIn()) {
                // Extracting ad details
                adType = AdUtils.getFirstNonEmptyExtra(extras, "ad_id", "ad_from", "ad_type");
                adTask = extras.getString("ad_task");
                adSecond = extras.getString("second");
            }

            // Wallpaper asset name and position
            imageName = extras.getString("urll");
            position = extras.getInt("pos");
        }

        // Load image from assets (local folder)
        try {
            // The asset path is the "urll" extra plus ".png"; if the file cannot be opened,
            // onCreate returns here, before the button listener, the task setup or any ad is wired
            // up.
            InputStream is = getAssets().open(imageName + ".png");
            Drawable wallpaper = Drawable.createFromStream(is, null);
            wallpaperView.setImageDrawable(wallpaper);
            is.close();
        } catch (IOException e) {
            return;
        }

        // Wallpaper drawable and bitmap initialization
        wallpaperDrawable = (BitmapDrawable) wallpaperView.getDrawable();
        originalBitmap = wallpaperDrawable.getBitmap();

        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: captureScreenSize fills screenWidth and screenHeight, which start
                // at 0, and scaleWallpaper needs them, because createScaledBitmap throws for a
                // width or height of 0.
                captureScreenSize();
                scaleWallpaper();
                wallpaperManager = WallpaperManager.getInstance(Keep1.this);

                try {
                    // setBitmap and suggestDesiredDimensions both declare IOException; any failure
                    // shows the "could not be set" toast instead of crashing the click.
                    wallpaperManager.setBitmap(scaledBitmap);
                    wallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight);
                    Toast.makeText(context, "wallpaper are set", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "wallpaper could not be set", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // User data from preferences
        userId = appPrefs.getUserId();
        sessionKey = appPrefs.getUserName();
        token = appPrefs.getCount();

        // Text that is hashed into the request signature
        apiUrl = AdUtils.deriveKey(new StringBuilder().append(InstallReceiver.prefix).append(userId).append("6QM"), sessionKey, "ZX5b");
        // The three slot picks are chained, each one taking the previous result, and the last
        // feeds pickTargetPosition; the task UI below runs only when this wallpaper's "pos" extra
        // equals that target.
        int pos1 = AdUtils.pickFirstSlot(appPrefs);
        int pos2 = AdUtils.pickSecondSlot(appPrefs, pos1);
        int pos3 = AdUtils.pickThirdSlot(appPrefs, pos2);
        taskPosition = AdUtils.pickTargetPosition(appPrefs, pos3);
        if (appPrefs.isLoggedIn() && position == taskPosition) {
            // Handling task orders
            if (adTask.equalsIgnoreCase("install")) {
                progressBar.setVisibility(View.GONE);
            }
            if (adTask.equalsIgnoreCase("click")) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progressTicks);
            }
            if (adTask.equalsIgnoreCase("view")) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progressTicks);
                HomePage.isAds = false;
                // timerStarted guards against starting a second countdown; Integer.parseInt throws
                // NumberFormatException if the "second" extra is missing or not a whole number.
                if (!timerStarted) {
                    timerStarted = true;
                    countdownSeconds = Integer.parseInt(adSecond);
                    startCountdown();
                }
            }
        } else {
            progressBar.setVisibility(View.GONE);
        }

        // Ads load only when a connection is present; logged-in users get the format named by
        // adType, and everyone else gets a banner with no listener attached.
        if (networkChecker.isConnected()) {
            if (appPrefs.isLoggedIn()) {
                if (adType.equalsIgnoreCase("Banner")) {
                    if (networkChecker.isConnected()) {
                        // An empty stored ad code means no ad of that format is configured, so
                        // nothing is created; the same check gates the interstitial and native
                        // units.
                        if (!appPrefs.getBannerCode().equalsIgnoreCase("")) {
                            AdView adView = new AdView(this, appPrefs.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                            bottomAdsLayout.addView(adView);
                            adView.loadAd();
                            bannerAdView = adView;
                            adView.setAdListener(new AdObserver1(this));
                        }
                    }
                } else if (adType.equalsIgnoreCase("Full")) {
                    if (!appPrefs.getInterCode().equalsIgnoreCase("")) {
                        // Initialize the interstitial ad and set the unit ID
                        interstitialAd = new InterstitialAd(this, appPrefs.getInterCode());
                        interstitialAd.setAdListener(new InterstitialAdObserver(this));
                        loadInterstitialAd(); // Load the ad
                    }
                } else if (adType.equalsIgnoreCase("native")) {
                    // The native layout is made visible even when no native code is stored; it is
                    // filled later through showNativeAd once the ad loads.
                    facebookAdLayout.setVisibility(View.VISIBLE);
                    if (!appPrefs.getNativeCode().equalsIgnoreCase("")) {
                        nativeAd = new NativeAd(this, appPrefs.getNativeCode());
                        nativeAd.setAdListener(new NativeAdMonitor(this));
                        // Load the ad from the ad server.
                        nativeAd.loadAd();
                    }
                }
            } else {
                if (!appPrefs.getBannerCode().equalsIgnoreCase("")) {
                    AdView adView = new AdView(this, appPrefs.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                    bottomAdsLayout.addView(adView);
                    adView.loadAd();
                    bannerAdView = adView;
                }
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ads are destroyed for every user, but the timer and receiver teardown below runs only
        // for a logged-in user on the task position, unlike the same teardown in onBackPressed.
        AdUtils.destroyAds(bannerAdView, interstitialAd, nativeAd);
        if (appPrefs.isLoggedIn() && this.position == this.taskPosition) {
            String taskType = this.adTask;
            if (taskType.equalsIgnoreCase("view") || taskType.equalsIgnoreCase("click")) {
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
        super.onResume();  // Always call the superclass method first
        // A paused timer is cancelled and dropped on resume, so the countdown does not continue;
        // timerPaused is not set anywhere in this class.
        if (timerPaused && countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Reads the default display's current pixel size; on a 1080x2340 screen this stores
     * screenWidth 1080 and screenHeight 2340.
     */
    public void captureScreenSize() {
        this.displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
        this.screenWidth = this.displayMetrics.widthPixels;
        this.screenHeight = this.displayMetrics.heightPixels;
    }

    public void scaleWallpaper() {
        // Stretches the bitmap to exactly the screen size, ignoring its aspect ratio; filter false
        // uses nearest-neighbour sampling, so a 720x1280 asset becomes 1080x2340 without
        // smoothing.
        this.scaledBitmap = Bitmap.createScaledBitmap(this.originalBitmap, this.screenWidth, this.screenHeight, false);
    }

    public void showInterstitialAd() {
        // Shows the ad only when the activity is not finishing and the ad has loaded, so an
        // unloaded or late ad never opens over a closing screen.
        if (!isFinishing() && interstitialAd.isAdLoaded()) {
            // After a 500 ms delay the progress dialog is dismissed first and the interstitial
            // shown after, so the ad does not open beneath the dialog.
            AdUtils.getDialogHandler(this.progressDialog).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Keep1.this.progressDialog.dialog.dismiss();
                    Keep1.this.interstitialAd.show();
                }
            }, 500L);
        }
    }

    public void loadInterstitialAd() {
        if (networkChecker.isConnected()) {
            // Loading is skipped when no interstitial code is stored or an ad is already loaded,
            // so repeated calls do not start duplicate loads.
            if (!appPrefs.getInterCode().equalsIgnoreCase("") && !interstitialAd.isAdLoaded()) {
                interstitialAd.loadAd();
            }
        }
    }

    /**
     * Registers a package broadcast receiver whose events go to a Handler backed by
     * InstallSizeHandler_2; the handler and receiver fields are what the teardown in onBackPressed
     * and onDestroy releases.
     */
    public final void registerInstallReceiver() {
        try {
            // Handler for install events
            handler = new Handler(new InstallSizeHandler_2(this));
            // Initialize receiver with handler
            installReceiver = new InstallReceiver(handler);
            // Create IntentFilter
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED); // Action for package added
            filter.addAction(Intent.ACTION_PACKAGE_INSTALL); // Action for package installation
            // Package broadcasts carry a package: data URI, and an IntentFilter with actions but
            // no data scheme does not match intents that have data, so this scheme is needed for
            // the filter to receive them.
            filter.addDataScheme("package"); // Specify scheme for packages
            // Register receiver
            Keep1.this.registerReceiver(installReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public final void startCountdown() {
        // The timer runs countdownSeconds * 1000 ms and ticks every 1000 ms; with a "second" extra
        // of 30 that is 30000 ms and about 30 ticks, after which onFinish runs.
        countDownTimer = new CountDownTimer(countdownSeconds * 1000, 1000L) { // Convert seconds to milliseconds
            public void onFinish() {
                // The bar is forced to 100 and hidden at the end, so a tick count that falls short
                // of the full bar still finishes as complete.
                progressBar.setProgress(100);
                progressBar.setVisibility(View.GONE);
                try {
                    if (networkChecker.isConnected()) {
                        progressDialog.show2();
                        // The report is sent with an empty value and 0.0; those two arguments are
                        // only put into the request for "install" tasks.
                        reportAction("", 0.0);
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
            public void onTick(long millisUntilFinished) {
                // progressTicks counts completed ticks, so after 5 ticks progressValue is 500; the
                // helper receives it together with the total seconds and the 1000 ms interval and
                // tick size.
                progressTicks++;
                int progressValue = progressTicks * 100;
                AdUtils.updateProgress(countdownSeconds, 1000, 1000, progressValue, progressBar);
            }
        }.start();
    }
    public void reportAction(String value, double doubleValue) {
        // The signature is the md5 of the text built in onCreate, so userId and the session key
        // must be loaded before this runs.
        String signature = appPrefs.md5(this.apiUrl);
        HashMap<String, String> userData = new HashMap<>();
        userData.put("dDbWT9o", userId);
        // The timestamp entry is computed from the map, the stored count and the signature, then
        // formatted as "yyyy-MM-dd HH:mm:ss", for example "2020-01-01 12:00:00".
        userData.put("6ZNG", RemoteRequester.formatDate(AdUtils.computeTimestamp(userData, "4hOT2", token, "YHm", signature), "yyyy-MM-dd HH:mm:ss"));
        if (adTask.equalsIgnoreCase("view")) {
            // View and click tasks differ here only by the stored entry value, "0" or "2", and
            // both use actionCount, which starts at 1; both then put empty strings under the last
            // two keys.
            AdUtils.submitRecord(AdUtils.putEntry(userData, "r7bkjHzq", "0", ""), actionCount, userData, "tishJu");
            userData.put("3yrL", "");
            userData.put("A2Q3JLVy", "");
        }
        if (adTask.equalsIgnoreCase("click")) {
            AdUtils.submitRecord(AdUtils.putEntry(userData, "r7bkjHzq", "2", ""), actionCount, userData, "tishJu");
            userData.put("3yrL", "");
            userData.put("A2Q3JLVy", "");
        }
        if (adTask.equalsIgnoreCase("install")) {
            // Install tasks use the value "1" and installCount, which starts at 0, and send the
            // value and doubleValue arguments under the last two keys.
            AdUtils.submitRecord(AdUtils.putEntry(userData, "r7bkjHzq", "1", ""), installCount, userData, "tishJu");
            AdUtils.submitAmount(AdUtils.putEntry(userData, "3yrL", value, ""), doubleValue, userData, "A2Q3JLVy");
        }
        // The request goes to the "today" endpoint with the map, the device info and the extra
        // preference data; the reply arrives in onResult.
        apiClient.request("today", userData, deviceInfo.getInfo(context), appPrefs.getOthers(), new ResultCallback() {
            public void onResult(String response) {
                try {
                    // A null response only dismisses the dialog, and an empty response is
                    // dismissed with no toast or saved state, so both end without any message to
                    // the user.
                    if (response != null) {
                        progressDialog.dialog.dismiss();
                        if (!response.equalsIgnoreCase("")) {
                            JSONObject json = new JSONObject(response);
                            if (adTask.equalsIgnoreCase("click")) {
                                // "Success" is compared as a string with case ignored, so "true"
                                // or "TRUE" picks the "keep_d_msg" toast and any other value picks
                                // "keep_msg".
                                if (json.getString("Success").equalsIgnoreCase("true")) {
                                    progressDialog.showToast(json.getString("keep_d_msg"));
                                } else {
                                    progressDialog.showToast(json.getString("keep_msg"));
                                }
                            }
                            if (adTask.equalsIgnoreCase("view")) {
                                if (json.getString("Success").equalsIgnoreCase("true")) {
                                    // On a successful view, the returned "keep_t_cnt" is saved to
                                    // preferences; on failure HomePage.isAds is set to true again,
                                    // undoing the false set when the view timer started.
                                    appPrefs.saveSuccessVideo(json.getString("keep_t_cnt"));
                                } else {
                                    HomePage.isAds = true;
                                    progressDialog.showToast(json.getString("keep_msg"));
                                }
                            }
                            if (adTask.equalsIgnoreCase("install")) {
                                if (json.getString("Success").equalsIgnoreCase("true")) {
                                    progressDialog.showToast(json.getString("keep_d_msg"));
                                } else {
                                    progressDialog.showToast(json.getString("keep_msg"));
                                }
                            }
                        }
                    } else {
                        progressDialog.dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (adTask.equalsIgnoreCase("view")) {
                        HomePage.isAds = true;
                    }
                    progressDialog.showToast("Something went wrong, please try again");
                }
            }
        });
    }

}
