/*
 * Shows a wallpaper image bundled in the app's assets and lets the user set it as the system
 * wallpaper, stretched to the screen size. For a logged-in user it also runs an ad task chosen by
 * the intent extras. onCreate loads the image and works out a target position from preferences.
 * When the passed position matches, a "view" task starts a countdown whose finish calls
 * recordAction to post the result to the server. The ad type picks a banner, interstitial or
 * native ad, and listener classes receive this activity. onBackPressed and onDestroy cancel the
 * timer and release the install receiver and handler, with flags so each step runs once.
 */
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

import ads.callbacks.AdClickHandler1;
import ads.callbacks.ApkInstallCheckHandler;
import ads.callbacks.Keep22InterstitialListener;
import ads.callbacks.NativeAdLoadTracker;
import app.net.LoadingDialog;
import app.net.NetworkChecker;
import app.net.PrefsStore;
import app.net.RemoteRequester;
import app.net.ResultCallback;
import common.util.shared.helpers.AdUtils;
import app.core.common.helper.DeviceInfo;
import app.shared.core.device.InstallReceiver;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.R;

import org.json.JSONObject;

public class Keep22 extends AppCompatActivity {
    public PrefsStore preferences;
    /**
     * screenWidth and screenHeight are filled by captureScreenMetrics and used by
     * scaleWallpaperBitmap. targetPosition is the slot derived from preferences in onCreate.
     */
    public int screenWidth, screenHeight,targetPosition;
    public int position;
    public Bitmap scaledBitmap,sourceBitmap;
    public LoadingDialog messageDialog;
    public NetworkChecker networkChecker;
    public DisplayMetrics displayMetrics;
    public BitmapDrawable wallpaperDrawable;
    public ImageView wallpaperView;
    public Context context;
    public Button setWallButton;
    public ProgressBar progressBar;
    public RemoteRequester apiClient;
    public LinearLayout bottomAdsLayout,fbAdLayout;
    public WallpaperManager wallpaperManager;
    /**
     * adType, secondValue and adTask are set only when the intent has extras and the user is
     * logged in. The code that reads them sits inside isLoggedIn checks.
     */
    public String adType,secondValue,adTask;
    public String imageName;
    public InterstitialAd interstitialAd;
    public NativeAdLayout nativeAdLayout;
    public NativeAd nativeAd;
    private com.facebook.ads.AdView bannerAdView;
    public RelativeLayout adContainer;
    /**
     * timerStarted stops onCreate from starting a second countdown. progressTicks counts onTick
     * calls and feeds the progress bar.
     */
    public boolean timerStarted = false;
    public boolean timerEnabled = true;
    public int progressTicks = 0;
    public boolean timerPaused = false;
    public int waitSeconds;
    /**
     * installCount is passed to submitRecord for install tasks, and viewCount for view and click
     * tasks.
     */
    public int installCount=0;
    public int viewCount=1;
    public String userId;
    public String userToken;
    public String appKey;
    public String encryptedKey;
    /**
     * These flags make receiver and handler cleanup run at most once, even though both
     * onBackPressed and onDestroy attempt it after a back press. A second unregisterReceiver on
     * the same receiver would throw IllegalArgumentException.
     */
    public boolean receiverUnregistered = false;
    public boolean handlerReleased = false;
    public InstallReceiver installReceiver;
    public android.os.Handler installHandler;
    public CountDownTimer countDownTimer;
    public DeviceInfo deviceInfo;

