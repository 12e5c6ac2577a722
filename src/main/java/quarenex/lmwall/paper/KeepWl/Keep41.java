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
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import common.util.shared.helpers.AdUtils;
import ads.callbacks.AdObserver;
import ads.callbacks.InstallSizeTracker;
import ads.callbacks.InterstitialAdListenerForKeep41;
import ads.callbacks.NativeAdRefreshHandler;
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

import org.json.JSONObject;

public class Keep41 extends AppCompatActivity {
    public ImageView wallpaperImage;
    public BitmapDrawable bitmapDrawable;
    public Button setwall;
    public String urll;
    public WallpaperManager wallpaperManager;
    public DisplayMetrics displayMetrics;
    public int Width;
    public int Height;
    public Bitmap myBitmap;
    public Bitmap scaledBitmap;
    public String HashKeep;
    public int postion;
    public NativeAd nativeAd;
    private com.facebook.ads.AdView bannerAdView;
    public LinearLayout bottomAds;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout fb;
    public RelativeLayout relativeLayout;
    public CountDownTimer countDownTimer;
    public Handler handler;
    public InstallReceiver installReceiver;
    public ProgressBar progressBar;
    public int progressTicks = 0, durationInSecond = 0;
    public String adType, adTask, adSecond;
    public Context context;
    public String uId, uKey, HashKeep1;
    public InterstitialAd interstitialAd;
    public boolean TimerSt = false;
    public PrefsStore prefsStore;
    public NetworkChecker networkChecker;
    public boolean appUse = true;
    public boolean leftApp = false;
    public int pos_link2;
    public int actionCount = 1, installCount = 0;
    public RemoteRequester remoteRequester;
    public LoadingDialog loadingDialog;
    public DeviceInfo deviceInfo;
    public boolean receiverReleased = false;
    public boolean handlerReleased = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(quarenex.lmwall.paper.R.layout.activity_read_culture_and_heritage);

        context = Keep41.this;

        prefsStore = new PrefsStore(context);
        networkChecker = new NetworkChecker(context);
        loadingDialog = new LoadingDialog(context);
        remoteRequester = new RemoteRequester(context);
        deviceInfo = new DeviceInfo();

        progressBar = findViewById(quarenex.lmwall.paper.R.id.progressBar1);

        Bundle extras = getIntent().getExtras();

        wallpaperImage = findViewById(quarenex.lmwall.paper.R.id.wallpaper);
        setwall = findViewById(quarenex.lmwall.paper.R.id.setwall);

        bottomAds = findViewById(quarenex.lmwall.paper.R.id.bottom_ads);
        fb = findViewById(quarenex.lmwall.paper.R.id.fb_layout);
        if (extras != null) {
            if (prefsStore.isLoggedIn()) {
                // Ad extras are read only for logged-in users. Every later use of adType and
                // adTask sits behind the same isLoggedIn check.
                adType = AdUtils.getFirstNonEmptyExtra(extras, "ad_id", "ad_from", "ad_type");
                adTask = extras.getString("ad_task");
                adSecond = extras.getString("second");
            }
            urll = extras.getString("urll");
            postion = extras.getInt("pos");
        }
        try {

            // The asset name is urll plus ".png". On IOException, onCreate returns early, so the
            // click listener and ads are never set up.
            InputStream fileInputstream = getAssets().open(urll + ".png");

            Drawable d = Drawable.createFromStream(fileInputstream, null);

            wallpaperImage.setImageDrawable(d);

            fileInputstream.close();
        } catch (IOException e) {
            return;
        }

        // The cast relies on the decoded PNG being a BitmapDrawable.
        bitmapDrawable = (BitmapDrawable) wallpaperImage.getDrawable();

        myBitmap = bitmapDrawable.getBitmap();

