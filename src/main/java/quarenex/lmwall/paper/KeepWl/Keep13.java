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

import ads.callbacks.AdListener13;
import ads.callbacks.InstallMessageHandler;
import ads.callbacks.InterstitialListener13;
import ads.callbacks.NativeAdClickListener;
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
import java.util.HashMap;
import java.util.List;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.R;

import org.json.JSONObject;

public class Keep13 extends AppCompatActivity {
    public Context appContext;
    public PrefsStore prefs;
    public NetworkChecker networkChecker;
    public LoadingDialog progressDialogHelper;
    public RemoteRequester apiClient;
    public DeviceInfo deviceInfo;

    public ImageView wallpaperView;
    public Button setButton;
    public DisplayMetrics displayMetrics;
    public WallpaperManager wallpaperManager;
    public Bitmap bitmap;
    public Bitmap scaledBitmap;
    public BitmapDrawable drawable;
    public int screenWidth;
    public int screenHeight;
    public String wallUrl;

    public ProgressBar progressBar;
    public LinearLayout bottomAds;
    public LinearLayout fbLayout;
    public NativeAdLayout nativeAdLayout;
    public RelativeLayout adView;
    public InterstitialAd interstitialAd;
    public NativeAd nativeAd;
    private AdView bannerAdView;

    public String adType;
    public String adTask;
    public String secondExtra;
    public int timerSeconds;
    public boolean timerStarted = false;
    public boolean resumed = false;
    public boolean firstLaunch = true;
    public int viewFlag = 1;
    public int installFlag = 0;
    public int progressCount = 0;
    public int adPosition;
    public int targetPosition;
    public CountDownTimer countDownTimer;

    public String userId;
    public String userName;
    public String points;
    public String keySource;

    public InstallReceiver installReceiver;
    public Handler packageHandler;
    public boolean receiverUnregistered = false;
    public boolean handlerReleased = false;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        HomePage.adShown = false;
        if (prefs.isLoggedIn()) {
            if (adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click")) {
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
                if (installReceiver != null && !receiverUnregistered) {
                    receiverUnregistered = true;
                    unregisterReceiver(installReceiver);
                    installReceiver = null;
                }
                try {
                    if (packageHandler != null && !handlerReleased) {
                        handlerReleased = true;
                        packageHandler = null;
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
        appContext = this;
        prefs = new PrefsStore(appContext);
        networkChecker = new NetworkChecker(appContext);
        progressDialogHelper = new LoadingDialog(appContext);
        apiClient = new RemoteRequester(appContext);
        deviceInfo = new DeviceInfo();
        progressBar = findViewById(R.id.progressBar1);
        Bundle extras = getIntent().getExtras();
        wallpaperView = findViewById(R.id.wallpaper);
        setButton = findViewById(R.id.setwall);
        bottomAds = findViewById(R.id.bottom_ads);
        fbLayout = findViewById(R.id.fb_layout);
        if (extras != null) {
            if (prefs.isLoggedIn()) {
                adType = AdUtils.getFirstNonEmptyExtra(extras, "ad_id", "ad_from", "ad_type");
                adTask = extras.getString("ad_task");
                secondExtra = extras.getString("second");
            }
            wallUrl = extras.getString("urll");
            adPosition = extras.getInt("pos");
        }

        try {
            InputStream inputStream = getAssets().open(wallUrl + ".png");
            Drawable image = Drawable.createFromStream(inputStream, null);
            wallpaperView.setImageDrawable(image);
            inputStream.close();
        } catch (IOException e) {
            return;
        }
        drawable = (BitmapDrawable) wallpaperView.getDrawable();
        bitmap = drawable.getBitmap();
        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                readScreenSize();
                scaleWallpaper();
                wallpaperManager = WallpaperManager.getInstance(Keep13.this);
                try {
                    wallpaperManager.setBitmap(scaledBitmap);
                    wallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight);
                    Toast.makeText(appContext, "wallpaper are set", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(appContext, "wallpaper could not be set", Toast.LENGTH_SHORT).show();
                }
            }
        });

        userId = prefs.getUserId();
        userName = prefs.getUserName();
        points = prefs.getCount();
        StringBuilder keyBuilder = new StringBuilder().append(InstallReceiver.prefix).append(userId).append("6QM");
        keySource = AdUtils.deriveKey(keyBuilder, userName, "ZX5b");

        int firstSlot = AdUtils.pickFirstSlot(prefs);
        int secondSlot = AdUtils.pickSecondSlot(prefs, firstSlot);
        int thirdSlot = AdUtils.pickThirdSlot(prefs, secondSlot);
        targetPosition = AdUtils.pickTargetPosition(prefs, thirdSlot);

        if (prefs.isLoggedIn() && adPosition == targetPosition) {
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
                HomePage.isAds = false;
                if (!timerStarted) {
                    timerStarted = true;
                    timerSeconds = Integer.parseInt(secondExtra);
                    startCountdownTimer();
                }
            }
        } else {
            progressBar.setVisibility(View.GONE);
        }

