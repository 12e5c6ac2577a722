/*
 * Shows one bundled wallpaper image, lets the user apply it as the system wallpaper, and for
 * logged-in users runs an ad task (view, click or install) whose completion is reported to a
 * server. onCreate reads the image name, position and ad settings from the intent extras and loads
 * the image from assets. It compares the position with a target slot derived from PrefsStore to
 * decide whether to show the progress bar and start the view countdown, then loads a Facebook
 * banner, interstitial or native ad. When the countdown ends, submitTask posts the result and
 * shows the server's message. onBackPressed and onDestroy cancel the timer and unregister the
 * install receiver, using shared flags so each release happens once.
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
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import ads.callbacks.BannerClickListenerE;
import ads.callbacks.InterstitialAdMonitor;
import ads.callbacks.NativeAdListenerForKeep59;
import ads.callbacks.InstallCallbackForKeep59;
import app.net.LoadingDialog;
import app.net.NetworkChecker;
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

public class Keep59 extends AppCompatActivity
{

    /**
     * Banner ads are added here, both for logged-in users with the "Banner" ad type and for users
     * who are not logged in.
     */
    public LinearLayout bottomAdsLayout;
    public LinearLayout fbAdLayout;
    public String imageUrl;
    /**
     * Position received in the "pos" extra; the ad task only runs when it equals targetPosition.
     */
    public int position;
    public ImageView wallpaperImage;
    public Button setWallpaperButton;
    public WallpaperManager wallpaperManager;
    /**
     * sourceBitmap is the decoded asset image; scaledBitmap is rebuilt to the current screen size
     * each time the button is pressed.
     */
    public Bitmap sourceBitmap, scaledBitmap;
    public BitmapDrawable wallpaperDrawable;
    public int screenWidth, screenHeight;
    public DisplayMetrics displayMetrics;
    public PrefsStore adConfig;
    public NetworkChecker networkChecker;
    public com.facebook.ads.InterstitialAd interstitialAd;
    public Context appContext;
    public LoadingDialog progressDialog;
    public ProgressBar progressBar;
    public CountDownTimer countDownTimer;
    public RemoteRequester apiClient;
    public DeviceInfo deviceInfo;
    /**
     * Set true just before startCountdown so the countdown is started at most once and the cancel
     * paths know a timer may exist.
     */
    public boolean timerStarted = false;
    public boolean timerEnabled = true;
    /**
     * Number of countdown ticks so far; it also supplies the progress bar's initial value and
     * grows by one per second.
     */
    public int tickCount = 0;
    public boolean resumeTimerPending = false;
    public String userId, userName, deviceId;
    public InstallReceiver installReceiver;
    public String requestKey;
    public Handler installHandler;
    /**
     * The two action types are passed to AdUtils.submitRecord: install tasks send
     * actionTypeInstall, while view and click tasks both send actionTypeClick.
     */
    public int actionTypeInstall = 0;
    public int actionTypeClick = 1;
    public int delaySeconds;
    public String adTask, adType, adSecond;
    public int targetPosition;
    /**
     * These two flags make the receiver and handler cleanup idempotent, because onBackPressed and
     * onDestroy can both run for the same activity.
     */
    public boolean receiverUnregistered = false;
    public boolean handlerReleased = false;    // --- Facebook Native Ad ---
    public com.facebook.ads.NativeAd nativeAd;
    private com.facebook.ads.AdView bannerAdView;
    public NativeAdLayout nativeAdLayout;
    public RelativeLayout nativeAdContainer;
    /**
     * Binds a loaded native ad to a freshly inflated layout. unregisterView runs first so the ad
     * is detached from any views it was registered with before. The AdChoices container is emptied
     * before the options view is inserted so repeated calls do not stack icons. The ternary yields
     * 4 (View.INVISIBLE) when AdUtils.hasAdTextViews returns false and 0 (View.VISIBLE) otherwise,
     * and that value goes to collectClickableViews. The call-to-action button is appended to the
     * returned list so it is always clickable, then the container, media view and icon are
     * registered for interaction.
     */
    public final void populateNativeAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        nativeAdLayout = (NativeAdLayout) findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        nativeAdContainer = (RelativeLayout) inflater.inflate(R.layout.fb_native_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdContainer);
        LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView nativeAdIcon = nativeAdContainer.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdContainer.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdContainer.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdContainer.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdContainer.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdContainer.findViewById(R.id.native_ad_call_to_action);
        int visibility = !AdUtils.hasAdTextViews(nativeAd, nativeAdTitle, nativeAdBody, nativeAdSocialContext) ? 4 : 0;
        List<View> views = AdUtils.collectClickableViews(nativeAdCallToAction, visibility, nativeAd, sponsoredLabel, nativeAdTitle);
        views.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(nativeAdContainer, (MediaView) nativeAdMedia, nativeAdIcon, views);
    }

    @Override
    public void onBackPressed() {
        // Runs the default back handling first, then clears the shared adShown flag on HomePage
        // and releases task resources for logged-in users.
        super.onBackPressed();
        HomePage.adShown = false;
        if (adConfig.isLoggedIn()) {
            // Only view and click tasks can have a countdown; unlike onDestroy, this path does not
            // require the position to match targetPosition.
            if (adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click")) {
                try {
                    if (timerStarted) {
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                    }
                } catch (Exception ignore) {
                }
            }
            try {
                if (installReceiver != null) {
                    // The flag is set before unregisterReceiver, so a second cleanup call skips
                    // unregistering; Android throws IllegalArgumentException when a receiver that
                    // is not registered is unregistered.
                    if (!receiverUnregistered) {
                        receiverUnregistered = true;
                        unregisterReceiver(installReceiver);
                        installReceiver = null;
                    }
                }
                try {
                    if (installHandler != null) {
                        if (!handlerReleased) {
                            handlerReleased = true;
                            // The handler is only dropped, not cleared of pending messages, so any
                            // message already queued can still be delivered to its callback.
                            installHandler = null;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_culture_and_heritage);
        appContext = this;
        adConfig = new PrefsStore(appContext);
        networkChecker = new NetworkChecker(appContext);
        progressDialog = new LoadingDialog(appContext);
        apiClient = new RemoteRequester(appContext);
        deviceInfo = new DeviceInfo();
        progressBar = findViewById(R.id.progressBar1);

        Intent i = getIntent();
        Bundle b = i.getExtras();
        wallpaperImage = findViewById(R.id.wallpaper);
        setWallpaperButton = findViewById(R.id.setwall);
        bottomAdsLayout = findViewById(R.id.bottom_ads);
        fbAdLayout = findViewById(R.id.fb_layout);

        // Ad extras are read only for logged-in users, so adType, adTask and adSecond stay null
        // otherwise; every later use of them is behind an isLoggedIn check.
        if (b != null) {
            if (adConfig.isLoggedIn()) {
                // adType comes from the first non-empty value among the three listed extras, as
                // decided by AdUtils.getFirstNonEmptyExtra.
                adType = AdUtils.getFirstNonEmptyExtra(b, "ad_id", "ad_from", "ad_type");
                adTask = b.getString("ad_task");
                adSecond = b.getString("second");
            }
            imageUrl = b.getString("urll");
            position = b.getInt("pos");
        }

        try {
            // The image name from the "urll" extra is resolved as an asset file with ".png"
            // appended, so a value of "w12" opens assets/w12.png.
            InputStream imageStream = getAssets().open(imageUrl + ".png");
            Drawable drawable = Drawable.createFromStream(imageStream, null);
            wallpaperImage.setImageDrawable(drawable);
            imageStream.close();
        } catch (IOException e) {
            // On a read failure onCreate returns here, which skips the button listener, the
            // progress bar setup and all ad loading.
            return;
        }

        // The cast requires the drawable decoded from the asset to be a BitmapDrawable; its bitmap
        // becomes the source for scaling.
        wallpaperDrawable = (BitmapDrawable) wallpaperImage.getDrawable();
        sourceBitmap = wallpaperDrawable.getBitmap();
        setWallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Screen size is measured on every click, so the wallpaper matches the current
                // orientation and display size at the moment of pressing.
                captureScreenSize();
                scaleWallpaper();
                wallpaperManager = WallpaperManager.getInstance(Keep59.this);
                try {
                    // setBitmap applies the scaled image; suggestDesiredDimensions then asks for a
                    // wallpaper exactly one screen in size. Only IOException is caught and turned
                    // into the failure toast.
                    wallpaperManager.setBitmap(scaledBitmap);
                    wallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight);
                    Toast.makeText(appContext, "wallpaper are set", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(appContext, "wallpaper could not be set", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // --- Initial Setup ---
        userId = adConfig.getUserId();
        userName = adConfig.getUserName();
        deviceId = adConfig.getCount();
        StringBuilder sb = new StringBuilder();
        // The request key is the InstallReceiver prefix, the user id and a fixed suffix, finished
        // by AdUtils.deriveKey with the user name; submitTask later hashes it with md5 into the
        // request's end key.
        sb.append(InstallReceiver.prefix).append(userId).append("6QM");
        requestKey = AdUtils.deriveKey(sb, userName, "ZX5b");
        // Each slot pick feeds the next one, so targetPosition depends on all three results plus
        // the stored config.
        int caseFirst = AdUtils.pickFirstSlot(adConfig);
        int caseSecond = AdUtils.pickSecondSlot(adConfig, caseFirst);
        int caseThird = AdUtils.pickThirdSlot(adConfig, caseSecond);
        targetPosition = AdUtils.pickTargetPosition(adConfig, caseThird);

        if (adConfig.isLoggedIn() && position == targetPosition) {
            // These three checks are independent ifs on the same task string, so at most one
            // matches for any given value.
            if (adTask.equalsIgnoreCase("install")) {
                progressBar.setVisibility(View.GONE);
            }
            if (adTask.equalsIgnoreCase("click")) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(tickCount);
            }
            if (adTask.equalsIgnoreCase("view")) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(tickCount);
                // HomePage.isAds is cleared while a view task is in progress; submitTask sets it
                // back to true when the server reports a failure or the response cannot be
                // handled.
                HomePage.isAds = false;
                if (!timerStarted) {
                    timerStarted = true;
                    // adSecond holds the countdown length in seconds; a value that is not a number
                    // makes parseInt throw NumberFormatException out of onCreate.
                    delaySeconds = Integer.parseInt(adSecond);
                    startCountdown();
                }
            }
        } else {
            progressBar.setVisibility(View.GONE);
        }
        if (networkChecker.isConnected()) {
            if (adConfig.isLoggedIn()) {
                // Each logged-in ad type loads only when its unit code in PrefsStore is non-empty;
                // an unrecognised adType loads no ad.
                if (adType.equalsIgnoreCase("Banner")) {
                    if (networkChecker.isConnected()) {
                        if (!adConfig.getBannerCode().equalsIgnoreCase("")) {
                            com.facebook.ads.AdView fBBanner = new com.facebook.ads.AdView(this, adConfig.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                            bannerAdView = fBBanner;
                            bottomAdsLayout.addView(fBBanner);
                            fBBanner.loadAd();
                            // Only the logged-in banner gets BannerClickListenerE; the banner for
                            // users who are not logged in has no listener.
                            fBBanner.setAdListener(new BannerClickListenerE(this));
                        }
                    }
                } else if (adType.equalsIgnoreCase("Full")) {
                    if (!adConfig.getInterCode().equalsIgnoreCase("")) {
                        interstitialAd = new com.facebook.ads.InterstitialAd(this, adConfig.getInterCode());
                        interstitialAd.setAdListener(new InterstitialAdMonitor(this));
                        // The listener is attached before loading so load events reach
                        // InterstitialAdMonitor; showInterstitial is expected to be called once
                        // the ad is loaded.
                        loadInterstitial();
                    }
                } else if (adType.equalsIgnoreCase("native")) {
                    // The native container is made visible right away, while populateNativeAd is
                    // expected to fill it when NativeAdListenerForKeep59 receives the ad.
                    fbAdLayout.setVisibility(View.VISIBLE);
                    if (!adConfig.getNativeCode().equalsIgnoreCase("")) {
                        nativeAd = new com.facebook.ads.NativeAd(this, adConfig.getNativeCode());
                        nativeAd.setAdListener(new NativeAdListenerForKeep59(this));
                        nativeAd.loadAd();
                    }
                }
            } else {
                if (!adConfig.getBannerCode().equalsIgnoreCase("")) {
                    com.facebook.ads.AdView bannerAd = new com.facebook.ads.AdView(this, adConfig.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                    bannerAdView = bannerAd;
                    bottomAdsLayout.addView(bannerAd);
                    bannerAd.loadAd();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All three ad objects are handed to AdUtils.destroyAds whether or not they were created,
        // so any of them may be null there.
        AdUtils.destroyAds(bannerAdView, interstitialAd, nativeAd);
        if (adConfig.isLoggedIn()) {
            // Unlike onBackPressed, this cleanup runs only for the target position, which is the
            // only case where the countdown can have been started in onCreate.
            if (position == targetPosition) {
                if (adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click")) {
                    try {
                        if (timerStarted) {
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }
                        }
                    } catch (Exception ignore) {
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
                        if (installHandler != null) {
                            if (!handlerReleased) {
                                handlerReleased = true;
                                installHandler = null;
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The timer is cancelled on resume only when resumeTimerPending is true; otherwise a
        // running countdown continues across pause and resume.
        if (resumeTimerPending) {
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

    public void captureScreenSize() {
        displayMetrics = new DisplayMetrics();
        // getMetrics on the default display reports its size in pixels, for example 1080 by 2340,
        // which the scaling step then uses.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    public void scaleWallpaper() {
        // The image is stretched to exactly the screen size without keeping its aspect ratio, so a
        // 1080x1920 asset on a 720x1600 screen is squeezed horizontally; filter=false picks the
        // nearest pixel, with no smoothing.
        scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, screenWidth, screenHeight, false);
    }

    /**
     * Requires interstitialAd to be non-null, which holds only after the "Full" branch in onCreate
     * created it. The show is posted 500 ms later on the handler returned for the progress dialog,
     * and the dialog is dismissed just before the ad is shown.
     */
    public void showInterstitial() {
        if (!isFinishing()) {
            if (interstitialAd.isAdLoaded()) {
                Handler h = AdUtils.getDialogHandler(progressDialog);
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dialog.dismiss();
                        interstitialAd.show();
                    }
                }, 500);
            }
        }
    }

    public void loadInterstitial() {
        if (networkChecker.isConnected()) {
            if (!adConfig.getInterCode().equalsIgnoreCase("")) {
                // Avoids a second load request when an ad is already loaded and waiting to be
                // shown.
                if (!interstitialAd.isAdLoaded()) {
                    interstitialAd.loadAd();
                }
            }
        }
    }

    public final void registerInstallReceiver() {
        try {
            // Install events go from InstallReceiver to this handler, whose callback
            // InstallCallbackForKeep59 acts on them for this activity.
            installHandler = new Handler(new InstallCallbackForKeep59(this));
            installReceiver = new InstallReceiver(installHandler);
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_INSTALL);
            // Package add and install broadcasts carry a package: data URI, so the filter must
            // declare the "package" scheme or it will not match them.
            filter.addDataScheme("package");
            registerReceiver(installReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startCountdown() {
        // Total duration is delaySeconds times 1000 ms with one tick per second; for delaySeconds
        // 10 the timer lasts 10,000 ms and onTick sees about nine or ten ticks before onFinish,
        // depending on timing.
        countDownTimer = new CountDownTimer(delaySeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tickCount++;
                // tickCount times 100 is passed along with delaySeconds and the 1000 ms values;
                // AdUtils.updateProgress turns these into the bar's progress.
                AdUtils.updateProgress(delaySeconds, 1000, 1000, tickCount * 100, progressBar);
            }

            @Override
            public void onFinish() {
                // Forces the bar to full before hiding it, since the tick count alone may not
                // reach 100.
                progressBar.setProgress(100);
                progressBar.setVisibility(View.GONE);
                try {
                    if (networkChecker.isConnected()) {
                        // The loading dialog shown here is dismissed in submitTask's response
                        // callback; when the network is down, nothing is submitted and the task is
                        // not reported.
                        progressDialog.show2();
                        submitTask("", 0.0);
                        if (adTask.equalsIgnoreCase("view")) {
                            Toast.makeText(appContext, "Done...", Toast.LENGTH_LONG).show();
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
     * parameter2 and parameter3 are sent only for install tasks; view and click tasks send blank
     * values under the same two keys. Each request carries the user id, a formatted timestamp and
     * a hash of requestKey, and is posted to the "today" endpoint with device info and stored
     * extras.
     */
    public void submitTask(String parameter2, double parameter3) {
        String url = "today";
        String endKey = adConfig.md5(requestKey);
        HashMap<String, String> params = new HashMap<>();
        params.put("dDbWT9o", userId);
        // computeTimestamp receives params, the device id and the md5 end key along with fixed
        // keys, and its result is formatted as "yyyy-MM-dd HH:mm:ss".
        String formattedDate = RemoteRequester.formatDate(
                AdUtils.computeTimestamp(params, "4hOT2", deviceId, "YHm", endKey),
                "yyyy-MM-dd HH:mm:ss");
        params.put("6ZNG", formattedDate);
        if (adTask.equalsIgnoreCase("view")) {
            // View tasks record code "0" and click tasks code "2", both with actionTypeClick,
            // while install records code "1" with actionTypeInstall.
            AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "0", ""), actionTypeClick, params, "tishJu");
            params.put("3yrL", "");
            params.put("A2Q3JLVy", "");
        }
        if (adTask.equalsIgnoreCase("click")) {
            AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "2", ""), actionTypeClick, params, "tishJu");
            params.put("3yrL", "");
            params.put("A2Q3JLVy", "");
        }
        if (adTask.equalsIgnoreCase("install")) {
            AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "1", ""), actionTypeInstall, params, "tishJu");
            AdUtils.submitAmount(AdUtils.putEntry(params, "3yrL", parameter2, ""), parameter3, params, "A2Q3JLVy");
        }

        apiClient.request(url, params, deviceInfo.getInfo(appContext), adConfig.getOthers(), new ResultCallback() {
            @Override
            public void onResult(String res) {
                try {
                    // A null response only dismisses the dialog, and an empty one does nothing
                    // more. A parse error or a missing key falls into the catch below, which shows
                    // an error toast.
                    if (res != null) {
                        progressDialog.dialog.dismiss();
                        if (!res.equalsIgnoreCase("")) {
                            JSONObject jsonobj = new JSONObject(res);
                            // For a click task, success shows the "keep_d_msg" text and failure
                            // shows "keep_msg"; a missing key throws and reaches the catch below.
                            if (adTask.equalsIgnoreCase("click")) {
                                if (jsonobj.getString("Success").equalsIgnoreCase("true")) {
                                    progressDialog.showToast(jsonobj.getString("keep_d_msg"));
                                } else {
                                    String msg = jsonobj.getString("keep_msg");
                                    progressDialog.showToast(msg + "");
                                }
                            }
                            if (adTask.equalsIgnoreCase("view")) {
                                if (jsonobj.getString("Success").equalsIgnoreCase("true")) {
                                    // A successful view stores the "keep_t_cnt" value through
                                    // saveSuccessVideo; no toast is shown here because onFinish
                                    // already showed "Done...".
                                    adConfig.saveSuccessVideo(jsonobj.getString("keep_t_cnt"));
                                } else {
                                    // A rejected view sets HomePage.isAds back to true before
                                    // showing the server's message.
                                    HomePage.isAds = true;
                                    String msg = jsonobj.getString("keep_msg");
                                    progressDialog.showToast(msg + "");

                                }
                            }
                            if (adTask.equalsIgnoreCase("install")) {
                                if (jsonobj.getString("Success").equalsIgnoreCase("true")) {
                                    // Install results follow the same pattern as clicks:
                                    // "keep_d_msg" on success, "keep_msg" otherwise.
                                    String msg = jsonobj.getString("keep_d_msg");
                                    progressDialog.showToast(msg + "");
                                } else {
                                    String msg = jsonobj.getString("keep_msg");
                                    progressDialog.showToast(msg + "");
                                }
                            }
                        }
                    } else {
                        progressDialog.dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (adTask.equalsIgnoreCase("view")) {
                        // Only view tasks reset HomePage.isAds on error, matching the
                        // server-failure branch above; click and install tasks just show the
                        // generic toast.
                        HomePage.isAds = true;
                    }
                    progressDialog.showToast("Something went wrong, please try again");
                }
            }
        });
    }
}
