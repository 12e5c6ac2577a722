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
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import ads.callbacks.BannerAdMonitor2;
import ads.callbacks.InterstitialAdEventHandler2;
import ads.callbacks.NativeAdEventHandler3;
import ads.callbacks.InstallSizeHandler8;
import app.net.NetworkChecker;
import app.net.LoadingDialog;
import app.net.RemoteRequester;
import app.net.PrefsStore;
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

/**
 * Shows one bundled wallpaper. For logged-in users whose wallpaper position matches the position
 * derived from settings, it also runs an ad task: view, click or install.
 */
public class Keep31 extends AppCompatActivity {

    public String adType, adTask, secondParam;
    public PrefsStore settings;
    public Context context;
    public boolean ready = true;
    public RemoteRequester apiClientType;
    public DeviceInfo deviceInfo;
    public int AdInstallInt = 0, AdClickInt = 1;
    public BitmapDrawable wallpaperDrawable;
    public Bitmap bitmap, bitmapAfterScale;
    public ProgressBar mProgressBar;
    public int counter_viewCount, imageNo, mProgress_status = 0;
    public boolean ADTaskTypeStop = false, ADTaskTypeResume = false;
    public boolean packageReceiverFLG = false, handlerProgressFLG = false;
    public LoadingDialog loadingDialog;
    public NetworkChecker networkChecker;
    public String urlToHash, userId, userName, userCount;
    public String imageName;
    public int getImgNo;
    public NativeAd nativeAd;
    private com.facebook.ads.AdView bannerAdView;
    public NativeAdLayout nativeAdLayout;
    public RelativeLayout adView;
    public InstallReceiver mPackagereceiver;
    public Handler handlerprogress;
    public CountDownTimer mCountDownTimer3;
    public InterstitialAd interstitialAd;
    public LinearLayout adsBottomLayout, fbad_layout;
    public WallpaperManager wallpaperManager;
    public int screenWidth, screenHeight;
    public ImageView wallpaperImageView;
    public DisplayMetrics displayMetrics;
    public Button setWallBtn;