        setwall.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View view) {

                // Screen size is read at click time, so scaling uses the current orientation.
                captureScreenSize();

                // The bitmap is stretched to the exact screen pixels without keeping its aspect
                // ratio, and with filtering off.
                scaleWallpaperBitmap();

                // The toast is shown only after setBitmap succeeds.

                wallpaperManager = WallpaperManager.getInstance(Keep41.this);

                try {
                    wallpaperManager.setBitmap(scaledBitmap);
                    wallpaperManager.suggestDesiredDimensions(Width, Height);
                    Toast.makeText(context, "wallpaper are set", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "wallpaper could not be set", Toast.LENGTH_SHORT).show();
                }
            }
        });

        uId = prefsStore.getUserId();
        uKey = prefsStore.getUserName();
        HashKeep1 = prefsStore.getCount();
        // The result is passed through md5 in reportAction and sent with each report.
        HashKeep = AdUtils.deriveKey(new StringBuilder().append(InstallReceiver.prefix).append(uId).append("6QM"), uKey, "ZX5b");

        // Each position is derived from the one before it, so these four calls must keep this
        // order.
        int pos_link1 = AdUtils.pickFirstSlot(prefsStore);
        int pos_adv_url = AdUtils.pickSecondSlot(prefsStore, pos_link1);
        int pos_adv_image = AdUtils.pickThirdSlot(prefsStore, pos_adv_url);
        pos_link2 = AdUtils.pickTargetPosition(prefsStore, pos_adv_image);

        if (prefsStore.isLoggedIn()) {
            // Only the item at pos_link2 carries the ad task. Every other position hides the
            // progress bar.
            if (postion == pos_link2) {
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
                    // Further views stay blocked while this one runs. The flag is set back to true
                    // only when the server rejects the report.
                    HomePage.isAds = false;
                    // TimerSt is only ever set to true. This guard keeps a second countdown from
                    // starting, which would report the same view twice.
                    if (TimerSt == false) {
                        TimerSt = true;
                        // adSecond must be a decimal integer, or parseInt throws inside onCreate.
                        durationInSecond = Integer.parseInt(adSecond);
                        startCountdown();
                    }
                }
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
        else
        {
            progressBar.setVisibility(View.GONE);
        }
        if (networkChecker.isConnected()) {
            if (prefsStore.isLoggedIn()) {
                if (adType.equalsIgnoreCase("Banner")) {
                    // A banner is added only when a banner code is stored. An empty code means no
                    // ad view is created.
                    if (networkChecker.isConnected() && !prefsStore.getBannerCode().equalsIgnoreCase("")) {
                        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, prefsStore.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                        bannerAdView = adView;
                        bottomAds.addView(adView);
                        adView.loadAd();
                        adView.setAdListener(new AdObserver(this));
                    }
                } else if (adType.equalsIgnoreCase("Full")) {
                    if (!prefsStore.getInterCode().equalsIgnoreCase("")) {
                        interstitialAd = new InterstitialAd(this, prefsStore.getInterCode());
                        interstitialAd.setAdListener(new InterstitialAdListenerForKeep41(this));
                        loadInterstitial();
                    }
                } else if (adType.equalsIgnoreCase("native")) {
                    fb.setVisibility(View.VISIBLE);
                    if (!prefsStore.getNativeCode().equalsIgnoreCase("")) {
                        nativeAd = new NativeAd(this, prefsStore.getNativeCode());
                        nativeAd.setAdListener(new NativeAdRefreshHandler(this));
                        nativeAd.loadAd();
                    }
                }
            } else if (!prefsStore.getBannerCode().equalsIgnoreCase("")) {
                com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, prefsStore.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                bannerAdView = adView;
                bottomAds.addView(adView);
                adView.loadAd();
            }
        }
    }

    public final void showNativeAd(NativeAd nativeAd1) {
        // Views bound to an earlier ad are released before this ad is bound.
        nativeAd1.unregisterView();

        nativeAdLayout = findViewById(quarenex.lmwall.paper.R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        relativeLayout = (RelativeLayout) inflater.inflate(quarenex.lmwall.paper.R.layout.fb_native_layout, nativeAdLayout, false);
        nativeAdLayout.addView(relativeLayout);
        LinearLayout adChoicesContainer = findViewById(quarenex.lmwall.paper.R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd1, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        AdIconView nativeAdIcon = relativeLayout.findViewById(quarenex.lmwall.paper.R.id.native_ad_icon);
        TextView nativeAdTitle = relativeLayout.findViewById(quarenex.lmwall.paper.R.id.native_ad_title);
        MediaView nativeAdMedia = relativeLayout.findViewById(quarenex.lmwall.paper.R.id.native_ad_media);
        TextView nativeAdSocialContext = relativeLayout.findViewById(quarenex.lmwall.paper.R.id.native_ad_social_context);
        TextView nativeAdBody = relativeLayout.findViewById(quarenex.lmwall.paper.R.id.native_ad_body);
        TextView sponsoredLabel = relativeLayout.findViewById(quarenex.lmwall.paper.R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = relativeLayout.findViewById(quarenex.lmwall.paper.R.id.native_ad_call_to_action);

        // Set the Text.
        List clickableViews = AdUtils.collectClickableViews(nativeAdCallToAction, !AdUtils.hasAdTextViews(nativeAd1, nativeAdTitle, nativeAdBody, nativeAdSocialContext) ? 4 : 0, nativeAd1, sponsoredLabel, nativeAdTitle);
        // The call-to-action button is always clickable, in addition to whatever the helper
        // returned.
        clickableViews.add(nativeAdCallToAction);
        nativeAd1.registerViewForInteraction(relativeLayout, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    public void onBackPressed() {
        super.onBackPressed();
        HomePage.adShown = false;

        if (prefsStore.isLoggedIn()) {

            if (adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click")) {
                try {
                    // Cancelling here stops the timer from finishing after the user has left and
                    // reporting the action.
                    if (TimerSt && countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                } catch (Exception e) {
                }
            }

            try {
                // The receiverReleased flag makes the unregister run only once. Both onBackPressed
                // and onDestroy reach this code, and unregistering a receiver twice throws
                // IllegalArgumentException.
                if (installReceiver != null && !receiverReleased) {
                    receiverReleased = true;
                    unregisterReceiver(installReceiver);
                    installReceiver = null;
                }
                try {
                    // The handlerReleased flag is the same once-only guard for dropping the handler.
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

    public void onDestroy() {
        super.onDestroy();
        AdUtils.destroyAds(bannerAdView, interstitialAd, nativeAd);
        if (prefsStore.isLoggedIn()) {
            // Unlike onBackPressed, this cleanup runs only for the item at pos_link2.
            if (postion == pos_link2) {
                if (adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click")) {
                    try {
                        if (TimerSt && countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                    } catch (Exception e) {
                    }
                }

                try {
                    if (installReceiver != null && !receiverReleased) {
                        receiverReleased = true;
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
    }

    public void onResume() {
        super.onResume();
        // Once leftApp is set, returning to the activity cancels a running countdown, so the task
        // is not reported.
        if (leftApp) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }
    }

    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public void captureScreenSize() {

        displayMetrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        Width = displayMetrics.widthPixels;
        Height = displayMetrics.heightPixels;
    }

    public void scaleWallpaperBitmap() {

        scaledBitmap = Bitmap.createScaledBitmap(myBitmap, Width, Height, false);

    }

    public void showInterstitial() {
        // Showing an ad over a finishing activity would attach a window to a dying context.
        if (isFinishing()) {
            return;
        }
        if (interstitialAd.isAdLoaded()) {
            Handler handler = AdUtils.getDialogHandler(loadingDialog);
            // The loading dialog stays up for 500 ms and is dismissed before the ad covers the
            // screen.
            final int delayMs = 500;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    loadingDialog.dialog.dismiss();
                    interstitialAd.show();
                }
            }, delayMs);
        }
    }

    public void loadInterstitial() {
        if (networkChecker.isConnected()) {
            if (!prefsStore.getInterCode().equalsIgnoreCase("")) {
                // A second load is skipped while an ad is already loaded.
                if (!interstitialAd.isAdLoaded()) {
                    interstitialAd.loadAd();
                }
            }
        }
    }

    // Listens for package installs to confirm install tasks.
    public final void registerInstallReceiver() {
        // Any failure is only logged, which leaves handler or installReceiver possibly set but
        // unregistered.
        try {
            InstallSizeTracker ist = new InstallSizeTracker(this);
            // InstallSizeTracker handles the messages that the receiver posts to this handler.
            handler = new Handler(ist);
            installReceiver = new InstallReceiver(handler);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
            intentFilter.addAction("android.intent.action.PACKAGE_INSTALL");
            // Package broadcasts carry a package: URI. Without this scheme, the filter matches
            // none of them.
            intentFilter.addDataScheme("package");
            registerReceiver(installReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startCountdown() {
        // The duration is in milliseconds with one tick per second. For example, a value of 30
        // gives 30000 ms and about 30 ticks. The product is computed in int before it is widened
        // to long.
        countDownTimer = new CountDownTimer((long) (durationInSecond * 1000), 1000L) {
            public void onFinish() {

                // Progress is forced to 100 at finish because the last tick may be skipped before
                // onFinish runs.
                progressBar.setProgress(100);
                progressBar.setVisibility(View.GONE);

                try {
                    if (networkChecker.isConnected()) {
                        loadingDialog.show2();

                        // A finished timer sends an empty otp and an amount of 0. Only the install
                        // branch uses those two values.
                        reportAction("", 0d);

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

            public void onTick(long millisSecond) {

                // progressTicks counts ticks and is never reset in this class. On the third tick,
                // 300 is passed as the scaled progress value.
                progressTicks = progressTicks + 1;
                AdUtils.updateProgress(durationInSecond, 1000, 1000, progressTicks * 100, progressBar);
            }
        }.start();
    }

    public void reportAction(String otp, double amount) {
        String hashMd5 = prefsStore.md5(HashKeep);
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("dDbWT9o", uId);

        String dd = RemoteRequester.formatDate(AdUtils.computeTimestamp(params, "4hOT2", HashKeep1, "YHm", hashMd5), "yyyy-MM-dd HH:mm:ss");

        params.put("6ZNG", dd);

        // The task code sent is "0" for view, "2" for click and "1" for install. View and click
        // send actionCount and blank otp and amount fields.
        if (adTask.equalsIgnoreCase("view")) {
            AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "0", ""), actionCount, params, "tishJu");
            params.put("3yrL", "");
            params.put("A2Q3JLVy", "");
        }

        if (adTask.equalsIgnoreCase("click")) {
            AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "2", ""), actionCount, params, "tishJu");
            params.put("3yrL", "");
            params.put("A2Q3JLVy", "");
        }
        if (adTask.equalsIgnoreCase("install")) {
            // Install sends installCount where the other tasks send actionCount, along with the
            // real otp and amount.
            AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "1", ""), installCount, params, "tishJu");
            AdUtils.submitAmount(AdUtils.putEntry(params, "3yrL", otp, ""), amount, params, "A2Q3JLVy");
        }

        String url = "today";

        remoteRequester.request(url, params, deviceInfo.getInfo(context), prefsStore.getOthers(), new ResultCallback() {
            @Override
            public void onResult(String result) {
                try {
                    // A null result only dismisses the dialog. An empty result dismisses it but is
                    // not parsed.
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
                                    // On success the server's count is stored, and isAds
                                    // stays false.
                                    prefsStore.saveSuccessVideo(jsonObject.getString("keep_t_cnt"));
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
