/*
 * Shows one bundled wallpaper image and lets the user set it as the device wallpaper. For a
 * logged-in user it can also run an ad task on one chosen wallpaper position. onCreate loads the
 * PNG named by the "urll" extra, wires the set-wallpaper button and works out targetPosition
 * through AdUtils. When the opened position matches, it starts a countdown for a "view" task or
 * shows progress for "click", and loads a banner, interstitial or native ad by the "ad_type"
 * extra. When the countdown ends, sendReport posts the task to the server; onBackPressed and
 * onDestroy cancel the timer and release the install receiver and handler, using flags so each
 * release happens once.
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

import ads.callbacks.BannerAdWatcher2;
import ads.callbacks.InterstitialAdEventHandler3;
import ads.callbacks.NativeAdClickListener2;
import ads.callbacks.InstallSizeTracker2;
import app.net.LoadingDialog;
import app.net.NetworkChecker;
import app.net.PrefsStore;
import app.net.RemoteRequester;
import app.net.ResultCallback;
import app.core.common.helper.DeviceInfo;
import app.shared.core.device.InstallReceiver;
import common.util.shared.helpers.AdUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.R;

import org.json.JSONObject;

/**
 * Most fields are public, so the ad callback classes that receive this activity in their
 * constructors can read and change them.
 */
public class Keep43 extends AppCompatActivity {

    public Context context;
    public NetworkChecker networkChecker;
    public Button setWallButton;

    public WallpaperManager wallpaperManager;
    public DisplayMetrics displayMetrics;

    /**
     * Filled by captureScreenSize from the default display; both stay 0 until the set-wallpaper
     * button is pressed.
     */
    public int screenWidth;
    public int screenHeight;

    public ImageView wallpaperView;
    public BitmapDrawable wallpaperDrawable;
    /**
     * sourceBitmap is the full-size asset bitmap taken back from the ImageView, and scaledBitmap
     * is rebuilt from it on every button press.
     */
    public Bitmap sourceBitmap;
    public Bitmap scaledBitmap;

    public LoadingDialog loadingDialog;
    public LinearLayout bottomAdsLayout;
    public PrefsStore prefs;

    public com.facebook.ads.InterstitialAd interstitialAd;
    private AdView bannerAd;
    public ProgressBar progressBar;
    public Handler handler;
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdLayout;

    /**
     * Asset base name from the "urll" extra; onCreate appends ".png" when opening it.
     */
    public String wallpaperUrl;
    /**
     * adType chooses the ad format, adTask chooses among view, click and install, and secondValue
     * is the countdown length in seconds as text, so a non-numeric value makes Integer.parseInt
     * throw in onCreate.
     */
    public String adType, adTask, secondValue;
    /**
     * Read with getInt, so a missing "pos" extra leaves it 0.
     */
    public int position;
    public LinearLayout fbLayout;
    public RemoteRequester apiClient;
    public DeviceInfo deviceInfo;

    public InstallReceiver installReceiver;
    /**
     * Built once in onCreate from the stored user values and hashed with prefs.md5 on each
     * sendReport call.
     */
    public String sessionKey;
    public String userId;
    public int targetPosition;
    public String deviceId;
    public String apiKey;

    /**
     * Set before startCountdown runs, so onCreate starts at most one timer; the cleanup code
     * cancels only when it is true.
     */
    public boolean timerStarted = false;
    public RelativeLayout nativeAdRoot;
    public CountDownTimer countDownTimer;
    public boolean timerEnabled = true;
    /**
     * tickCount rises by one per timer tick, durationSeconds comes from secondValue, and
     * installCount is the count sent for an install task.
     */
    public int tickCount = 0, durationSeconds, installCount = 0;
    public boolean paused = false;
    /**
     * Sent as the count for view and click tasks; it starts at 1.
     */
    public int viewCount = 1;
    /**
     * These flags make the release steps run once even though onBackPressed and onDestroy both try
     * them; a second unregisterReceiver on the same receiver would throw IllegalArgumentException.
     */
    public boolean receiverUnregistered = false;
    public boolean handlerReleased = false;

