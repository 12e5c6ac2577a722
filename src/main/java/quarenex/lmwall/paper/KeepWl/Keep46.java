/*
 * Shows a PNG wallpaper from the app's assets, chosen by the launching intent, and lets the user
 * apply it stretched to the screen size. It also hosts a banner, interstitial or native ad, chosen
 * by the ad type extra. For a logged-in user whose wallpaper position matches the target position
 * computed from settings, it runs an ad task. A view task counts down the given seconds and then
 * calls reportAction, while click and install tasks only show or hide the progress bar here.
 * reportAction signs and posts the result, and its callback shows the server's message and may set
 * HomePage.isAds. onBackPressed and onDestroy cancel the timer and release the package receiver,
 * with flags so the receiver is unregistered at most once.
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

import ads.callbacks.InstallSizeHandlerB;
import ads.callbacks.Keep46AdListener;
import ads.callbacks.Keep46InterstitialListener;
import ads.callbacks.NativeMediaTracker;
import app.core.common.helper.DeviceInfo;
import app.shared.core.device.InstallReceiver;
import app.net.LoadingDialog;
import app.net.NetworkChecker;
import app.net.PrefsStore;
import app.net.RemoteRequester;
import app.net.ResultCallback;
import common.util.shared.helpers.AdUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.R;

import org.json.JSONObject;

public class Keep46 extends AppCompatActivity {

    public WallpaperManager wallpaperManager;
    public ImageView wallpaperView;
    public Button setButton;
    public Context context;
    public DisplayMetrics displayMetrics;
    /**
     * Filled by captureScreenSize on each tap of the set button, and read by scaleWallpaper and
     * suggestDesiredDimensions right after.
     */
    public int screenWidth, screenHeight;
    public BitmapDrawable wallpaperDrawable;
    /**
     * originalBitmap is taken once in onCreate from the decoded asset; scaledBitmap is rebuilt
     * from it on every tap.
     */
    public Bitmap originalBitmap, scaledBitmap;
    public ProgressBar progressBar;
    public CountDownTimer countDownTimer;
    public Handler callbackHandler;
    public InstallReceiver packageReceiver;
    /**
     * adType, taskType and waitSeconds are read only when extras exist and the user is logged in;
     * waitSeconds must hold a whole number of seconds because it goes through Integer.parseInt.
     */
    public String adType, userId, secretKey, taskType, deviceId, signature, waitSeconds;
    public LinearLayout bannerContainer, mNativeContainer;
    /**
     * timerStarted stops a second countdown; receiverUnregistered and handlerCleared let
     * onBackPressed and onDestroy both run their cleanup without releasing the same object twice.
     */
    public boolean timerStarted = false, enabled = true, cancelOnResume = false, receiverUnregistered = false, handlerCleared = false;
    public LoadingDialog loadingDialog;
    public PrefsStore settings;
    public int totalSeconds;
    public RelativeLayout adView;
    public NativeAd nativeAd;
    private AdView bannerAdView;
    public NativeAdLayout nativeAdLayout;
    public InterstitialAd mInterstitialAd;
    public NetworkChecker networkChecker;
    /**
     * counter counts timer ticks for the progress bar; required is the target position compared
     * with position; req (1) is sent with view and click reports and requiredState (0) with
     * install reports.
     */
    public int counter = 0, position, required, requiredState = 0, req = 1;
    public RemoteRequester serverClient;
    public DeviceInfo paramBuilder;
    public String assetName;

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_culture_and_heritage);

        context = this;
        settings = new PrefsStore(context);
        networkChecker = new NetworkChecker(context);
        loadingDialog = new LoadingDialog(context);
        serverClient = new RemoteRequester(context);
        paramBuilder = new DeviceInfo();
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        Bundle extras = getIntent().getExtras();

        wallpaperView = findViewById(R.id.wallpaper);
        setButton = findViewById(R.id.setwall);

        bannerContainer = (LinearLayout) findViewById(R.id.bottom_ads);
        mNativeContainer = (LinearLayout) findViewById(R.id.fb_layout);
        // Without extras, assetName stays null and position stays 0, so the asset lookup below
        // opens "null.png".
        if (extras != null) {
            if (settings.isLoggedIn()) {
                adType = AdUtils.getFirstNonEmptyExtra(extras, "ad_id", "ad_from", "ad_type");
                taskType = extras.getString("ad_task");
                waitSeconds = extras.getString("second");
            }
            // The extra names an asset; ".png" is appended when it is opened below.
            assetName = extras.getString("urll");
            position = extras.getInt("pos");
        }

        // If the asset cannot be opened, onCreate returns here, so the set button gets no listener
        // and no signature, task progress or ads are set up.
        try {
            InputStream ims = getAssets().open(assetName + ".png");
            Drawable d = Drawable.createFromStream(ims, null);
            wallpaperView.setImageDrawable(d);
            ims.close();
        } catch (IOException ex) {
            return;
        }
        // A PNG stream decodes to a BitmapDrawable, which this cast relies on to get the bitmap
        // that scaleWallpaper later scales.
        wallpaperDrawable = (BitmapDrawable) wallpaperView.getDrawable();
        originalBitmap = wallpaperDrawable.getBitmap();


        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order matters: the screen size must be captured before scaling, and scaling
                // must finish before setBitmap reads scaledBitmap.
                captureScreenSize();
                scaleWallpaper();

                wallpaperManager = WallpaperManager.getInstance(Keep46.this);

                try {
                    wallpaperManager.setBitmap(scaledBitmap);
                    // The desired dimensions are the same screen size the bitmap was scaled to, so
                    // the launcher is asked for a wallpaper no larger than the screen.
                    wallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight);
                    Toast.makeText(context, "wallpaper are set", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "wallpaper could not be set", Toast.LENGTH_SHORT).show();
                }


            }

        });


        userId = settings.getUserId();
        secretKey = settings.getUserName();
        deviceId = settings.getCount();
        // The signature combines InstallReceiver.prefix, the user id and fixed fragments with the
        // stored user name through AdUtils.deriveKey; reportAction hashes it with md5 before
        // sending.
        signature = AdUtils.deriveKey(new StringBuilder().append(InstallReceiver.prefix).append(userId).append("6QM"), secretKey, "ZX5b");

        // Position of the wallpaper that carries the current ad task
        int step1 = AdUtils.pickFirstSlot(settings);
        int step2 = AdUtils.pickSecondSlot(settings, step1);
        int step3 = AdUtils.pickThirdSlot(settings, step2);
        // Each pick feeds the next, so the target position depends on all four settings-based
        // steps in this order.
        required = AdUtils.pickTargetPosition(settings, step3);

        if (settings.isLoggedIn()) {
            if (position == required) {
                // The three checks are separate ifs compared without regard to case, so only the
                // one matching taskType takes effect; an install task hides the bar.
                if (taskType.equalsIgnoreCase("install")) {
                    progressBar.setVisibility(View.GONE);
                } if (taskType.equalsIgnoreCase("click")) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(counter);
                }
                if (taskType.equalsIgnoreCase("view")) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(counter);
                    // isAds stays false while a view task runs. reportAction sets it back
                    // to true only when the server rejects the view.
                    HomePage.isAds = false;
                    if (!timerStarted) {
                        timerStarted = true;
                        // waitSeconds "30" gives totalSeconds 30, so startCountdown runs a 30000
                        // ms timer ticking each second.
                        totalSeconds = Integer.parseInt(waitSeconds);
                        startCountdown();
                    }
                }
            } else {
                progressBar.setVisibility(View.GONE);
            }
        } else {
            progressBar.setVisibility(View.GONE);
        }

        // No ad is requested offline; logged-in users get the ad named by adType, and others
        // always get a banner when a banner code is stored.
        if (networkChecker.isConnected()) {
            if (settings.isLoggedIn()) {
                if (adType.equalsIgnoreCase("Banner")) {
                    if (networkChecker.isConnected()) {
                        // An empty stored banner code means no banner is created, leaving
                        // bannerAdView null for destroyAds.
                        if (!settings.getBannerCode().equalsIgnoreCase("")) {
                            AdView requestHandler = new AdView(this, settings.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                            bannerAdView = requestHandler;
                            bannerContainer.addView(requestHandler);
                            requestHandler.loadAd();
                            requestHandler.setAdListener(new Keep46AdListener(this));
                        }
                    }
                } else if (adType.equalsIgnoreCase("Full")) {
                    if (!settings.getInterCode().equalsIgnoreCase("")) {
                        mInterstitialAd = new InterstitialAd(this, settings.getInterCode());
                        mInterstitialAd.setAdListener(new Keep46InterstitialListener(this));
                        // Only loads here; showing waits for showInterstitialAd, which checks that
                        // the ad has loaded.
                        loadInterstitialAd();
                    }
                } else {
                    if (adType.equalsIgnoreCase("native")) {
                        // The native container is made visible even when no native code is stored
                        // and no ad will fill it.
                        mNativeContainer.setVisibility(View.VISIBLE);
                        if (!settings.getNativeCode().equalsIgnoreCase("")) {
                            nativeAd = new NativeAd(this, settings
                                    .getNativeCode());
                            nativeAd.setAdListener(new NativeMediaTracker(this));
                            // Request an ad
                            nativeAd.loadAd();
                        }
                    }
                }
            } else {
                if (!settings.getBannerCode().equalsIgnoreCase("")) {
                    AdView requestHandler = new AdView(this, settings.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                    bannerAdView = requestHandler;
                    bannerContainer.addView(requestHandler);
                    requestHandler.loadAd();
                }
            }
        }

    }


    /**
     * Reads the default display's metrics, so the size is that of the current display in its
     * current orientation.
     */
    public void captureScreenSize() {
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    public void scaleWallpaper() {
        // Stretches to the exact screen size without keeping the aspect ratio, e.g. a 1000x1000
        // asset on a 1080x2340 screen becomes 1080x2340; filter false skips bilinear filtering.
        scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, screenWidth, screenHeight, false);
    }


    /**
     * Builds the native ad view: it drops any earlier registration, inflates the ad template into
     * native_ad_container, and puts a fresh AdOptionsView first in the ad choices container. It
     * then registers the template with the SDK so the media view, icon and collected views report
     * interaction.
     */
    public final void showNativeAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        nativeAdLayout = (NativeAdLayout) findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        adView = (RelativeLayout) inflater.inflate(R.layout.fb_native_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView);
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        // Clearing first keeps a single options view if this method runs again.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        int vicibility;
        // The visibility chosen from the ad's text views is passed to collectClickableViews along
        // with the views it works on.
        if (AdUtils.hasAdTextViews(nativeAd, nativeAdTitle, nativeAdBody, nativeAdSocialContext)) {
            vicibility = View.VISIBLE;
        } else {
            vicibility = View.INVISIBLE;
        }
        List<View> clickableViews = AdUtils.collectClickableViews(nativeAdCallToAction, vicibility, nativeAd, sponsoredLabel, nativeAdTitle);
        // The call-to-action button is always clickable, whatever collectClickableViews returned.
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }


    /**
     * Shows nothing if the activity is finishing or the ad has not loaded; otherwise it waits 500
     * ms on the dialog's handler, then closes the loading dialog and shows the ad.
     */
    public void showInterstitialAd() {
        if (!isFinishing() && mInterstitialAd.isAdLoaded()) {
            Handler handler = AdUtils.getDialogHandler(loadingDialog);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dialog.dismiss();
                    mInterstitialAd.show();
                }
            }, 500L);
        }
    }

    /**
     * Requests an interstitial only when online, an interstitial code is stored and no ad is
     * already loaded, which avoids reloading a ready ad; mInterstitialAd must already exist.
     */
    public void loadInterstitialAd() {
        if (networkChecker.isConnected()) {
            if (!settings.getInterCode().equalsIgnoreCase("")) {
                if (!mInterstitialAd.isAdLoaded()) {
                    mInterstitialAd.loadAd();
                }
            }
        }
    }

    /**
     * Listens for package install broadcasts and passes them to an InstallSizeHandlerB callback
     * through callbackHandler; onBackPressed and onDestroy unregister it.
     */
    public final void registerPackageReceiver() {

        try {
            callbackHandler = new Handler(new InstallSizeHandlerB(this));
            packageReceiver = new InstallReceiver(callbackHandler);

            IntentFilter intentFilter = new IntentFilter();

            intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            intentFilter.addAction(Intent.ACTION_PACKAGE_INSTALL);
            // Package broadcasts carry a package: data URI, so without this scheme the filter
            // would match none of them.
            intentFilter.addDataScheme("package");
            registerReceiver(packageReceiver, intentFilter);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // When cancelOnResume is true, returning to the screen stops the countdown for good, so
        // onFinish never reports the task.
        if (cancelOnResume) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }
    }


    // Counts down the view time, then reports the task to the server
    public final void startCountdown() {
        // Total length is totalSeconds times 1000 ms with a one-second interval; the int product
        // is widened to long for the timer.
        countDownTimer = new CountDownTimer(totalSeconds * 1000, 1000L) {
            @Override
            public void onTick(long remainingMilliseconds) {
                // counter grows by one per tick and counter*100 is passed with totalSeconds to
                // AdUtils.updateProgress to move the bar.
                counter++;
                AdUtils.updateProgress(totalSeconds, 1000, 1000, counter * 100, progressBar);
            }

            @Override
            public void onFinish() {
                // The bar is set full and then hidden, whatever value the last tick left.
                progressBar.setProgress(100);
                progressBar.setVisibility(View.GONE);
                try {
                    if (networkChecker.isConnected()) {
                        // The dialog shown here is closed by reportAction's callback on every path
                        // except a thrown exception.
                        loadingDialog.show2();
                        // A view task has no install size, so an empty size and 0.0 are sent.
                        reportAction("", 0.0);
                        if (taskType.equalsIgnoreCase("view")) {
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


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ads are torn down first and on every destroy, whether or not a task was active.
        AdUtils.destroyAds(bannerAdView, mInterstitialAd, nativeAd);
        if (settings.isLoggedIn()) {
            // Timer and receiver cleanup runs only for the task wallpaper, because only that page
            // can start them.
            if ((position == required)) {
                if (taskType.equalsIgnoreCase("view") || taskType.equalsIgnoreCase("click")) {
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
                    if (packageReceiver != null && !receiverUnregistered) {
                        // The flag is set before unregistering, so onBackPressed followed by
                        // onDestroy does not unregister twice, which the platform rejects with an
                        // exception.
                        receiverUnregistered = true;
                        unregisterReceiver(packageReceiver);
                        packageReceiver = null;
                    }

                    try {
                        if (callbackHandler != null && !handlerCleared) {
                            handlerCleared = true;
                            // Dropping the reference lets the handler and its InstallSizeHandlerB
                            // be collected once nothing else holds them.
                            callbackHandler = null;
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
    public void onBackPressed() {
        // Back closes the screen and marks the task page closed before releasing the
        // timer and receiver.
        super.onBackPressed();
        // Runs for every user, before the login check.
        HomePage.adShown = false;
        if (settings.isLoggedIn()) {
            // Cleanup mirrors onDestroy but skips the position check, so it runs for any wallpaper
            // opened while logged in.
            if (taskType.equalsIgnoreCase("view") || taskType.equalsIgnoreCase("click")) {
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
                if (packageReceiver != null && !receiverUnregistered) {

                    receiverUnregistered = true;
                    unregisterReceiver(packageReceiver);
                    packageReceiver = null;
                }

                try {
                    if (callbackHandler != null && !handlerCleared) {
                        handlerCleared = true;
                        callbackHandler = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    // Sends the result of the view, click or install task to the server
    public void reportAction(final String installApkSize, final double inuUrlsize) {

        // The signature built in onCreate is hashed here and passed to computeTimestamp with the
        // device count.
        final String retStringData = settings.md5(signature);

        HashMap<String, String> objectWrapper = new HashMap<String, String>();

        objectWrapper.put("dDbWT9o", userId);


        // AdUtils.computeTimestamp returns a time in milliseconds that is sent formatted as
        // yyyy-MM-dd HH:mm:ss under the key on the next line.
        long expiry = AdUtils.computeTimestamp(objectWrapper, "4hOT2", deviceId, "YHm", retStringData);

        objectWrapper.put("6ZNG", RemoteRequester.formatDate(expiry, "yyyy-MM-dd HH:mm:ss"));

        // Each task type sends its own code through putEntry: "0" for view, "2" for click, "1" for
        // install. View and click send req and blank values for the two size keys, while install
        // sends requiredState and the given size values.
        if (taskType.equalsIgnoreCase("view")) {

            AdUtils.submitRecord(AdUtils.putEntry(objectWrapper, "r7bkjHzq", "0", ""), req, objectWrapper, "tishJu");
            objectWrapper.put("3yrL", "");
            objectWrapper.put("A2Q3JLVy", "");
        }
        if (taskType.equalsIgnoreCase("click")) {

            AdUtils.submitRecord(AdUtils.putEntry(objectWrapper, "r7bkjHzq", "2", ""), req, objectWrapper, "tishJu");
            objectWrapper.put("3yrL", "");
            objectWrapper.put("A2Q3JLVy", "");
        }
        if (taskType.equalsIgnoreCase("install")) {

            AdUtils.submitRecord(AdUtils.putEntry(objectWrapper, "r7bkjHzq", "1", ""), requiredState, objectWrapper, "tishJu");
            // The install path fills the two size keys that the view and click paths leave empty.
            AdUtils.submitAmount(AdUtils.putEntry(objectWrapper, "3yrL", installApkSize, ""), inuUrlsize, objectWrapper, "A2Q3JLVy");
        }

        // Sends the map with device info and settings.getOthers() to the "today" request; the
        // callback below handles the reply.
        serverClient.request("today",
                objectWrapper, paramBuilder.getInfo(context), settings.getOthers(), new ResultCallback() {

                    @Override
                    public void onResult(String result) {
                        try {
                            if (result != null) {
                                // The dialog is dismissed before parsing, so a malformed response,
                                // whose exception is reported below, still closes it.
                                loadingDialog.dialog.dismiss();
                                // An empty reply closes the dialog silently with no toast.
                                if (!result.equalsIgnoreCase("")) {
                                    JSONObject object = new JSONObject(result);
                                    if (taskType.equalsIgnoreCase("click")) {
                                        // A "Success" value of "true" in any case shows
                                        // keep_d_msg; anything else shows keep_msg.
                                        if (object.getString("Success").equalsIgnoreCase("true")) {
                                            loadingDialog.showToast(object.getString("keep_d_msg"));
                                        } else {
                                            loadingDialog.showToast("" + object.getString("keep_msg"));
                                        }
                                    }
                                    if (taskType.equalsIgnoreCase("view")) {
                                        if (object.getString("Success").equalsIgnoreCase("true")) {
                                            // On success the count in keep_t_cnt is stored through
                                            // saveSuccessVideo.
                                            settings.saveSuccessVideo(object.getString("keep_t_cnt"));
                                        } else {
                                            // A rejected view re-enables isAds so the task
                                            // can be tried again.
                                            HomePage.isAds = true;
                                            loadingDialog.showToast("" + object.getString("keep_msg"));
                                        }
                                    }
                                    if (taskType.equalsIgnoreCase("install")) {
                                        if (object.getString("Success").equalsIgnoreCase("true")) {
                                            loadingDialog.showToast("" + object.getString("keep_d_msg"));
                                        } else {
                                            loadingDialog.showToast("" + object.getString("keep_msg"));

                                        }
                                    }

                                }
                            } else {
                                // A null reply also closes the dialog, with no message to the
                                // user.
                                loadingDialog.dialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any failure, such as malformed JSON or a missing key, re-enables
                            // isAds only for view tasks before the generic toast is shown.
                            if (taskType.equalsIgnoreCase("view")) {
                                HomePage.isAds = true;
                            }
                            loadingDialog.showToast("Something went wrong, please try again");
                        }

                    }
                });
    }

}