    /**
     * Detaches the ad from any views it was bound to, inflates the native layout into
     * native_ad_container and fills the AdChoices slot. It then registers the container with the
     * media and icon views so the SDK can render it and track clicks. Each call adds a new
     * inflated container to nativeAdLayout.
     */
    public final void populateNativeAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // attachToRoot is false so the inflated view can be cast to RelativeLayout and added
        // explicitly on the next line.
        adContainer = (RelativeLayout) inflater.inflate(R.layout.fb_native_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adContainer);
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        // Clearing first leaves exactly one options view in the container.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView nativeAdIcon = adContainer.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adContainer.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adContainer.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adContainer.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adContainer.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adContainer.findViewById(R.id.native_ad_call_to_action);
        // hasAdTextViews' result makes the call-to-action VISIBLE or INVISIBLE. The returned
        // list, plus the button, is the set of views that respond to clicks.
        List<View> clickableViews = AdUtils.collectClickableViews(nativeAdCallToAction, AdUtils.hasAdTextViews(nativeAd, nativeAdTitle, nativeAdBody, nativeAdSocialContext) ? View.VISIBLE : View.INVISIBLE, nativeAd, sponsoredLabel, nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(adContainer, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override
    public void onBackPressed() {
        // The base call finishes the activity, so onDestroy follows and sees the flags set below.
        super.onBackPressed();
        HomePage.adShown= false;

        // Logged-out users never get a timer or receiver, so cleanup is skipped for them.
        if(preferences.isLoggedIn()){
            if(adTask.equalsIgnoreCase("view") ||adTask.equalsIgnoreCase("click")){
                try {
                    // The timer exists only for "view" tasks that passed the position check, so
                    // both conditions are tested before cancelling.
                    if (timerStarted && countDownTimer !=null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                } catch (Exception ignored) {
                }
            }
            try {
                if (installReceiver!= null&&!receiverUnregistered) {
                    // The flag is set before unregistering, so onDestroy will not retry even if
                    // this call throws.
                    receiverUnregistered = true;
                    unregisterReceiver(installReceiver);
                    installReceiver = null;

                }
                // If unregisterReceiver throws, control jumps to the outer catch and this block is
                // skipped. handlerReleased then stays false for onDestroy to handle.
                try {
                    if (installHandler!= null&&!handlerReleased) {
                        handlerReleased = true;
                        installHandler= null;

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();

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

        Bundle extras = getIntent().getExtras();
        context = this;

        preferences = new PrefsStore(context);
        networkChecker = new NetworkChecker(context);
        messageDialog = new LoadingDialog(context);
        apiClient = new RemoteRequester(context);
        deviceInfo = new DeviceInfo();

        progressBar = findViewById(R.id.progressBar1);
        wallpaperView = findViewById(R.id.wallpaper);
        setWallButton = findViewById(R.id.setwall);
        bottomAdsLayout = findViewById(R.id.bottom_ads);
        fbAdLayout= findViewById(R.id.fb_layout);


        if (extras != null) {
            if(preferences.isLoggedIn()) {
                // adType is the first non-empty value among the three extras, as returned by
                // AdUtils.
                adType = AdUtils.getFirstNonEmptyExtra(extras, "ad_id", "ad_from", "ad_type");
                adTask= extras.getString("ad_task");
                secondValue=extras.getString("second");
            }
            // imageName is the asset base name. ".png" is appended below to find the file.
            imageName = extras.getString("urll");
            position = extras.getInt("pos");
        }

        // The PNG is decoded from assets into the image view. Its drawable is later the source for
        // the wallpaper bitmap.
        try {
            InputStream ims = getAssets().open(imageName + ".png");
            Drawable d = Drawable.createFromStream(ims, null);
            wallpaperView.setImageDrawable(d);
            ims.close();
        } catch (IOException e) {
            // A missing asset returns here, so the button listener, timers and ads below are never
            // set up for this screen.
            return;
        }

        // The cast relies on the decoded PNG giving a BitmapDrawable. sourceBitmap keeps the
        // unscaled image, and each button press rescales it.
        wallpaperDrawable = (BitmapDrawable) wallpaperView.getDrawable();
        sourceBitmap = wallpaperDrawable.getBitmap();

        setWallButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Metrics must be read first because scaleWallpaperBitmap uses screenWidth and
                // screenHeight.
                captureScreenMetrics();
                scaleWallpaperBitmap();
                wallpaperManager = WallpaperManager.getInstance(Keep22.this);
                try {
                    wallpaperManager.setBitmap(scaledBitmap);
                    // This only hints at the size the launcher should use. The bitmap was already
                    // scaled to those pixels.
                    wallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight);
                    Toast.makeText(context, "wallpaper are set", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "wallpaper could not be set", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // userToken comes from getUserName and appKey from getCount. All three feed encryptedKey
        // and the request body in recordAction.
        userId = preferences.getUserId();
        userToken= preferences.getUserName();
        appKey= preferences.getCount();
        // The key is built from InstallReceiver.prefix, the user id and a fixed suffix, then
        // combined by AdUtils with the token and a second constant.
        encryptedKey = AdUtils.deriveKey(new StringBuilder().append(InstallReceiver.prefix).append(userId).append("6QM"), userToken, "ZX5b");
        // Four AdUtils pickers are chained, each fed preferences and the previous result. The last
        // result is the single position where the ad task runs.
        targetPosition= AdUtils.pickTargetPosition(preferences, AdUtils.pickThirdSlot(preferences, AdUtils.pickSecondSlot(preferences, AdUtils.pickFirstSlot(preferences))));

        if(preferences.isLoggedIn()){

            // Only the wallpaper whose position equals targetPosition runs the task. Every other
            // wallpaper hides the progress bar.
            if (position == targetPosition) {
                if (adTask.equalsIgnoreCase("install")) {
                    progressBar.setVisibility(View.GONE);
                }
                if (adTask.equalsIgnoreCase("click")) {
                    // For "click" the bar is shown at its current tick count, but no countdown
                    // starts here.
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(progressTicks);

                }
                if (adTask.equalsIgnoreCase("view")) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(progressTicks);
                    HomePage.isAds= false;

                    if(!timerStarted){
                        timerStarted = true;
                        // secondValue must be a decimal integer. "30", for example, gives a
                        // 30-second countdown. A null or non-numeric value makes parseInt throw
                        // after timerStarted is already true.
                        waitSeconds = Integer.parseInt(secondValue);
                        startCountdown();
                    }
                }
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }else{
            progressBar.setVisibility(View.GONE);
        }

        if (networkChecker.isConnected()) {
            if(preferences.isLoggedIn()){
                if(adType.equalsIgnoreCase("Banner")){
                    // The banner branch checks the connection again and requires a stored banner
                    // code. An empty code means no ad.
                    if (networkChecker.isConnected() && !preferences.getBannerCode().equalsIgnoreCase("")) {
                        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(Keep22.this, preferences.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                        bannerAdView = adView;
                        bottomAdsLayout.addView(adView);
                        com.facebook.ads.AdView finalAdView = adView;
                        // Request an ad
                        finalAdView.loadAd();
                        // The click listener is attached only in the logged-in banner path. The
                        // logged-out banner below loads with no listener.
                        finalAdView.setAdListener(new AdClickHandler1(this));
                    }
                }else if(adType.equalsIgnoreCase("Full")) {
                    if (!preferences.getInterCode().equalsIgnoreCase("")) {
                        interstitialAd = new InterstitialAd(this, preferences.getInterCode());
                        interstitialAd.setAdListener(new Keep22InterstitialListener(this));
                        // Only loading happens here. Showing is left to showInterstitialDelayed.
                        loadInterstitialIfNeeded();
                    }
                }else if (adType.equalsIgnoreCase("native")) {
                    // The native layout is made visible even when no native code is stored,
                    // leaving it empty in that case.
                    fbAdLayout.setVisibility(View.VISIBLE);
                    if (!preferences.getNativeCode().equalsIgnoreCase("")) {
                        nativeAd = new NativeAd(Keep22.this, preferences.getNativeCode());
                        nativeAd.setAdListener(new NativeAdLoadTracker(this));
                        nativeAd.loadAd();
                    }

                }
            }else{
                // Logged-out users get a banner only, whatever the extras say.
                if (!preferences.getBannerCode().equalsIgnoreCase("")) {
                    com.facebook.ads.AdView adView = new com.facebook.ads.AdView(Keep22.this, preferences.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                    bannerAdView = adView;
                    bottomAdsLayout.addView(adView);
                    com.facebook.ads.AdView finalAdView = adView;
                    // Request an ad
                    finalAdView.loadAd();
                }
            }
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ads are destroyed for every user. Timer and receiver cleanup below runs only for a
        // logged-in user on the target position.
        AdUtils.destroyAds(bannerAdView, interstitialAd, nativeAd);
        if(preferences.isLoggedIn()){
            if(position== targetPosition) {
                if (adTask.equalsIgnoreCase("view") ||adTask.equalsIgnoreCase("click")) {
                    try {
                        if (timerStarted && countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                    } catch (Exception ignored) {

                    }
                }
                try {
                    if (installReceiver != null&&!receiverUnregistered) {
                        receiverUnregistered = true;
                        unregisterReceiver(installReceiver);
                        installReceiver = null;
                    }
                    try {
                        if (installHandler != null&&!handlerReleased) {
                            handlerReleased = true;
                            installHandler = null;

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

    @Override
    public void onResume() {
        super.onResume();
        // When timerPaused is set, returning to the screen cancels the countdown outright instead
        // of resuming it, so onFinish never records the task.
        if (timerPaused && countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true tells the support action bar the up press was handled after the activity
        // finishes.
        finish();
        return true;
    }
    public void captureScreenMetrics() {
        displayMetrics = new DisplayMetrics();
        // The default display's metrics give the pixel size. On a 1080 by 2340 screen, screenWidth
        // is 1080 and screenHeight is 2340.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }
    public void scaleWallpaperBitmap() {
        // The bitmap is stretched to the exact screen pixels, ignoring aspect ratio. Filtering is
        // off, so each output pixel copies the nearest source pixel.
        scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, screenWidth, screenHeight, false);
    }
    public void showInterstitialDelayed() {

        // Shows only a loaded ad on a screen that isn't finishing. The dialog from getDialogHandler
        // stays up 500 ms and is dismissed just before the ad shows.
        if (!isFinishing() && interstitialAd.isAdLoaded()) {
            Handler delayHandler = AdUtils.getDialogHandler(messageDialog);
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    messageDialog.dialog.dismiss();
                    interstitialAd.show();
                }
            }, 500); // Delay of 0.5 second
        }
    }

    /**
     * interstitialAd must already exist, and it is created only in the "Full" branch of onCreate.
     * Loading is skipped offline, with no stored code, or when an ad is already loaded.
     */
    public void loadInterstitialIfNeeded() {
        if (networkChecker.isConnected() && !preferences.getInterCode().equalsIgnoreCase("")
                && !interstitialAd.isAdLoaded()) {
            interstitialAd.loadAd();
        }
    }
    public final void registerInstallReceiver() {
        try {
            // ApkInstallCheckHandler serves as the handler's callback, so messages the receiver
            // posts are handled with this activity.
            installHandler= new Handler(new ApkInstallCheckHandler(this));
            installReceiver = new InstallReceiver(installHandler);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
            intentFilter.addAction("android.intent.action.PACKAGE_INSTALL");
            // Package broadcasts carry a package: data URI, so the filter needs this scheme or it
            // would match no broadcast.
            intentFilter.addDataScheme("package");
            registerReceiver(installReceiver, intentFilter);
        }catch (Exception e){
            // A failed registration is only printed. installReceiver may then be set without being
            // registered.
            e.printStackTrace();
        }

    }
    public final void startCountdown() {
        // The total duration is waitSeconds times 1000 ms, with a tick each second. For 10 seconds
        // that is 10000 ms and about ten ticks. The product is an int, so values above 2147483
        // seconds overflow before widening.
        countDownTimer = new CountDownTimer(waitSeconds * 1000, 1000L) {
            public void onTick(long millisUntilFinished) {
                progressTicks++;
                // AdUtils receives the total seconds, both millisecond factors and progressTicks
                // times 100, and sets the bar from them.
                AdUtils.updateProgress(waitSeconds, 1000, 1000, progressTicks * 100, progressBar);

            }
            public void onFinish() {
                // The bar is forced to 100 because tick timing can leave the last computed value
                // short of full.
                progressBar.setProgress(100);
                progressBar.setVisibility(View.GONE);

                try {
                    if (networkChecker.isConnected()) {
                        messageDialog.show2();
                        // The timer path always reports an empty source and zero revenue. Only
                        // install records carry real values.
                        recordAction("", 0.00);
                        if(adTask.equalsIgnoreCase("view")) {
                            Toast.makeText(context, "Done...", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Without a connection the task is not recorded, and the countdown does
                        // not restart.
                        Toast.makeText(getApplicationContext(), "network is not available", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        }.start();
    }

    public void recordAction(String adSource, double adRevenue ) {
        // The request includes an MD5 of encryptedKey instead of the key itself.
        String storedKeyHash = preferences.md5(encryptedKey);
        HashMap<String, String> postData = new HashMap<>();
        postData.put("dDbWT9o", userId);
        // computeTimestamp is given the map, appKey and the hash. Its result is formatted as
        // "yyyy-MM-dd HH:mm:ss" and stored in the body.
        String todayDate= RemoteRequester.formatDate(AdUtils.computeTimestamp(postData, "4hOT2", appKey, "YHm", storedKeyHash),"yyyy-MM-dd HH:mm:ss");
        postData.put("6ZNG", todayDate);
        if(adTask.equalsIgnoreCase("view")) {
            // Each task type writes its own code under the same key: "0" for view, "2" for click
            // and "1" for install. The matching counter goes to submitRecord.
            AdUtils.submitRecord(AdUtils.putEntry(postData, "r7bkjHzq", "0", ""), viewCount, postData, "tishJu");
            // View and click send the two amount fields as empty strings. Install fills them below
            // through submitAmount with adSource and adRevenue.
            postData.put("3yrL", "");
            postData.put("A2Q3JLVy", "");
        }
        if(adTask.equalsIgnoreCase("click")) {
            AdUtils.submitRecord(AdUtils.putEntry(postData, "r7bkjHzq", "2", ""), viewCount, postData, "tishJu");
            postData.put("3yrL", "");
            postData.put("A2Q3JLVy", "");

        }
        if(adTask.equalsIgnoreCase("install")) {
            AdUtils.submitRecord(AdUtils.putEntry(postData, "r7bkjHzq", "1", ""), installCount, postData, "tishJu");
            // adSource is stored under one key and adRevenue under another through AdUtils.
            AdUtils.submitAmount(AdUtils.putEntry(postData, "3yrL", adSource, ""), adRevenue, postData, "A2Q3JLVy");

        }
        // A null result only dismisses the dialog, and an empty string does the same with no
        // toast. getString throws when a key is absent, and the catch below reports that, so a
        // reply missing "Success" or a message key shows an error toast.
        apiClient.request("today", postData, deviceInfo.getInfo(context), preferences.getOthers(), new ResultCallback() {
            @Override
            public void onResult(String result) {
                try {
                    if (result != null) {
                        messageDialog.dialog.dismiss();
                        if(!result.equalsIgnoreCase("")) {
                            JSONObject ServerResult = new JSONObject(result);
                            if (adTask.equalsIgnoreCase("click")) {
                                // Success is compared case-insensitively with "true". A true
                                // result shows keep_d_msg and anything else shows keep_msg.
                                if(ServerResult.getString("Success").equalsIgnoreCase("true")){
                                    messageDialog.showToast(ServerResult.getString("keep_d_msg"));
                                }else {
                                    messageDialog.showToast("" + ServerResult.getString("keep_msg"));
                                }
                            }
                            if (adTask.equalsIgnoreCase("view")) {
                                if(ServerResult.getString("Success").equalsIgnoreCase("true")){
                                    // On a successful view the server's "keep_t_cnt" becomes the
                                    // stored task count. On failure isAds goes back to
                                    // true, undoing the false set in onCreate.
                                    preferences.saveSuccessVideo(ServerResult.getString("keep_t_cnt"));
                                }else {
                                    HomePage.isAds=true;
                                    messageDialog.showToast("" + ServerResult.getString("keep_msg"));
                                }
                            }
                            if (adTask.equalsIgnoreCase("install")) {
                                if(ServerResult.getString("Success").equalsIgnoreCase("true")){
                                    // Install replies follow the same rule as click replies,
                                    // choosing keep_d_msg or keep_msg by the Success value.
                                    messageDialog.showToast(""+ServerResult.getString("keep_d_msg"));
                                }else {
                                    messageDialog.showToast("" + ServerResult.getString("keep_msg"));
                                }
                            }
                        }
                    }else {
                        messageDialog.dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse or key failure on a view task resets isAds, matching the
                    // server-failure branch above.
                    if (adTask.equalsIgnoreCase("view")) {
                        HomePage.isAds = true;
                    }
                    messageDialog.showToast("Something went wrong, please try again");
                }
            }
        });
    }

}