    /**
     * unregisterView comes first so the ad is not still bound to views from an earlier call. The
     * options container is cleared before the options view goes in at index 0, so repeated calls
     * leave only one.
     */
    public final void inflateAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        adView = (RelativeLayout) inflater.inflate(R.layout.fb_native_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView);
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        List<View> clickableViews = AdUtils.collectClickableViews(nativeAdCallToAction, AdUtils.hasAdTextViews(nativeAd, nativeAdTitle, nativeAdBody, nativeAdSocialContext) ? View.VISIBLE : View.INVISIBLE, nativeAd, sponsoredLabel, nativeAdTitle);
        // The call-to-action button is always part of the list passed to registration.
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Calls super first, so back closes the screen, then resets task state and releases the timer
     * and receiver.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        HomePage.adShown = false;
        // adTask is read only when logged in, because it is assigned from the extras only under
        // that same condition.
        if (settings.isLoggedIn()) {
            if (adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click")) {
                try {
                    // ADTaskTypeResume is set only when the view countdown starts, so this cancels
                    // a timer that was actually started.
                    if (ADTaskTypeResume && mCountDownTimer3 != null) {
                        mCountDownTimer3.cancel();
                        mCountDownTimer3 = null;
                    }
                } catch (Exception ignored) {
                }
            }
            try {
                // Unregistering the same receiver twice throws IllegalArgumentException. The flag
                // plus the null check keep back and onDestroy from both unregistering it.
                if (mPackagereceiver != null && !packageReceiverFLG) {
                    packageReceiverFLG = true;
                    unregisterReceiver(mPackagereceiver);
                    mPackagereceiver = null;
                }
                try {
                    // The flag makes this release happen once, the same way as the receiver guard.
                    if (handlerprogress != null && !handlerProgressFLG) {
                        handlerProgressFLG = true;
                        handlerprogress = null;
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
        context = Keep31.this;
        settings = new PrefsStore(context);
        networkChecker = new NetworkChecker(context);
        loadingDialog = new LoadingDialog(context);
        apiClientType = new RemoteRequester(context);
        deviceInfo = new DeviceInfo();
        mProgressBar = findViewById(R.id.progressBar1);
        Bundle extras = getIntent().getExtras();
        wallpaperImageView = findViewById(R.id.wallpaper);
        setWallBtn = findViewById(R.id.setwall);
        adsBottomLayout = findViewById(R.id.bottom_ads);
        fbad_layout = findViewById(R.id.fb_layout);
        if (extras != null) {
            if (settings.isLoggedIn()) {
                adType = AdUtils.getFirstNonEmptyExtra(extras, "ad_id", "ad_from", "ad_type");
                adTask = extras.getString("ad_task");
                secondParam = extras.getString("second");
            }
            imageName = extras.getString("urll");
            imageNo = extras.getInt("pos");
        }


        // If the asset cannot be opened, onCreate returns here. The set button then gets no
        // listener, and no ads or task countdown are set up.
        try {
            InputStream ims = getAssets().open(imageName + ".png");
            Drawable d = Drawable.createFromStream(ims, null);
            wallpaperImageView.setImageDrawable(d);

            ims.close();

        } catch (IOException ex) {
            return;
        }
        wallpaperDrawable = (BitmapDrawable) wallpaperImageView.getDrawable();
        bitmap = wallpaperDrawable.getBitmap();
        setWallBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Screen size must be read before scaling. With zero width or height,
                // createScaledBitmap throws IllegalArgumentException.
                initScreenSize();
                scaleWallpaperBitmap();
                // The toast is shown only after setBitmap succeeds.
                wallpaperManager = WallpaperManager.getInstance(Keep31.this);
                try {
                    wallpaperManager.setBitmap(bitmapAfterScale);
                    // The same screen size that the bitmap was scaled to is suggested here.
                    wallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight);
                    Toast.makeText(context, "wallpaper are set", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "wallpaper could not be set", Toast.LENGTH_SHORT).show();
                }
            }
        });
        userId = settings.getUserId();
        userName = settings.getUserName();
        userCount = settings.getCount();
        // Built once per screen. reportAction hashes it with settings.md5 before sending.
        urlToHash = AdUtils.deriveKey(new StringBuilder().append(InstallReceiver.prefix).append(userId).append("6QM"), userName, "ZX5b");
        // position of the wallpaper that carries the ad task
        int nextRandom = AdUtils.pickFirstSlot(settings);
        // Each seed takes the previous result, so the order of these calls decides getImgNo.
        int nextRandom2 = AdUtils.pickSecondSlot(settings, nextRandom);
        int nextRandom3 = AdUtils.pickThirdSlot(settings, nextRandom2);
        getImgNo = AdUtils.pickTargetPosition(settings, nextRandom3);
        // Only the wallpaper at the derived position shows task progress. Every other one hides
        // the bar.
        if (settings.isLoggedIn() && imageNo == getImgNo) {
            if (adTask.equalsIgnoreCase("install")) {

                mProgressBar.setVisibility(View.GONE);

            }
            if (adTask.equalsIgnoreCase("click")) {
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(mProgress_status);
            }
            if (adTask.equalsIgnoreCase("view")) {

                mProgressBar.setVisibility(View.VISIBLE);

                mProgressBar.setProgress(mProgress_status);
                HomePage.isAds = false;
                // Guarded so the countdown starts at most once. secondParam is taken as seconds;
                // for example "30" gives a 30000 ms countdown. A missing or non-numeric value
                // throws NumberFormatException out of onCreate.
                if (!ADTaskTypeResume) {
                    ADTaskTypeResume = true;
                    counter_viewCount = Integer.parseInt(secondParam);
                    startCountdown();

                }
            }
        } else {
            mProgressBar.setVisibility(View.GONE);
        }


