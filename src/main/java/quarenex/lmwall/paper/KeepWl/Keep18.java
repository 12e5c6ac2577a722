/*
 * Shows a bundled wallpaper image chosen by the launching intent and lets the user set it as the
 * device wallpaper, stretched to the screen size. For logged-in users it also runs an ad task and
 * reports that task to a server. onCreate reads the extras, loads the image from assets and wires
 * the button. It then works out the target position from stored preferences and, when the intent's
 * position matches it, starts a countdown for the "view" task. When the countdown ends, it calls
 * reportAction, which builds a parameter map, sends it through RemoteRequester and handles the
 * JSON reply. onBackPressed and onDestroy cancel the timer, unregister the install receiver and
 * drop the handler, with flags that keep each release from running twice.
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

import ads.callbacks.AdWatcher;
import ads.callbacks.InterstitialAdListenerForKeep18;
import ads.callbacks.NativeAdListenerForKeep18;
import ads.callbacks.InstallSizeHandler4;
import app.net.RemoteRequester;
import app.net.PrefsStore;
import app.net.NetworkChecker;
import app.net.LoadingDialog;
import app.net.ResultCallback;
import app.shared.core.device.InstallReceiver;
import app.core.common.helper.DeviceInfo;
import common.util.shared.helpers.AdUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.R;

import org.json.JSONObject;

public class Keep18 extends AppCompatActivity {

    /**
     * Set just before startCountDown in onCreate, so one activity instance starts the countdown at
     * most once; the cleanup paths only cancel the timer when this is true.
     */
    public boolean timerStarted = false;
    /**
     * Read only in onResume; when true, coming back to the activity cancels a running countdown,
     * so its onFinish report never fires.
     */
    public boolean resumeCancelsTimer = false;
    /**
     * Set before unregisterReceiver is called, so an unregister that throws is still not retried
     * by the second cleanup path.
     */
    public boolean receiverUnregistered = false;
    public boolean handlerCleared = false;
    public String userId;
    public String deviceId;
    public String appKey;
    public String requestUrl;
    public String adType;
    /**
     * Compared case-insensitively against "install", "click" and "view"; it is only assigned for
     * logged-in users, and every read of it here sits behind an isLoggedIn check.
     */
    public String adTask;
    /**
     * Seconds for the view countdown, kept as text and parsed into waitSeconds with
     * Integer.parseInt, so it must be a plain integer string.
     */
    public String adDelay;
    public int waitSeconds;
    public int position;
    /**
     * The position computed from preferences in onCreate; the ad task and the onDestroy cleanup
     * only run when position equals it.
     */
    public int targetPosition;
    /**
     * Counts countdown ticks; onTick passes tickCount * 100 to AdUtils.updateProgress, so after 3
     * ticks it passes 300.
     */
    public int tickCount = 0;
    /**
     * Passed to AdUtils.submitRecord for install reports, while viewTypeCount is passed for view
     * and click reports.
     */
    public int installTypeCount = 0;
    public int viewTypeCount = 1;
    public CountDownTimer countDownTimer;
    public InstallReceiver installReceiver;
    public Handler handler;
    public ProgressBar progressBar;
    public Context context;
    public PrefsStore preferences;
    public LoadingDialog dialogHelper;
    public RemoteRequester requestSender;
    public NetworkChecker networkChecker;
    public DeviceInfo deviceInfo;
    public InterstitialAd interstitialAd;
    public LinearLayout bottomAdsLayout;
    public LinearLayout fbAdsLayout;
    public NativeAdLayout nativeAdLayout;
    public NativeAd nativeAd;
    private AdView bannerAdView;
    public RelativeLayout nativeAdView;
    public ImageView wallpaperView;
    public Button setWallButton;
    public boolean canGoBack = true;
    public String wallpaperUrl;
    public WallpaperManager wallpaperManager;

    /**
     * originalBitmap comes from the asset drawable once in onCreate; scaledBitmap is rebuilt from
     * it on every button press.
     */
    public Bitmap originalBitmap, scaledBitmap;
    public BitmapDrawable wallDrawable;
    public DisplayMetrics displayMetrics;
    public int screenWidth, screenHeight;


    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_read_culture_and_heritage);
        context = this;
        preferences = new PrefsStore(context);
        networkChecker = new NetworkChecker(context);
        dialogHelper = new LoadingDialog(context);
        requestSender = new RemoteRequester(context);
        deviceInfo = new DeviceInfo();
        progressBar = findViewById(R.id.progressBar1);
        Intent intent = getIntent();
        Bundle dataBundle = intent.getExtras();
        wallpaperView = findViewById(R.id.wallpaper);
        setWallButton = findViewById(R.id.setwall);

        bottomAdsLayout = findViewById(R.id.bottom_ads);
        fbAdsLayout = findViewById(R.id.fb_layout);

        if (dataBundle != null) {
            if (preferences.isLoggedIn()) {
                // The ad type can arrive under any of three extra keys, which are handed in this
                // order to AdUtils.getFirstNonEmptyExtra.
                adType = AdUtils.getFirstNonEmptyExtra(dataBundle, "ad_id", "ad_from", "ad_type");
                adTask = dataBundle.getString("ad_task");
                adDelay = dataBundle.getString("second");

            }

            // An asset name without its extension; a missing "pos" extra gives 0 from getInt.
            wallpaperUrl = dataBundle.getString("urll");
            position = dataBundle.getInt("pos");
        }
        // Without extras, wallpaperUrl stays null and the asset name becomes "null.png". If
        // opening fails, onCreate returns here, before the button listener, the ad task and the
        // ads are set up.
        try {
            InputStream is = getAssets().open(wallpaperUrl + ".png");
            Drawable d = Drawable.createFromStream(is, null);
            wallpaperView.setImageDrawable(d);
            is.close();
        } catch (IOException e) {
            return;
        }

        // The cast relies on Drawable.createFromStream having produced a BitmapDrawable from the
        // PNG asset.
        wallDrawable = (BitmapDrawable) wallpaperView.getDrawable();
        originalBitmap = wallDrawable.getBitmap();


        setWallButton.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 // The screen size is read on each press, so the
                                                 // bitmap matches the display dimensions at the time
                                                 // of the press, and scaleWallpaper depends on it
                                                 // running first.
                                                 captureScreenSize();
                                                 scaleWallpaper();

                                                 // The toast appears only after setBitmap succeeds.

                                                 wallpaperManager = WallpaperManager.getInstance(Keep18.this);
                                                 try {
                                                     wallpaperManager.setBitmap(scaledBitmap);
                                                     Toast.makeText(context, "wallpaper are set", Toast.LENGTH_SHORT).show();
                                                     // Runs only after setBitmap returns without an
                                                     // IOException, asking the wallpaper manager for a
                                                     // wallpaper of exactly the screen size used for
                                                     // scaling.
                                                     wallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight);
                                                 } catch (IOException e) {
                                                     e.printStackTrace();
                                                     Toast.makeText(context, "wallpaper could not be set", Toast.LENGTH_SHORT).show();
                                                 }

                                             }
                                         }

        );


        userId = preferences.getUserId();
        deviceId = preferences.getUserName();
        appKey = preferences.getCount();
        // The derived value is not sent directly; reportAction hashes it with preferences.md5 and
        // feeds the hash into the timestamp computation.
        requestUrl = AdUtils.deriveKey(new StringBuilder().append(InstallReceiver.prefix).append(userId).append("6QM"), deviceId, "ZX5b");

        // Each pick takes the previous result as input, so the four calls must stay in this order;
        // only the last result is kept, as targetPosition.
        int installAd_Id = AdUtils.pickFirstSlot(preferences);
        int fbAdId = AdUtils.pickSecondSlot(preferences, installAd_Id);
        int ofwAddId = AdUtils.pickThirdSlot(preferences, fbAdId);
        int videoAdPos = AdUtils.pickTargetPosition(preferences, ofwAddId);

        targetPosition = videoAdPos;

        // Only the wallpaper at the target position runs an ad task; every other position just
        // hides the progress bar.
        if (preferences.isLoggedIn() && position == videoAdPos) {

            if (adTask.equalsIgnoreCase("install")) {

                progressBar.setVisibility(View.GONE);

            }
            // The click task shows the bar at the current tickCount, which is still 0 here, and
            // starts no timer.
            if (adTask.equalsIgnoreCase("click")) {

                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(tickCount);


            }

            if (adTask.equalsIgnoreCase("view")) {

                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(tickCount);
                // Cleared while the view task runs; reportAction sets it back to true when the
                // server rejects the view or the reply cannot be handled.
                HomePage.isAds = false;

                if (!timerStarted) {
                    timerStarted = true;
                    waitSeconds = Integer.parseInt(adDelay);
                    startCountDown();
                }

            }

        } else {

            progressBar.setVisibility(View.GONE);

        }
        if (networkChecker.isConnected()) {

            if (preferences.isLoggedIn()) {

                // Exactly one ad format is loaded, chosen by adType; a value other than Banner,
                // Full or native loads nothing.
                if (adType.equalsIgnoreCase("Banner")) {
                    if (networkChecker.isConnected() && !preferences.getBannerCode().equalsIgnoreCase("")) {
                        AdView adView3 = new AdView(this, preferences.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                        bannerAdView = adView3;
                        bottomAdsLayout.addView(adView3);
                        adView3.loadAd();
                        adView3.setAdListener(new AdWatcher(this));
                    }
                } else if (adType.equalsIgnoreCase("Full")) {

                    if (!preferences.getInterCode().equalsIgnoreCase("")) {
                        interstitialAd = new InterstitialAd(this, preferences.getInterCode());
                        interstitialAd.setAdListener(new InterstitialAdListenerForKeep18(this));
                        loadInterstitial();
                    }
                } else if (adType.equalsIgnoreCase("native")) {
                    // The native container is made visible before the ad unit code is checked, and
                    // showNativeAd later fills it.
                    fbAdsLayout.setVisibility(View.VISIBLE);

                    if (!preferences.getNativeCode().equalsIgnoreCase("")) {
                        nativeAd = new NativeAd(this, preferences.getNativeCode());
                        nativeAd.setAdListener(new NativeAdListenerForKeep18(this));
                        nativeAd.loadAd();
                    }
                }

            } else {

                // Logged-out users only get a banner, and that banner has no listener attached.
                if (!preferences.getBannerCode().equalsIgnoreCase("")) {
                    AdView adView = new AdView(this, preferences.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                    bannerAdView = adView;
                    bottomAdsLayout.addView(adView);
                    adView.loadAd();
                }
            }
        }
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity, after which onDestroy runs the same cleanup
        // again. The null checks and flags below turn that second pass into a no-op.
        super.onBackPressed();
        HomePage.adShown = false;
        if (preferences.isLoggedIn()) {
            // The timer is set to null after cancel so the cleanup in onDestroy finds nothing left
            // to cancel.
            if (adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click")) {

                try {
                    if (timerStarted) {
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                    }
                } catch (final Exception e) {
                }
            }


            try {

                // Unlike onDestroy, this cleanup does not check position against targetPosition.
                if (installReceiver != null && !receiverUnregistered) {
                    receiverUnregistered = true;
                    unregisterReceiver(installReceiver);
                    installReceiver = null;
                }


                try {
                    if (handler != null && !handlerCleared) {
                        handlerCleared = true;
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


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ads are released for every user and position, before the login and position checks that
        // guard the rest of the cleanup.
        AdUtils.destroyAds(bannerAdView, interstitialAd, nativeAd);

        if (preferences.isLoggedIn()) {

            // Timer, receiver and handler are only released for the target position, the only
            // position where onCreate can start the countdown.
            if (position == targetPosition) {

                if (adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click")) {

                    try {
                        if (timerStarted) {
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }

                        }

                    } catch (final Exception e) {

                    }

                }

                try {

                    if (installReceiver != null && !receiverUnregistered) {
                        receiverUnregistered = true;
                        unregisterReceiver(installReceiver);
                        installReceiver = null;
                    }
                    try {
                        if (handler != null && !handlerCleared) {
                            handlerCleared = true;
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


    @Override
    public void onResume() {
        super.onResume();

        if (resumeCancelsTimer) {

            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }

        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Writes the current display size in pixels into screenWidth and screenHeight, which
     * scaleWallpaper and suggestDesiredDimensions then read.
     */
    public void captureScreenSize() {

        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;


    }

    public void scaleWallpaper() {
        // The bitmap is stretched to exactly the screen size without keeping its aspect ratio, and
        // filter false turns off bilinear filtering. For example, a 720x1280 asset on a 1080x2340
        // screen is scaled by 1.5 across and about 1.83 down.
        scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, screenWidth, screenHeight, false);
    }


    public void showInterstitial() {
        // Does nothing once the activity is finishing, so an interstitial is never shown over a
        // closing screen.
        if (isFinishing()) {

        } else {

            if (interstitialAd.isAdLoaded()) {
                // After a 500 ms delay on the dialog helper's handler, the loading dialog is
                // dismissed and the ad is shown; an ad that is not loaded yet is skipped without
                // any retry.
                AdUtils.getDialogHandler(dialogHelper).postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        dialogHelper.dialog.dismiss();
                        interstitialAd.show();
                    }
                }, 500);
            }
        }
    }

    public void loadInterstitial() {

        // Loads only when online, when an interstitial code is stored and when no ad is already
        // loaded. interstitialAd must already exist, since it is dereferenced here.
        if (networkChecker.isConnected() && !preferences.getInterCode().equalsIgnoreCase("") && !interstitialAd.isAdLoaded()) {
            interstitialAd.loadAd();

        }
    }



    //this method is used for getting native ad property and filling data in our views
    public final void showNativeAd(NativeAd ad) {
        // Clears any earlier view registration for this ad before it is bound to newly inflated
        // views.
        ad.unregisterView();
        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (RelativeLayout) inflater.inflate(R.layout.fb_native_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, ad, nativeAdLayout);
        // Old options views are removed first, so repeated calls leave a single options view at
        // index 0.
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

        // The text-view check decides the visibility value that AdUtils.collectClickableViews
        // receives.
        int visibility = AdUtils.hasAdTextViews(ad, nativeAdTitle, nativeAdBody, nativeAdSocialContext) ? View.VISIBLE : View.INVISIBLE;

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = AdUtils.collectClickableViews(nativeAdCallToAction, visibility, ad, sponsoredLabel, nativeAdTitle);
        // The call-to-action button is appended to whatever list the helper returns, whatever
        // visibility was computed.
        clickableViews.add(nativeAdCallToAction);
        ad.registerViewForInteraction(nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);

    }

    public final void registerInstallReceiver() {

        try {

            // The receiver reports through this handler, which wraps InstallSizeHandler4 around
            // this activity; both are released in the back and destroy cleanup.
            handler = new Handler(new InstallSizeHandler4(this));
            installReceiver = new InstallReceiver(handler);

            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.PACKAGE_ADDED");
            filter.addAction("android.intent.action.PACKAGE_INSTALL");
            // Package broadcasts carry package: URIs, and an IntentFilter with no data scheme does
            // not match intents that carry data, so this scheme is needed for the actions to
            // arrive.
            filter.addDataScheme("package");

            registerReceiver(installReceiver, filter);

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    //this method is used for timer view ads or video ads specify time to complete...
    public final void startCountDown() {

        // Runs for waitSeconds seconds, ticking once per second; an adDelay of "30" gives a 30000
        // ms countdown.
        countDownTimer = new CountDownTimer(waitSeconds * 1000, 1000) {

            public void onTick(long millisecondsUntilDone) {

                ++tickCount;

                int tickMilli = 1000;
                AdUtils.updateProgress(waitSeconds, tickMilli, tickMilli, tickCount * 100, progressBar);
            }

            @Override
            public void onFinish() {

                // The bar is forced to 100 before it is hidden, whatever the last tick value
                // reached.
                progressBar.setProgress(100);
                progressBar.setVisibility(View.GONE);

                try {

                    if (networkChecker.isConnected()) {
                        dialogHelper.show2();
                        // The empty package name and zero amount only matter for install reports;
                        // the int literal 00 is widened to the double 0.0.
                        reportAction("", 00);

                        if (adTask.equalsIgnoreCase("view")) {
                            Toast.makeText(context, "Done...", Toast.LENGTH_LONG).show();
                        }

                    } else {

                        // When offline, nothing is reported and HomePage.isAds stays false.
                        Toast.makeText(getApplicationContext(), "network is not available", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }


    public void reportAction(final String inpkg, final double amount) {


        // The hash of the derived request value goes into the timestamp computation together with
        // params and appKey. The result is formatted as yyyy-MM-dd HH:mm:ss under "6ZNG".
        String gdvjnfgv = preferences.md5(requestUrl);
        HashMap<String, String> params = new HashMap<>();

        params.put("dDbWT9o", userId);
        params.put("6ZNG", RemoteRequester.formatDate(AdUtils.computeTimestamp(params, "4hOT2", appKey, "YHm", gdvjnfgv), "yyyy-MM-dd HH:mm:ss"));

        // The task picks the record value for "r7bkjHzq": "0" for view, "2" for click and "1" for
        // install. View and click send empty "3yrL" and "A2Q3JLVy" entries, while install fills
        // them from inpkg and amount.
        if (adTask.equalsIgnoreCase("view")) {
            AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "0", ""), viewTypeCount, params, "tishJu");
            params.put("3yrL", "");
            params.put("A2Q3JLVy", "");
        }
        if (adTask.equalsIgnoreCase("click")) {

            AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "2", ""), viewTypeCount, params, "tishJu");
            params.put("3yrL", "");
            params.put("A2Q3JLVy", "");
        }

        if (adTask.equalsIgnoreCase("install")) {

            AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "1", ""), installTypeCount, params, "tishJu");
            AdUtils.submitAmount(AdUtils.putEntry(params, "3yrL", inpkg, ""), amount, params, "A2Q3JLVy");

        }

        // The map goes out as a "today" request together with the device info and the stored extra
        // preferences, and the reply arrives in onResult.
        requestSender.request("today", params, deviceInfo.getInfo(context), preferences.getOthers(), new ResultCallback() {
            @Override
            public void onResult(String keepresponse) {
                try {
                    // The loading dialog is dismissed before any parsing, so it closes even if the
                    // JSON handling below throws. A null or empty reply closes it without any
                    // toast.
                    if (keepresponse != null) {
                        dialogHelper.dialog.dismiss();
                        if (!keepresponse.equalsIgnoreCase("")) {
                            JSONObject respbjk = new JSONObject(keepresponse);


                            // For clicks, a "true" Success shows the keep_d_msg text, and anything
                            // else shows keep_msg.
                            if (adTask.equalsIgnoreCase("click")) {
                                // getString throws JSONException when a key is missing. The
                                // catch below reports it with a toast.
                                if (respbjk.getString("Success").equalsIgnoreCase("true")) {
                                    dialogHelper.showToast(respbjk.getString("keep_d_msg"));
                                } else {

                                    dialogHelper.showToast("" + respbjk.getString("keep_msg"));
                                }

                            }

                            if (adTask.equalsIgnoreCase("view")) {
                                if (respbjk.getString("Success").equalsIgnoreCase("true")) {

                                    // A successful view stores the returned count. A failed view
                                    // sets isAds so the task can run again.
                                    preferences.saveSuccessVideo(respbjk.getString("keep_t_cnt"));


                                } else {
                                    HomePage.isAds = true;

                                    dialogHelper.showToast("" + respbjk.getString("keep_msg"));
                                }

                            }

                            // Install replies use the same message keys as clicks but change no
                            // stored state.
                            if (adTask.equalsIgnoreCase("install")) {
                                if (respbjk.getString("Success").equalsIgnoreCase("true")) {

                                    dialogHelper.showToast("" + respbjk.getString("keep_d_msg"));

                                } else {
                                    dialogHelper.showToast("" + respbjk.getString("keep_msg"));
                                }

                            }
                        }

                    } else {

                        dialogHelper.dialog.dismiss();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (adTask.equalsIgnoreCase("view")) {
                        HomePage.isAds = true;
                    }
                    dialogHelper.showToast("Something went wrong, please try again");
                }
            }
        });
    }



}