        if (networkChecker.isConnected()) {
            if (prefs.isLoggedIn()) {
                if (adType.equalsIgnoreCase("Banner")) {
                    if (networkChecker.isConnected() && !prefs.getBannerCode().equalsIgnoreCase("")) {
                        AdView bannerView = new AdView(this, prefs.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                        bannerAdView = bannerView;
                        bottomAds.addView(bannerView);
                        bannerView.loadAd();
                        bannerView.setAdListener(new AdListener13(Keep13.this));
                    }
                } else if (adType.equalsIgnoreCase("Full")) {
                    if (!prefs.getInterCode().equalsIgnoreCase("")) {
                        interstitialAd = new InterstitialAd(this, prefs.getInterCode());
                        interstitialAd.setAdListener(new InterstitialListener13(Keep13.this));
                        loadInterstitial();
                    }
                } else if (adType.equalsIgnoreCase("native")) {
                    fbLayout.setVisibility(View.VISIBLE);
                    if (!prefs.getNativeCode().equalsIgnoreCase("")) {
                        nativeAd = new NativeAd(this, prefs.getNativeCode());
                        nativeAd.setAdListener(new NativeAdClickListener(Keep13.this));
                        nativeAd.loadAd();
                    }
                }
            } else {
                if (!prefs.getBannerCode().equalsIgnoreCase("")) {
                    AdView bannerView = new AdView(this, prefs.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                    bannerAdView = bannerView;
                    bottomAds.addView(bannerView);
                    bannerView.loadAd();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumed) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdUtils.destroyAds(bannerAdView, interstitialAd, nativeAd);
        if (prefs.isLoggedIn() && adPosition == targetPosition) {
            if (adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click")) {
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
                if (installReceiver != null && !receiverUnregistered) {
                    receiverUnregistered = true;
                    unregisterReceiver(installReceiver);
                    installReceiver = null;
                }
                try {
                    if (packageHandler != null && !handlerReleased) {
                        handlerReleased = true;
                        packageHandler = null;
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
        scaledBitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, screenHeight, false);
    }

    public final void bindNativeAd(NativeAd ad) {
        ad.unregisterView();
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Keep13.this);
        adView = (RelativeLayout) inflater.inflate(R.layout.fb_native_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView);
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Keep13.this, ad, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        List<View> clickableViews = AdUtils.collectClickableViews(nativeAdCallToAction, AdUtils.hasAdTextViews(ad, nativeAdTitle, nativeAdBody, nativeAdSocialContext) ? View.VISIBLE : View.INVISIBLE, ad, sponsoredLabel, nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        ad.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    public void showInterstitialAd() {
        if (!isFinishing()) {
            if (interstitialAd.isAdLoaded()) {
                Handler handler = AdUtils.getDialogHandler(progressDialogHelper);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressDialogHelper.dialog.dismiss();
                        interstitialAd.show();
                    }
                }, 500);
            }
        }
    }

    public void loadInterstitial() {
        if (networkChecker.isConnected() && !prefs.getInterCode().equalsIgnoreCase("")) {
            if (!interstitialAd.isAdLoaded()) {
                interstitialAd.loadAd();
            }
        }
    }

    public final void registerInstallReceiver() {
        try {
            packageHandler = new Handler(new InstallMessageHandler(Keep13.this));
            installReceiver = new InstallReceiver(packageHandler);
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_INSTALL);
            filter.addDataScheme("package");
            registerReceiver(installReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startCountdownTimer() {
        countDownTimer = new CountDownTimer(timerSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                progressCount++;
                AdUtils.updateProgress(timerSeconds, 1000, 1000, progressCount * 100, progressBar);
            }

            @Override
            public void onFinish() {
                progressBar.setProgress(100);
                progressBar.setVisibility(View.GONE);
                try {
                    if (networkChecker.isConnected()) {
                        progressDialogHelper.show2();
                        sendAdEvent("", 0.0);
                        if (adTask.equalsIgnoreCase("view")) {
                            Toast.makeText(appContext, "Done...", Toast.LENGTH_LONG).show();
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

    public void sendAdEvent(String packageName, double sizeMb) {
        String token = prefs.md5(keySource);
        HashMap<String, String> params = new HashMap<>();
        params.put("dDbWT9o", userId);
        params.put("6ZNG", RemoteRequester.formatDate(AdUtils.computeTimestamp(params, "4hOT2", points, "YHm", token), "yyyy-MM-dd HH:mm:ss"));
        if (adTask.equalsIgnoreCase("view")) {
            AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "0", ""), viewFlag, params, "tishJu");
            params.put("3yrL", "");
            params.put("A2Q3JLVy", "");
        }
        if (adTask.equalsIgnoreCase("click")) {
            AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "2", ""), viewFlag, params, "tishJu");
            params.put("3yrL", "");
            params.put("A2Q3JLVy", "");
        }
        if (adTask.equalsIgnoreCase("install")) {
            AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "1", ""), installFlag, params, "tishJu");
            AdUtils.submitAmount(AdUtils.putEntry(params, "3yrL", packageName, ""), sizeMb, params, "A2Q3JLVy");
        }
        apiClient.request("today", params, deviceInfo.getInfo(appContext), prefs.getOthers(), new ResultCallback() {
            @Override
            public void onResult(String result) {
                try {
                    if (result != null) {
                        progressDialogHelper.dialog.dismiss();
                        if (!result.equalsIgnoreCase("")) {
                            JSONObject response = new JSONObject(result);
                            if (adTask.equalsIgnoreCase("click")) {
                                if (response.getString("Success").equalsIgnoreCase("true")) {
                                    progressDialogHelper.showToast(response.getString("keep_d_msg"));
                                } else {
                                    progressDialogHelper.showToast("" + response.getString("keep_msg"));
                                }
                            }
                            if (adTask.equalsIgnoreCase("view")) {
                                if (response.getString("Success").equalsIgnoreCase("true")) {
                                    prefs.saveSuccessVideo(response.getString("keep_t_cnt"));
                                } else {
                                    HomePage.isAds = true;
                                    progressDialogHelper.showToast("" + response.getString("keep_msg"));
                                }
                            }
                            if (adTask.equalsIgnoreCase("install")) {
                                if (response.getString("Success").equalsIgnoreCase("true")) {
                                    progressDialogHelper.showToast("" + response.getString("keep_d_msg"));
                                } else {
                                    progressDialogHelper.showToast("" + response.getString("keep_msg"));
                                }
                            }
                        }
                    } else {
                        progressDialogHelper.dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (adTask.equalsIgnoreCase("view")) {
                        HomePage.isAds = true;
                    }
                    progressDialogHelper.showToast("Something went wrong, please try again");
                }
            }
        });
    }
}
