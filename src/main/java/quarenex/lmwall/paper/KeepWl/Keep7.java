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

import common.util.shared.helpers.AdUtils;
import ads.callbacks.AdClickHandler;
import ads.callbacks.InstallSizeHandler72;
import ads.callbacks.InterstitialAdHandler7;
import ads.callbacks.KeepNativeAdListener7;
import app.core.common.helper.DeviceInfo;
import app.shared.core.device.InstallReceiver;
import app.net.LoadingDialog;
import app.net.NetworkChecker;
import app.net.PrefsStore;
import app.net.RemoteRequester;
import app.net.ResultCallback;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.R;

import org.json.JSONObject;

public class Keep7 extends AppCompatActivity {
    public ImageView wallpaperView;
    public BitmapDrawable bitmapDrawable;
    public Bitmap sourceBitmap, scaledBitmap;
    public Button setButton;
    public DisplayMetrics metrics;
    public int screenWidth;
    public int screenHeight;
    public WallpaperManager wallpaperManager;
    public Context context;
    public InterstitialAd interstitialAd;
    public com.facebook.ads.NativeAd nativeAd;
    private AdView bannerView;

    public CountDownTimer timer;
    public RelativeLayout nativeAdView;

    public NativeAdLayout nativeAdLayout;

    public boolean timerStarted = false;
    public PrefsStore prefs;
    public NetworkChecker networkChecker;
    public LoadingDialog loadingDialog;

    public RemoteRequester requester;
    public DeviceInfo deviceInfo;
    public int progress = 0;
    public String adType, adTask, second, userId, userName, sign, count, imageName;
    public LinearLayout bottomAds;
    public int installValue = 0;
    public int viewValue = 1;
    public ProgressBar progressBar;
    //take id of layout where to load Add
    public LinearLayout fbLayout;

    public int pos, duration;
    public int targetPosition;
    public Handler handler;
    public InstallReceiver installReceiver;
    public boolean receiverUnregistered = false;
    public boolean handlerCleared = false;

    public boolean isFirst = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Set content View
        setContentView(R.layout.activity_read_culture_and_heritage);

        //initialise context
        context = Keep7.this;

        //initialise objects
        prefs = new PrefsStore(context);
        networkChecker = new NetworkChecker(context);
        loadingDialog = new LoadingDialog(context);

        requester = new RemoteRequester(Keep7.this);
        deviceInfo = new DeviceInfo();

        progressBar = findViewById(R.id.progressBar1);
        Bundle extras = getIntent().getExtras();

        wallpaperView = findViewById(R.id.wallpaper);
        setButton = findViewById(R.id.setwall);
        bottomAds = findViewById(R.id.bottom_ads);
        fbLayout = findViewById(R.id.fb_layout);

        //read the ad settings and the image name from the launching intent
        if (extras != null) {
            if (prefs.isLoggedIn()) {
                adType = AdUtils.getFirstNonEmptyExtra(extras, "ad_id", "ad_from", "ad_type");
                adTask = extras.getString("ad_task");
                second = extras.getString("second");
            }

            imageName = extras.getString("urll");
            pos = extras.getInt("pos");
        }
        InputStream inputStream = null;
        try {
            inputStream = getAssets().open(imageName + ".png");
            Drawable drawable = Drawable.createFromStream(inputStream, null);
            wallpaperView.setImageDrawable(drawable);
            inputStream.close();
        } catch (IOException ex) {
            return;
        }

        bitmapDrawable = (BitmapDrawable) wallpaperView.getDrawable();
        sourceBitmap = bitmapDrawable.getBitmap();

