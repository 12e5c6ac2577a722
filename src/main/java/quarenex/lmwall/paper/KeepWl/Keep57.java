/*
 * Shows one wallpaper image loaded from the app's assets and, on a button press, stretches it to
 * the screen size and sets it as the device wallpaper. For a signed-in user it also runs an ad
 * task (view, click or install) from the intent extras, but only when the opened position equals a
 * target position worked out from stored preferences. A view task drives a CountDownTimer whose
 * finish calls reportAction, which posts a signed record to the server and reacts to the JSON
 * reply. Depending on the ad type extra, onCreate loads a banner, interstitial or native ad.
 * onBackPressed and onDestroy share flags so that the timer, install receiver and handler are
 * released at most once.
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

import common.util.shared.helpers.AdUtils;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import ads.callbacks.AdObserver57;
import ads.callbacks.InterstitialAdWatcher;
import ads.callbacks.NativeAdTracker;
import ads.callbacks.InstallSizeHandler7;
import app.core.common.helper.DeviceInfo;
import app.shared.core.device.InstallReceiver;
import app.net.NetworkChecker;
import app.net.LoadingDialog;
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

public class Keep57 extends AppCompatActivity {
    public String fileName, adType, adTask, second, userId, userName, sign, count;
    public ImageView imageView;
    public ProgressBar progressBar;
    public int pos, taskPos, screenWidth, screenHeight;
    public PrefsStore prefs;
    public Context context;
    public NetworkChecker networkChecker;
    public LoadingDialog loadingDialog;
    public RemoteRequester remoteRequester;
    public DeviceInfo DeviceId;

    public Button setButton;
    /**
     * Despite its name, this flag becomes true in onCreate just before startTimer runs, and both
     * cleanup paths cancel the timer only while it is true.
     */
    public boolean timerNotStarted = false;
    public boolean shouldStartTimer = true;
    /**
     * Counts timer ticks since the countdown began and feeds the progress bar, both in onCreate
     * before the timer starts and in each onTick.
     */
    public  int count2 = 0;
    public int durationSeconds;
    public CountDownTimer countdowntimer;
    /**
     * When true, onResume cancels any running countdown.
     */
    public boolean cancelTimer = false;
    /**
     * Passed to submitRecord in place of taskToPerform for install tasks.
     */
    public int count3 = 0;
    public int taskToPerform = 1;
    public Handler handler;
    public InstallReceiver installListener;
    /**
     * Guards unregisterReceiver so that onBackPressed followed by onDestroy does not unregister
     * the same receiver twice, which the platform rejects with an exception.
     */
    public boolean receiverUnregistered = false;
    public boolean handlerReleased = false;
    public BitmapDrawable drawable;
    public Bitmap originalImage;
    public Bitmap scaledImage;
    public DisplayMetrics metrics;
    public WallpaperManager wallpaperManager;
    public NativeAdLayout nativeAdLayout;
    public RelativeLayout nativeAdView;
    public InterstitialAd interstitialAd;
    public NativeAd nativeAd;
    private AdView bannerAdView;
    public LinearLayout headerAdsContainer, footerAdsContainer;



    /**
     * Lets the superclass handle the press first, then clears HomePage.adShown. For a signed-in
     * user it stops a started view or click countdown and drops the install receiver and handler.
     * Unlike onDestroy, this cleanup does not check pos against taskPos.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        HomePage.adShown = false;

        if (prefs.isLoggedIn()) {
            if (adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click")) {
                try {
                    if (timerNotStarted) {
                        if (countdowntimer != null) {
                            countdowntimer.cancel();
                            countdowntimer = null;
                        }
                    }
                } catch (Exception w) {
                }
            }
            try {
                if (installListener != null) {
                    if (!receiverUnregistered) {
                        receiverUnregistered = true;
                        unregisterReceiver(installListener);
                        installListener = null;
                    }
                }
                try {
                    if (handler != null) {
                        if (!handlerReleased) {
                            handlerReleased = true;
                            handler = null;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Binds a loaded native ad to a freshly inflated layout inside native_ad_container.
     * unregisterView is called first so the ad is detached from any views registered earlier
     * before it is registered again.
     */
    public final void populateNativeAdView(NativeAd nativeAd) {
        nativeAd.unregisterView();

        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Add the Native Ad View to Native Ad Container
        nativeAdView = (RelativeLayout) inflater.inflate(R.layout.fb_native_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add Ad Choices Icon
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        // The container is cleared before the options view is inserted at index 0, so repeated
        // calls leave a single AdChoices icon.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView adIconView = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView nativeAdSponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // The second argument is 0 when hasAdTextViews reports true for the title, body and
        // social-context views, and 4 otherwise. The call-to-action button is then added to the
        // returned list before registerViewForInteraction binds the media, icon and clickable
        // views.
        List<View> clickableViews = AdUtils.collectClickableViews(nativeAdCallToAction, AdUtils.hasAdTextViews(nativeAd, nativeAdTitle, nativeAdBody, nativeAdSocialContext) ? 0 : 4, nativeAd, nativeAdSponsoredLabel, nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(nativeAdView, nativeAdMedia, adIconView, clickableViews);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_culture_and_heritage);

        context = Keep57.this;
        prefs = new PrefsStore(context);
        networkChecker = new NetworkChecker(context);
        loadingDialog = new LoadingDialog(context);
        remoteRequester = new RemoteRequester(context);
        DeviceId = new DeviceInfo();

        progressBar = (ProgressBar) findViewById(R.id.progressBar1);

        Bundle bundle = getIntent().getExtras();

        imageView = (ImageView) findViewById(R.id.wallpaper);
        setButton = (Button) findViewById(R.id.setwall);

        headerAdsContainer = (LinearLayout) findViewById(R.id.bottom_ads);
        footerAdsContainer = (LinearLayout) findViewById(R.id.fb_layout);

        if (bundle != null) {
            if (prefs.isLoggedIn()) {
                // Ad extras are read only for a signed-in user, so adType, adTask and second stay
                // null otherwise, and later code reads them only inside isLoggedIn checks.
                adType = AdUtils.getFirstNonEmptyExtra(bundle, "ad_id", "ad_from", "ad_type");
                adTask = bundle.getString("ad_task");
                second = bundle.getString("second");
            }
            fileName = bundle.getString("urll");
            pos = bundle.getInt("pos");
        }

        InputStream ims = null;
        try {
            // The extra "urll" names a PNG in assets, for example "abc" opens "abc.png".
            ims = getAssets().open(fileName + ".png");

            // load image as Drawable
            Drawable d = Drawable.createFromStream(ims, null);
            // set image to ImageView
            imageView.setImageDrawable(d);
            ims.close();
        } catch (IOException ex) {
            // On a failed asset read, onCreate stops here, so no click listener, ad task or ad
            // loading is set up for this screen.
            return;
        }

        drawable = (BitmapDrawable) imageView.getDrawable();
        originalImage = drawable.getBitmap();

        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // initMetrics must run before scaling because scaleImageAndSetWAllpaer reads
                // screenWidth and screenHeight.
                initMetrics();
                scaleImageAndSetWAllpaer();

                wallpaperManager = WallpaperManager.getInstance(Keep57.this);
                try {
                    // The bitmap is set first and the desired dimensions are suggested afterwards;
                    // an IOException from either call shows the failure toast instead of the
                    // success toast.
                    wallpaperManager.setBitmap(scaledImage);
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
        // Builds the signing key from InstallReceiver.prefix, the user id, a fixed suffix and the
        // user name; reportAction hashes it with md5 to produce the value it sends.
        sign = AdUtils.deriveKey(new StringBuilder().append(InstallReceiver.prefix).append(userId).append("6QM"), userName, "ZX5b");

        // Position of the wallpaper that carries the current ad task
        int index = AdUtils.pickFirstSlot(prefs);
        // Each slot pick takes the previous result as input, so the chain must run in this order
        // to reach taskPos. The ad task runs only on the wallpaper whose pos equals taskPos.
        int offset = AdUtils.pickSecondSlot(prefs, index);
        int position = AdUtils.pickThirdSlot(prefs, offset);
        taskPos = AdUtils.pickTargetPosition(prefs, position);

        if (prefs.isLoggedIn()) {
            if (pos == taskPos) {
                // For an install task the progress bar is hidden, because no countdown runs for it
                // here.
                if (adTask.equalsIgnoreCase("install")) {
                    progressBar.setVisibility(View.GONE);
                }
                if (adTask.equalsIgnoreCase("click")) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(count2);
                }

                if (adTask.equalsIgnoreCase("view")) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(count2);
                    // View tasks stay blocked from here until the server rejects the report, which
                    // is where isAds is reset.
                    HomePage.isAds = false;
                    if (timerNotStarted == false) {
                        timerNotStarted = true;
                        // The extra "second" sets the countdown length in seconds, for example
                        // "30" gives a 30000 ms timer. A null or non-numeric value makes parseInt
                        // throw, and nothing here catches it.
                        durationSeconds = Integer.parseInt(second);
                        startTimer();
                    }

                }
            } else {
                progressBar.setVisibility(View.GONE);
            }
        } else {
            progressBar.setVisibility(View.GONE);


        }



        // Ads load only with a network connection. A signed-in user gets the format named by
        // adType, with an SDK listener attached, while a guest always gets a plain banner with no
        // listener.
        if (networkChecker.isConnected()) {

            if (prefs.isLoggedIn()) {

                if (adType.equalsIgnoreCase("Banner")) {
                    if (networkChecker.isConnected()) {
                        // An empty stored placement code skips creating the ad, and the same check
                        // guards the interstitial and native branches.
                        if (!prefs.getBannerCode().equalsIgnoreCase("")) {
                            AdView adView = new AdView(this, prefs.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                            bannerAdView = adView;
                            headerAdsContainer.addView(adView);
                            adView.loadAd();
                            adView.setAdListener(new AdObserver57(this));
                        }
                    }
                }
                else if (adType.equalsIgnoreCase("Full")) {
                    if (!prefs.getInterCode().equalsIgnoreCase("")) {
                        interstitialAd = new InterstitialAd(this, prefs.getInterCode());
                        interstitialAd.setAdListener(new InterstitialAdWatcher(this));
                        // loadInterstitial repeats the connectivity and code checks, so it is safe
                        // to call only after interstitialAd has been created here.
                        loadInterstitial();
                    }
                }
                else if (adType.equalsIgnoreCase("native")) {
                    // The native container is made visible before the code check, so it shows even
                    // when no native ad is requested.
                    footerAdsContainer.setVisibility(View.VISIBLE);
                    if (!prefs.getNativeCode().equalsIgnoreCase("")) {
                        nativeAd = new NativeAd(this, prefs.getNativeCode());
                        nativeAd.setAdListener(new NativeAdTracker(this));
                        nativeAd.loadAd();
                    }
                }
            } else {
                if (!prefs.getBannerCode().equalsIgnoreCase("")) {
                    AdView adView = new AdView(this, prefs.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                    bannerAdView = adView;
                    headerAdsContainer.addView(adView);
                    adView.loadAd();
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ads are destroyed first on every destroy. The rest of the cleanup runs only for a
        // signed-in user on the task position, and the receiverUnregistered and handlerReleased
        // flags keep it from repeating work already done by onBackPressed.
        AdUtils.destroyAds(bannerAdView, interstitialAd, nativeAd);

            if (prefs.isLoggedIn()) {
                if (pos == taskPos) {
                    if (adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click")) {
                        try {
                            if (timerNotStarted) {
                                if (countdowntimer != null) {
                                    countdowntimer.cancel();
                                    countdowntimer = null;
                                }
                            }
                        } catch (Exception w) {
                        }
                    }
                    try {
                        if (installListener != null) {
                            if (!receiverUnregistered) {
                                receiverUnregistered = true;
                                unregisterReceiver(installListener);
                                installListener = null;
                            }
                        }
                        try {
                            if (handler != null) {
                                if (!handlerReleased) {
                                    handlerReleased = true;
                                    handler = null;
                                }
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
        // Cancels the countdown only when cancelTimer has been set; otherwise a timer started in
        // onCreate keeps running across pause and resume.
        super.onResume();
        if (cancelTimer) {
            if (countdowntimer != null) {
                countdowntimer.cancel();
                countdowntimer = null;
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Reads the default display's pixel size into screenWidth and screenHeight, which the scaling
     * step uses next.
     */
    public void initMetrics() {
        metrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public void scaleImageAndSetWAllpaer() {
        // Stretches the asset bitmap to exactly the screen size with filtering off, ignoring
        // aspect ratio. For example, a 1080x2340 display gives a 1080x2340 wallpaper whatever the
        // source shape.
        scaledImage = Bitmap.createScaledBitmap(originalImage, screenWidth, screenHeight, false);
    }

    /**
     * Shows the interstitial only if the activity is not finishing and the ad has loaded. After a
     * 500 ms delay on the dialog handler, the loading dialog is dismissed and the ad is shown.
     */
    public void showInterstitialIfLoaded() {
        if (!isFinishing()) {

            if (interstitialAd.isAdLoaded()) {
                Handler handler = AdUtils.getDialogHandler(loadingDialog);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dialog.dismiss();

                        // Show the ad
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




    /**
     * Creates a handler backed by InstallSizeHandler7 and registers an InstallReceiver for
     * package-added and package-install broadcasts. The fields it sets are the ones both cleanup
     * paths release.
     */
    public final void registerInstallReceiver() {
        try {
            handler = new Handler(new InstallSizeHandler7(this));
            installListener = new InstallReceiver(handler);
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_INSTALL);
            // Package broadcasts carry a package: data URI, so without this scheme the filter
            // would match none of them.
            filter.addDataScheme("package");
            registerReceiver(installListener, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs a countdown of durationSeconds with one tick per second. Each tick increments count2
     * and passes count2 times 100 to AdUtils.updateProgress along with the duration.
     */
    public final void startTimer() {
        countdowntimer = new CountDownTimer(durationSeconds * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                count2++;
                AdUtils.updateProgress(durationSeconds, 1000, 1000, count2 * 100, progressBar);

            }

            public void onFinish() {
                // Forces the bar to 100 and hides it, since the tick count may not reach the full
                // duration before finish.
                progressBar.setProgress(100);
                progressBar.setVisibility(View.GONE);

                try {
                    if (networkChecker.isConnected()) {
                        // The report is sent only when connected. Otherwise the user sees a toast,
                        // and the task is not reported again by this timer.
                        loadingDialog.show2();

                        // Passes an empty number and zero amount, which only the install branch of
                        // reportAction puts into the request.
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

    /**
     * Builds the request parameters from the user id, a timestamp derived from the stored count
     * and the hashed sign, plus a task-specific entry, and posts them to the "today" endpoint with
     * device info. The reply dismisses the loading dialog and shows the server's message.
     */
    public void reportAction(final String number, double purchase_amount) {

        String ref;
        ref = prefs.md5(sign);

        HashMap<String, String> params = new HashMap<>();
        params.put("dDbWT9o", userId);
        params.put("6ZNG", RemoteRequester.formatDate(AdUtils.computeTimestamp(params, "4hOT2", count, "YHm", ref), "yyyy-MM-dd HH:mm:ss"));

        if (adTask.equalsIgnoreCase("view")) {
            // View and click both submit with taskToPerform and differ only in the entry value
            // given to putEntry; the two remaining keys are then sent empty.
            AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "0", ""), taskToPerform, params, "tishJu");
            params.put("3yrL", "");
            params.put("A2Q3JLVy", "");


        }
        if (adTask.equalsIgnoreCase("click")) {
            AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "2", ""), taskToPerform, params, "tishJu");
            params.put("3yrL", "");
            params.put("A2Q3JLVy", "");
        }

        if (adTask.equalsIgnoreCase("install")) {
            // Install submits with count3 and fills the two keys that view and click leave empty
            // with the given number and purchase amount.
            AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "1", ""), count3, params, "tishJu");
            AdUtils.submitAmount(AdUtils.putEntry(params, "3yrL", number, ""), purchase_amount, params, "A2Q3JLVy");

        }



        remoteRequester.request("today", params, DeviceId.getInfo(context), prefs.getOthers(), new ResultCallback() {
            @Override
            public void onResult(String result) {
                try {
                    // A null result only dismisses the dialog, and an empty string also ends
                    // quietly after the dismiss, with no toast.
                    if (result != null) {
                        loadingDialog.dialog.dismiss();

                        if (!result.equalsIgnoreCase("")) {

                            JSONObject jsonObject = new JSONObject(result);
                            if (adTask.equalsIgnoreCase("click")) {
                                // Success is compared as the string "true", ignoring case. A
                                // missing key throws JSONException, which the outer catch reports
                                // with a toast.
                                if (jsonObject.getString("Success").equalsIgnoreCase("true")) {
                                    loadingDialog.showToast(jsonObject.getString("keep_d_msg"));

                                } else {
                                    loadingDialog.showToast("" + jsonObject.getString("keep_msg"));
                                }
                            }
                            if (adTask.equalsIgnoreCase("view")) {
                                if (jsonObject.getString("Success").equalsIgnoreCase("true")) {
                                    // On a successful view the count from the server is stored,
                                    // and isAds stays false.
                                    prefs.saveSuccessVideo(jsonObject.getString("keep_t_cnt"));
                                } else {
                                    // A rejected view report sets HomePage.isAds back to true,
                                    // ending the block that onCreate placed on view tasks.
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
                } catch (Exception r) {
                    // Any parse or lookup failure re-enables view tasks the same way a rejection
                    // does, then shows a generic retry toast. The dialog stays open if the failure
                    // happened before it was dismissed.
                    r.printStackTrace();
                    if (adTask.equalsIgnoreCase("view")) {
                        HomePage.isAds = true;
                    }
                    loadingDialog.showToast("Something went wrong, please try again");
                }
            }
        });

    }
}
