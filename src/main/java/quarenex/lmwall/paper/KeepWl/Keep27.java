/*
 * Shows one bundled wallpaper image full screen, sets it as the device wallpaper on request, and
 * runs an ad task alongside it. The launching intent names the image and its position. For a
 * logged-in user it also supplies the ad type ("Banner", "Full" or "native") and the task ("view",
 * "click" or "install"). When the image position matches a slot computed by AdUtils from the
 * stored preferences, a "view" task starts a countdown that fills the progress bar and then
 * reports to the server through sendStatistics. The back key and onDestroy cancel that timer and
 * unregister the install receiver; a pair of flags keeps the unregister from running twice.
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

import ads.callbacks.AdClickListener27;
import ads.callbacks.InstallMessageHandler27;
import ads.callbacks.InterstitialAdListener27;
import ads.callbacks.NativeAdObserver27;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.R;

import org.json.JSONObject;

/**
 * Most state is kept in public fields so the listener and handler classes that receive this
 * activity can reach it.
 */
public class Keep27 extends AppCompatActivity {
    public DeviceInfo deviceInfo;
    public Context context;
    public PrefsStore prefs;
    public LoadingDialog loadingDialog;
    public RemoteRequester requester;
    public Button setButton;
    public WallpaperManager wallpaperManager;
    public DisplayMetrics dm;
    public int screenWidth;
    public int screenHeight;
    public Bitmap bitmap;
    public BitmapDrawable drawable;
    public Bitmap newBitMap;
    /**
     * Asset name without its extension; onCreate opens urll + ".png" from the assets.
     */
    public String urll;
    /**
     * Position of the image passed in the "pos" extra, compared with taskPosition to decide
     * whether the ad task applies here.
     */
    public int positio;

    public ImageView wallpaperView;
    public ProgressBar progressBar;
    public LinearLayout bottomAdsLayout;

    public NetworkChecker networkChecker;
    public String userId;
    public String userName;
    public String session_count;
    public String r_value;
    public String wall_kp_type;
    public String wall_kp_task;
    public String wall_kp_second;
    /**
     * Set once the countdown has been created, so onCreate starts at most one timer and the
     * cleanup paths only cancel a timer that exists.
     */
    public boolean isTimerStarted = false;
    public InterstitialAd interstitial_adView;
    public int seconds;
    /**
     * Count of timer ticks so far, turned into a percentage for the progress bar in kp_downcount.
     */
    public int progressTicks;
    public NativeAdLayout nativeAdLayout;
    public boolean wall_kp_ad_can = true;
    /**
     * Value sent as the points field of an "install" report; the other tasks send point_status
     * instead.
     */
    public int gain_point = 0;
    public int taskPosition;
    /**
     * When true, onResume cancels the running countdown.
     */
    public boolean cancel = false;
    public CountDownTimer downTimer;
    public NativeAd nativeAd;
    private AdView bannerAdView;
    public RelativeLayout adView;
    public LinearLayout fbLayout;
    public int point_status = 1;
    public Handler handler;

    /**
     * Set to true the first time the install receiver is unregistered, so the second of
     * onBackPressed and onDestroy skips it.
     */
    public boolean wall_kp_receiver_on_off = false;
    public boolean wall_kp_handle_on_off = false;

    public InstallReceiver packageReceiver;

