/*
 * Shows a bundled PNG wallpaper named by the launching intent and sets it as the system wallpaper,
 * stretched to the screen size, when the button is tapped. For logged-in users it also runs an ad
 * task named in the intent extras, and loads a banner, interstitial or native ad according to the
 * ad type. onCreate reads the extras, loads the image and compares the intent's position with a
 * position computed from stored preferences. Only on a match does it show progress and, for a view
 * task, start a countdown whose finish reports to the server through recordAction. The countdown
 * timer, install receiver and install handler are shared fields, released in onBackPressed and
 * onDestroy, with flags that stop a second release.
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
import com.facebook.ads.NativeAdLayout;

import ads.callbacks.AdListener60;
import ads.callbacks.InterstitialAdObserver3;
import ads.callbacks.NativeAdEventHandler2;
import ads.callbacks.InstallMessageHandler5;
import app.net.RemoteRequester;
import app.net.NetworkChecker;
import app.net.LoadingDialog;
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

public class Keep60 extends AppCompatActivity {

    public String requestUrl;
    public String userId, sessionId, appKey;
    public String wallpaperName;
    public ProgressBar progressBar;
    public Bitmap newImage;
    public DisplayMetrics displayMetrics;
    public int screenHeight;
    public int screenWidth;
    public ImageView imageView;
    public Button btnSet;
    public CountDownTimer countDownTimer;
    /**
     * Set once in onCreate just before startCountdown, so the countdown cannot be started twice;
     * the cancel code also checks it before touching the timer.
     */
    public boolean timerStarted = false;
    public boolean canStart = true;
    public BitmapDrawable bitmapDrawable;
    /**
     * Incremented on each countdown tick and multiplied by 100 before being passed to the progress
     * update, so the third tick passes 300.
     */
    public int tickCount = 0;
    public WallpaperManager wallpaperManager;
    public Bitmap image;
    /**
     * Read from the "pos" extra; the ad task runs only when it equals activeTaskPosition, which is
     * computed from stored preferences in onCreate.
     */
    public int taskPosition;
    public int activeTaskPosition;
    public Context context;
    public PrefsStore prefsHelper;
    public InterstitialAd interstitialAd;
    public com.facebook.ads.NativeAd nativeAd;
    private AdView bannerAdView;
    public NetworkChecker networkChecker;
    public String adType, adTask, secondValue;
    public int durationSeconds;
    public LoadingDialog progressDialog;
    public RemoteRequester apiService;
    public LinearLayout bottomAdsLayout, fbAdsLayout;
    public DeviceInfo deviceInfo;
    public NativeAdLayout nativeAdContainer;
    public RelativeLayout nativeAdView;
    /**
     * When true, returning to the activity cancels any running countdown, so the view timer does
     * not finish after the user has left and come back.
     */
    public boolean cancelOnResume = false;

    public InstallReceiver installReceiver;
    public Handler installHandler;

    //Install task
    public int install_counter = 0;
    public int Views_counter = 1;
    /**
     * These flags are set before the release calls so that onBackPressed and onDestroy, which both
     * run the release code, unregister the receiver only once; a second unregisterReceiver on the
     * same receiver throws IllegalArgumentException.
     */
    public boolean isReceiverUnregistered = false;
    public boolean isHandlerReleased = false;


    @Override
    public void onBackPressed() {
        // The default back action finishes the activity, so onDestroy runs afterwards; that is why
        // the release steps below are guarded by flags and null checks.
        super.onBackPressed();
        HomePage.adShown = false;
        if (prefsHelper.isLoggedIn()) {
            if (adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click")) {

                try {
                    // The timer is nulled after cancelling so the later checks in onDestroy and
                    // onResume skip it.
                    if (timerStarted && countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                } catch (Exception e) {
                }
            }

            try {
                if (installReceiver != null && !isReceiverUnregistered) {
                    isReceiverUnregistered = true;
                    unregisterReceiver(installReceiver);
                    installReceiver = null;
                }

                try {
                    if (installHandler != null && !isHandlerReleased) {
                        isHandlerReleased = true;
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
        // All view lookups below depend on this layout being set first.
        setContentView(R.layout.activity_read_culture_and_heritage);

        context = this;
        prefsHelper = new PrefsStore(context);
        networkChecker = new NetworkChecker(context);
        progressDialog = new LoadingDialog(context);
        apiService = new RemoteRequester(context);
        deviceInfo = new DeviceInfo();

        progressBar = (ProgressBar) findViewById(R.id.progressBar1);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        imageView = (ImageView) findViewById(R.id.wallpaper);
        btnSet = (Button) findViewById(R.id.setwall);
        bottomAdsLayout = (LinearLayout) findViewById(R.id.bottom_ads);
        fbAdsLayout = (LinearLayout) findViewById(R.id.fb_layout);

        if (bundle != null) {
            // Ad type, task and seconds are read only for logged-in users; for others they stay
            // null and every later ad-task branch is gated on login.
            if (prefsHelper.isLoggedIn()) {
                adType = AdUtils.getFirstNonEmptyExtra(bundle, "ad_id", "ad_from", "ad_type");
                adTask = bundle.getString("ad_task");
                secondValue = bundle.getString("second");
            }
            wallpaperName = bundle.getString("urll");
            taskPosition = bundle.getInt("pos");
        }

        try {
            // The asset name is the "urll" extra with ".png" appended. If it cannot be opened,
            // onCreate returns at once, so no button listener, ad task or ad is set up.
            InputStream ims = getAssets().open(wallpaperName + ".png");
            Drawable d = Drawable.createFromStream(ims, null);
            imageView.setImageDrawable(d);
            ims.close();
        } catch (IOException ex) {
            return;
        }

        // The cast expects the asset to decode into a bitmap drawable; its bitmap is kept in image
        // as the source for later scaling.
        bitmapDrawable = (BitmapDrawable) imageView.getDrawable();
        image = bitmapDrawable.getBitmap();

        btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Screen size is read at tap time, so the scaled bitmap matches the display as it
                // is when the user taps.
                readScreenSize();
                scaleWallpaper();
                wallpaperManager = WallpaperManager.getInstance(Keep60.this);
                try {
                    wallpaperManager.setBitmap(newImage);
                    // Hints the desired wallpaper size as exactly the screen size, matching the
                    // bitmap produced by scaleWallpaper.
                    wallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight);
                    Toast.makeText(context, "wallpaper are set", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "wallpaper could not be set", Toast.LENGTH_SHORT).show();
                }
            }
        });

        userId = prefsHelper.getUserId();
        sessionId = prefsHelper.getUserName();
        appKey = prefsHelper.getCount();
        // requestUrl is a derived value that recordAction hashes with md5 and uses in the
        // timestamp computation of every report.
        requestUrl = AdUtils.deriveKey(new StringBuilder().append(InstallReceiver.prefix).append(userId).append("6QM"), sessionId,
                "ZX5b");

        // The four picks are chained, each taking the previous result, and only the last one is
        // compared with taskPosition.
        int viewTask = AdUtils.pickFirstSlot(prefsHelper);
        int clickTask = AdUtils.pickSecondSlot(prefsHelper, viewTask);
        int installTask= AdUtils.pickThirdSlot(prefsHelper, clickTask);
        activeTaskPosition = AdUtils.pickTargetPosition(prefsHelper, installTask);

        // Screens whose position does not match, or logged-out users, just hide the progress bar
        // and run no task.
        if (prefsHelper.isLoggedIn() && taskPosition == activeTaskPosition) {
            if (adTask.equalsIgnoreCase("install")) progressBar.setVisibility(View.GONE);
            if (adTask.equalsIgnoreCase("click")) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(tickCount);
            }
            if (adTask.equalsIgnoreCase("view")){
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(tickCount);
                // HomePage.isAds is cleared while a view task runs; recordAction sets it back to
                // true when the report fails.
                HomePage.isAds = false;
                if (!timerStarted) {
                    timerStarted = true;
                    // The "second" extra holds whole seconds, for example "30" gives a 30-second
                    // countdown; a non-numeric value throws NumberFormatException here.
                    durationSeconds = Integer.parseInt(secondValue);
                    startCountdown();
                }
            }
        }else  progressBar.setVisibility(View.GONE);


        // Ads load only when connected. Logged-in users get the kind named by adType, while
        // logged-out users always get a plain banner.
        if (networkChecker.isConnected()) {
            if (prefsHelper.isLoggedIn()) {
                if (adType.equalsIgnoreCase("Banner")) {
                    // An empty stored banner code means no banner is created at all.
                    if (networkChecker.isConnected() && !prefsHelper.getBannerCode().equalsIgnoreCase("")) {

                        AdView adView = new AdView(Keep60.this, prefsHelper.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                        bannerAdView = adView;
                        bottomAdsLayout.addView(adView);

                        adView.loadAd();

                        adView.setAdListener(new AdListener60(this));
                    }
                } else if (adType.equalsIgnoreCase("Full")) {
                    if (!prefsHelper.getInterCode().equalsIgnoreCase("")) {
                        // Instantiate a InterstitialAd object
                        interstitialAd = new InterstitialAd(Keep60.this, prefsHelper.getInterCode());

                        interstitialAd.setAdListener(new InterstitialAdObserver3(this));
                        // loadInterstitial returns without loading again if the ad is already
                        // loaded.
                        loadInterstitial();
                    }
                }else if (adType.equalsIgnoreCase("native")) {
                    // The native layout is made visible even when no native code is stored, in
                    // which case it stays empty.
                    fbAdsLayout.setVisibility(View.VISIBLE);

                    if (!prefsHelper.getNativeCode().equalsIgnoreCase("")) {
                        // Instantiate a NativeAd object
                        nativeAd = new com.facebook.ads.NativeAd(Keep60.this, prefsHelper.getNativeCode());

                        nativeAd.setAdListener(new NativeAdEventHandler2(this));
                        nativeAd.loadAd();
                    }
                }
            } else {
                // Logged-out users get a banner with no listener attached, unlike the logged-in
                // banner path.
                if (!prefsHelper.getBannerCode().equalsIgnoreCase("")) {

                    AdView adView = new AdView(Keep60.this, prefsHelper.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                    bannerAdView = adView;
                    bottomAdsLayout.addView(adView);
                    adView.loadAd();
                }
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closes the activity on the toolbar up action and reports it as handled.
        finish();
        return true;
    }

    public void readScreenSize() {
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    public void scaleWallpaper() {
        // Stretches the image to exactly the screen width and height without keeping its aspect
        // ratio, for example to 1080 by 2400, and filter false selects nearest-neighbour sampling.
        newImage = Bitmap.createScaledBitmap(image, screenWidth, screenHeight, false);
    }

    public void showInterstitialDelayed() {
        // Nothing happens if the activity is finishing or the ad has not loaded; otherwise the
        // progress dialog is dismissed and the ad shown after 500 ms.
        if (isFinishing() || !interstitialAd.isAdLoaded()) return;

        AdUtils.getDialogHandler(progressDialog).postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialog.dialog.dismiss();
                interstitialAd.show();
            }
        },500);

    }

    public void loadInterstitial(){
        // The else binds to the inner if: with connection and a stored code, a loaded ad is left
        // alone and an unloaded one is loaded.
        if (networkChecker.isConnected() && !prefsHelper.getInterCode().equalsIgnoreCase(""))
            if (interstitialAd.isAdLoaded())
                return;
            else  interstitialAd.loadAd();
    }

    /*** Install task related code ***/
    public final void registerInstallReceiver() {
        try {
            // The install handler takes its messages through InstallMessageHandler5, and the
            // receiver is constructed with that handler.
            installHandler = new Handler(new InstallMessageHandler5(this));
            installReceiver = new InstallReceiver(installHandler);

            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_INSTALL);
            // Package broadcasts carry a package: data URI, so without this scheme the filter
            // would match none of them.
            filter.addDataScheme("package");
            registerReceiver(installReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startCountdown() {
        // The total time is durationSeconds times 1000 in int milliseconds with a one-second
        // interval, so 30 seconds gives about 30 ticks.
        countDownTimer = new CountDownTimer(durationSeconds * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                tickCount++;
                AdUtils.updateProgress(durationSeconds, 1000, 1000, (tickCount * 100), progressBar);
            }

            public void onFinish() {
                // The bar is forced to 100 and hidden at the end regardless of how many ticks were
                // counted.
                progressBar.setProgress(100);
                progressBar.setVisibility(View.GONE);
                try {
                    if (networkChecker.isConnected()) {
                        // This dialog stays up until the server reply callback in recordAction
                        // dismisses it.
                        progressDialog.show2();
                        // Empty value and 0.0 are passed because only install tasks send those
                        // amounts.
                        recordAction("",0.0);
                        if (adTask.equalsIgnoreCase("view"))
                            Toast.makeText(context, "Done...", Toast.LENGTH_LONG).show();
                    } else Toast.makeText(getApplicationContext(), "network is not available", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All three ad fields are handed over, even those never created for this ad type.
        AdUtils.destroyAds(bannerAdView, interstitialAd, nativeAd);

        // Unlike onBackPressed, release here happens only when this screen ran the active task.
        if (prefsHelper.isLoggedIn() && taskPosition == activeTaskPosition) {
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
                if (installReceiver != null && !isReceiverUnregistered) {
                    isReceiverUnregistered = true;
                    unregisterReceiver(installReceiver);
                    installReceiver = null;
                }

                try {
                    if (installHandler != null && !isHandlerReleased) {
                        isHandlerReleased = true;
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
    public void onResume() {
        super.onResume();
        if(cancelOnResume){
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }
    }

    public void recordAction(String value, double value1) {
        String requestName = "today";
        // The hash of requestUrl and the stored appKey feed the timestamp computation whose result
        // is formatted below.
        String hashBlock = prefsHelper.md5(requestUrl);
        HashMap<String, String> request = new HashMap<>();

        request.put("dDbWT9o", userId);
        // The timestamp is sent as text in the "yyyy-MM-dd HH:mm:ss" pattern.
        request.put("6ZNG", RemoteRequester.formatDate(AdUtils.computeTimestamp(request, "4hOT2", appKey, "YHm", hashBlock), "yyyy-MM-dd HH:mm:ss"));

        // Each task sends its own code under the same key: "0" for view, "2" for click, "1" for
        // install.
        if (adTask.equalsIgnoreCase("view")) {
            AdUtils.submitRecord(AdUtils.putEntry(request, "r7bkjHzq", "0", ""), Views_counter, request, "tishJu");
            // View and click send empty values for the two keys that install fills with value and
            // value1.
            request.put("3yrL", "");
            request.put("A2Q3JLVy", "");
        }
        if (adTask.equalsIgnoreCase("click")) {
            AdUtils.submitRecord(AdUtils.putEntry(request, "r7bkjHzq", "2", ""), Views_counter, request, "tishJu");
            request.put("3yrL", "");
            request.put("A2Q3JLVy", "");
        }
        if(adTask.equalsIgnoreCase("install")) {
            // Install reports use install_counter rather than Views_counter, and add the amount
            // fields.
            AdUtils.submitRecord(AdUtils.putEntry(request, "r7bkjHzq", "1", ""), install_counter, request, "tishJu");

            AdUtils.submitAmount(AdUtils.putEntry(request, "3yrL", value, ""), value1, request, "A2Q3JLVy");
        }

        // The request goes out with device info and the stored extra values; the reply is handled
        // asynchronously in onResult.
        apiService.request(requestName, request, deviceInfo.getInfo(context), prefsHelper.getOthers(), new ResultCallback() {
            @Override
            public void onResult(String resp) {
                try {
                    // A null response only dismisses the dialog, and so does an empty one. A
                    // malformed JSON reply or a missing key is handled by the outer catch.
                    if (resp != null) {
                        // The dialog is dismissed before parsing, so a parse failure still leaves
                        // it closed before the error toast.
                        progressDialog.dialog.dismiss();
                        if (!resp.equalsIgnoreCase("")) {
                            JSONObject jsonObject = new JSONObject(resp);

                            if (adTask.equalsIgnoreCase("click")) {
                                // Success is compared as text, case-insensitively, to "true";
                                // keep_d_msg is shown on success and keep_msg otherwise.
                                if (jsonObject.getString("Success").equalsIgnoreCase("true"))
                                    progressDialog.showToast(jsonObject.getString("keep_d_msg"));
                                else
                                    progressDialog.showToast(jsonObject.getString("keep_msg")+"");
                            }

                            if (adTask.equalsIgnoreCase("view")) {
                                // On success the returned count is saved. On failure,
                                // HomePage.isAds is set back to true; it was cleared when the
                                // view countdown started.
                                if (jsonObject.getString("Success").equalsIgnoreCase("true")) {
                                    // Only a successful view saves keep_t_cnt from the reply; no
                                    // message is shown in that case.
                                    prefsHelper.saveSuccessVideo(jsonObject.getString("keep_t_cnt"));

                                }
                                else {
                                    HomePage.isAds = true;
                                    progressDialog.showToast(jsonObject.getString("keep_msg")+"");
                                }
                            }

                            if (adTask.equalsIgnoreCase("install")) {
                                if (jsonObject.getString("Success").equalsIgnoreCase("true"))
                                    progressDialog.showToast(jsonObject.getString("keep_d_msg")+"");
                                else
                                    progressDialog.showToast(jsonObject.getString("keep_msg")+"");
                            }
                        }
                    } else progressDialog.dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure in parsing or a missing key restores HomePage.isAds for view
                    // tasks and shows a generic retry toast.
                    if (adTask.equalsIgnoreCase("view"))
                        HomePage.isAds = true;
                    progressDialog.showToast("Something went wrong, please try again");
                }
            }
        });
    }

    public final void populateNativeAd(final com.facebook.ads.NativeAd ad) {
        // Unregister last ad
        ad.unregisterView();

        nativeAdContainer = findViewById(R.id.native_ad_container);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without attaching so the layout parameters come from the container, then added
        // by hand on the next line.
        nativeAdView = (RelativeLayout) inflater.inflate(R.layout.fb_native_layout, nativeAdContainer, false);
        nativeAdContainer.addView(nativeAdView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, ad, nativeAdContainer);
        // Clearing first keeps a repeated call from stacking several options views in the
        // container.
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

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = AdUtils.collectClickableViews(nativeAdCallToAction,
                AdUtils.hasAdTextViews(ad, nativeAdTitle, nativeAdBody, nativeAdSocialContext) ? View.VISIBLE : View.INVISIBLE,
                ad, sponsoredLabel, nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Register the clickable views to listen for clicks.
        ad.registerViewForInteraction(nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
    }
}
