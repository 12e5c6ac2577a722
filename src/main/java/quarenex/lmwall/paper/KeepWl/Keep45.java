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

import ads.callbacks.AdObserver45;
import ads.callbacks.InterstitialAdBridge;
import ads.callbacks.NativeAdObserver;
import ads.callbacks.InstallSizeHandler5;
import app.net.RemoteRequester;
import app.net.PrefsStore;
import app.net.ResultCallback;
import app.net.NetworkChecker;
import app.net.LoadingDialog;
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
 * Shows one bundled wallpaper image and can set it as the system wallpaper. For a logged-in user
 * whose list position matches the target position, it also runs an ad task ("view", "click" or
 * "install") and reports it to the server.
 */
public class Keep45 extends AppCompatActivity {

    public PrefsStore prefs;
    public LoadingDialog loadingDialog;
    public DeviceInfo deviceInfo;
    public InstallReceiver installReceiver;
    public CountDownTimer countDownTimer;
    public String signedUrl;
    public String userId, userKey, accessToken;
    public String wallpaperName;
    public ImageView wallpaperView;
    public Button setWallpaperButton;
    public Context context;
    public WallpaperManager wallpaperManager;
    public LinearLayout bottomAdsLayout, fbAdsLayout;
    public NetworkChecker networkChecker;
    public DisplayMetrics displayMetrics;
    public RemoteRequester apiClient;
    public int screenWidth, screenHeight;
    public int position;
    public String adType;
    public BitmapDrawable wallpaperDrawable;
    public Bitmap originalBitmap, scaledBitmap;
    public int targetPosition;
    public int progressCount = 0;
    public InterstitialAd interstitialAd;
    public NativeAd nativeAd;
    private AdView bannerAdView;
    public NativeAdLayout nativeAdLayout;
    public RelativeLayout nativeAdView;
    public int durationSeconds;
    public ProgressBar progressBar;
    public boolean timerStarted = false, adsEnabled = true, timerPaused = false;
    public Handler installHandler;
    public int installCount = 0, openCount = 1;
    public String adTask, secondExtra;
    /**
     * These flags make receiver and handler cleanup run at most once, even though both
     * onBackPressed and onDestroy attempt it. Unregistering a receiver that is already
     * unregistered throws IllegalArgumentException.
     */
    public boolean receiverUnregistered = false, handlerReleased = false;

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cleanup here runs for any logged-in user, whatever the position. The onDestroy cleanup
        // runs only when position equals targetPosition.
        HomePage.adShown = false;
        if (prefs.isLoggedIn()) {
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
                    // The flag is set before the unregister call, so a throwing unregister is
                    // never retried.
                    receiverUnregistered = true;
                    unregisterReceiver(installReceiver);
                    installReceiver = null;
                }
                try {
                    if (installHandler != null && !handlerReleased) {
                        handlerReleased = true;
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
        prefs = new PrefsStore(context);
        networkChecker = new NetworkChecker(context);
        loadingDialog = new LoadingDialog(context);
        apiClient = new RemoteRequester(context);
        deviceInfo = new DeviceInfo();
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        Bundle extras = getIntent().getExtras();
        wallpaperView = findViewById(R.id.wallpaper);
        setWallpaperButton = findViewById(R.id.setwall);
        bottomAdsLayout = findViewById(R.id.bottom_ads);
        fbAdsLayout = findViewById(R.id.fb_layout);

        if (extras != null) {
            if (prefs.isLoggedIn()) {
                adType = AdUtils.getFirstNonEmptyExtra(extras, "ad_id", "ad_from", "ad_type");
                adTask = extras.getString("ad_task");
                secondExtra = extras.getString("second");
            }
            wallpaperName = extras.getString("urll");
            position = extras.getInt("pos");
        }

        // Load wallpaper image from assets
        try {
            // The asset name is the "urll" extra plus ".png", for example "w12" opens "w12.png".
            // If it cannot be opened, onCreate returns early. The set button, the task timer and
            // the ads are then never set up.
            InputStream inputStream = getAssets().open(wallpaperName + ".png");
            Drawable image = Drawable.createFromStream(inputStream, null);
            wallpaperView.setImageDrawable(image);
            inputStream.close();
        } catch (IOException e) {
            return;
        }

        // A PNG decoded from a stream yields a BitmapDrawable, which is what this cast depends on.
        wallpaperDrawable = (BitmapDrawable) wallpaperView.getDrawable();
        originalBitmap = wallpaperDrawable.getBitmap();

        setWallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Screen size is read on every tap, so the current orientation decides the scaled
                // size.
                measureScreen();
                scaleWallpaper();
                wallpaperManager = WallpaperManager.getInstance(Keep45.this);
                try {
                    wallpaperManager.setBitmap(scaledBitmap);
                    wallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight);
                    Toast.makeText(context, "wallpaper are set", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "wallpaper could not be set", Toast.LENGTH_SHORT).show();
                }
            }
        });

        userId = prefs.getUserId();
        userKey = prefs.getUserName();
        accessToken = prefs.getCount();
        // The signature input is a prefix, then the user id, then a fixed suffix. reportAction
        // sends its md5.
        StringBuilder rawPayload = new StringBuilder().append(InstallReceiver.prefix).append(userId).append("6QM");
        signedUrl = AdUtils.deriveKey(rawPayload, userKey, "ZX5b");

        // The target position comes from four chained steps over stored preferences. Only the item
        // whose "pos" extra equals the result runs the task and shows progress.
        int currentIndex = AdUtils.pickFirstSlot(prefs);
        int nextIndex = AdUtils.pickSecondSlot(prefs, currentIndex);
        int adDepth = AdUtils.pickThirdSlot(prefs, nextIndex);
        targetPosition = AdUtils.pickTargetPosition(prefs, adDepth);

        if (prefs.isLoggedIn() && position == targetPosition) {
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
                // The flag is cleared when a view task starts and set again only by a failed
                // server reply in reportAction.
                HomePage.isAds = false;

                // timerStarted keeps a second countdown from starting for the same screen.
                if (!timerStarted) {
                    timerStarted = true;
                    // The "second" extra is a whole number of seconds, for example "30" for a 30
                    // second view.
                    durationSeconds = Integer.parseInt(secondExtra);
                    startCountdown();
                }
            }
        } else {
            progressBar.setVisibility(View.GONE);
        }

        if (networkChecker.isConnected()) {
            if (prefs.isLoggedIn()) {
                // Ad type is matched case-insensitively. An empty stored unit code skips that ad.
                if (adType.equalsIgnoreCase("Banner")) {
                    if (networkChecker.isConnected() && !prefs.getBannerCode().equalsIgnoreCase("")) {
                        AdView adView = new AdView(this, prefs.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                        bannerAdView = adView;
                        bottomAdsLayout.addView(adView);
                        adView.loadAd();
                        adView.setAdListener(new AdObserver45(this));
                    }
                } else if (adType.equalsIgnoreCase("Full")) {
                    if (!prefs.getInterCode().equalsIgnoreCase("")) {
                        interstitialAd = new InterstitialAd(this, prefs.getInterCode());
                        interstitialAd.setAdListener(new InterstitialAdBridge(this));
                        loadInterstitial();
                    }
                } else if (adType.equalsIgnoreCase("native")) {
                    fbAdsLayout.setVisibility(View.VISIBLE);
                    if (!prefs.getNativeCode().equalsIgnoreCase("")) {
                        nativeAd = new NativeAd(this, prefs.getNativeCode());
                        nativeAd.setAdListener(new NativeAdObserver(this));
                        nativeAd.loadAd();
                    }
                }
            } else {
                // Logged-out users get only a banner, with no listener attached.
                if (!prefs.getBannerCode().equalsIgnoreCase("")) {
                    AdView adView = new AdView(this, prefs.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                    bannerAdView = adView;
                    bottomAdsLayout.addView(adView);
                    adView.loadAd();
                }
            }
        }
    }

    /**
     * Builds the native ad view inside native_ad_container and binds the ad to it.
     */
    public final void inflateNativeAd(NativeAd ad) {
        // Detaching first stops the ad staying bound to views from an earlier inflation.
        ad.unregisterView();
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        nativeAdView = (RelativeLayout) inflater.inflate(R.layout.fb_native_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, ad, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // 0 and 4 are View.VISIBLE and View.INVISIBLE, chosen from whether the text fields were
        // filled.
        int adsVisibility = AdUtils.hasAdTextViews(ad, nativeAdTitle, nativeAdBody, nativeAdSocialContext) ? 0 : 4;
        List clickableViews = AdUtils.collectClickableViews(nativeAdCallToAction, adsVisibility, ad, sponsoredLabel, nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Only views in clickableViews, plus media and icon, respond to clicks on the ad.
        ad.registerViewForInteraction(nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdUtils.destroyAds(bannerAdView, interstitialAd, nativeAd);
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
                    if (installHandler != null && !handlerReleased) {
                        handlerReleased = true;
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
        // Cancelling, rather than restarting, means onFinish never runs. The task is then not
        // reported for this screen.
        if (timerPaused && countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void measureScreen() {
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    public void scaleWallpaper() {
        // Stretches to exactly the screen's pixel size without keeping the aspect ratio, for
        // example a 720x1280 image becomes 1080x1920, 1.5x each way. Filtering is off, so pixels
        // are sampled without smoothing.
        scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, screenWidth, screenHeight, false);
    }

    public void showInterstitial() {
        if (!isFinishing() && interstitialAd.isAdLoaded()) {
            // Shows the loading dialog, then after 500 ms closes it and shows the ad. isFinishing
            // is checked only before the delay.
            AdUtils.getDialogHandler(loadingDialog).postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dialog.dismiss();
                    interstitialAd.show();
                }
            }, 500);
        }
    }

    public void loadInterstitial() {
        if (networkChecker.isConnected() && !prefs.getInterCode().equalsIgnoreCase("")) {
            // An ad that is already loaded is not requested again.
            if (!interstitialAd.isAdLoaded()) {
                interstitialAd.loadAd();
            }
        }
    }

    /**
     * Listens for package-added and package-install broadcasts. These carry a "package:" data URI,
     * so without the data scheme the filter would match none of them.
     */
    public final void registerInstallReceiver() {
        try {
            // The handler is stored so cleanup can release it together with the receiver.
            installHandler = new Handler(new InstallSizeHandler5(this));
            installReceiver = new InstallReceiver(installHandler);
            IntentFilter receiverFilter = new IntentFilter();
            receiverFilter.addAction("android.intent.action.PACKAGE_ADDED");
            receiverFilter.addAction("android.intent.action.PACKAGE_INSTALL");
            receiverFilter.addDataScheme("package");
            registerReceiver(installReceiver, receiverFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startCountdown() {
        // Total time is durationSeconds * 1000 ms, with one tick per second. For example, 30
        // seconds gives 30000 ms and roughly one progress step per second.
        countDownTimer = new CountDownTimer(durationSeconds * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                progressCount++;
                AdUtils.updateProgress(durationSeconds, 1000, 1000, progressCount * 100, progressBar);
            }

            public void onFinish() {
                // The bar is forced to full and hidden whatever the tick count reached. The task
                // is reported only if the network is up. Otherwise a toast is shown and nothing is
                // sent later.
                progressBar.setProgress(100);
                progressBar.setVisibility(View.GONE);
                try {
                    if (networkChecker.isConnected()) {
                        loadingDialog.show2();
                        // The empty text and 0.0 matter only for "install". View and click reports
                        // do not send them.
                        reportAction("", 0.0D);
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
     * Sends one task report. The task kind goes under one shared key as "0" for view, "2" for
     * click and "1" for install. View and click send openCount and leave the two extra fields
     * empty. Install sends installCount plus the given text and number.
     */
    public void reportAction(String input_txt, double d) {
        String keepHashKey = prefs.md5(signedUrl);
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("dDbWT9o", userId);
        postParams.put("6ZNG", RemoteRequester.formatDate(AdUtils.computeTimestamp(postParams, "4hOT2", accessToken, "YHm", keepHashKey), "yyyy-MM-dd HH:mm:ss"));
        if (adTask.equalsIgnoreCase("view")) {
            AdUtils.submitRecord(AdUtils.putEntry(postParams, "r7bkjHzq", "0", ""), openCount, postParams, "tishJu");
            postParams.put("3yrL", "");
            postParams.put("A2Q3JLVy", "");
        }
        if (adTask.equalsIgnoreCase("click")) {
            AdUtils.submitRecord(AdUtils.putEntry(postParams, "r7bkjHzq", "2", ""), openCount, postParams, "tishJu");
            postParams.put("3yrL", "");
            postParams.put("A2Q3JLVy", "");
        }
        if (adTask.equalsIgnoreCase("install")) {
            AdUtils.submitRecord(AdUtils.putEntry(postParams, "r7bkjHzq", "1", ""), installCount, postParams, "tishJu");
            AdUtils.submitAmount(AdUtils.putEntry(postParams, "3yrL", input_txt, ""), d, postParams, "A2Q3JLVy");
        }
        // A null result only dismisses the dialog. An empty result dismisses it with no message.
        // Parse errors are reported after the dismissal.
        apiClient.request("today", postParams, deviceInfo.getInfo(context), prefs.getOthers(), new ResultCallback() {
            @Override
            public void onResult(String result) {
                try {
                    if (result != null) {
                        loadingDialog.dialog.dismiss();
                        if (!result.equalsIgnoreCase("")) {
                            JSONObject object = new JSONObject(result);
                            if (adTask.equalsIgnoreCase("click")) {
                                if (object.getString("Success").equalsIgnoreCase("true")) {
                                    loadingDialog.showToast(object.getString("keep_d_msg"));
                                } else {
                                    loadingDialog.showToast("" + object.getString("keep_msg"));
                                }
                            }
                            if (adTask.equalsIgnoreCase("view")) {
                                if (object.getString("Success").equalsIgnoreCase("true")) {
                                    prefs.saveSuccessVideo(object.getString("keep_t_cnt"));
                                } else {
                                    // Marks the view task as failed for HomePage to read.
                                    HomePage.isAds = true;
                                    loadingDialog.showToast("" + object.getString("keep_msg"));
                                }
                            }
                            if (adTask.equalsIgnoreCase("install")) {
                                if (object.getString("Success").equalsIgnoreCase("true")) {
                                    loadingDialog.showToast("" + object.getString("keep_d_msg"));
                                } else {
                                    loadingDialog.showToast("" + object.getString("keep_msg"));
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