    /**
     * Inflates the native ad layout into the container, adds the ad-choices view, fills the title,
     * body, social context, sponsored label and call-to-action text, then registers the whole ad
     * view with its media and icon views. Only the title and the call-to-action button are passed
     * as clickable views.
     */
    public final void showNativeAd(NativeAd nativeAd) {
        // Clears any earlier view registration of this ad before it is bound to the newly inflated
        // layout.
        nativeAd.unregisterView();
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Keep27.this);
        adView = (RelativeLayout) inflater.inflate(R.layout.fb_native_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView);
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Keep27.this, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setVisibility(
                nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(
                adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override
    public void onBackPressed() {
        // The activity is already finishing when the cleanup below runs.
        super.onBackPressed();
        HomePage.adShown = false;
        if (prefs.isLoggedIn()) {
            // The countdown exists only for these two tasks, so the timer is cancelled just for
            // them; an "install" task has no timer.
            if (wall_kp_task.equalsIgnoreCase("view") || wall_kp_task.equalsIgnoreCase("click")) {
                try {
                    if (isTimerStarted) {
                        if (null != downTimer) {
                            downTimer.cancel();
                            downTimer = null;
                        }
                    }
                } catch (Exception e) {
                }
            }
            try {
                if (null != packageReceiver) {
                    // The flag makes the unregister happen once; a second unregisterReceiver call
                    // on the same receiver would throw IllegalArgumentException.
                    if (!wall_kp_receiver_on_off) {
                        wall_kp_receiver_on_off = true;
                        unregisterReceiver(packageReceiver);
                        packageReceiver = null;
                    }
                }
                try {
                    if (null != handler) {
                        if (!wall_kp_handle_on_off) {
                            wall_kp_handle_on_off = true;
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_culture_and_heritage);

        context = this;
        prefs = new PrefsStore(context);
        networkChecker = new NetworkChecker(context);
        loadingDialog = new LoadingDialog(context);
        requester = new RemoteRequester(context);
        deviceInfo = new DeviceInfo();
        progressBar = findViewById(R.id.progressBar1);
        Bundle extras = getIntent().getExtras();
        wallpaperView = findViewById(R.id.wallpaper);
        setButton = findViewById(R.id.setwall);
        bottomAdsLayout = findViewById(R.id.bottom_ads);
        fbLayout = findViewById(R.id.fb_layout);
        // The ad fields are read only for a logged-in user, so for a logged-out user wall_kp_type,
        // wall_kp_task and wall_kp_second stay null; later code reads them only inside isLoggedIn
        // checks.
        if (extras != null) {
            if (prefs.isLoggedIn()) {
                extras.getString("ad_id");
                extras.getString("ad_from");
                wall_kp_type = extras.getString("ad_type");
                wall_kp_task = extras.getString("ad_task");
                wall_kp_second = extras.getString("second");
            }
            urll = extras.getString("urll");
            positio = extras.getInt("pos");
        }
        InputStream is = null;

        // If the asset cannot be opened, onCreate returns here, so the set button gets no listener
        // and no ads or task are set up.
        try {
            is = getAssets().open(urll + ".png");
            Drawable d = Drawable.createFromStream(is, null);
            wallpaperView.setImageDrawable(d);
            is.close();
        } catch (IOException ex) {
            return;
        }
        // The cast relies on a PNG stream decoding to a BitmapDrawable; the bitmap kept here is
        // the source for every later scale.
        drawable = (BitmapDrawable) wallpaperView.getDrawable();
        bitmap = drawable.getBitmap();
        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // readScreenSize must run first: scaleWallpaper uses screenWidth and screenHeight,
                // and with both still 0 createScaledBitmap would throw IllegalArgumentException.
                readScreenSize();
                scaleWallpaper();
                wallpaperManager = WallpaperManager.getInstance(Keep27.this);
                try {
                    wallpaperManager.setBitmap(newBitMap);
                    // Asks the launcher for a wallpaper exactly one screen in size, matching the
                    // bitmap just set.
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
        session_count = prefs.getCount();
        // Source string for the request token sent with the statistics
        String base = InstallReceiver.prefix + userId + "6QM";
        String tokenSource = base + userName + "ZX5b";
        // Kept unhashed; sendStatistics hashes it with prefs.md5 for each request. For example,
        // userId "42" and userName "ann" give InstallReceiver.prefix + "426QMannZX5b".
        r_value = tokenSource;
        // Each pick takes the previous pick as input, so the four calls must stay in this order;
        // the last result is the image position where the task runs.
        int a = AdUtils.pickFirstSlot(prefs);
        int c = AdUtils.pickSecondSlot(prefs, a);
        int fb = AdUtils.pickThirdSlot(prefs, c);
        int m_free = AdUtils.pickTargetPosition(prefs, fb);

        taskPosition = m_free;
        // The task progress is only tracked for the wallpaper at the task position
        if (prefs.isLoggedIn()) {
            // Any other position hides the progress bar and starts no timer.
            if (positio == taskPosition) {
                if (wall_kp_task.equalsIgnoreCase("install")) {
                    progressBar.setVisibility(View.GONE);
                }
                if (wall_kp_task.equalsIgnoreCase("click")) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(progressTicks);
                }
                if (wall_kp_task.equalsIgnoreCase("view")) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(progressTicks);
                    HomePage.isAds = false;
                    // Guards against starting a second countdown for this activity instance.
                    if (!isTimerStarted) {
                        isTimerStarted = true;
                        // Integer.parseInt throws NumberFormatException if the "second" extra is
                        // missing or not a whole number.
                        seconds = Integer.parseInt(wall_kp_second);
                        kp_downcount();
                    }
                }

            } else {
                progressBar.setVisibility(View.GONE);
            }
        } else {
            progressBar.setVisibility(View.GONE);
        }
        if (networkChecker.isConnected()) {
            if (prefs.isLoggedIn()) {
                // Only one ad format is created, chosen by the "ad_type" extra; an empty code in
                // the preferences means that format is skipped.
                if (wall_kp_type.equalsIgnoreCase("Banner")) {
                    if (networkChecker.isConnected()) {
                        if (!prefs.getBannerCode().equalsIgnoreCase("")) {
                            AdView adView = new AdView(this, prefs.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                            bannerAdView = adView;
                            bottomAdsLayout.addView(adView);
                            adView.loadAd();
                            // AdClickListener27 receives this activity, so its callbacks can use
                            // the task fields.
                            adView.setAdListener(new AdClickListener27(this));
                        }
                    }


                } else if (wall_kp_type.equalsIgnoreCase("Full")) {
                    if (!prefs.getInterCode().equalsIgnoreCase("")) {
                        interstitial_adView = new InterstitialAd(this, prefs.getInterCode());
                        interstitial_adView.setAdListener(new InterstitialAdListener27(this));
                        // The listener is attached before loading so the load callbacks reach
                        // InterstitialAdListener27.
                        loadInterstitial();
                    }

                } else if (wall_kp_type.equalsIgnoreCase("native")) {
                    // The native container is shown before the ad loads.
                    fbLayout.setVisibility(View.VISIBLE);
                    if (!prefs.getNativeCode().equalsIgnoreCase("")) {
                        nativeAd = new NativeAd(this, prefs.getNativeCode());
                        NativeAdObserver27 adListener = new NativeAdObserver27(this);
                        nativeAd.setAdListener(adListener);
                        nativeAd.loadAd();
                    }

                }
            } else {
                // A logged-out user gets a plain banner with no click listener and no task.
                if (!prefs.getBannerCode().equalsIgnoreCase("")) {
                    AdView adView = new AdView(this, prefs.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                    bannerAdView = adView;
                    bottomAdsLayout.addView(adView);
                    adView.loadAd();
                }

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases whichever ads were created; the fields not used by the chosen ad type are still
        // null.
        AdUtils.destroyAds(bannerAdView, interstitial_adView, nativeAd);
        if (prefs.isLoggedIn()) {
            // Unlike onBackPressed, cleanup here runs only when this image was the task position,
            // so the timer and receiver are only torn down in that case.
            if (positio == taskPosition) {
                if (wall_kp_task.equalsIgnoreCase("view") || wall_kp_task.equalsIgnoreCase("click")) {
                    try {
                        if (isTimerStarted) {
                            if (null != downTimer) {
                                downTimer.cancel();
                                downTimer = null;
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                try {
                    if (null != packageReceiver) {
                        if (!wall_kp_receiver_on_off) {
                            wall_kp_receiver_on_off = true;
                            unregisterReceiver(packageReceiver);
                            packageReceiver = null;
                        }
                    }
                    try {
                        if (null != handler) {
                            if (!wall_kp_handle_on_off) {
                                wall_kp_handle_on_off = true;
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
        super.onResume();
        // Stops the countdown on return to the activity when the cancel flag has been set.
        if (cancel) {
            if (null != downTimer) {
                downTimer.cancel();
                downTimer = null;
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public void readScreenSize() {
        dm = new DisplayMetrics();
        // Reads the default display's size in pixels into dm.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    public void scaleWallpaper() {
        // Stretches the image to exactly the screen size without keeping its aspect ratio, using
        // nearest-neighbour sampling since filter is false; on a 1080 x 1920 screen any source
        // becomes 1080 x 1920.
        newBitMap = Bitmap.createScaledBitmap(bitmap, screenWidth,
                screenHeight, false);
    }

    /**
     * Does nothing while the activity is finishing or before the ad has loaded, so a call made too
     * early shows nothing.
     */
    public void showInterstitial() {
        if (!isFinishing()) {
            if (interstitial_adView.isAdLoaded()) {
                Handler handler1 = AdUtils.getDialogHandler(loadingDialog);
                // Waits 500 ms, then closes the loading dialog before showing the ad so the dialog
                // does not stay behind it.
                handler1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dialog.dismiss();
                        interstitial_adView.show();
                    }
                }, 500);
            }
        }
    }

    /**
     * Requires interstitial_adView to exist, which onCreate ensures only for the "Full" type with
     * a non-empty code; an already loaded ad is not reloaded.
     */
    public void loadInterstitial() {
        if (networkChecker.isConnected()) {
            if (!prefs.getInterCode().equalsIgnoreCase("")) {
                if (!interstitial_adView.isAdLoaded()) {
                    interstitial_adView.loadAd();
                }
            }
        }
    }

    // Listens for newly installed packages
    public final void execute_install_receiver() {
        // The Handler wraps InstallMessageHandler27 and is passed to the receiver; both are stored
        // so the back and destroy paths can release them.
        try {
            handler = new Handler(new InstallMessageHandler27(this));
            packageReceiver = new InstallReceiver(handler);
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_INSTALL);
            // Package broadcasts carry a "package:" data URI, so without this scheme the filter
            // would match none of them.
            filter.addDataScheme("package");
            registerReceiver(packageReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void kp_downcount() {
        // Runs for seconds * 1000 ms and ticks once a second; for "10" that is 10000 ms.
        downTimer = new CountDownTimer(seconds * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                progressTicks++;
                // seconds * 1000 / 1000 equals seconds, so the bar shows the share of elapsed
                // ticks: with seconds 10, the third tick gives 3 * 100 / 10 = 30.
                progressBar.setProgress(progressTicks * 100 / (seconds * 1000 / 1000));
            }

            public void onFinish() {
                // Forces the bar to full on finish, since the last tick can land below 100.
                progressBar.setProgress(100);
                progressBar.setVisibility(View.GONE);
                try {
                    if (networkChecker.isConnected()) {
                        // The dialog opened here is closed in the sendStatistics callback, on both
                        // the success and null-result paths.
                        loadingDialog.show2();
                        // Timer tasks carry no package or bid, so an empty name and 0.0 are
                        // passed; only the "install" branch sends them.
                        sendStatistics("", 0.0);
                        if (wall_kp_task.equalsIgnoreCase("view")) {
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
     * Builds the report for the current task and posts it with the device info and stored extras,
     * then shows the server's message for the task in the callback.
     */
    public void sendStatistics(String pkgName, double bid) {
        // The token is recomputed from r_value on every call, so it follows the user id and name
        // read in onCreate.
        String token = prefs.md5(r_value);
        HashMap<String, String> keep_send_para = new HashMap<>();
        keep_send_para.put("dDbWT9o", userId);
        keep_send_para.put("4hOT2", session_count);
        keep_send_para.put("YHm", token);
        // The local time of sending, formatted by RemoteRequester.formatDate.
        keep_send_para.put("6ZNG", RemoteRequester.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        // The "r7bkjHzq" value marks the task: "0" for view, "2" for click, "1" for install. Only
        // install sends a package name and bid.
        if (wall_kp_task.equalsIgnoreCase("view")) {
            keep_send_para.put("r7bkjHzq", "0");
            keep_send_para.put("tishJu", "" + point_status);
            keep_send_para.put("3yrL", "");
            keep_send_para.put("A2Q3JLVy", "");
        }
        if (wall_kp_task.equalsIgnoreCase("click")) {
            keep_send_para.put("r7bkjHzq", "2");
            keep_send_para.put("tishJu", "" + point_status);
            keep_send_para.put("3yrL", "");
            keep_send_para.put("A2Q3JLVy", "");
        }
        if (wall_kp_task.equalsIgnoreCase("install")) {
            keep_send_para.put("r7bkjHzq", "1");
            keep_send_para.put("tishJu", "" + gain_point);
            keep_send_para.put("3yrL", pkgName);
            keep_send_para.put("A2Q3JLVy", "" + bid);
        }
        requester.request("today", keep_send_para, deviceInfo.getInfo(context), prefs.getOthers(), new ResultCallback() {
            @Override
            public void onResult(String result) {

                try {
                    // A null result only closes the dialog; an empty string also closes it but
                    // shows no message.
                    if (result != null) {
                        loadingDialog.dialog.dismiss();
                        if (!result.equalsIgnoreCase("")) {
                            JSONObject responseJSON = new JSONObject(result);
                            // Each task reads "Success" and then a different message key; a
                            // missing key throws JSONException and falls into the catch below.
                            if (wall_kp_task.equalsIgnoreCase("click")) {
                                String status = responseJSON.getString("Success");
                                String msg = "";
                                if (status.equalsIgnoreCase("true")) {
                                    msg = responseJSON.getString("keep_d_msg");
                                    loadingDialog.showToast(msg);
                                } else {
                                    msg = responseJSON.getString("keep_msg");
                                    loadingDialog.showToast("" + msg);
                                }
                            }
                            if (wall_kp_task.equalsIgnoreCase("view")) {
                                String status = responseJSON.getString("Success");
                                String msg = "";
                                if (status.equalsIgnoreCase("true")) {
                                    // On success the "keep_t_cnt" value is stored via
                                    // saveSuccessVideo rather than shown.
                                    msg = responseJSON.getString("keep_t_cnt");
                                    prefs.saveSuccessVideo(msg);
                                } else {
                                    // Sets HomePage.isAds back to true, undoing the false set in
                                    // onCreate when the view timer began.
                                    HomePage.isAds = true;
                                    msg = responseJSON.getString("keep_msg");
                                    loadingDialog.showToast("" + msg);
                                }

                            }
                            if (wall_kp_task.equalsIgnoreCase("install")) {
                                String status = responseJSON.getString("Success");
                                String msg = "";
                                if (status.equalsIgnoreCase("true")) {
                                    msg = responseJSON.getString("keep_d_msg");
                                    loadingDialog.showToast("" + msg);
                                } else {
                                    msg = responseJSON.getString("keep_msg");
                                    loadingDialog.showToast("" + msg);
                                }

                            }
                        }

                    } else {
                        loadingDialog.dialog.dismiss();
                    }

                } catch (Exception e) {
                    // On a parse or lookup failure a "view" task also sets HomePage.isAds back to
                    // true, and a generic message is shown.
                    e.printStackTrace();
                    if (wall_kp_task.equalsIgnoreCase("view")) {
                        HomePage.isAds = true;
                    }
                    loadingDialog.showToast("Something went wrong, please try again");
                }
            }
        });
    }

}
