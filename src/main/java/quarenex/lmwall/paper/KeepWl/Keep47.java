/*
 * Shows one bundled PNG wallpaper, chosen by an intent extra, and lets the user set it as the
 * device wallpaper stretched to the screen size, while showing a banner, interstitial or native
 * ad. Logged-in users whose item position equals a target position computed from stored settings
 * also get an ad task. For "view", a countdown fills the progress bar and then submitStat posts a
 * record to the server. Its reply drives toasts and the HomePage flags. Back navigation and
 * destruction cancel the timer, unregister the install receiver and drop the handler, and the
 * shared flags keep each of these from running twice.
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

import ads.callbacks.BannerClickListenerD;
import ads.callbacks.InterstitialAdObserver2;
import ads.callbacks.NativeAdListenerForKeep47;
import ads.callbacks.InstallCallbackForKeep47;
import app.net.LoadingDialog;
import app.net.NetworkChecker;
import app.net.RemoteRequester;
import app.net.PrefsStore;
import app.net.ResultCallback;
import app.shared.core.device.InstallReceiver;
import app.core.common.helper.DeviceInfo;

import common.util.shared.helpers.AdUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.R;

import org.json.JSONObject;

public class Keep47 extends AppCompatActivity {

    public RelativeLayout nativeAdView;
    public LoadingDialog progressDialog;
    public NativeAd nativeAd;
    private AdView bannerAdView;
    public NetworkChecker networkHelper;
    public PrefsStore settings;
    public Context context;
    /**
     * originalBitmap is the decoded asset image and is never changed; scaledBitmap is rebuilt from
     * it on each set-wallpaper click at the current screen size.
     */
    public Bitmap originalBitmap, scaledBitmap;
    public InterstitialAd interstitialAd;
    public ImageView wallpaperView;
    public BitmapDrawable wallpaperDrawable;
    public WallpaperManager wallpaperManager;
    public DisplayMetrics displayMetrics;
    public int screenWidth, screenHeight;
    public LinearLayout bottomAdsLayout;
    public LinearLayout fbAdsLayout;
    public String adType;
    public NativeAdLayout nativeAdLayout;
    public String wallpaperUrl;
    /**
     * itemPosition comes from the "pos" extra and targetPosition is derived in onCreate; task
     * setup in onCreate and task teardown in onDestroy run only when the two are equal.
     */
    public int itemPosition, targetPosition;
    public Button setWallButton;
    public CountDownTimer countDownTimer;
    public Handler handler;
    public InstallReceiver installReceiver;
    public RemoteRequester apiClient;
    public DeviceInfo deviceInfo;
    /**
     * adTask and extraSecond are read from the extras only when the user is logged in, so every
     * read of adTask sits inside an isLoggedIn branch.
     */
    public String adTask, extraSecond, userId, userToken, appId, requestSign;
    /**
     * tickCount counts countdown ticks and feeds the progress bar; actionType is passed with view
     * and click records and installFlag with install records.
     */
    public int durationSeconds, tickCount = 0, installFlag = 0, actionType = 1;
    /**
     * receiverUnregistered and handlerReleased are shared by onBackPressed and onDestroy, so
     * whichever runs first does the teardown and the other skips it.
     */
    public boolean timerStarted = false, adEnabled = true, receiverUnregistered = false, handlerReleased = false;
    public ProgressBar progressBar;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the static HomePage flag on every back press, whether or not the user is logged
        // in.
        HomePage.adShown = false;
        if (settings.isLoggedIn()) {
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
                // Unlike onDestroy, this teardown does not require itemPosition to equal
                // targetPosition.
                if (installReceiver != null && !receiverUnregistered) {
                    // The flag is set before unregisterReceiver, so a throw from that call still
                    // marks the receiver as done and no later path retries it.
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

    public boolean cancelTimerOnResume = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ads are destroyed whatever the login state, before any task teardown.
        AdUtils.destroyAds(bannerAdView, interstitialAd, nativeAd);
        if (settings.isLoggedIn() && itemPosition == targetPosition) {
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
        // When cancelTimerOnResume is true, returning to the foreground discards a running view
        // countdown, so onFinish never fires and no stat is submitted.
        if (cancelTimerOnResume) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }
    }

    @Override
    public void onCreate(android.os.Bundle keepemptyinstanceState) {
        super.onCreate(keepemptyinstanceState);
        setContentView(R.layout.activity_read_culture_and_heritage);
        context = this;
        settings = new PrefsStore(context);
        networkHelper = new NetworkChecker(context);
        progressDialog = new LoadingDialog(context);
        apiClient = new RemoteRequester(context);
        deviceInfo = new DeviceInfo();
        progressBar = findViewById(R.id.progressBar1);
        Bundle extras = getIntent().getExtras();

        wallpaperView = findViewById(R.id.wallpaper);

        setWallButton = findViewById(R.id.setwall);
        bottomAdsLayout = findViewById(R.id.bottom_ads);
        fbAdsLayout = findViewById(R.id.fb_layout);

        if (extras != null) {
            if (settings.isLoggedIn()) {
                // The ad format is the first non-empty value among the three extra keys, checked
                // in that order.
                adType = AdUtils.getFirstNonEmptyExtra(extras, "ad_id", "ad_from", "ad_type");
                adTask = extras.getString("ad_task");
                extraSecond = extras.getString("second");
            }
            // The "urll" extra is an asset name without its extension; for example "w3" opens
            // "w3.png" from the assets folder.
            wallpaperUrl = extras.getString("urll");
            itemPosition = extras.getInt("pos");
        }

        try {
            InputStream is = getAssets().open(wallpaperUrl + ".png");
            Drawable wall = Drawable.createFromStream(is, null);
            wallpaperView.setImageDrawable(wall);
            is.close();

        } catch (IOException ignored) {
            // A missing asset returns early, so the click listener, the ad loading and the
            // countdown are never set up and the screen shows no image.
            return;
        }
        // The cast expects the stream to decode as a bitmap, which holds for the PNG assets opened
        // above.
        wallpaperDrawable = (BitmapDrawable) wallpaperView.getDrawable();
        originalBitmap = wallpaperDrawable.getBitmap();

        setWallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Metrics must be captured first, because scaleWallpaper reads screenWidth and
                // screenHeight; on a 1080 by 2340 screen the bitmap becomes exactly 1080 by 2340.
                captureScreenMetrics();
                scaleWallpaper();


                wallpaperManager = WallpaperManager.getInstance(Keep47.this);
                try {
                    wallpaperManager.setBitmap(scaledBitmap);
                    // Asks the launcher to use the screen size as the wallpaper size, matching the
                    // bitmap just set.
                    wallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight);
                    Toast.makeText(context, "wallpaper are set", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "wallpaper could not be set", Toast.LENGTH_SHORT).show();
                }

            }
        });
        userId = settings.getUserId();
        userToken = settings.getUserName();
        appId = settings.getCount();
        // Builds the raw signing string from InstallReceiver.prefix, the user id, fixed suffixes
        // and the user token; submitStat hashes it with md5 before sending.
        requestSign = AdUtils.deriveKey(new StringBuilder().append(InstallReceiver.prefix).append(userId).append("6QM"), userToken, "ZX5b");

        // The three slots form a chain, each picked from the settings and the previous slot, and
        // the last one yields targetPosition.
        int startPosition = AdUtils.pickFirstSlot(settings);
        int endPosition = AdUtils.pickSecondSlot(settings, startPosition);
        int stepPosition = AdUtils.pickThirdSlot(settings, endPosition);
        targetPosition = AdUtils.pickTargetPosition(settings, stepPosition);


        if (settings.isLoggedIn()) {
            if (itemPosition == targetPosition) {
                // The install task only hides the bar here; unlike view, it starts no countdown.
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
                    HomePage.isAds = false;
                    // timerStarted keeps a second countdown from starting, and it also gates the
                    // timer cancel in onBackPressed and onDestroy.
                    if (!timerStarted) {
                        timerStarted = true;
                        // The "second" extra sets the countdown length, so "30" gives a 30 second
                        // timer; a non-numeric value throws NumberFormatException here.
                        durationSeconds = Integer.parseInt(extraSecond);
                        startCountdown();
                    }
                }
            } else {
                progressBar.setVisibility(View.GONE);
            }
        } else {
            progressBar.setVisibility(View.GONE);
        }
        // Ads load only while connected; logged-in users get the format named by adType, and
        // everyone else gets a plain banner with no click listener.
        if (networkHelper.isConnected()) {
            if (settings.isLoggedIn()) {
                if (adType.equalsIgnoreCase("Banner")) {
                    if (networkHelper.isConnected()) {
                        if (!settings.getBannerCode().equalsIgnoreCase("")) {
                            AdView adView = new AdView(
                                    this,
                                    settings.getBannerCode(),
                                    AdSize.BANNER_HEIGHT_50
                            );
                            bannerAdView = adView;
                            bottomAdsLayout.addView(adView);
                            // Request an ad
                            adView.loadAd();
                            // The banner listener is attached after loadAd has been called, so it
                            // receives the load result and any later clicks.
                            adView.setAdListener(new BannerClickListenerD(this));
                        }
                    }
                } else if (adType.equalsIgnoreCase("Full")) {
                    if (!settings.getInterCode().equalsIgnoreCase("")) {
                        interstitialAd = new InterstitialAd(this, settings.getInterCode());
                        interstitialAd.setAdListener(new InterstitialAdObserver2(this));
                        // loadInterstitial only requests an ad; showing it is left to
                        // showInterstitial.
                        loadInterstitial();
                    }
                } else if (adType.equalsIgnoreCase("native")) {
                    // The native layout is made visible even when no native code is stored, in
                    // which case it stays empty.
                    fbAdsLayout.setVisibility(View.VISIBLE);
                    if (!settings.getNativeCode().equalsIgnoreCase("")) {
                        nativeAd = new NativeAd(this, settings.getNativeCode());
                        nativeAd.setAdListener(new NativeAdListenerForKeep47(this));
                        nativeAd.loadAd();
                    }
                }
            } else {
                if (!settings.getBannerCode().equalsIgnoreCase("")) {
                    AdView adView = new AdView(
                            this,
                            settings.getBannerCode(),
                            AdSize.BANNER_HEIGHT_50
                    );
                    bannerAdView = adView;
                    bottomAdsLayout.addView(adView);
                    // Request an ad
                    adView.loadAd();
                }
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public void captureScreenMetrics() {
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    public void scaleWallpaper() {
        // Scaling ignores the aspect ratio and uses no filtering; for example, a 720 by 1280 image
        // drawn at 1080 by 2340 is stretched 1.5 times across and about 1.83 times down.
        scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, screenWidth, screenHeight, false);
    }

    public void showInterstitial() {
        // A finishing activity skips the show, and an interstitial that has not loaded is skipped
        // silently.
        if (!isFinishing()) {
            if (interstitialAd.isAdLoaded()) {
                // After a 500 ms delay the loading dialog is closed and the interstitial is shown,
                // so the dialog does not stay on screen behind the ad.
                AdUtils.getDialogHandler(progressDialog)
                        .postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        progressDialog.dialog.dismiss();
                                        interstitialAd.show();
                                    }
                                },
                                500
                        );
            }
        }
    }

    public void loadInterstitial() {
        if (networkHelper.isConnected()) {
            if (!settings.getInterCode().equalsIgnoreCase("")) {
                if (!interstitialAd.isAdLoaded()) {
                    interstitialAd.loadAd();
                }
            }
        }
    }

    public final void populateNativeAd(NativeAd nativeAd2) {

        // Clears any earlier view registration on this ad before it is bound to a newly inflated
        // layout.
        nativeAd2.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_ad_container);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (RelativeLayout)
                inflater.inflate(R.layout.fb_native_layout, nativeAdLayout, false);
        // Each call adds one more inflated ad view to the container; nothing removes earlier ones.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);

        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd2, nativeAdLayout);
        // Only the options container is cleared, so it holds exactly one AdOptionsView per call.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIconView = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);


        // The call-to-action button is hidden when the ad has none.
        List<View> clickableViews = AdUtils.collectClickableViews(nativeAdCallToAction, !AdUtils.hasAdTextViews(nativeAd2, nativeAdTitle, nativeAdBody, nativeAdSocialContext) ? View.INVISIBLE : View.VISIBLE, nativeAd2, sponsoredLabel, nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Registration binds the media view, the icon view and the listed clickable views to this
        // ad, and only these views trigger its clicks.
        nativeAd2.registerViewForInteraction(
                nativeAdView, nativeAdMedia, nativeAdIconView, clickableViews);
    }

    public final void registerInstallReceiver() {
        try {
            // Handler(Callback) binds to the looper of the calling thread, so package events from
            // InstallReceiver arrive as messages on that thread.
            handler = new Handler(new InstallCallbackForKeep47(this));
            installReceiver = new InstallReceiver(handler);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            intentFilter.addAction(Intent.ACTION_PACKAGE_INSTALL);
            // Package broadcasts carry a package: URI, so without this data scheme the filter
            // would match none of them.
            intentFilter.addDataScheme("package");
            registerReceiver(installReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startCountdown() {
        // Runs for durationSeconds times 1000 ms and ticks once a second; for example, 30 seconds
        // gives 30000 ms.
        countDownTimer = new CountDownTimer(durationSeconds * 1000, 1000) {
            @Override
            public void onTick(long millis) {
                tickCount++;
                // The progress helper gets the tick count multiplied by 100, so the third tick
                // passes 300, together with the duration and the interval.
                AdUtils.updateProgress(durationSeconds, 1000, 1000, tickCount * 100, progressBar);
            }

            @Override
            public void onFinish() {
                // Forces the bar to full before hiding it, since the last tick may leave it short
                // of 100.
                progressBar.setProgress(100);
                progressBar.setVisibility(View.GONE);

                try {
                    if (networkHelper.isConnected()) {
                        // The dialog shown here is dismissed in submitStat's callback once any
                        // reply, including null, arrives.
                        progressDialog.show2();
                        // A view or click completion carries no order id and a zero amount; only
                        // the install branch of submitStat uses these two arguments.
                        submitStat("", 0.00);
                        if (adTask.equalsIgnoreCase("view")) {
                            Toast.makeText(context, "Done...", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast toast = Toast.makeText(getApplicationContext(), "network is not available", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }.start();
    }

    public void submitStat(String uOrderId, double amount) {
        // The signing string built in onCreate is md5-hashed for each request, and the hash goes
        // into the timestamp computation.
        String signed = settings.md5(requestSign);
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("dDbWT9o", userId);
        // The timestamp helper receives the params map, the app id and the signed hash, and its
        // result is formatted as yyyy-MM-dd HH:mm:ss.
        String requestTime = RemoteRequester.formatDate(
                AdUtils.computeTimestamp(postParams, "4hOT2", appId, "YHm", signed),
                "yyyy-MM-dd HH:mm:ss"
        );
        postParams.put("6ZNG", requestTime);
        // The view, click and install tasks write "0", "2" and "1" under the same key; view and
        // click send blank order and amount fields, while install fills them.
        if (adTask.equalsIgnoreCase("view")) {
            AdUtils.submitRecord(
                    AdUtils.putEntry(
                            postParams,
                            "r7bkjHzq",
                            "0",
                            ""
                    ),
                    actionType,
                    postParams,
                    "tishJu"
            );
            postParams.put("3yrL", "");
            postParams.put("A2Q3JLVy", "");
        }
        if (adTask.equalsIgnoreCase("click")) {
            AdUtils.submitRecord(
                    AdUtils.putEntry(
                            postParams,
                            "r7bkjHzq",
                            "2",
                            ""
                    ),
                    actionType,
                    postParams,
                    "tishJu"
            );
            postParams.put("3yrL", "");
            postParams.put("A2Q3JLVy", "");
        }
        if (adTask.equalsIgnoreCase("install")) {
            AdUtils.submitRecord(
                    AdUtils.putEntry(
                            postParams,
                            "r7bkjHzq",
                            "1",
                            ""
                    ),
                    installFlag,
                    postParams,
                    "tishJu"
            );
            AdUtils.submitAmount(
                    AdUtils.putEntry(
                            postParams,
                            "3yrL",
                            uOrderId,
                            ""
                    ),
                    amount,
                    postParams,
                    "A2Q3JLVy"
            );
        }
        // All three tasks post to the same "today" request, along with the device info and the
        // stored extra settings.
        apiClient.request(
                "today",
                postParams,
                deviceInfo.getInfo(context),
                settings.getOthers(),
                new ResultCallback() {
                    @Override
                    public void onResult(String data) {
                        try {
                            // A null reply only closes the dialog; an empty reply closes it and
                            // shows nothing.
                            if (data != null) {
                                progressDialog.dialog.dismiss();
                                if (!data.equalsIgnoreCase("")) {
                                    JSONObject tObj = new JSONObject(data);
                                    if (adTask.equalsIgnoreCase("click")) {
                                        if (tObj.getString("Success").equalsIgnoreCase("true")) {
                                            progressDialog.showToast(tObj.getString("keep_d_msg"));
                                        } else {
                                            progressDialog.showToast("" + tObj.getString("keep_msg"));
                                        }
                                    }
                                    if (adTask.equalsIgnoreCase("view")) {
                                        if (tObj.getString("Success").equalsIgnoreCase("true")) {
                                            // On success the returned count is saved through the
                                            // settings store.
                                            settings.saveSuccessVideo(tObj.getString("keep_t_cnt"));
                                        } else {
                                            // Re-enables HomePage ads that were turned off when
                                            // the view countdown started, so a rejected view does
                                            // not leave ads disabled.
                                            HomePage.isAds = true;
                                            progressDialog.showToast("" + tObj.getString("keep_msg"));
                                        }
                                    }
                                    //   1 install task
                                    if (adTask.equalsIgnoreCase("install")) {
                                        if (tObj.getString("Success").equalsIgnoreCase("true")) {
                                            progressDialog.showToast("" + tObj.getString("keep_d_msg"));
                                        } else {
                                            progressDialog.showToast("" + tObj.getString("keep_msg"));
                                        }
                                    }
                                }
                            } else {
                                progressDialog.dialog.dismiss();
                            }
                        } catch (Exception e) {
                            // The catch also covers replies missing the "Success" or message keys,
                            // since getString throws JSONException for them.
                            e.printStackTrace();
                            if (adTask.equalsIgnoreCase("view")) {
                                HomePage.isAds = true;
                            }
                            progressDialog.showToast("Something went wrong, please try again");
                        }
                    }
                }
        );
    }
}
