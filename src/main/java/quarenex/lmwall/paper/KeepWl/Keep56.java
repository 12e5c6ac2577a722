/*
 * Shows a wallpaper image loaded from the app's assets, lets the user set it as the device
 * wallpaper stretched to the screen size, and for a logged-in user may run an ad task named in the
 * intent extras. onCreate reads the extras, loads the image, derives a request key from stored
 * user data and computes a target position. Only when the opened position equals that target does
 * the screen show progress and, for a "view" task, start a countdown. When the countdown finishes,
 * reportAction sends the result to the remote "today" endpoint and shows the reply. Ads are loaded
 * by type, and the timer, receiver and ads are released on back press and on destroy.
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

import common.util.shared.helpers.AdUtils;
import ads.callbacks.KeepAdListener56;
import ads.callbacks.InterstitialClickListener6;
import ads.callbacks.NativeAdClickListener56;
import ads.callbacks.InstallSizeHandlerThree;
import app.net.PrefsStore;
import app.net.NetworkChecker;
import app.net.LoadingDialog;
import app.net.RemoteRequester;
import app.net.ResultCallback;
import app.shared.core.device.InstallReceiver;
import app.core.common.helper.DeviceInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.R;

import org.json.JSONObject;

public class Keep56 extends AppCompatActivity {
    public LoadingDialog messageDialog;
    public PrefsStore preferences;
    public NetworkChecker networkChecker;

    public RemoteRequester apiClient;
    public DeviceInfo requestFactory;

    public InterstitialAd interstitialAd;
    public NativeAd nativeAd;
    private AdView bannerAdView;
    public RelativeLayout nativeAdView;
    public NativeAdLayout nativeAdLayout;

    public CountDownTimer countDownTimer;
    public InstallReceiver installReceiver;
    public Handler installHandler;
    public String requestKey;
    /**
     * Read from the extras only when the user is logged in, so later uses of these strings sit
     * behind isLoggedIn checks.
     */
    public String adType, adTask, adSecond;
    public String userId, userSecret, userEmail;
    /**
     * Number of countdown ticks so far; each tick adds one and passes the count times 100 to
     * AdUtils.updateProgress.
     */
    public int progressCount = 0;
    /**
     * actionType is the count sent with view and click reports, installCount the one sent with
     * install reports.
     */
    public int actionType = 1, installCount = 0;
    /**
     * position comes from the "pos" extra and targetPosition from stored preferences; the ad task
     * runs only when the two are equal.
     */
    public int position, targetPosition;
    public int durationSeconds;
    public boolean timerStarted = false;
    /**
     * When cancelOnResume is set, onResume cancels any running countdown so its onFinish never
     * reports.
     */
    public boolean timerAllowed = true, cancelOnResume = false;
    /**
     * Both onBackPressed and onDestroy can run for the same activity, and these flags make the
     * receiver and handler release happen once.
     */
    public boolean receiverUnregistered = false, handlerReleased = false; // tracks cleanup state

    public Context appContext;
    public ProgressBar progressBar;
    public String wallpaperUrl;
    public ImageView wallpaperView;
    public BitmapDrawable wallpaperDrawable;
    /**
     * sourceBitmap is taken from the asset drawable once in onCreate; scaledBitmap is rebuilt on
     * every button press.
     */
    public Bitmap sourceBitmap, scaledBitmap;
    public DisplayMetrics displayMetrics;
    public WallpaperManager wallpaperManager;
    public int screenWidth, screenHeight;
    public Button setWallpaperButton;

    public LinearLayout bottomAdsLayout, fbAdLayout;

    /**
     * Inflates the native ad layout into its container, rebuilds the ad-choices view and registers
     * the text views and button as clickable. unregisterView first drops any earlier view binding
     * of this ad so it can be bound to the freshly inflated views.
     */
    public final void populateNativeAd(NativeAd nativead) {
        nativead.unregisterView();
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        nativeAdView = (RelativeLayout) inflater.inflate(R.layout.fb_native_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativead, nativeAdLayout);
        // Clearing the container first keeps repeated calls from stacking several AdOptionsViews.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        boolean hasText = AdUtils.hasAdTextViews(nativead, nativeAdTitle, nativeAdBody, nativeAdSocialContext);
        // The call-to-action button is shown only when the ad has text for the title, body or
        // social context views.
        List<View> clickableViews = AdUtils.collectClickableViews(nativeAdCallToAction, hasText ? View.VISIBLE : View.INVISIBLE, nativead, sponsoredLabel, nativeAdTitle);

        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);

        // The call-to-action button is added to the clickable list before registration so taps on
        // it are handled by the ad.
        clickableViews.add(nativeAdCallToAction);
        nativead.registerViewForInteraction(nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The HomePage flag is reset before the login check, so it is cleared for every user.
        HomePage.adShown = false;
        if (!preferences.isLoggedIn()) return;
        // Cancelling the countdown here keeps onFinish from reporting a view or click after the
        // user has left.
        if (adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click")) {
            try {
                if (timerStarted && countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            } catch (Exception ignored) {
            }
        }
        try {
            if (installReceiver != null && !receiverUnregistered) {
                // The flag is set before unregisterReceiver, so even if that call throws, the
                // cleanup in onDestroy will not try again.
                receiverUnregistered = true;
                unregisterReceiver(installReceiver);
                installReceiver = null;
            }
            if (installHandler != null && !handlerReleased) {
                handlerReleased = true;
                installHandler = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_culture_and_heritage);

        appContext = Keep56.this;
        preferences = new PrefsStore(appContext);
        networkChecker = new NetworkChecker(appContext);
        messageDialog = new LoadingDialog(appContext);
        apiClient = new RemoteRequester(appContext);
        requestFactory = new DeviceInfo();

        progressBar = findViewById(R.id.progressBar1);
        Bundle bundle = getIntent().getExtras();

        wallpaperView = findViewById(R.id.wallpaper);
        setWallpaperButton = findViewById(R.id.setwall);
        bottomAdsLayout = findViewById(R.id.bottom_ads);
        fbAdLayout = findViewById(R.id.fb_layout);

        if (bundle != null) {
            if (preferences.isLoggedIn()) {
                // The ad type is the first non-empty value among the three extras keys, in the
                // order given.
                adType = AdUtils.getFirstNonEmptyExtra(bundle, "ad_id", "ad_from", "ad_type");
                adTask = bundle.getString("ad_task");
                adSecond = bundle.getString("second");
            }
            wallpaperUrl = bundle.getString("urll");
            position = bundle.getInt("pos");
        }

        try {
            // The image is the asset named by the "urll" extra plus ".png". If it cannot be
            // opened, onCreate returns here, so the button, ad loading and countdown are never set
            // up.
            InputStream ims = getAssets().open(wallpaperUrl + ".png");
            Drawable d = Drawable.createFromStream(ims, null);
            wallpaperView.setImageDrawable(d);
            ims.close();
        } catch (IOException ex) {
            return;
        }
        // The cast holds because the drawable was decoded from a PNG stream.
        wallpaperDrawable = (BitmapDrawable) wallpaperView.getDrawable();
        sourceBitmap = wallpaperDrawable.getBitmap();
        setWallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                measureScreen();
                scaleWallpaper();

                wallpaperManager = WallpaperManager.getInstance(Keep56.this);
                try {
                    // The scaled bitmap is set first and the desired dimensions are suggested
                    // after; an IOException from either shows the failure toast.
                    wallpaperManager.setBitmap(scaledBitmap);
                    wallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight);
                    Toast.makeText(appContext, "wallpaper are set", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(appContext, "wallpaper could not be set", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // These three stored values feed the request key below and the parameters built in
        // reportAction.
        userId = preferences.getUserId();
        userSecret = preferences.getUserName();
        userEmail = preferences.getCount();

        // The key joins InstallReceiver.prefix, the user id and a fixed suffix with the stored
        // secret; reportAction sends its MD5 as a signature.
        requestKey = AdUtils.deriveKey(new StringBuilder().append(InstallReceiver.prefix).append(userId).append("6QM"), userSecret, "ZX5b");

        // The target position is computed in a chain of steps from preferences, each step taking
        // the previous result as input.
        int idx = AdUtils.pickFirstSlot(preferences);
        int step = AdUtils.pickSecondSlot(preferences, idx);
        idx = AdUtils.pickThirdSlot(preferences, step);
        targetPosition = AdUtils.pickTargetPosition(preferences, idx);

        if (preferences.isLoggedIn() && position == targetPosition) {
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
                // Cleared while a view is in progress; reportAction sets it back to true when the
                // server rejects the view or the reply fails to parse.
                HomePage.isAds = false;
                // The timerStarted check keeps a second countdown from starting; adSecond must
                // parse as a whole number of seconds.
                if (!timerStarted) {
                    timerStarted = true;
                    durationSeconds = Integer.parseInt(adSecond);
                    startCountdown();
                }
            }
        } else {
            progressBar.setVisibility(View.GONE);
        }

        // Ads load only with a connection. Logged-in users get the type named by adType; other
        // users get a banner when a banner code is stored.
        if (networkChecker.isConnected()) {
            if (preferences.isLoggedIn()) {
                if (adType.equalsIgnoreCase("Banner")) {
                    if (networkChecker.isConnected() && !preferences.getBannerCode().equalsIgnoreCase("")) {
                        AdView adView = new AdView(this, preferences.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                        bannerAdView = adView;
                        bottomAdsLayout.addView(adView);
                        adView.loadAd();
                        adView.setAdListener(new KeepAdListener56(this));
                    }
                } else if (adType.equalsIgnoreCase("Full")) {
                    if (!preferences.getInterCode().equalsIgnoreCase("")) {
                        interstitialAd = new InterstitialAd(this, preferences.getInterCode());
                        interstitialAd.setAdListener(new InterstitialClickListener6(this));
                        loadInterstitial();
                    }
                } else if (adType.equalsIgnoreCase("native")) {
                    fbAdLayout.setVisibility(View.VISIBLE);
                    if (!preferences.getNativeCode().equalsIgnoreCase("")) {
                        nativeAd = new NativeAd(this, preferences.getNativeCode());
                        nativeAd.setAdListener(new NativeAdClickListener56(this));
                        nativeAd.loadAd();
                    }
                }
            } else {
                if (!preferences.getBannerCode().equalsIgnoreCase("")) {
                    AdView adView = new AdView(this, preferences.getBannerCode(), AdSize.BANNER_HEIGHT_50);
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
        // Ads are destroyed for every user before the early return below.
        AdUtils.destroyAds(bannerAdView, interstitialAd, nativeAd);
        // The timer and receiver exist only on the logged-in, matching-position path, so other
        // cases skip their cleanup.
        if (!preferences.isLoggedIn() || position != targetPosition) return;
        if (adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click")) {
            try {
                if (timerStarted && countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            } catch (Exception ignored) {
            }
        }
        try {
            if (installReceiver != null && !receiverUnregistered) {
                receiverUnregistered = true;
                unregisterReceiver(installReceiver);
                installReceiver = null;
            }
            if (installHandler != null && !handlerReleased) {
                handlerReleased = true;
                installHandler = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nulling the timer after cancel lets later cleanup in onBackPressed and onDestroy skip
        // it.
        if (cancelOnResume && countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Must run before scaleWallpaper, which reads screenWidth and screenHeight; both are zero
     * until this runs.
     */
    public void measureScreen() {
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    public void scaleWallpaper() {
        // Stretches the image to exactly the screen size without keeping its aspect ratio; for
        // example a 1000x1000 image on a 1080x2340 screen is stretched more than twice as tall.
        // The false flag turns off filtering.
        scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, screenWidth, screenHeight, false);
    }

    public void showInterstitial() {
        // Nothing is shown while the activity is finishing or before the ad has loaded.
        if (isFinishing() || !interstitialAd.isAdLoaded()) return;
        Handler handler = AdUtils.getDialogHandler(messageDialog);
        // After 500 ms the loading dialog is dismissed and the ad is shown, using the handler
        // AdUtils returns for that dialog.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                messageDialog.dialog.dismiss();
                interstitialAd.show();
            }
        }, 500L);
    }

    public void loadInterstitial() {
        // A load is started only with a connection, a stored interstitial code and no ad already
        // loaded, so repeated calls do not reload.
        if (networkChecker.isConnected() && !preferences.getInterCode().equalsIgnoreCase("") && !interstitialAd.isAdLoaded())
            interstitialAd.loadAd();
    }

    /**
     * Registers a receiver for package added and install broadcasts whose handler callback is an
     * InstallSizeHandlerThree bound to this activity. The fields set here are what onBackPressed
     * and onDestroy release.
     */
    public final void registerInstallReceiver() {
        try {
            installHandler = new Handler(new InstallSizeHandlerThree(this));
            installReceiver = new InstallReceiver(installHandler);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
            intentFilter.addAction("android.intent.action.PACKAGE_INSTALL");
            // Package broadcasts carry package: URIs, so without this data scheme the filter would
            // match none of them.
            intentFilter.addDataScheme("package");
            registerReceiver(installReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startCountdown() {
        // Runs for durationSeconds seconds, ticking once a second; for example a "second" extra of
        // 30 gives 30000 ms and about 30 ticks.
        countDownTimer = new CountDownTimer(durationSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                progressCount++;
                ProgressBar bar = progressBar;
                // After 3 ticks the value passed is 300, along with the duration and the 1000 ms
                // interval, for AdUtils to turn into bar progress.
                int progressVal = progressCount * 100;
                AdUtils.updateProgress(durationSeconds, 1000, 1000, progressVal, bar);
            }

            @Override
            public void onFinish() {
                // The bar is filled and hidden even if the report below cannot be sent.
                progressBar.setProgress(100);
                progressBar.setVisibility(View.GONE);
                try {
                    if (networkChecker.isConnected()) {
                        messageDialog.show2();
                        // A finished countdown reports with an empty cert key and zero minutes;
                        // only install reports use those values.
                        reportAction("", 0d);

                        if (adTask.equalsIgnoreCase("view")) {
                            Toast.makeText(appContext, "Done...", Toast.LENGTH_LONG).show();
                        }
                    } else
                        Toast.makeText(getApplicationContext(), "network is not available", Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }.start();
    }

    public void reportAction(String certKey, double paidMinutes) {
        // The MD5 of the request key goes with the parameters as a signature.
        String signature = preferences.md5(requestKey);

        HashMap<String, String> params = new HashMap<>();
        params.put("dDbWT9o", userId);
        // The timestamp from AdUtils is formatted as yyyy-MM-dd HH:mm:ss, for example 2021-01-01
        // 09:30:00 style text.
        params.put("6ZNG", RemoteRequester.formatDate(AdUtils.computeTimestamp(params, "4hOT2", userEmail, "YHm", signature), "yyyy-MM-dd HH:mm:ss"));

        // Each task writes a different record code, "0" for view, "2" for click and "1" for
        // install. View and click send the two amount fields empty, while install fills them from
        // certKey and paidMinutes.
        if (adTask.equalsIgnoreCase("view")) {
            AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "0", ""), actionType, params, "tishJu");
            params.put("3yrL", "");
            params.put("A2Q3JLVy", "");
        }
        if (adTask.equalsIgnoreCase("click")) {
            AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "2", ""), actionType, params, "tishJu");
            params.put("3yrL", "");
            params.put("A2Q3JLVy", "");
        }
        if (adTask.equalsIgnoreCase("install")) {
            AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "1", ""), installCount, params, "tishJu");
            AdUtils.submitAmount(AdUtils.putEntry(params, "3yrL", certKey, ""), paidMinutes, params, "A2Q3JLVy");
        }
        // Posts the parameters with device info and the stored extra values to the "today"
        // endpoint; the callback picks the reply message by task.
        apiClient.request("today", params, requestFactory.getInfo(appContext), preferences.getOthers(), new ResultCallback() {
            @Override
            public void onResult(String response) {
                try {
                    if (response != null) {
                        // The dialog is dismissed before parsing, so it closes even when the reply
                        // is empty or malformed.
                        messageDialog.dialog.dismiss();
                        if (!response.equalsIgnoreCase("")) {
                            JSONObject jObj = new JSONObject(response);
                            if (adTask.equalsIgnoreCase("click")) {
                                // A "Success" value of "true" selects the keep_d_msg text; any
                                // other value selects keep_msg.
                                if (jObj.getString("Success").equalsIgnoreCase("true")) {
                                    messageDialog.showToast(jObj.getString("keep_d_msg"));
                                } else {
                                    messageDialog.showToast(jObj.getString("keep_msg") + "");
                                }
                            }
                            if (adTask.equalsIgnoreCase("view")) {
                                if (jObj.getString("Success").equalsIgnoreCase("true")) {
                                    // A successful view stores the server's count through
                                    // saveSuccessVideo.
                                    preferences.saveSuccessVideo(jObj.getString("keep_t_cnt"));
                                } else {
                                    HomePage.isAds = true;
                                    messageDialog.showToast(jObj.getString("keep_msg") + "");
                                }
                            }
                            if (adTask.equalsIgnoreCase("install")) {
                                if (jObj.getString("Success").equalsIgnoreCase("true")) {
                                    messageDialog.showToast(jObj.getString("keep_d_msg") + "");
                                } else {
                                    messageDialog.showToast(jObj.getString("keep_msg") + "");
                                }
                            }
                        }
                    } else
                        messageDialog.dialog.dismiss();
                } catch (Exception ex) {
                    // A parse failure or a missing key lands here; for a view task the HomePage
                    // flag is restored so ads can be shown again.
                    ex.printStackTrace();
                    if (adTask.equalsIgnoreCase("view")) {
                        HomePage.isAds = true;
                    }
                    messageDialog.showToast("Something went wrong, please try again");
                }
            }
        });
    }
}
