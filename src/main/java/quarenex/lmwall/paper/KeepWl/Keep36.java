/*
 * Shows one wallpaper image from the app's assets, lets the user set it as the device wallpaper
 * scaled to the screen, and runs an ad task alongside it. onCreate reads the wallpaper name and
 * position from the launching intent. For logged-in users it also reads the ad type, task and
 * duration, then loads a banner, interstitial or native ad using codes held in PrefsStore. When
 * the shown position equals the task position computed from stored slots, a "view" task starts a
 * countdown whose finish calls reportEvent, which posts the task to the server and shows the
 * reply. The countdown timer, install receiver and handler are shared fields that onBackPressed
 * and onDestroy release, with flags so the receiver and handler are released at most once.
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

import common.util.shared.helpers.AdUtils;
import app.core.common.helper.DeviceInfo;
import app.shared.core.device.InstallReceiver;
import ads.callbacks.AdClickTracker2;
import ads.callbacks.InterstitialAdTracker2;
import ads.callbacks.Keep36InstallHandler;
import ads.callbacks.Keep36NativeAdListener;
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

public class Keep36 extends AppCompatActivity {
    public NativeAdLayout nativeAdLayout;
    public InterstitialAd interstitialAd;
    public NativeAd nativeAd;
    private AdView bannerAdView;
    /**
     * adType, adTask and adSecond are filled from the intent only for logged-in users. adSecond is
     * a decimal string of seconds that is parsed when a view task starts.
     */
    public String url, adType, adTask, adSecond;
    public int position;
    public ProgressBar progressBar;
    public Context context;
    public LinearLayout bottomAdsLayout,fbAdLayout;
    public CountDownTimer countDownTimer;
    public int secondsLeft;
    /**
     * progressTracker counts countdown ticks from 0. i starts at 1 and is the counter sent with
     * view and click reports.
     */
    public int progressTracker = 0, i = 1;
    /**
     * Set once a countdown has been started. The release paths cancel the timer only when this is
     * set.
     */
    public boolean cdtFlag = false;
    public boolean adEnableFlag = true;
    public ImageView wallpaper;
    public Button button;
    public WallpaperManager wallpaperManager;
    public DisplayMetrics metrics;
    public int screenWidth, screenHeight;
    public BitmapDrawable bitmapDrawable;
    public Bitmap bitmap, resizedBitmap;
    public boolean pauseflag = false;
    /**
     * taskPosition is the wallpaper position that carries the task. installCount is sent with
     * install reports in place of i.
     */
    public int taskPosition, installCount = 0;
    /**
     * These flags mark the receiver and handler as released, so whichever release path runs second
     * skips them.
     */
    public boolean ir1flag = false, ihflag = false;
    public InstallReceiver installReceiver;
    public Handler installHandler;
    public RelativeLayout nativeAdContainer;
    public LoadingDialog progressDialogHelper;
    public RemoteRequester apiClient;
    public PrefsStore preferences;
    public NetworkChecker connectionChecker;
    public DeviceInfo deviceInfo;
    /**
     * endpoint is derived in onCreate from the user id and stored name. reportEvent sends only its
     * md5.
     */
    public String userId, secret, countryText, endpoint;

    /**
     * Binds a loaded native ad into native_ad_container by inflating a fresh fb_native_layout,
     * replacing any earlier content, and adding the ad choices view. The call-to-action visibility
     * follows the boolean from AdUtils.hasAdTextViews. The container, media view, icon and
     * collected clickable views are then registered with the ad.
     */
    public final void NativeAdZone(NativeAd entry) {
        // Unregistering first detaches any earlier binding of the same ad before it is bound to
        // the new views.
        entry.unregisterView();

        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        nativeAdContainer = (RelativeLayout) inflater.inflate(R.layout.fb_native_layout, nativeAdLayout, false);
        // Clearing the container means repeated calls leave exactly one inflated ad layout in it.
        nativeAdLayout.removeAllViews();
        nativeAdLayout.addView(nativeAdContainer);


        LinearLayout layoutAdChoices = findViewById(R.id.ad_choices_container);
        AdOptionsView adChoicesView = new AdOptionsView(this, entry, nativeAdLayout);

        layoutAdChoices.removeAllViews();
        layoutAdChoices.addView(adChoicesView, 0);

        AdIconView iconView = nativeAdContainer.findViewById(R.id.native_ad_icon);
        TextView tvTitle = nativeAdContainer.findViewById(R.id.native_ad_title);
        MediaView incMedia = nativeAdContainer.findViewById(R.id.native_ad_media);
        TextView tvSocialContext = nativeAdContainer.findViewById(R.id.native_ad_social_context);
        TextView tvBodyContent = nativeAdContainer.findViewById(R.id.native_ad_body);
        TextView tvAdStatus = nativeAdContainer.findViewById(R.id.native_ad_sponsored_label);
        Button controlButton = nativeAdContainer.findViewById(R.id.native_ad_call_to_action);

        boolean dataReady = AdUtils.hasAdTextViews(entry, tvTitle, tvBodyContent, tvSocialContext);

        int ctaVisibility = dataReady ? View.VISIBLE : View.INVISIBLE;

        List<View> clickableViews = AdUtils.collectClickableViews(controlButton, ctaVisibility, entry, tvAdStatus, tvTitle);
        // The call-to-action button is appended here, so it is always among the views registered
        // as clickable.
        clickableViews.add(controlButton);

        entry.registerViewForInteraction(nativeAdContainer, incMedia, iconView, clickableViews);

    }

    /**
     * Clears HomePage.adShown. For logged-in users it then stops a running view or click countdown
     * and releases the install receiver and handler. Unlike onDestroy, it does not check
     * taskPosition.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
        HomePage.adShown=false;

        if (preferences.isLoggedIn()) {
            if (adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click")) {
                try {
                    if (cdtFlag && countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                } catch (Exception ignoreed) {

                }
            }

            try {
                if (installReceiver != null && !ir1flag) {
                    ir1flag = true;
                    // The flag is set before unregistering, so a receiver whose unregister throws
                    // is not tried again from onDestroy.
                    unregisterReceiver(installReceiver);
                    installReceiver = null;
                }

                try {
                    if (installHandler != null && !ihflag) {
                        ihflag = true;
                        installHandler = null;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } catch (Exception ignoreed2) {
                ignoreed2.printStackTrace();
            }

        }
    }

    /**
     * Builds the helpers, reads the extras, loads the asset image, wires the set-wallpaper button,
     * computes the task position, prepares the task UI, and finally picks an ad.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_read_culture_and_heritage);
        context = this;
        preferences = new PrefsStore(context);
        connectionChecker = new NetworkChecker(context);

        progressDialogHelper = new LoadingDialog(context);
        apiClient = new RemoteRequester(context);
        deviceInfo = new DeviceInfo();
        progressBar = findViewById(R.id.progressBar1);

        Bundle getBundle = this.getIntent().getExtras();
        wallpaper = findViewById(R.id.wallpaper);
        button = findViewById(R.id.setwall);

        bottomAdsLayout = findViewById(R.id.bottom_ads);

        fbAdLayout = findViewById(R.id.fb_layout);
        if (getBundle != null) {
            if (preferences.isLoggedIn()) {


                // adType is whichever value AdUtils.getFirstNonEmptyExtra picks from the extras
                // ad_id, ad_from and ad_type.
                adType = AdUtils.getFirstNonEmptyExtra(getBundle, "ad_id", "ad_from", "ad_type");

                adTask = getBundle.getString("ad_task");

                adSecond = getBundle.getString("second");

            }
            url = getBundle.getString("urll");
            position = getBundle.getInt("pos");
        }

        try{
            // The image is the asset named by the "urll" extra plus ".png", so "w12" opens
            // "w12.png". If it cannot be opened, onCreate returns here and no button listener,
            // task or ad is set up.
            InputStream ims = getAssets().open(url + ".png");
            Drawable d = Drawable.createFromStream(ims, null);
            wallpaper.setImageDrawable(d);
            ims.close();
        }
        catch (IOException ex)
        {
            return;
        }

        // The cast relies on createFromStream having produced a BitmapDrawable. The original
        // bitmap is kept so it can be rescaled on each button press.
        bitmapDrawable = ((BitmapDrawable) wallpaper.getDrawable());
        bitmap = bitmapDrawable.getBitmap();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order matters: scaleWallpaperBitmap reads the screenWidth and screenHeight
                // that measureScreen stores.
                measureScreen();
                scaleWallpaperBitmap();
                wallpaperManager = WallpaperManager.getInstance(Keep36.this);
                try {
                    wallpaperManager.setBitmap(resizedBitmap);
                    // The suggested size is the same one the bitmap was just scaled to.
                    wallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight);
                    Toast.makeText(context, "wallpaper are set", Toast.LENGTH_SHORT).show();

                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "wallpaper could not be set", Toast.LENGTH_SHORT).show();
                }

            }
        });

        userId = preferences.getUserId();
        secret = preferences.getUserName();
        countryText = preferences.getCount();
        // InstallReceiver.prefix, userId and a fixed suffix are combined with the stored user name
        // by AdUtils.deriveKey. reportEvent hashes the result with md5 before sending it.
        endpoint = AdUtils.deriveKey(new StringBuilder().append(InstallReceiver.prefix).append(userId).append("6QM"), secret, "ZX5b");
        // The stored slot value passes through four AdUtils steps. Only the wallpaper whose
        // position equals the result (taskPosition) carries the ad task.
        int slotBase = AdUtils.pickFirstSlot(preferences);
        int slotAdjusted = AdUtils.pickSecondSlot(preferences, slotBase);
        int slotOffset = AdUtils.pickThirdSlot(preferences, slotAdjusted);
        taskPosition = AdUtils.pickTargetPosition(preferences, slotOffset);
        // Task UI applies only to a logged-in user on the wallpaper at taskPosition. Otherwise the
        // progress bar is hidden. Install hides the bar, and click shows it at 0 without a timer.
        if (preferences.isLoggedIn() && position == taskPosition) {

            if (adTask.equalsIgnoreCase("install")) {

                progressBar.setVisibility(View.GONE);

            }
            if (adTask.equalsIgnoreCase("click")) {

                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progressTracker);

            }
            if (adTask.equalsIgnoreCase("view")) {

                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progressTracker);
                // Cleared when a view task starts. reportEvent sets it to true again if the report
                // fails.
                HomePage.isAds = false;
                // The guard makes sure only one countdown is started. For example, adSecond "30"
                // gives a 30000 ms timer.
                if (!cdtFlag) {
                    cdtFlag = true;
                    secondsLeft = Integer.parseInt(adSecond);
                    startCountdown();
                }


            }

        }else{
            progressBar.setVisibility(View.GONE);
        }
        // Ads load only when a connection is present. Logged-in users get the ad named by adType
        // (Banner, Full or native, compared ignoring case). Other users get a banner. An empty
        // stored code skips that ad.
        if (connectionChecker.isConnected()) {

            if (preferences.isLoggedIn()) {

                if (adType.equalsIgnoreCase("Banner")) {

                    if (connectionChecker.isConnected() && !preferences.getBannerCode().equalsIgnoreCase("")) {
                        AdView adView = new AdView(this, preferences.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                        bannerAdView = adView;
                        bottomAdsLayout.addView(adView);
                        adView.loadAd();
                        // Only the logged-in banner gets the AdClickTracker2 listener. The banner
                        // for logged-out users loads with none.
                        adView.setAdListener(new AdClickTracker2(this));

                    }

                } else if (adType.equalsIgnoreCase("Full")) {

                    if (!preferences.getInterCode().equalsIgnoreCase("")) {
                        interstitialAd = new InterstitialAd(this, preferences.getInterCode());
                        // The listener is attached before loadInterstitial, so load events reach
                        // InterstitialAdTracker2.
                        interstitialAd.setAdListener(new InterstitialAdTracker2(this));
                        loadInterstitial();
                    }

                } else if (adType.equalsIgnoreCase("native")) {

                    // The layout is made visible before the code check, so it shows even when the
                    // native code is empty.
                    fbAdLayout.setVisibility(View.VISIBLE);
                    if (!preferences.getNativeCode().equalsIgnoreCase("")) {
                        nativeAd = new NativeAd(this, preferences.getNativeCode());
                        nativeAd.setAdListener(new Keep36NativeAdListener(this));
                        nativeAd.loadAd();

                    }

                }
            } else {

                if (!preferences.getBannerCode().equalsIgnoreCase("")) {
                    AdView adView = new AdView(this, preferences.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                    bannerAdView = adView;
                    bottomAdsLayout.addView(adView);
                    adView.loadAd();


                }

            }
        }

    }

    /**
     * Destroys whichever ads were created. Then, only on the task wallpaper, it cancels the
     * countdown and releases the receiver and handler unless onBackPressed already did.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AdUtils.destroyAds(bannerAdView, interstitialAd, nativeAd);
        if (preferences.isLoggedIn() && position == taskPosition) {
            if (adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click")) {
                try {
                    if (cdtFlag && countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                } catch (Exception ignored) {

                }
            }
            try {
                if (installReceiver != null && !ir1flag) {
                    ir1flag = true;
                    unregisterReceiver(installReceiver);
                    installReceiver = null;
                }
                try {
                    if (installHandler != null && !ihflag) {
                        ihflag = true;
                        installHandler = null;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } catch (Exception ignoreed2) {
                ignoreed2.printStackTrace();
            }
        }
    }

    /**
     * When pauseflag is set, resuming cancels and drops the countdown. When it is false, the timer
     * keeps running.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (pauseflag) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }
    }

    /**
     * finish() closes the activity without passing through onBackPressed, so HomePage.adShown is
     * not cleared and cleanup is left to onDestroy.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;

    }

    /**
     * Stores the default display's width and height in pixels for scaling and for
     * suggestDesiredDimensions.
     */
    public void measureScreen() {

        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);


        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;


    }

    /**
     * Requires bitmap and a prior measureScreen call. The image is stretched to exactly the screen
     * size without keeping its aspect ratio, so a 1000x1000 asset on a 1080x2340 screen becomes
     * 1080x2340. Passing filter false skips bilinear filtering.
     */
    public void scaleWallpaperBitmap() {

        // getting the resize to fit screen
        resizedBitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, screenHeight, false);

    }

    /**
     * Does nothing while the activity is finishing or before an ad has loaded. Otherwise, after
     * 500 ms on the handler AdUtils.getDialogHandler returns, it closes the loading dialog and
     * shows the ad.
     */
    public void showInterstitial() {

        if (isFinishing()) {
            return;
        }
        if (interstitialAd.isAdLoaded()) {
            AdUtils.getDialogHandler(progressDialogHelper).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The dialog is dismissed before show so it does not sit over the
                    // interstitial. interstitialAd must already be created in onCreate.
                    progressDialogHelper.dialog.dismiss();
                    interstitialAd.show();
                }
            }, 500);

        }
    }

    /**
     * Loads only when connected, an interstitial code is stored and no ad is loaded yet, so
     * repeated calls leave a ready ad alone.
     */
    public void loadInterstitial() {
        if (connectionChecker.isConnected() && !preferences.getInterCode().equalsIgnoreCase("")) {
            if (!interstitialAd.isAdLoaded()) {
                interstitialAd.loadAd();
            }
        }
    }

    /**
     * Registers an InstallReceiver for package-added and package-install broadcasts, and it
     * reports through a Handler backed by Keep36InstallHandler. The "package" data scheme is
     * needed because those broadcasts carry package: URIs, so the filter would not match without
     * it.
     */
    public final void registerInstallReceiver() {
        try {
            installHandler = new Handler(new Keep36InstallHandler(this));
            installReceiver = new InstallReceiver(installHandler);
            IntentFilter intf = new IntentFilter();
            intf.addAction(Intent.ACTION_PACKAGE_ADDED);
            intf.addAction(Intent.ACTION_PACKAGE_INSTALL);
            intf.addDataScheme("package");
            registerReceiver(installReceiver, intf);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Counts down secondsLeft seconds with a one-second interval. Each tick increments
     * progressTracker and passes it times 100 to AdUtils.updateProgress together with the
     * duration. On finish it fills and hides the bar. If connected, it shows the loading dialog
     * and reports the task; otherwise it shows a network message.
     */
    public final void startCountdown() {
        // secondsLeft times 1000 gives the total in milliseconds, for example 45 seconds becomes
        // 45000.
        countDownTimer = new CountDownTimer(secondsLeft * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                progressTracker++;
                AdUtils.updateProgress(secondsLeft, 1000, 1000, progressTracker * 100, progressBar);
            }

            public void onFinish() {

                progressBar.setProgress(100);
                progressBar.setVisibility(View.GONE);
                try {

                    if (connectionChecker.isConnected()) {

                        // The dialog opened here is closed by reportEvent's callback, or by
                        // showInterstitial.
                        progressDialogHelper.show2();

                        // View and click tasks have no name or value to report, so an empty name
                        // and zero value are passed.
                        String vn = "";
                        double vc = 0;

                        reportEvent(vn, vc);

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
        };

        countDownTimer.start();
    }

    /**
     * Builds the POST parameters: the user id, a timestamp formatted as yyyy-MM-dd HH:mm:ss from
     * AdUtils.computeTimestamp (which also gets the map, the country and the md5 of endpoint), and
     * then the task-specific fields. It sends them to the "today" request with device info and
     * stored extras.
     */
    public void reportEvent(String vn, double vc) {
        String deviceSpecs = preferences.md5(endpoint);
        HashMap<String, String> postDataParams = new HashMap<>();
        postDataParams.put("dDbWT9o", userId);
        postDataParams.put("6ZNG", RemoteRequester.formatDate(AdUtils.computeTimestamp(postDataParams,"4hOT2", countryText, "YHm", deviceSpecs), "yyyy-MM-dd HH:mm:ss"));

        // Task codes are "0" for view, "2" for click and "1" for install. View and click send
        // counter i, while install sends installCount together with the name and value.
        if (adTask.equalsIgnoreCase("view")) {
            AdUtils.submitRecord(AdUtils.putEntry(postDataParams, "r7bkjHzq", "0", ""), i, postDataParams, "tishJu");
            // View and click send empty values under the two keys that install fills through
            // putEntry and submitAmount.
            postDataParams.put("3yrL", "");
            postDataParams.put("A2Q3JLVy", "");
        }
        if (adTask.equalsIgnoreCase("click")) {
            AdUtils.submitRecord(AdUtils.putEntry(postDataParams, "r7bkjHzq", "2", ""), i, postDataParams, "tishJu");
            postDataParams.put("3yrL", "");
            postDataParams.put("A2Q3JLVy", "");
        }
        if (adTask.equalsIgnoreCase("install")) {
            AdUtils.submitRecord(AdUtils.putEntry(postDataParams, "r7bkjHzq", "1", ""), installCount, postDataParams, "tishJu");
            AdUtils.submitAmount(AdUtils.putEntry(postDataParams, "3yrL", vn,""), vc, postDataParams, "A2Q3JLVy");
        }


        // The callback closes the loading dialog and shows the server message chosen by task and
        // by the "Success" field.
        apiClient.request("today", postDataParams, deviceInfo.getInfo(context), preferences.getOthers(), new ResultCallback() {
            @Override
            public void onResult(String resp) {
                try {

                    if (resp != null) {
                        // The dialog is dismissed for every non-null reply before any parsing
                        // happens.
                        progressDialogHelper.dialog.dismiss();
                        // An empty response dismisses the dialog and shows nothing. Parse errors
                        // or missing keys are reported by the catch below.
                        if (!resp.equalsIgnoreCase("")) {
                            JSONObject json = new JSONObject(resp);

                            if (adTask.equalsIgnoreCase("click")) {

                                if (json.getString("Success").equalsIgnoreCase("true")) {

                                    progressDialogHelper.showToast(json.getString("keep_d_msg"));

                                } else {

                                    progressDialogHelper.showToast("" + json.getString("keep_msg"));
                                }

                            }

                            if (adTask.equalsIgnoreCase("view")) {
                                // On success the returned count is stored. On failure
                                // HomePage.isAds is set so the failure can be seen
                                // outside this activity.
                                if (json.getString("Success").equalsIgnoreCase("true")) {

                                    // On view success, the keep_t_cnt string from the reply is
                                    // saved through saveSuccessVideo.
                                    preferences.saveSuccessVideo(json.getString("keep_t_cnt"));


                                } else {
                                    HomePage.isAds = true;
                                    progressDialogHelper.showToast("" + json.getString("keep_msg"));
                                }

                            }

                            if (adTask.equalsIgnoreCase("install")) {
                                if (json.getString("Success").equalsIgnoreCase("true")) {
                                    progressDialogHelper.showToast("" + json.getString("keep_d_msg"));
                                } else {

                                    progressDialogHelper.showToast("" + json.getString("keep_msg"));
                                }
                            }
                        }
                    } else {

                        // A null reply only closes the dialog, with no message shown.
                        progressDialogHelper.dialog.dismiss();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // A view task that fails in parsing is flagged in HomePage.isAds the same way
                    // as a server-reported failure.
                    if (adTask.equalsIgnoreCase("view")) {
                        HomePage.isAds = true;
                    }
                    progressDialogHelper.showToast("Something went wrong, please try again");
                }
            }
        });
    }
}
