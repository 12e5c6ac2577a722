/*
 * Shows a wallpaper image bundled as a PNG asset, lets the user set it as the device wallpaper,
 * and for a logged-in user loads one ad type and may run a rewarded task. onCreate reads the
 * intent extras and preferences, then compares the passed position with a target position derived
 * from preferences. At that position a "view" task starts a countdown whose finish calls
 * reportAction, which sends a parameter map through RemoteRequester and shows messages from the
 * JSON reply. The countdown timer, install receiver and handler are shared fields that
 * onBackPressed, onDestroy and onResume cancel or release, with flags that stop the receiver and
 * handler from being released twice.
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
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import ads.callbacks.AdObserver21;
import ads.callbacks.InterstitialAdObserver21;
import ads.callbacks.NativeAdBridge;
import ads.callbacks.InstallSizeHandler1;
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

public class Keep21 extends  AppCompatActivity {


    /**
     * Supplies login state, ad unit codes and user identifiers; every branch on isLoggedIn() reads
     * it, so it must be set before any lifecycle callback other than onCreate runs.
     */
    public PrefsStore prefs;
    public ProgressBar progressBar;
    /**
     * Set only in onCreate, and only when the user is logged in and extras exist; adTask values
     * handled here are "view", "click" and "install", compared without regard to case.
     */
    public String adType, delaySeconds, adTask;
    /**
     * Set once the countdown is created, so onCreate never starts a second timer and the cleanup
     * paths only cancel a timer that was started.
     */
    public boolean timerStarted = false;
    public Context context;

    public LoadingDialog dialog;
    public RemoteRequester apiClient;
    public InterstitialAd interstitialAd;
    public boolean isActive = true;
    public CountDownTimer countDownTimer;


    public NetworkChecker networkChecker;
    public DeviceInfo deviceInfo;
    public String userToken, userId, appKey, apiUrl;
    /**
     * Position at which the ad task runs; compared with position, which comes from the "pos"
     * extra.
     */
    public int targetPosition;
    /**
     * Counts countdown ticks; each onTick adds one and passes ticks × 100 to
     * AdUtils.updateProgress.
     */
    public int progressTicks = 0;
    /**
     * When true, onResume cancels any running countdown.
     */
    public boolean cancelOnResume = false;
    public int position = 0;
    /**
     * Value sent with an install record in reportAction, alongside the amount argument.
     */
    public int installValue = 0;
    public String imageName;
    public LinearLayout bottomAdsContainer;
    public WallpaperManager wallpaperManager;
    public ImageView wallpaperView;
    public Button setWallButton;
    public BitmapDrawable wallpaperDrawable;
    public Bitmap originalBitmap, scaledBitmap;
    public DisplayMetrics displayMetrics;
    public int screenWidth, screenHeight;
    /**
     * Value sent with view and click records in reportAction.
     */
    public int clickValue = 1;
    public NativeAd nativeAd;
    private AdView bannerAdView;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout fbAdLayout;
    public RelativeLayout nativeAdView;

    public Handler handler;
    public InstallReceiver installReceiver;
    /**
     * Guards against a second unregisterReceiver call when both onBackPressed and onDestroy run
     * cleanup.
     */
    public boolean receiverUnregistered = false;
    public boolean handlerReleased = false;


    //back button
    @Override
    public void onBackPressed() {

        // The default back action runs on every back press, even when logged out.
        super.onBackPressed();
        // Cleared on every back press, before the login check, so HomePage sees it reset even for
        // logged-out users.
        HomePage.adShown = false;
        if (prefs.isLoggedIn()) {


            // Only view and click tasks use the countdown; nulling the field after cancel lets
            // onDestroy run the same block later without touching the timer again.
            if ((adTask.equalsIgnoreCase("view")) || adTask.equalsIgnoreCase("click")) {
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
                // The flag is set before unregistering, so a later pass skips the call;
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered, which the outer catch absorbs.
                if (installReceiver != null && !receiverUnregistered) {
                    receiverUnregistered = true;
                    unregisterReceiver(installReceiver);
                    installReceiver = null;
                }


                try {
                    // Only the reference is cleared here; the handler object itself is left as it
                    // is.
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

    //    oncreate
    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_culture_and_heritage);

        context = this;
        prefs = new PrefsStore(context);
        networkChecker = new NetworkChecker(context);
        dialog = new LoadingDialog(context);
        apiClient = new RemoteRequester(context);
        deviceInfo = new DeviceInfo();

        progressBar = findViewById(R.id.progressBar1);
        Bundle bundle2 = getIntent().getExtras();
        this.wallpaperView = (ImageView) findViewById(R.id.wallpaper);
        this.setWallButton = (Button) findViewById(R.id.setwall);
        bottomAdsContainer = (LinearLayout) findViewById(R.id.bottom_ads);
        fbAdLayout = (LinearLayout) findViewById(R.id.fb_layout);

        // The ad fields are read only for logged-in users, while the image name and position are
        // read for everyone.
        if (bundle2 != null) {
            if (prefs.isLoggedIn()) {

                adType = AdUtils.getFirstNonEmptyExtra(bundle2, "ad_id", "ad_from", "ad_type");
                adTask = bundle2.getString("ad_task");
                delaySeconds = bundle2.getString("second");
            }
            this.imageName = bundle2.getString("urll");
            this.position = bundle2.getInt("pos");
        }
        try {
            // The asset name is the "urll" extra plus ".png", so "sunset" opens "sunset.png"; if
            // opening fails, onCreate returns here and no button listener, ad or countdown is set
            // up.
            InputStream open = getAssets().open(this.imageName + ".png");
            Drawable createFromStream = Drawable.createFromStream(open, null);
            this.wallpaperView.setImageDrawable(createFromStream);
            open.close();
        } catch (IOException e) {
            return;
        }
        // The cast holds because a PNG stream decodes to a BitmapDrawable; the original bitmap is
        // kept so every button click can rescale it from full resolution.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) this.wallpaperView.getDrawable();
        this.wallpaperDrawable = bitmapDrawable;
        this.originalBitmap = bitmapDrawable.getBitmap();
        // Each click re-reads the screen size and rescales before setting, so the bitmap matches
        // the display metrics at the moment of the click.
        this.setWallButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Keep21.this.captureScreenSize();
                Keep21.this.scaleBitmap();
                Keep21.this.wallpaperManager = WallpaperManager.getInstance(Keep21.this);
                try {
                    // setBitmap declares IOException, which is caught below and reported with a
                    // toast instead of ending the activity.
                    Keep21.this.wallpaperManager.setBitmap(Keep21.this.scaledBitmap);
                    Keep21.this.wallpaperManager.suggestDesiredDimensions(Keep21.this.screenWidth, Keep21.this.screenHeight);
                    Toast.makeText(Keep21.this.context, "wallpaper are set", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(Keep21.this.context, "wallpaper could not be set", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // userId and userToken feed the key built below, and appKey is passed to the timestamp
        // computation in reportAction.
        userId = prefs.getUserId();
        userToken = prefs.getUserName();
        appKey = prefs.getCount();

        // The key is built from InstallReceiver.prefix, the user id and a literal suffix, then
        // combined with the token; reportAction hashes this value with prefs.md5.
        apiUrl = AdUtils.deriveKey(new StringBuilder().append(InstallReceiver.prefix).append(userId).append("6QM"), userToken, "ZX5b");


        // Each slot is computed from the previous one, so the order of these calls matters; only
        // the final result becomes targetPosition.
        int count1 = AdUtils.pickFirstSlot(prefs);

        int count2 = AdUtils.pickSecondSlot(prefs, count1);


        int count3 = AdUtils.pickThirdSlot(prefs, count2);

        targetPosition = AdUtils.pickTargetPosition(prefs, count3);
        if (prefs.isLoggedIn()) {
            // Only at the target position does the task show progress: install hides the bar,
            // click shows it at zero without a timer, and view shows it and starts the countdown.
            if (position == targetPosition) {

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
                    // Marks ads as busy while a view task runs; reportAction sets it back to true
                    // when the server rejects the view or the reply cannot be handled.
                    HomePage.isAds = false;
                    // countdown timer
                    if (!timerStarted) {
                        timerStarted = true;
                        // delaySeconds must hold a decimal integer, because Integer.parseInt
                        // throws NumberFormatException otherwise; for example "5" gives a
                        // five-second countdown.
                        countdownSeconds = Integer.parseInt(delaySeconds);
                        startCountdown();
                    }
                }
            } else {
                progressBar.setVisibility(View.GONE);
            }
        } else {
            progressBar.setVisibility(View.GONE);
        }


        // No ad is requested while offline, whatever the login state.
        if (networkChecker.isConnected()) {
            if (prefs.isLoggedIn()) {

                // adType chooses a single ad kind; a value other than Banner, Full or native loads
                // nothing.
                if (adType.equalsIgnoreCase("Banner")) {
                    if (networkChecker.isConnected() && !prefs.getBannerCode().equalsIgnoreCase("")) {
                        AdView adView = new AdView(this, prefs.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                        bannerAdView = adView;
                        // Add the ad view to your activity layout
                        bottomAdsContainer.addView(adView);
                        // Request an ad
                        adView.loadAd();
                        // The banner listener is attached only on the logged-in path; the
                        // logged-out banner below has none.
                        AdObserver21 adObserver1 = new AdObserver21(this);
                        adView.setAdListener(adObserver1);
                    }

                } else if (adType.equalsIgnoreCase("Full")) {
                    // The interstitial is created only for a non-empty code, and loadInterstitial
                    // checks the same condition before using interstitialAd.
                    if (!prefs.getInterCode().equalsIgnoreCase("")) {
                        // Create the interstitial ad
                        interstitialAd = new InterstitialAd(this, prefs.getInterCode());
                        InterstitialAdObserver21 interstitialAdObserver = new InterstitialAdObserver21(this);
                        interstitialAd.setAdListener(interstitialAdObserver);
                        loadInterstitial();
                    }

                } else if (adType.equalsIgnoreCase("native")) {

                    // The native container becomes visible even when no native code is stored, in
                    // which case no ad is requested.
                    fbAdLayout.setVisibility(View.VISIBLE);
                    if (!prefs.getNativeCode().equalsIgnoreCase("")) {

                        nativeAd = new NativeAd(this, prefs.getNativeCode());
                        NativeAdBridge nativeAdBridge = new NativeAdBridge(this);
                        nativeAd.setAdListener(nativeAdBridge);
                        // Initiate a request to load an ad.
                        nativeAd.loadAd();
                    }
                }
            } else {
                // Logged-out users get only a banner, with no listener and no task.
                if (!prefs.getBannerCode().equalsIgnoreCase("")) {
                    AdView adView = new AdView(this, prefs.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                    bannerAdView = adView;
                    // Add the ad view to your activity layout
                    bottomAdsContainer.addView(adView);
                    // Request an ad
                    adView.loadAd();
                }
            }
        }

    }

    //    on destroy
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ads are destroyed on every exit, before the login and position checks that guard the
        // rest of the cleanup.
        AdUtils.destroyAds(bannerAdView, interstitialAd, nativeAd);

            if (prefs.isLoggedIn()) {
            // Unlike onBackPressed, cleanup here runs only at the target position.
            if (position == targetPosition) {

                if ((adTask.equalsIgnoreCase("view")) || adTask.equalsIgnoreCase("click")) {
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

    //    on resume
    @Override
    public void onResume() {
        super.onResume();

        // Cancels the countdown on return to the activity when cancelOnResume is set; timerStarted
        // is not reset, so onCreate's guard still treats the timer as started.
        if (cancelOnResume) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }
    }

    // closes the screen
    @Override
    public boolean onSupportNavigateUp() {

        finish();
        return true;
    }

    //captureScreenSize
    public void captureScreenSize() {
        this.displayMetrics = new DisplayMetrics();
        // Fills the metrics from the default display, for example widthPixels 1080 and
        // heightPixels 2340.
        getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
        DisplayMetrics metrics = this.displayMetrics;
        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;
    }

    //scalebitmap
    public void scaleBitmap() {
        // Stretches to the exact screen size without keeping the aspect ratio, and filter=false
        // skips smoothing; captureScreenSize must run first, because a zero width or height makes
        // createScaledBitmap throw IllegalArgumentException.
        this.scaledBitmap = Bitmap.createScaledBitmap(this.originalBitmap, this.screenWidth, this.screenHeight, false);
    }

    //show interstitial
    public void showInterstitial() {
        // Shows the ad only if the activity is not finishing and the ad has loaded; after a 500 ms
        // delay the loading dialog is dismissed and the ad is shown.
        if (!Keep21.this.isFinishing() && interstitialAd.isAdLoaded()) {
            Handler h = AdUtils.getDialogHandler(dialog);
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dialog.dismiss();
                    interstitialAd.show();
                }
            }, 500);

        }
    }

    //loadInterstitial
    public void loadInterstitial() {
        if (networkChecker.isConnected() && !prefs.getInterCode().equalsIgnoreCase("")) {
            // Skips a new request while an ad is already loaded.
            if (!interstitialAd.isAdLoaded()) {
                interstitialAd.loadAd();
            }

        }
    }

    //fb native
    public final void showNativeAd(NativeAd nativeAd) {
        // Detaches the ad from any earlier views before new ones are inflated and registered.
        nativeAd.unregisterView();
        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (RelativeLayout) inflater.inflate(R.layout.fb_native_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);
        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        // Clearing first keeps a single options view at index 0.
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

        //maintain click able view
        boolean adDataPresent = AdUtils.hasAdTextViews(nativeAd, nativeAdTitle, nativeAdBody, nativeAdSocialContext);

        // adDataPresent picks VISIBLE or INVISIBLE for the helper, and the call-to-action button
        // is then appended to the list it returns, so it is registered as clickable.
        List<View> clickableViews = AdUtils.collectClickableViews(nativeAdCallToAction, adDataPresent ? View.VISIBLE : View.INVISIBLE, nativeAd, sponsoredLabel, nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(
                nativeAdView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);

    }


    // listens for package installs

    public final void registerInstallReceiver() {
        try {
            // The receiver posts to this handler, whose callback InstallSizeHandler1 receives this
            // activity; both are kept in fields so the cleanup paths can release them.
            handler = new Handler(new InstallSizeHandler1(this));
            installReceiver = new InstallReceiver(handler);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
            intentFilter.addAction("android.intent.action.PACKAGE_INSTALL");
            // Package broadcasts carry a "package:" data URI, and a filter without this scheme
            // would not match them.
            intentFilter.addDataScheme("package");
            this.registerReceiver(installReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Set from delaySeconds in onCreate just before startCountdown; the timer length is read from
     * it.
     */
    public int countdownSeconds;

    //countdown timer
    public final void startCountdown() {

        // Total length is countdownSeconds × 1000 ms with one-second ticks; for example 5 gives
        // 5000 ms, and the third tick passes scaledTicks 300 to updateProgress.
        countDownTimer = new CountDownTimer(countdownSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                progressTicks += 1;

                ProgressBar progressBar2 = progressBar;
                int scaledTicks = progressTicks * 100;
                AdUtils.updateProgress(countdownSeconds, 1000, 1000, scaledTicks, progressBar2);

            }

            @Override
            public void onFinish() {

                // Forces a full bar on finish whatever the tick count reached, then hides it.
                progressBar.setProgress(100);
                progressBar.setVisibility(View.GONE);
                try {
                    if (networkChecker.isConnected()) {

                        // The loading dialog opened here is dismissed in reportAction's callback;
                        // when offline only a toast appears, and the task is not reported or
                        // retried.
                        dialog.show2();
                        // A timer-driven report has no app name and a zero amount; those arguments
                        // matter only for install tasks.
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

        }.start();

    }


    //report action
    public void reportAction(String app_name, double amount) {

        // Hashes the key built in onCreate, then passes the hash with appKey into the timestamp
        // computation.
        String md52 = prefs.md5(apiUrl);

        HashMap<String, String> params = new HashMap<>();

        params.put("dDbWT9o", userId);
        // The computed time is formatted as "yyyy-MM-dd HH:mm:ss" before it goes into the map.
        params.put("6ZNG", RemoteRequester.formatDate(AdUtils.computeTimestamp(params, "4hOT2", appKey, "YHm", md52), "yyyy-MM-dd HH:mm:ss"));


        // The task picks the record code: view sends "0", install "1" and click "2"; view and
        // click send clickValue with empty app-name and amount entries, while install sends
        // installValue, the app name and the amount.
        if (adTask.equalsIgnoreCase("view")) {
          AdUtils.submitRecord(AdUtils.putEntry(params,"r7bkjHzq","0",""),clickValue,params,"tishJu");
            params.put("3yrL", "");
            params.put("A2Q3JLVy", "");
        }
        if (adTask.equalsIgnoreCase("click")) {
           AdUtils.submitRecord(AdUtils.putEntry(params,"r7bkjHzq","2",""),clickValue,params,"tishJu");
            params.put("3yrL", "");
            params.put("A2Q3JLVy", "");
        }
        if (adTask.equalsIgnoreCase("install")) {
         AdUtils.submitRecord(AdUtils.putEntry(params,"r7bkjHzq","1",""),installValue,params,"tishJu");
            AdUtils.submitAmount(AdUtils.putEntry(params,"3yrL",app_name,""),amount,params,"A2Q3JLVy");
        }
        // Posts to the "today" request with device info and the stored extra values; the callback
        // below handles the reply.
        apiClient.request("today", params, deviceInfo.getInfo(context), prefs.getOthers(), new ResultCallback() {
            @Override
            public void onResult(String response) {
                try {
                    // A null reply only dismisses the dialog, and an empty one is dismissed
                    // without any message.
                    if (response != null) {
                        dialog.dialog.dismiss();
                        if (!response.equalsIgnoreCase("")) {
                            JSONObject jsonObject = new JSONObject(response);

                            if (adTask.equalsIgnoreCase("click")) {
                                // "Success" is compared as the string "true". A missing key throws
                                // JSONException, which the outer catch reports with a message.
                                if (jsonObject.getString("Success").equalsIgnoreCase("true")) {

                                    dialog.showToast(jsonObject.getString("keep_d_msg"));

                                } else {
                                    dialog.showToast("" + jsonObject.getString("keep_msg"));
                                }
                            }

                            if (adTask.equalsIgnoreCase("view")) {
                                if (jsonObject.getString("Success").equalsIgnoreCase("true")) {

                                    // On a successful view, the returned count is saved to
                                    // preferences.
                                    prefs.saveSuccessVideo(jsonObject.getString("keep_t_cnt"));

                                } else {
                                    // A rejected view gives ads back to HomePage, undoing the
                                    // false set in onCreate.
                                    HomePage.isAds = true;

                                    dialog.showToast("" + jsonObject.getString("keep_msg"));
                                }
                            }
                            if (adTask.equalsIgnoreCase("install")) {
                                if (jsonObject.getString("Success").equalsIgnoreCase("true")) {

                                    dialog.showToast("" + jsonObject.getString("keep_d_msg"));
                                } else {
                                    dialog.showToast("" + jsonObject.getString("keep_msg"));
                                }
                            }
                        }
                    } else
                        dialog.dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse or handling failure also restores HomePage.isAds for a view task
                    // before the generic message is shown.
                    if (adTask.equalsIgnoreCase("view")) {
                        HomePage.isAds = true;
                    }
                    dialog.showToast("Something went wrong, please try again");
                }
            }

        });
    }
}