        // Logged-out users get only a banner. Logged-in users get the ad type named by the extras.
        // An empty ad code skips creating that ad.
        if (networkChecker.isConnected()) {
            if (settings.isLoggedIn()) {
                if (adType.equalsIgnoreCase("Banner")) {
                    if (networkChecker.isConnected() && !settings.getBannerCode().equalsIgnoreCase("")) {
                        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, settings.getBannerCode(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                        bannerAdView = adView;
                        adsBottomLayout.addView(adView);
                        adView.loadAd();
                        adView.setAdListener(new BannerAdMonitor2(this));
                    }
                } else if (adType.equalsIgnoreCase("Full")) {
                    if (!settings.getInterCode().equalsIgnoreCase("")) {
                        interstitialAd = new InterstitialAd(this, settings.getInterCode());
                        interstitialAd.setAdListener(new InterstitialAdEventHandler2(this));
                        // loadInterstitial rechecks connectivity and the code, and does not reload
                        // an ad that is already loaded.
                        loadInterstitial();
                    }
                } else if (adType.equalsIgnoreCase("native")) {
                    // The native container is made visible before the code check, so it shows even
                    // when the native code is empty.
                    fbad_layout.setVisibility(View.VISIBLE);
                    if (!settings.getNativeCode().equalsIgnoreCase("")) {
                        nativeAd = new NativeAd(this, settings.getNativeCode());
                        nativeAd.setAdListener(new NativeAdEventHandler3(this));
                        nativeAd.loadAd();
                    }
                }
            } else {
                if (!settings.getBannerCode().equalsIgnoreCase("")) {
                    com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, settings.getBannerCode(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                    bannerAdView = adView;
                    adsBottomLayout.addView(adView);
                    adView.loadAd();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdUtils.destroyAds(bannerAdView, interstitialAd, nativeAd);
        // Unlike back, cleanup here runs only on the task wallpaper.
        if (settings.isLoggedIn()) {
            if (imageNo == getImgNo) {
                if (adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click")) {
                    try {
                        if (ADTaskTypeResume && mCountDownTimer3 != null) {
                            mCountDownTimer3.cancel();
                            mCountDownTimer3 = null;
                        }
                    } catch (Exception ignored) {
                    }
                }
                try {
                    if (mPackagereceiver != null && !packageReceiverFLG) {
                        packageReceiverFLG = true;
                        unregisterReceiver(mPackagereceiver);
                        mPackagereceiver = null;
                    }
                    try {
                        if (handlerprogress != null && !handlerProgressFLG) {
                            handlerProgressFLG = true;

                            handlerprogress = null;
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
        // When ADTaskTypeStop is set, coming back to the screen cancels the view countdown instead
        // of letting it continue.
        if (ADTaskTypeStop) {
            if (mCountDownTimer3 != null) {
                mCountDownTimer3.cancel();
                mCountDownTimer3 = null;
            }
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public void initScreenSize() {
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }
    public void scaleWallpaperBitmap() {
        bitmapAfterScale = Bitmap.createScaledBitmap(bitmap, screenWidth, screenHeight, false);
    }

    /**
     * Requires interstitialAd to exist, which happens only for the "Full" type with a non-empty
     * code. After 500 ms the loading dialog is dismissed and the ad is shown.
     */
    public void showInterstitialDelayed() {
        if (!isFinishing()) {
            if (interstitialAd.isAdLoaded()) {
                Handler handler = AdUtils.getDialogHandler(loadingDialog);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        loadingDialog.dialog.dismiss();
                        interstitialAd.show();
                    }
                }, 500);
            }
        }
    }

    public void loadInterstitial() {
        if (networkChecker.isConnected() && !settings.getInterCode().equalsIgnoreCase("")) {
            if (!interstitialAd.isAdLoaded()) {
                interstitialAd.loadAd();
            }
        }
    }

    /**
     * Listens for package-added and package-install broadcasts on the package scheme and hands
     * them to InstallSizeHandler8 through the handler. It must be paired with the flag-guarded
     * release in onBackPressed and onDestroy.
     */
    public final void registerInstallReceiver() {
        try {
            handlerprogress = new Handler(new InstallSizeHandler8(this));
            mPackagereceiver = new InstallReceiver(handlerprogress);
            IntentFilter localIntentFilter = new IntentFilter();
            localIntentFilter.addAction("android.intent.action.PACKAGE_ADDED");
            localIntentFilter.addAction("android.intent.action.PACKAGE_INSTALL");
            localIntentFilter.addDataScheme("package");
            registerReceiver(mPackagereceiver, localIntentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ticks every 1000 ms for counter_viewCount seconds. mProgress_status counts ticks, and tick
     * count times 100 is passed on for the bar.
     */
    public final void startCountdown() {
        // Int multiplication. Values above 2147483 seconds overflow before reaching the timer.
        mCountDownTimer3 = new CountDownTimer(counter_viewCount * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                mProgress_status++;
                AdUtils.updateProgress(counter_viewCount, 1000, 1000, mProgress_status * 100, mProgressBar);
            }

            public void onFinish() {
                // Forced to 100 because the last tick may not land exactly on the end.
                mProgressBar.setProgress(100);
                mProgressBar.setVisibility(View.GONE);

                try {
                    if (networkChecker.isConnected()) {
                        // The dialog shown here is dismissed in the response callback of
                        // reportAction.
                        loadingDialog.show2();

                        // View and click completions send an empty value and 0 weight. Only
                        // install uses the value and weight.
                        reportAction("", 0.0d);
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
        }.start();
    }

    /**
     * Sends one completion report for the current task. View uses key code "0" and click uses "2",
     * both with AdClickInt (1). Install uses "1" with AdInstallInt (0), plus the value and weight.
     * The MD5 of urlToHash goes into the timestamp step.
     */
    public void reportAction(String adValue, double weight) {
        String URLV1MD51 = settings.md5(urlToHash);
        HashMap<String, String> params = new HashMap<>();
        params.put("dDbWT9o", userId);
        // The timestamp is sent in yyyy-MM-dd HH:mm:ss form.
        String NewDateMs = RemoteRequester.formatDate(AdUtils.computeTimestamp(params, "4hOT2", userCount, "YHm", URLV1MD51), "yyyy-MM-dd HH:mm:ss");
        params.put("6ZNG", NewDateMs);
        if (adTask.equalsIgnoreCase("view")) {
            AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "0", ""), AdClickInt, params, "tishJu");
            params.put("3yrL", "");
            params.put("A2Q3JLVy", "");
        }
        if (adTask.equalsIgnoreCase("click")) {
            AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "2", ""), AdClickInt, params, "tishJu");
            params.put("3yrL", "");
            params.put("A2Q3JLVy", "");
        }
        if (adTask.equalsIgnoreCase("install")) {
            AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "1", ""), AdInstallInt, params, "tishJu");
            AdUtils.submitAmount(AdUtils.putEntry(params, "3yrL", adValue, ""), weight, params, "A2Q3JLVy");
        }
        // A null response only dismisses the dialog. An empty one dismisses it and does nothing
        // more. Malformed JSON or a missing key is reported by the catch with a message.
        // "Success" is compared to "true" without regard to case.
        apiClientType.request("today", params, deviceInfo.getInfo(context), settings.getOthers(), new ResultCallback() {
            @Override
            public void onResult(String response) {
                try {
                    if (response != null) {
                        loadingDialog.dialog.dismiss();
                        if (!response.equalsIgnoreCase("")) {
                            JSONObject jsonResp = new JSONObject(response);
                            if (adTask.equalsIgnoreCase("click")) {
                                if (jsonResp.getString("Success").equalsIgnoreCase("true")) {
                                    loadingDialog.showToast(jsonResp.getString("keep_d_msg"));

                                } else {
                                    loadingDialog.showToast("" + jsonResp.getString("keep_msg"));
                                }
                            }
                            if (adTask.equalsIgnoreCase("view")) {
                                if (jsonResp.getString("Success").equalsIgnoreCase("true")) {

                                    // On view success the server's count is stored through
                                    // saveSuccessVideo.
                                    settings.saveSuccessVideo(jsonResp.getString("keep_t_cnt"));

                                } else {
                                    // Marks the view task failed for HomePage. onCreate cleared
                                    // this flag when the countdown began.
                                    HomePage.isAds = true;
                                    loadingDialog.showToast("" + jsonResp.getString("keep_msg"));
                                }
                            }
                            if (adTask.equalsIgnoreCase("install")) {
                                if (jsonResp.getString("Success").equalsIgnoreCase("true")) {

                                    loadingDialog.showToast("" + jsonResp.getString("keep_d_msg"));
                                } else {
                                    loadingDialog.showToast("" + jsonResp.getString("keep_msg"));
                                }

                            }

                        }
                    } else {
                        loadingDialog.dialog.dismiss();
                    }
                } catch (Exception e) {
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
