/*
 * Shows a PNG wallpaper bundled in the app's assets and, on button press, stretches it to the
 * screen's pixel size and installs it through WallpaperManager. For logged-in users it also shows
 * a banner, interstitial or native ad, picked by intent extras, and runs an ad task ("view",
 * "click" or "install") only when the opened position equals a target position computed from
 * stored settings. A "view" task runs a one-second countdown that fills the progress bar and then
 * calls reportAction, which posts the task record to the server and turns the JSON reply into
 * toasts or stored counts. The countdown, the install receiver and its handler are shared fields
 * released by onBackPressed and onDestroy, each guarded by a flag so the release happens at most
 * once.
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

import ads.callbacks.AdObserver33;
import ads.callbacks.InterstitialAdObserver33;
import ads.callbacks.NativeAdWatcher;
import ads.callbacks.InstallSizeHandler3;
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

public class Keep33 extends AppCompatActivity {

    public ImageView wallpaper;
    public ProgressBar progressBar;
    public DisplayMetrics displayMetrics;
    public WallpaperManager wallpaperManager;
    public Button setButton;
    public BitmapDrawable bitmapDrawable;
    public Bitmap bitmap, newbitmap;
    public int width, height;
    public Handler handler;
    public String wallpaperName, adType, adTask, secondExtra;
    public Context context;
    public RemoteRequester apiClient;
    public PrefsStore settings;
    public NetworkChecker networkChecker;
    public InstallReceiver installReceiver;
    public LoadingDialog progressDialog;
    /**
     * Position of the opened wallpaper, read from the "pos" extra; stays 0 when there are no
     * extras, and Bundle.getInt also returns 0 when the key is missing.
     */
    public int pos = 0;
    /**
     * Target position computed in onCreate; the ad task and its cleanup in onDestroy run only when
     * pos equals this value.
     */
    public int result = 0;
    public String home_view, secret, userId;

    public LinearLayout bottomAdsContainer, fbAdContainer;

    public DeviceInfo deviceInfo;

    public InterstitialAd fullScreenAd;
    public NativeAd nativeAd;
    private AdView bannerAdView;
    public NativeAdLayout nativeAdLayout;
    public RelativeLayout nativeAdView;
    public CountDownTimer countDownTimer;
    /**
     * Countdown length in whole seconds, parsed from the "second" extra for "view" tasks.
     */
    public int timerSeconds;

    /**
     * Set before the first startCountdown call so one activity instance starts the countdown at
     * most once; the cancel paths check it before touching the timer.
     */
    public boolean timerStarted = false;

    /**
     * Reward value submitted for "install" records; view and click records use rewardEarned
     * instead.
     */
    public int reward = 0;

    public int rewardEarned = 1;

    public String reqKey;


    /**
     * Set before unregisterReceiver is called, so a later back press or destroy never unregisters
     * the same receiver twice, which Android rejects with an exception.
     */
    public boolean receiverUnregistered = false;
    public boolean handlerReleased = false;


    public boolean delayStarted = true;

    @Override
    public void onBackPressed() {
        // The superclass call finishes the activity first; the flag reset and the cleanup below
        // still run on the finishing instance.
        super.onBackPressed();
        HomePage.adShown = false;
        if (settings.isLoggedIn()) {
            // Only view and click tasks own a countdown; install tasks skip straight to the
            // receiver cleanup.
            if (adTask.equalsIgnoreCase("view") ||
                    adTask.equalsIgnoreCase("click")) {
                try {
                    if (timerStarted) {
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                    }
                } catch (Exception e) {

                }
            }

            try {
                // The receiver exists only after registerInstallReceiver ran; the flag check keeps
                // the unregister from running twice across back press and destroy.
                if (installReceiver != null) {
                    if (!receiverUnregistered) {
                        receiverUnregistered = true;
                        unregisterReceiver(installReceiver);
                        installReceiver = null;
                    }
                }

                try {
                    // Dropping the handler reference lets the InstallSizeHandler3 callback it
                    // wraps be collected; handlerReleased keeps this to a single pass.
                    if (handler != null) {
                        if (!handlerReleased) {
                            handlerReleased = true;
                            handler = null;
                        }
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
    public boolean onSupportNavigateUp() {
        // Up navigation finishes directly and bypasses onBackPressed, so HomePage.adShown is not
        // reset here and cleanup is left to onDestroy.
        finish();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ads are destroyed whatever the login state; the timer and receiver cleanup below is
        // limited to logged-in users on the target position.
        AdUtils.destroyAds(bannerAdView, fullScreenAd, nativeAd);

        if (settings.isLoggedIn()) {
            // On any other position no task was started in onCreate, so there is nothing to
            // cancel.
            if (pos == result) {

                if (adTask.equalsIgnoreCase("view") ||
                        adTask.equalsIgnoreCase("click")) {
                    try {
                        if (timerStarted) {
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }
                        }
                    } catch (Exception e) {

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
                        if (handler != null) {
                            if (!handlerReleased) {
                                handlerReleased = true;
                                handler = null;
                            }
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


    /**
     * When true, returning to the activity cancels and drops the running countdown, so onFinish
     * and its server report never fire.
     */
    public boolean cancelOnResume = false;

    @Override
    public void onResume() {
        super.onResume();
        // Cancelling here also stops onFinish, so a cancelled countdown never reports.
        if (cancelOnResume) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }
    }

    /**
     * Number of countdown ticks seen so far; onTick multiplies it by 100 to get the progress
     * value.
     */
    public int value = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_culture_and_heritage);

        context = this;
        settings = new PrefsStore(context);
        networkChecker = new NetworkChecker(context);
        progressDialog = new LoadingDialog(context);
        apiClient = new RemoteRequester(context);
        deviceInfo = new DeviceInfo();

        progressBar = (ProgressBar) findViewById(R.id.progressBar1);

        // May be null when the activity is started without extras; then the wallpaper name, ad
        // type and task stay null.
        final Bundle bundle = getIntent().getExtras();
        wallpaper = (ImageView) findViewById(R.id.wallpaper);
        setButton = (Button) findViewById(R.id.setwall);
        bottomAdsContainer = (LinearLayout) findViewById(R.id.bottom_ads);
        fbAdContainer = (LinearLayout) findViewById(R.id.fb_layout);


        if (bundle != null) {
            if (settings.isLoggedIn()) {
                // The ad type is taken from the first of the "ad_id", "ad_from" and "ad_type"
                // extras chosen by AdUtils.getFirstNonEmptyExtra; task and seconds are read only
                // for logged-in users.
                adType = AdUtils.getFirstNonEmptyExtra(bundle, "ad_id", "ad_from", "ad_type");
                adTask = bundle.getString("ad_task");
                secondExtra = bundle.getString("second");
            }
            // Names an asset file without its extension; ".png" is appended when the file is
            // opened.
            wallpaperName = bundle.getString("urll");
            pos = bundle.getInt("pos");

        }
        // If the asset cannot be opened, onCreate returns here, so the set button, the ads and the
        // countdown are never set up.
        try {
            InputStream open = getAssets().open(wallpaperName + ".png");

            Drawable d = Drawable.createFromStream(open, null);
            wallpaper.setImageDrawable(d);

            open.close();
        } catch (IOException e) {
            return;
        }
        // The cast assumes the stream decoded into a bitmap drawable, which is what
        // Drawable.createFromStream yields for a PNG.
        bitmapDrawable = (BitmapDrawable) wallpaper.getDrawable();
        bitmap = bitmapDrawable.getBitmap();

        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order matters: createScaledBitmap reads the width and height that
                // captureScreenMetrics stores.
                captureScreenMetrics();
                createScaledBitmap();
                wallpaperManager = WallpaperManager.getInstance(Keep33.this);
                try {
                    wallpaperManager.setBitmap(newbitmap);
                    // Tells the launcher the preferred wallpaper size, matching the size the
                    // bitmap was scaled to.
                    wallpaperManager.suggestDesiredDimensions(width, height);
                    Toast.makeText(context, "wallpaper are set", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "wallpaper could not be set", Toast.LENGTH_SHORT).show();
                }
            }
        });

        userId = settings.getUserId();
        secret = settings.getUserName();
        home_view = settings.getCount();

        // The request key is built from the receiver prefix, the user id and a fixed suffix,
        // combined with the stored user name; reportAction hashes it with md5 before use.
        reqKey = AdUtils.deriveKey(new StringBuilder().append(InstallReceiver.prefix).append(userId).append("6QM"), secret, "ZX5b");

        // Each pick takes the previous pick's value, so the four calls form a chain whose last
        // result is the target position compared against pos.
        int size = AdUtils.pickFirstSlot(settings);
        int view = AdUtils.pickSecondSlot(settings, size);
        int click = AdUtils.pickThirdSlot(settings, view);
        result = AdUtils.pickTargetPosition(settings, click);


        // Install tasks hide the bar, click tasks show it at the current tick count without a
        // timer, and view tasks show it, clear HomePage.isAds and start the countdown.
        if (settings.isLoggedIn()) {
            if (pos == result) {
                if (adTask.equalsIgnoreCase("install")) {
                    progressBar.setVisibility(View.GONE);
                }
                if (adTask.equalsIgnoreCase("click")) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(value);
                }
                if (adTask.equalsIgnoreCase("view")) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(value);
                    HomePage.isAds = false;
                    if (!timerStarted) {
                        timerStarted = true;
                        // For example, a "second" extra of "30" gives a 30-second countdown.
                        timerSeconds = Integer.parseInt(secondExtra);
                        startCountdown();
                    }
                }
            } else {
                progressBar.setVisibility(View.GONE);
            }
        } else {
            progressBar.setVisibility(View.GONE);
        }


        // Without a connection no ad is created at all, and bannerAdView, fullScreenAd and
        // nativeAd stay null for onDestroy.
        if (networkChecker.isConnected()) {
            if (settings.isLoggedIn()) {
                if (adType.equalsIgnoreCase("Banner")) {
                    if (networkChecker.isConnected()) {
                        // An empty stored banner code means no banner is configured, so nothing is
                        // added to the bottom container.
                        if (!settings.getBannerCode().equalsIgnoreCase("")) {
                            AdView adView = new AdView(this, settings.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                            bannerAdView = adView;
                            bottomAdsContainer.addView(adView);
                            adView.loadAd();
                            adView.setAdListener(new AdObserver33(this));
                        }
                    }
                } else if (adType.equalsIgnoreCase("Full")) {
                    // The interstitial is only loaded here; showing it is left to
                    // showInterstitialAd.
                    if (!settings.getInterCode().equalsIgnoreCase("")) {
                        fullScreenAd = new InterstitialAd(this, settings.getInterCode());
                        fullScreenAd.setAdListener(new InterstitialAdObserver33(this));
                        loadInterstitialAd();
                    }
                } else if (adType.equalsIgnoreCase("native")) {
                    // The native container is made visible before the code check, so it shows even
                    // when no native ad is configured.
                    fbAdContainer.setVisibility(View.VISIBLE);
                    if (!settings.getNativeCode().equalsIgnoreCase("")) {
                        nativeAd = new NativeAd(this, settings.getNativeCode());
                        nativeAd.setAdListener(new NativeAdWatcher(this));
                        nativeAd.loadAd();
                    }
                }
            } else {
                // Logged-out users get only a plain banner, with no listener attached.
                if (!settings.getBannerCode().equalsIgnoreCase("")) {
                    AdView adView = new AdView(this, settings.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                    bannerAdView = adView;
                    bottomAdsContainer.addView(adView);
                    adView.loadAd();
                }
            }
        }
    }

    /**
     * Sizes come from the default display in pixels; they are refreshed on every button press.
     */
    public void captureScreenMetrics() {
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
    }

    public void createScaledBitmap() {
        // The bitmap is stretched to exactly width by height, so its aspect ratio is not kept, and
        // filter false gives nearest-neighbour sampling.
        newbitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
    }

    /**
     * Nothing happens if the activity is finishing or the interstitial has not loaded yet, so a
     * call before loading completes shows nothing.
     */
    public void showInterstitialAd() {
        if (!this.isFinishing()) {
            if (fullScreenAd.isAdLoaded()) {
                Handler fullScreenAdDelayedHandler;
                fullScreenAdDelayedHandler = AdUtils.getDialogHandler(progressDialog);
                // After a 500 ms delay the loading dialog is dismissed and then the ad is shown,
                // so the dialog does not stay over the ad.
                fullScreenAdDelayedHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dialog.dismiss();
                        fullScreenAd.show();
                    }
                }, 500);
            }
        }
    }

    //load full screen ad before you want to show it
    public void loadInterstitialAd() {
        // Needs fullScreenAd to exist; a load is requested only when online, a code is configured
        // and no ad is already loaded.
        if (networkChecker.isConnected()) {
            if (!settings.getInterCode().equalsIgnoreCase("")) {
                if (!fullScreenAd.isAdLoaded()) {
                    fullScreenAd.loadAd();
                }
            }
        }
    }

    public final void registerInstallReceiver() {
        try {
            // Package broadcasts reach the InstallSizeHandler3 callback through this handler; both
            // are kept in fields so the lifecycle methods can release them.
            handler = new Handler(new InstallSizeHandler3(this));
            installReceiver = new InstallReceiver(handler);
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_INSTALL);
            // Package broadcasts carry a "package:" data URI, and the filter must declare that
            // scheme or they would not match it.
            filter.addDataScheme("package");

            registerReceiver(installReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void startCountdown() {
        // For example, 30 seconds gives 30000 ms with a tick every 1000 ms; CountDownTimer also
        // fires its first tick right at start.
        long totalMillis = timerSeconds * 1000;
        long interval = 1000L;                    // 1 tick = 1 second

        countDownTimer = new CountDownTimer(totalMillis, interval) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The tick count grows by one per tick, so on the third tick the progress value
                // passed on is 300.
                value++;
                int progressValue = value * 100;
                // AdUtils.updateProgress gets the total seconds, the tick length and the scaled
                // value and sets the bar from them.
                AdUtils.updateProgress(timerSeconds, 1000, 1000, progressValue, progressBar);
            }

            @Override
            public void onFinish() {
                // The bar is forced to full before hiding, whatever the last tick reached.
                progressBar.setProgress(100);
                progressBar.setVisibility(View.GONE);
                try {
                    if (networkChecker.isConnected()) {
                        // The dialog stays up until the server reply in reportAction dismisses it;
                        // offline, only a toast is shown and nothing is reported.
                        progressDialog.show2();
                        reportAction("", 0);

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

        };
        countDownTimer.start();
    }

    public void reportAction(String id, double text) {

        // The hashed key goes with the request, together with the user id and the timestamp stored
        // below.
        String string = settings.md5(reqKey);
        HashMap<String, String> data = new HashMap<>();
        data.put("dDbWT9o", userId);
        // AdUtils.computeTimestamp gets the map, home_view and the hash; its returned time is
        // formatted as "yyyy-MM-dd HH:mm:ss" and stored in the map.
        long mainTime = AdUtils.computeTimestamp(data, "4hOT2", home_view, "YHm", string);
        String mainDate = RemoteRequester.formatDate(mainTime, "yyyy-MM-dd HH:mm:ss");
        data.put("6ZNG", mainDate);

        // Each task writes its own code under the same key: "0" for view, "2" for click, "1" for
        // install.
        if (adTask.equalsIgnoreCase("view")) {
            AdUtils.submitRecord(AdUtils.putEntry(data, "r7bkjHzq", "0", ""), rewardEarned, data, "tishJu");

            // View and click records send the two install-only fields as empty strings.
            data.put("3yrL", "");
            data.put("A2Q3JLVy", "");
        }
        if (adTask.equalsIgnoreCase("click")) {

            AdUtils.submitRecord(AdUtils.putEntry(data, "r7bkjHzq", "2", ""), rewardEarned, data, "tishJu");

            data.put("3yrL", "");
            data.put("A2Q3JLVy", "");
        }
        if (adTask.equalsIgnoreCase("install")) {
            // Install is the only task that submits the reward field and also the id and amount
            // passed in as parameters.
            AdUtils.submitRecord(AdUtils.putEntry(data, "r7bkjHzq", "1", ""), reward, data, "tishJu");

            AdUtils.submitAmount(AdUtils.putEntry(data, "3yrL", id, ""), text, data, "A2Q3JLVy");
        }

        // The record is posted to the "today" endpoint together with device info and the stored
        // extra values; the callback handles the reply.
        apiClient.request("today", data, deviceInfo.getInfo(context), settings.getOthers(), new ResultCallback() {
            @Override
            public void onResult(String result) {
                try {
                    // A null reply only dismisses the dialog, and an empty one also shows no
                    // message.
                    if (result != null) {
                        progressDialog.dialog.dismiss();
                        if (!result.equalsIgnoreCase("")) {
                            JSONObject jsonObject = new JSONObject(result);
                            // Every task reads "Success" as a string; "true" in any case picks the
                            // success branch.
                            if (adTask.equalsIgnoreCase("click")) {
                                if (jsonObject.getString("Success").equalsIgnoreCase("true")) {
                                    progressDialog.showToast(jsonObject.getString("keep_d_msg"));
                                } else {
                                    progressDialog.showToast("" + jsonObject.getString("keep_msg"));
                                }
                            }
                            if (adTask.equalsIgnoreCase("view")) {
                                if (jsonObject.getString("Success").equalsIgnoreCase("true")) {
                                    // A successful view stores the count the server returns under
                                    // "keep_t_cnt".
                                    settings.saveSuccessVideo(jsonObject.getString("keep_t_cnt"));
                                } else {
                                    // A rejected view sets HomePage.isAds back to true, the
                                    // opposite of what onCreate set when the countdown began.
                                    HomePage.isAds = true;
                                    progressDialog.showToast("" + jsonObject.getString("keep_msg"));
                                }
                            }
                            if (adTask.equalsIgnoreCase("install")) {
                                if (jsonObject.getString("Success").equalsIgnoreCase("true")) {
                                    progressDialog.showToast("" + jsonObject.getString("keep_d_msg"));
                                } else {
                                    progressDialog.showToast("" + jsonObject.getString("keep_msg"));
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

    public final void populateNativeAd(NativeAd nativeAd) {
        // Clears any earlier view registration before this ad is bound to a new layout.
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (RelativeLayout) inflater.inflate(R.layout.fb_native_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        // The container is emptied first so repeated calls leave only one AdChoices view.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);


        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Create a list of clickable views
        List<View> clickableViews = AdUtils.collectClickableViews(nativeAdCallToAction,
                !AdUtils.hasAdTextViews(nativeAd, nativeAdTitle, nativeAdBody, nativeAdSocialContext) ? View.INVISIBLE : 0,
                nativeAd, sponsoredLabel, nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the clickable views for interaction.
        nativeAd.registerViewForInteraction(
                nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
    }


}