        //wallpaper set in device with button click
        setButton.setOnClickListener(new View.OnClickListener() {

            /*
             * (non-Javadoc)
             *
             * @see android.view.View.OnClickListener#onClick(android.view.View)
             */
            @Override
            public void onClick(View v) {
                computeScreenSize();
                scaleWallpaper();
                wallpaperManager = WallpaperManager.getInstance(Keep7.this);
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

        userName = prefs.getUserName();
        count = prefs.getCount();
        sign = AdUtils.deriveKey(new StringBuilder().append(InstallReceiver.prefix).append(userId).append("6QM"), userName, "ZX5b");
        int firstStepSum = AdUtils.pickFirstSlot(prefs);
        int secondStepSum = AdUtils.pickSecondSlot(prefs, firstStepSum);
        int abcValue = AdUtils.pickThirdSlot(prefs, secondStepSum);
        targetPosition = AdUtils.pickTargetPosition(prefs, abcValue);

        if (prefs.isLoggedIn() && (pos == targetPosition)) {
            if (adTask.equalsIgnoreCase("install")) {
                progressBar.setVisibility(View.GONE);

            }
            if (adTask.equalsIgnoreCase("click")) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progress);

            }
            if (adTask.equalsIgnoreCase("view")) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progress);
                HomePage.isAds = false;
                if (timerStarted == false) {
                    timerStarted = true;
                    duration = Integer.parseInt(second);
                    startTimer();

                }

            }
        } else {

            progressBar.setVisibility(View.GONE);


        }

        if (networkChecker.isConnected()) {
            if (prefs.isLoggedIn()) {
                if (adType.equalsIgnoreCase("Banner")) {
                    if (networkChecker.isConnected() && !prefs.getBannerCode().equalsIgnoreCase("")) {
                        AdView adBanner = new AdView(Keep7.this, prefs.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                        bannerView = adBanner;
                        bottomAds.addView(adBanner);
                        adBanner.loadAd();
                        adBanner.setAdListener(new AdClickHandler(this));
                    }
                } else if (adType.equalsIgnoreCase("Full")) {

                    if (!prefs.getInterCode().equalsIgnoreCase("")) {

                        interstitialAd = new InterstitialAd(this, prefs.getInterCode());


                        interstitialAd.setAdListener(new InterstitialAdHandler7(this));
                        loadInterstitial();
                    }
                } else if (adType.equalsIgnoreCase("native")) {
                    fbLayout.setVisibility(View.VISIBLE);
                    if (!prefs.getNativeCode().equalsIgnoreCase("")) {
                        nativeAd = new NativeAd(this, prefs.getNativeCode());

                        nativeAd.setAdListener(new KeepNativeAdListener7(this));
                        nativeAd.loadAd();
                    }
                }
            } else {

                    if (!prefs.getBannerCode().equalsIgnoreCase("")) {

                    AdView adBanner1 = new AdView(Keep7.this, prefs.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                    bannerView = adBanner1;
                    bottomAds.addView(adBanner1);
                    adBanner1.loadAd();

                }


            }
        }
    }

    /**
     * measure screen dimension
     */
    public void computeScreenSize() {
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /**
     * scale wallpaper to display
     */

    public void scaleWallpaper() {
        scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, screenWidth, screenHeight, false);
    }

    public void showInterstitial() {
        if (!isFinishing()) {
            if (interstitialAd.isAdLoaded()) {
                final Handler handler = AdUtils.getDialogHandler(loadingDialog);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dialog.dismiss();

                        interstitialAd.show();
                    }
                }, 500);
            }
        }
    }

    public void loadInterstitial() {
        if (networkChecker.isConnected()) {
            if (!prefs.getInterCode().equalsIgnoreCase("")) {
                if (!interstitialAd.isAdLoaded()) {
                    interstitialAd.loadAd();
                }
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        // back-press dispatch inherited from the base activity
        super.onBackPressed();
        HomePage.adShown = false;
        if (prefs.isLoggedIn()) {
            if (adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click")) {
                try {
                    if (timerStarted) {
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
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
                        if (!handlerCleared) {
                            handlerCleared = true;
                            handler = null;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onDestroy()
     */

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdUtils.destroyAds(bannerView, interstitialAd, nativeAd);
        if (prefs.isLoggedIn()) {
            if (pos == targetPosition) {
                if (adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click")) {
                    try {
                        if (timerStarted) {
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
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
                            if (!handlerCleared) {
                                handlerCleared = true;
                                handler = null;
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onResume()
     */

    public boolean cancelOnResume = false;

    @Override
    public void onResume() {
        super.onResume();

        if (cancelOnResume) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }


    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();

        return true;
    }

    public final void inflateNativeAd(com.facebook.ads.NativeAd nativeAd) {

        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (RelativeLayout) inflater.inflate(R.layout.fb_native_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        LinearLayout ll_native_ad_choices;
        ll_native_ad_choices = (LinearLayout) findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        ll_native_ad_choices.removeAllViews();
        ll_native_ad_choices.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Register the clickable views for ad interaction.
        List<View> clickableViews = AdUtils.collectClickableViews(nativeAdCallToAction,
                AdUtils.hasAdTextViews(nativeAd, nativeAdTitle, nativeAdBody, nativeAdSocialContext) ? View.VISIBLE : View.INVISIBLE,
                nativeAd, sponsoredLabel, nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeAd.registerViewForInteraction(
                nativeAdView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    public final void registerInstallReceiver() {
        try {

            handler = new Handler(new InstallSizeHandler72(this));
            installReceiver = new InstallReceiver(handler);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            intentFilter.addAction(Intent.ACTION_PACKAGE_INSTALL);
            intentFilter.addDataScheme("package");

            registerReceiver(installReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startTimer() {
        timer = new CountDownTimer((duration * 1000), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                progress = progress + 1;
                AdUtils.updateProgress(duration, 1000, 1000, progress * 100, progressBar);
            }

            @Override
            public void onFinish() {

                progressBar.setProgress(100);
                progressBar.setVisibility(View.GONE);
                try {
                    if (networkChecker.isConnected()) {
                        loadingDialog.show2();


                        String str = "";

                        reportAction(str, 0);

                        if (adTask.equalsIgnoreCase("view")) {
                            Toast.makeText(context, "Done...", Toast.LENGTH_LONG).show();
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "network is not available", Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }.start();
    }

    public void reportAction(String trigger, double value) {
        final String sig = prefs.md5(sign);
        HashMap<String, String> entry = new HashMap<String, String>();
        entry.put("dDbWT9o", userId);
        entry.put("6ZNG", RemoteRequester.formatDate(AdUtils.computeTimestamp(entry, "4hOT2", count, "YHm", sig), "yyyy-MM-dd HH:mm:ss"));
        if (adTask.equalsIgnoreCase("view")) {
            AdUtils.submitRecord(AdUtils.putEntry(entry, "r7bkjHzq", "0", ""), viewValue, entry, "tishJu");
            entry.put("3yrL", "");
            entry.put("A2Q3JLVy", "");
        }
        if (adTask.equalsIgnoreCase("click")) {
            AdUtils.submitRecord(AdUtils.putEntry(entry, "r7bkjHzq", "2", ""), viewValue, entry, "tishJu");
            entry.put("3yrL", "");
            entry.put("A2Q3JLVy", "");
        }
        if (adTask.equalsIgnoreCase("install")) {
            AdUtils.submitRecord(AdUtils.putEntry(entry, "r7bkjHzq", "1", ""), installValue, entry, "tishJu");
            AdUtils.submitAmount(AdUtils.putEntry(entry, "3yrL", trigger, ""), value, entry, "A2Q3JLVy");
        }
        requester.request("today", entry, deviceInfo.getInfo(context), prefs.getOthers(), new ResultCallback() {
            @Override
            public void onResult(String result) {
                try {
                    if (result != null) {
                        loadingDialog.dialog.dismiss();
                        if (!result.equalsIgnoreCase("")) {
                            JSONObject jsonObject = new JSONObject(result);
                            if (adTask.equalsIgnoreCase("click")) {
                                if (jsonObject.getString("Success").equalsIgnoreCase("true")) {
                                    loadingDialog.showToast(jsonObject.getString("keep_d_msg"));

                                } else {
                                    loadingDialog.showToast("" + jsonObject.getString("keep_msg"));
                                }
                            }
                            if (adTask.equalsIgnoreCase("view")) {
                                if (jsonObject.getString("Success").equalsIgnoreCase("true")) {
                                    prefs.saveSuccessVideo(jsonObject.getString("keep_t_cnt"));

                                } else {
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