    /**
     * Fills the native ad layout from a loaded ad and registers its views so the ads SDK can track
     * impressions and clicks.
     */
    public final void populateNativeAd(NativeAd nativeAd) {
        // Clears any earlier view registration of this ad before it is registered again.
        nativeAd.unregisterView();

        nativeAdLayout = (NativeAdLayout) findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);

        // Inflated with attachToRoot false and then added by hand, so nativeAdRoot is the inflated
        // RelativeLayout itself.
        nativeAdRoot = (RelativeLayout) inflater.inflate(R.layout.fb_native_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdRoot);

        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        // Clearing first means repeated calls leave a single options view in the container.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        AdIconView nativeAdIcon = nativeAdRoot.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdRoot.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdRoot.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdRoot.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdRoot.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdRoot.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdRoot.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the title and the call-to-action button are passed as clickable; body, social
        // context and icon are not.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeAd.registerViewForInteraction(
                nativeAdRoot,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Resets the shared home-page flag first, for users logged in or not.
        HomePage.adShown = false;
        if (prefs.isLoggedIn()) {
            if (adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click")) {
                try {
                    // Cancelling here stops onFinish from running after the activity has closed,
                    // and nulling the field lets onDestroy skip a second cancel.
                    if (timerStarted && countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                } catch (Exception e) {
                }
            }

            try {
                if (installReceiver != null && !receiverUnregistered) {
                    // The flag is set before the call, so a throw from unregisterReceiver still
                    // marks the receiver as handled and no later path retries it.
                    receiverUnregistered = true;
                    unregisterReceiver(installReceiver);
                    installReceiver = null;
                }

                try {
                    if (handler != null && !handlerReleased) {
                        handlerReleased = true;
                        // Only drops this activity's reference; any messages already posted to the
                        // handler are not removed.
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
        setContentView(R.layout.activity_read_culture_and_heritage);

        context = Keep43.this;
        prefs = new PrefsStore(context);
        networkChecker = new NetworkChecker(context);
        loadingDialog = new LoadingDialog(context);
        apiClient = new RemoteRequester(context);
        deviceInfo = new DeviceInfo();

        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        Bundle extras = getIntent().getExtras();

        wallpaperView = (ImageView) findViewById(R.id.wallpaper);
        setWallButton = (Button) findViewById(R.id.setwall);
        bottomAdsLayout = (LinearLayout) findViewById(R.id.bottom_ads);
        fbLayout = (LinearLayout) findViewById(R.id.fb_layout);

        if (extras != null) {
            // Ad extras are read only when an ad task is stored. Otherwise adType, adTask and
            // secondValue stay null, and their uses in onCreate, onBackPressed and onDestroy sit
            // behind the same isLoggedIn check.
            if (prefs.isLoggedIn()) {
                // "ad_id" and "ad_from" are read here, and their values are not stored.
                extras.getString("ad_id");
                extras.getString("ad_from");
                adType = extras.getString("ad_type");
                adTask = extras.getString("ad_task");
                secondValue = extras.getString("second");
            }
            wallpaperUrl = extras.getString("urll");
            position = extras.getInt("pos");
        }

        // The wallpaper image is bundled in assets under the passed name
        try {
            Drawable bitmap = null;
            InputStream bitmapStream;
            // For example, "urll" = "w12" opens assets/w12.png.
            bitmapStream = getAssets().open(wallpaperUrl + ".png");
            bitmap = Drawable.createFromStream(bitmapStream, null);
            wallpaperView.setImageDrawable(bitmap);
            bitmapStream.close();
        } catch (IOException e) {
            // A missing asset ends onCreate here, so the button listener, targetPosition and ad
            // setup below are never reached.
            return;
        }

        // The cast relies on createFromStream returning a BitmapDrawable for a PNG image.
        wallpaperDrawable = (BitmapDrawable) wallpaperView.getDrawable();
        sourceBitmap = wallpaperDrawable.getBitmap();

        setWallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // captureScreenSize must run before scaleWallpaper; with width or height still 0,
                // createScaledBitmap throws IllegalArgumentException.
                captureScreenSize();
                scaleWallpaper();
                wallpaperManager = WallpaperManager.getInstance(Keep43.this);

                try {
                    // The success toast shows as soon as setBitmap returns, before the desired
                    // dimensions are suggested.
                    wallpaperManager.setBitmap(scaledBitmap);
                    Toast.makeText(context, "wallpaper are set", Toast.LENGTH_SHORT).show();
                    wallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "wallpaper could not be set", Toast.LENGTH_SHORT).show();
                }
            }
        });

        userId = prefs.getUserId();
        deviceId = prefs.getUserName();
        apiKey = prefs.getCount();
        // Joins the receiver prefix, user id, a fixed text, the stored user name and a second
        // fixed text into one string.
        sessionKey = InstallReceiver.prefix + userId + "6QM" + deviceId + "ZX5b";

        // Position of the wallpaper that carries the ad task
        int adPos1 = AdUtils.pickFirstSlot(prefs);
        // Each slot is picked from the previous one, so targetPosition depends on all three picks
        // in this order.
        int adPos2 = AdUtils.pickSecondSlot(prefs, adPos1);
        int adPos3 = AdUtils.pickThirdSlot(prefs, adPos2);
        targetPosition = AdUtils.pickTargetPosition(prefs, adPos3);

        if (prefs.isLoggedIn()) {
            // Only the wallpaper at targetPosition runs the task; every other position hides the
            // progress bar.
            if (position == targetPosition) {
                // An install task shows no progress bar and starts no timer here.
                if (adTask.equalsIgnoreCase("install")) {
                    progressBar.setVisibility(View.GONE);
                }

                if (adTask.equalsIgnoreCase("click")) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(tickCount);
                }

                if (adTask.equalsIgnoreCase("view")) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(tickCount);
                    // Cleared while a view task runs; sendReport sets it back to true when the
                    // server reports failure or the reply cannot be parsed.
                    HomePage.isAds = false;

                    if (!timerStarted) {
                        timerStarted = true;
                        // For example, "second" = "30" gives durationSeconds = 30 and a 30-second
                        // countdown.
                        durationSeconds = Integer.parseInt(secondValue);
                        startCountdown();
                    }
                }
            } else {
                progressBar.setVisibility(View.GONE);
            }
        } else {
            progressBar.setVisibility(View.GONE);
        }

        if (networkChecker.isConnected()) {
            if (prefs.isLoggedIn()) {
                if (adType.equalsIgnoreCase("Banner")) {
                    // Every ad branch skips creating an ad when its stored placement code is
                    // empty.
                    if (networkChecker.isConnected() && !prefs.getBannerCode().equalsIgnoreCase("")) {
                        bannerAd = new AdView(this, prefs.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                        bottomAdsLayout.addView(bannerAd);
                        bannerAd.loadAd();
                        bannerAd.setAdListener(new BannerAdWatcher2(this));
                    }
                } else {
                    if (adType.equalsIgnoreCase("Full")) {
                        if (!prefs.getInterCode().equalsIgnoreCase("")) {
                            interstitialAd = new com.facebook.ads.InterstitialAd(this, prefs.getInterCode());
                            interstitialAd.setAdListener(new InterstitialAdEventHandler3(this));
                            // The listener is attached before loading, so load events reach
                            // InterstitialAdEventHandler3.
                            loadInterstitialAd();
                        }
                    } else if (adType.equalsIgnoreCase("native")) {
                        // The native container is shown before loading, and populateNativeAd fills
                        // it once an ad is available.
                        fbLayout.setVisibility(View.VISIBLE);
                        if (!prefs.getNativeCode().equalsIgnoreCase("")) {
                            nativeAd = new NativeAd(this, prefs.getNativeCode());
                            nativeAd.setAdListener(new NativeAdClickListener2(this));
                            nativeAd.loadAd();
                        }
                    }
                }
            } else {
                // A user who is not logged in gets only a plain banner, with no listener attached.
                if (!prefs.getBannerCode().equalsIgnoreCase("")) {
                    bannerAd = new AdView(this, prefs.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                    bottomAdsLayout.addView(bannerAd);
                    bannerAd.loadAd();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Ads are destroyed before super.onDestroy so their resources are freed while the activity
        // still exists.
        AdUtils.destroyAds(bannerAd, interstitialAd, nativeAd);
        super.onDestroy();
        // Unlike onBackPressed, cleanup here runs only for the target position, because only that
        // position starts a timer in onCreate.
        if (prefs.isLoggedIn() && position == targetPosition) {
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
        // When paused has been set and a timer exists, returning to the activity cancels that
        // countdown instead of letting it keep running, so onFinish no longer reports for it.
        if (paused && countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public void captureScreenSize() {
        displayMetrics = new DisplayMetrics();
        // Fills displayMetrics in place; widthPixels and heightPixels are the display size in
        // pixels.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    public void scaleWallpaper() {
        // Stretches the image to the exact screen size with no aspect-ratio kept, and filter false
        // gives plain pixel sampling; for example a 1080x1920 asset on a 720x1600 screen becomes
        // 720x1600.
        scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, screenWidth, screenHeight, false);
    }

    /**
     * Needs interstitialAd to be non-null, which holds only when adType was "Full" and an
     * interstitial code was stored.
     */
    public void showInterstitialAd() {
        if (!isFinishing() && interstitialAd.isAdLoaded()) {
            // After 500 ms the loading dialog is dismissed first, then the interstitial is shown
            // over this activity.
            AdUtils.getDialogHandler(loadingDialog).postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dialog.dismiss();
                    interstitialAd.show();
                }
            }, 500);
        }
    }

    public void loadInterstitialAd() {
        if (networkChecker.isConnected() && !prefs.getInterCode().equalsIgnoreCase("")) {
            // Skips a second load request when an ad is already loaded and waiting to be shown.
            if (!interstitialAd.isAdLoaded()) {
                interstitialAd.loadAd();
            }
        }
    }

    /**
     * Listens for package installs and hands each one to a Handler driven by InstallSizeTracker2;
     * onBackPressed and onDestroy undo this registration.
     */
    public final void registerInstallReceiver() {
        try {
            handler = new Handler(new InstallSizeTracker2(this));
            installReceiver = new InstallReceiver(handler);
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction("android.intent.action.PACKAGE_INSTALL");
            // Package-added broadcasts carry a package: data URI, so without this scheme the
            // filter would match none of them.
            filter.addDataScheme("package");
            registerReceiver(installReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startCountdown() {
        // The total is durationSeconds * 1000 ms with a 1000 ms interval; for 30 seconds that is
        // 30000 ms, with onTick called about once a second.
        countDownTimer = new CountDownTimer(durationSeconds * 1000, 1000) {
            @Override
            public void onFinish() {
                // The bar is set to 100 and then hidden, so a late update from onTick is not seen.
                progressBar.setProgress(100);
                progressBar.setVisibility(View.GONE);

                try {
                    if (networkChecker.isConnected()) {
                        loadingDialog.show2();
                        // Passes an empty value and 0 amount, which only the install branch of
                        // sendReport sends on.
                        sendReport("", 0);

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
                // tickCount * 100 goes to AdUtils.updateProgress; after 3 ticks that is 300.
                tickCount = tickCount + 1;
                AdUtils.updateProgress(durationSeconds, 1000, 1000, tickCount * 100, progressBar);
            }
        }.start();
    }

    /**
     * Builds the request parameters for the current adTask, posts them to the "today" endpoint,
     * and handles the JSON reply on the callback.
     */
    public void sendReport(String value, double amount) {
        // Hashes sessionKey on each call; the hash is used only to build the timestamp value
        // below.
        String md5 = prefs.md5(sessionKey);
        HashMap<String, String> params = new HashMap();
        params.put("dDbWT9o", userId);
        // AdUtils.computeTimestamp also receives params; its result is formatted as "yyyy-MM-dd
        // HH:mm:ss" and stored under "6ZNG".
        params.put("6ZNG", RemoteRequester.formatDate(AdUtils.computeTimestamp(params, "4hOT2", apiKey, "YHm", md5), "yyyy-MM-dd HH:mm:ss"));

        // The three task branches differ only in the type code and count: view sends "0" with
        // viewCount, click sends "2" with viewCount, and install sends "1" with installCount plus
        // value and amount.
        if (adTask.equalsIgnoreCase("view")) {
            params.put("r7bkjHzq", "0");
            params.put("tishJu", "" + viewCount);
            params.put("3yrL", "");
            params.put("A2Q3JLVy", "");
        }

        if (adTask.equalsIgnoreCase("click")) {
            params.put("r7bkjHzq", "2");
            params.put("tishJu", "" + viewCount);
            params.put("3yrL", "");
            params.put("A2Q3JLVy", "");
        }

        // For an install with value "x" and amount 2.5, "3yrL" is "x" and "A2Q3JLVy" is "2.5".
        if (adTask.equalsIgnoreCase("install")) {
            params.put("r7bkjHzq", "1");
            params.put("tishJu", "" + installCount);
            params.put("3yrL", value);
            params.put("A2Q3JLVy", "" + amount);
        }

        // Device info and the stored extra values travel with the parameters; the callback
        // receives the raw reply text.
        apiClient.request("today", params, deviceInfo.getInfo(context), prefs.getOthers(), new ResultCallback() {
            @Override
            public void onResult(String result) {
                try {
                    // A null result only closes the dialog, and an empty result closes it and
                    // shows nothing. JSON errors are reported after the dialog is already closed.
                    if (result != null) {
                        loadingDialog.dialog.dismiss();
                        if (!result.equalsIgnoreCase("")) {
                            JSONObject proc = new JSONObject(result);
                            // Click and install replies show keep_d_msg on success and keep_msg on
                            // failure, while a view success saves keep_t_cnt instead of showing a
                            // toast.
                            if (adTask.equalsIgnoreCase("click")) {
                                if (proc.getString("Success").equalsIgnoreCase("true")) {
                                    loadingDialog.showToast(proc.getString("keep_d_msg"));
                                } else {
                                    loadingDialog.showToast("" + proc.getString("keep_msg"));
                                }
                            }

                            if (adTask.equalsIgnoreCase("view")) {
                                if (proc.getString("Success").equalsIgnoreCase("true")) {
                                    prefs.saveSuccessVideo(proc.getString("keep_t_cnt"));
                                } else {
                                    HomePage.isAds = true;
                                    loadingDialog.showToast("" + proc.getString("keep_msg"));
                                }
                            }

                            if (adTask.equalsIgnoreCase("install")) {
                                if (proc.getString("Success").equalsIgnoreCase("true")) {
                                    loadingDialog.showToast(proc.getString("keep_d_msg"));
                                } else {
                                    loadingDialog.showToast("" + proc.getString("keep_msg"));
                                }
                            }
                        }
                    } else {
                        loadingDialog.dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed parse of a view reply also re-enables ads on the home page before
                    // the generic error toast.
                    if (adTask.equalsIgnoreCase("view")) {
                        HomePage.isAds = true;
                    }
                    loadingDialog.showToast("Something went wrong, please try again");
                }
            }
        });
    }
}
