/*
 * Shows one bundled PNG wallpaper from the app's assets and lets the user apply it, scaled to the
 * screen. For logged-in users it also loads one kind of ad and may run an ad task of type view,
 * click or install. onCreate reads the intent extras, loads the image, wires the set button and
 * builds a key from stored user data. It starts the task UI only when this item's position equals
 * a target position computed from settings. A view task runs a CountDownTimer that fills the
 * progress bar and, on finishing, calls reportAction, which sends a parameter map through
 * RemoteRequester and shows the server's reply. onBackPressed, onResume and onDestroy cancel the
 * timer and release the install receiver and its handler, using flags so each is released once.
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

import ads.callbacks.BannerClickListenerC;
import ads.callbacks.InterstitialAdTracker;
import ads.callbacks.NativeAdObserver2;
import ads.callbacks.InstallCallbackForKeep35;
import app.net.RemoteRequester;
import app.net.PrefsStore;
import app.net.LoadingDialog;
import app.net.NetworkChecker;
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

public class Keep35 extends AppCompatActivity {

    /**
     * userId, sessionKey and appId are read from PrefsStore in onCreate. Despite its name, url
     * holds a key derived from them, which reportAction hashes with md5.
     */
    public String userId;
    public String sessionKey;
    public String appId;
    public String url;
    public LoadingDialog dialogHelper;

    /**
     * Set by captureScreenSize on each set-button click and used both as the scaling target and as
     * the dimensions suggested to WallpaperManager.
     */
    public int screenWidth;
    public int screenHeight;

    public PrefsStore settings;
    public NetworkChecker networkChecker;

    public Context appContext;
    public Bitmap scaledBitmap;
    public DisplayMetrics displayMetrics;
    public BitmapDrawable wallpaperDrawable;
    public Bitmap sourceBitmap;
    public ImageView wallpaperView;
    /**
     * adType, adTask and adSecond are read from the extras only for logged-in users; adSecond is
     * the length of a view task in seconds, kept as text until the task starts.
     */
    public String adType;
    public String adTask;
    public String adSecond;
    public String imageName;
    public ProgressBar progressBar;
    public Button setButton;
    public WallpaperManager wallpaperManager;

    public LinearLayout bottomAdsLayout;
    public LinearLayout fbLayout;
    public InterstitialAd interstitialAd;
    public NativeAd nativeAd;
    private AdView bannerAdView;
    public RelativeLayout adContainer;
    public NativeAdLayout nativeAdLayout;
    public CountDownTimer countDownTimer;
    public InstallReceiver installReceiver;
    public Handler receiverHandler;
    public boolean timerStarted = false;
    public boolean timerEnabled = true;
    /**
     * targetPos is computed in onCreate through four chained AdUtils picks; itemPos is the "pos"
     * extra. The ad task runs only when the two are equal.
     */
    public int targetPos;
    public int itemPos;
    /**
     * Counts countdown ticks; each tick passes progressCount times 100 to AdUtils.updateProgress.
     */
    public int progressCount = 0;
    public int waitSeconds;
    public boolean resumed = false;
    public RemoteRequester requestClient;
    /**
     * Mode values passed to AdUtils.submitRecord: installMode for install tasks, viewMode for both
     * view and click tasks.
     */
    public int installMode = 0;
    public int viewMode = 1;
    public DeviceInfo requestHelper;
    /**
     * Whichever of onBackPressed and onDestroy runs first sets these flags and releases the
     * receiver and handler. The other then skips, so unregisterReceiver is not called twice for
     * the same receiver.
     */
    public boolean receiverUnregistered = false;
    public boolean handlerReleased = false;

    /**
     * Binds a loaded native ad to the screen. It first unregisters any earlier view binding, then
     * inflates a fresh ad layout into the native container, puts the ad options view first in its
     * container and registers the views for interaction.
     */
    public final void populateNativeAd(NativeAd nativeAd) {
        nativeAd.unregisterView();

        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Keep35.this);
        adContainer = (RelativeLayout) inflater.inflate(R.layout.fb_native_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adContainer);

        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Keep35.this, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        AdIconView nativeAdIcon = adContainer.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adContainer.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adContainer.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adContainer.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adContainer.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adContainer.findViewById(R.id.native_ad_call_to_action);

        // AdUtils.collectClickableViews receives VISIBLE when hasAdTextViews reports true and
        // INVISIBLE otherwise. The call-to-action button is then added to the returned list so the
        // registration below always includes it.
        List<View> clickableViews = AdUtils.collectClickableViews(nativeAdCallToAction,
                AdUtils.hasAdTextViews(nativeAd, nativeAdTitle, nativeAdBody, nativeAdSocialContext)
                        ? View.VISIBLE
                        : View.INVISIBLE,
                nativeAd, sponsoredLabel, nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(adContainer, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_culture_and_heritage);
        appContext = this;
        settings = new PrefsStore(appContext);
        networkChecker = new NetworkChecker(appContext);
        dialogHelper = new LoadingDialog(appContext);
        requestClient = new RemoteRequester(appContext);
        requestHelper = new DeviceInfo();
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);

        // Without extras, imageName, itemPos and the ad fields keep their field defaults.
        Bundle extras = getIntent().getExtras();

        wallpaperView = (ImageView) findViewById(R.id.wallpaper);
        setButton = (Button) findViewById(R.id.setwall);
        bottomAdsLayout = findViewById(R.id.bottom_ads);
        fbLayout = findViewById(R.id.fb_layout);
        if (extras != null) {
            if (settings.isLoggedIn()) {
                // adType comes from AdUtils.getFirstNonEmptyExtra, given three candidate extra
                // keys.
                adType = AdUtils.getFirstNonEmptyExtra(extras, "ad_id", "ad_from", "ad_type");
                adTask = extras.getString("ad_task");
                adSecond = extras.getString("second");
            }
            imageName = extras.getString("urll");
            itemPos = extras.getInt("pos");
        }

        // Decodes the asset named imageName plus ".png". If opening fails, onCreate returns early,
        // so the set button, the task setup and the ads are never configured.
        try {
            InputStream ims = getAssets().open(imageName + ".png");
            Drawable d = Drawable.createFromStream(ims, null);
            wallpaperView.setImageDrawable(d);
            ims.close();
        } catch (IOException ex) {
            return;
        }

        // Casting to BitmapDrawable requires the decoded image to be a bitmap. sourceBitmap stays
        // unscaled and is the input for every later set-button click.
        wallpaperDrawable = ((BitmapDrawable) wallpaperView.getDrawable());
        sourceBitmap = wallpaperDrawable.getBitmap();

        // Each click re-reads the display size and rescales from sourceBitmap, so the result
        // matches the orientation at click time. For example, a 1080x1920 display always yields a
        // 1080x1920 bitmap, whatever the source's aspect ratio.
        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                captureScreenSize();
                scaleWallpaper();
                wallpaperManager = WallpaperManager.getInstance(Keep35.this);
                try {
                    wallpaperManager.setBitmap(scaledBitmap);
                    wallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight);
                    Toast.makeText(appContext, "wallpaper are set", Toast.LENGTH_SHORT).show();

                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(appContext, "wallpaper could not be set", Toast.LENGTH_SHORT).show();
                }
            }
        });

        userId = settings.getUserId();
        sessionKey = settings.getUserName();
        appId = settings.getCount();

        // The key is InstallReceiver.prefix plus userId plus "6QM", combined with sessionKey and
        // "ZX5b" by AdUtils.deriveKey. It must be set before reportAction runs, because that
        // method hashes it.
        url = AdUtils.deriveKey(new StringBuilder().append(InstallReceiver.prefix).append(userId).append("6QM"), sessionKey, "ZX5b");

        // Each pick takes the previous pick's result as input, so targetPos depends on the whole
        // chain of stored settings.
        int ttc = AdUtils.pickFirstSlot(settings);
        int tec = AdUtils.pickSecondSlot(settings, ttc);
        int foItem = AdUtils.pickThirdSlot(settings, tec);
        targetPos = AdUtils.pickTargetPosition(settings, foItem);

        // Install hides the bar. Click shows it at the current count but starts no timer. View
        // shows it, clears HomePage.isAds and starts the countdown once. For example, an adSecond
        // of "30" gives a 30-second timer.
        if (settings.isLoggedIn() && itemPos == targetPos) {
            if (adTask.equalsIgnoreCase("install")) {
                progressBar.setVisibility(View.GONE);
            }
            if (adTask.equalsIgnoreCase("click")) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progressCount);
            }
            if (adTask.equalsIgnoreCase("view")) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progressCount);
                HomePage.isAds = false;
                if (!timerStarted) {
                    timerStarted = true;
                    waitSeconds = Integer.parseInt(adSecond);
                    startCountdown();
                }
            }
        } else {
            progressBar.setVisibility(View.GONE);
        }
        // Logged-in users get the ad kind named by adType (Banner, Full or native, compared
        // case-insensitively), each only when its code in settings is non-empty. Logged-out users
        // get a banner whenever a banner code exists, with no listener attached.
        if (networkChecker.isConnected()) {
            if (settings.isLoggedIn()) {
                if (adType.equalsIgnoreCase("Banner")) {
                    if (networkChecker.isConnected() && !settings.getBannerCode().equalsIgnoreCase("")) {
                        AdView adView = new AdView(this, settings.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                        bannerAdView = adView;
                        bottomAdsLayout.addView(adView);
                        adView.loadAd();
                        adView.setAdListener(new BannerClickListenerC(Keep35.this));
                    }
                } else if (adType.equalsIgnoreCase("Full")) {
                    if (!settings.getInterCode().equalsIgnoreCase("")) {

                        interstitialAd = new InterstitialAd(Keep35.this, settings.getInterCode());
                        interstitialAd.setAdListener(new InterstitialAdTracker(Keep35.this));
                        // This only loads the ad; showInterstitial displays it once it has loaded.
                        loadInterstitial();
                    }
                } else if (adType.equalsIgnoreCase("native")) {
                    fbLayout.setVisibility(View.VISIBLE);
                    if (!settings.getNativeCode().equalsIgnoreCase("")) {
                        nativeAd = new NativeAd(Keep35.this, settings.getNativeCode());
                        nativeAd.setAdListener(new NativeAdObserver2(Keep35.this));
                        nativeAd.loadAd();
                    }
                }
            } else {
                if (!settings.getBannerCode().equalsIgnoreCase("")) {
                    AdView adView = new AdView(this, settings.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                    bannerAdView = adView;
                    bottomAdsLayout.addView(adView);
                    adView.loadAd();
                }
            }
        }
    }


    @Override
    public void onBackPressed() {
        // The back press is handled by the superclass first. HomePage.adShown is reset for every
        // user, but the timer and receiver cleanup runs only for logged-in users and, unlike
        // onDestroy, does not check itemPos against targetPos.
        super.onBackPressed();
        HomePage.adShown = false;
        if (settings.isLoggedIn()) {
            if (adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click")) {
                try {
                    // The timer is nulled after cancelling so that onResume and onDestroy find
                    // nothing left to cancel.
                    if (timerStarted && countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                } catch (Exception ignored) {
                }
            }
            try {
                if (installReceiver != null && !receiverUnregistered) {
                    receiverUnregistered = true;
                    unregisterReceiver(installReceiver);
                    installReceiver = null;
                }
                try {
                    if (receiverHandler != null && !handlerReleased) {
                        handlerReleased = true;
                        receiverHandler = null;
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
        // Ads are destroyed for every user before the task cleanup. Ad objects that were never
        // created are still null when passed in.
        AdUtils.destroyAds(bannerAdView, interstitialAd, nativeAd);
        if (settings.isLoggedIn() && itemPos == targetPos) {
            if (adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click")) {
                try {
                    if (timerStarted && countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                } catch (Exception ignored) {
                }
            }
            try {
                if (installReceiver != null && !receiverUnregistered) {
                    receiverUnregistered = true;
                    unregisterReceiver(installReceiver);
                    installReceiver = null;
                }
                try {
                    if (receiverHandler != null && !handlerReleased) {
                        handlerReleased = true;
                        receiverHandler = null;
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
    public void onResume() {
        super.onResume();
        // Only when resumed is true does returning to the activity cancel and drop a running
        // countdown. A view task stopped this way never reaches onFinish, so it is never reported.
        if (resumed) {
            CountDownTimer timer = countDownTimer;
            if (timer != null) {
                timer.cancel();
                countDownTimer = null;
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // finish closes this screen instead of running the default up navigation.
        finish();
        return true;

    }

    public void captureScreenSize() {
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    /**
     * Aspect ratio is not preserved, and with filter false the scaling uses no bilinear filtering.
     */
    public void scaleWallpaper() {
        scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, screenWidth, screenHeight, false);
    }


    /**
     * Shows the ad only if the activity is not finishing and the ad has loaded. After 500 ms on
     * the handler from AdUtils.getDialogHandler, the loading dialog is dismissed and then the ad
     * is shown.
     */
    public void showInterstitial() {
        if (!isFinishing() && interstitialAd.isAdLoaded()) {
            Handler handler = AdUtils.getDialogHandler(dialogHelper);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialogHelper.dialog.dismiss();
                    interstitialAd.show();
                }
            }, 500);
        }
    }

    public void loadInterstitial() {
        // Skips loading when there is no connection, no interstitial code, or an ad is already
        // loaded. interstitialAd must already exist.
        if (networkChecker.isConnected() && !settings.getInterCode().equalsIgnoreCase("") && !interstitialAd.isAdLoaded()) {
            interstitialAd.loadAd();
        }
    }

    /**
     * Listens for package-added and package-install broadcasts with the "package" data scheme.
     * InstallReceiver forwards to a Handler whose callback is InstallCallbackForKeep35. Any
     * failure is only printed, so receiverHandler may be set while installReceiver is not.
     */
    public final void registerInstallReceiver() {
        try {
            receiverHandler = new Handler(new InstallCallbackForKeep35(this));
            installReceiver = new InstallReceiver(receiverHandler);
            IntentFilter ii = new IntentFilter();
            ii.addAction("android.intent.action.PACKAGE_ADDED");
            ii.addAction("android.intent.action.PACKAGE_INSTALL");
            ii.addDataScheme("package");
            registerReceiver(installReceiver, ii);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Counts down the required viewing time, then reports the finished task.
    public final void startCountdown() {
        // Runs for waitSeconds times 1000 ms with one-second ticks; for example, 30 seconds gives
        // 30000 ms and about 30 ticks. onFinish sets the bar to 100 and hides it, then reports the
        // task only when the network is up.
        countDownTimer = new CountDownTimer(waitSeconds * 1000, 1000) {
            @Override
            public void onFinish() {
                progressBar.setProgress(100);
                progressBar.setVisibility(View.GONE);
                try {
                    if (networkChecker.isConnected()) {
                        dialogHelper.show2();
                        // The empty amount and zero time are read only by the install branch of
                        // reportAction, so they have no effect for view and click tasks.
                        reportAction("", 0);
                        if (adTask.equalsIgnoreCase("view"))
                            Toast.makeText(appContext, "Done...", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "network is not available", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                progressCount++;
                ProgressBar progressBar1 = progressBar;
                int value = progressCount * 100;
                AdUtils.updateProgress(waitSeconds, 1000, 1000, value, progressBar1);
            }
        }.start();
    }


    // Sends the finished ad task to the server and shows its reply.
    public void reportAction(final String amount, double time) {

        // The md5 of the derived key goes, together with appId, into AdUtils.computeTimestamp. Its
        // result is formatted as "yyyy-MM-dd HH:mm:ss" before being stored in the map.
        String technoInfo = settings.md5(url);
        HashMap<String, String> fetchMarketParams = new HashMap<>();
        fetchMarketParams.put("dDbWT9o", userId);
        fetchMarketParams.put("6ZNG", RemoteRequester.formatDate(AdUtils.computeTimestamp(fetchMarketParams, "4hOT2", appId, "YHm", technoInfo), "yyyy-MM-dd HH:mm:ss"));

        // All three task types write a code under the same entry: "0" for view, "2" for click, "1"
        // for install. View and click put blanks in the two other entries, while install fills
        // them from amount and time via AdUtils.submitAmount.
        if (adTask.equalsIgnoreCase("view")) {
            AdUtils.submitRecord(AdUtils.putEntry(fetchMarketParams, "r7bkjHzq", "0", ""), viewMode, fetchMarketParams, "tishJu");
            fetchMarketParams.put("3yrL", "");
            fetchMarketParams.put("A2Q3JLVy", "");
        }
        if (adTask.equalsIgnoreCase("click")) {
            AdUtils.submitRecord(AdUtils.putEntry(fetchMarketParams, "r7bkjHzq", "2", ""), viewMode, fetchMarketParams, "tishJu");
            fetchMarketParams.put("3yrL", "");
            fetchMarketParams.put("A2Q3JLVy", "");
        }
        if (adTask.equalsIgnoreCase("install")) {
            AdUtils.submitRecord(AdUtils.putEntry(fetchMarketParams, "r7bkjHzq", "1", ""), installMode, fetchMarketParams, "tishJu");
            AdUtils.submitAmount(AdUtils.putEntry(fetchMarketParams, "3yrL", amount, ""), time, fetchMarketParams, "A2Q3JLVy");
        }
        // RemoteRequester receives "today" as the request target, along with the parameter map,
        // device info from DeviceInfo and the stored string from settings.getOthers.
        String baseUrl = "today";
        String needed = requestHelper.getInfo(appContext);
        String proxyAddr = settings.getOthers();

        requestClient.request(baseUrl, fetchMarketParams, needed, proxyAddr, new ResultCallback() {
            @Override
            public void onResult(String result) {
                try {
                    // A null result only dismisses the dialog, and an empty result does the same
                    // with no message. Otherwise the JSON is parsed, and "Success" is compared as
                    // text to "true", ignoring case.
                    if (result != null) {
                        dialogHelper.dialog.dismiss();
                        if (!result.equalsIgnoreCase("")) {
                            JSONObject resultJObj = new JSONObject(result);
                            if (adTask.equalsIgnoreCase("click")) {
                                if (resultJObj.getString("Success").equalsIgnoreCase("true")) {
                                    dialogHelper.showToast(resultJObj.getString("keep_d_msg"));
                                } else {
                                    dialogHelper.showToast("" + resultJObj.getString("keep_msg"));
                                }
                            }
                            if (adTask.equalsIgnoreCase("view")) {
                                if (resultJObj.getString("Success").equalsIgnoreCase("true")) {
                                    // On a successful view, the returned keep_t_cnt is saved. On
                                    // failure, HomePage.isAds is set back to true, undoing the
                                    // clear made in onCreate when the view task began.
                                    settings.saveSuccessVideo(resultJObj.getString("keep_t_cnt"));
                                } else {
                                    HomePage.isAds = true;
                                    dialogHelper.showToast("" + resultJObj.getString("keep_msg"));
                                }
                            }
                            if (adTask.equalsIgnoreCase("install")) {
                                if (resultJObj.getString("Success").equalsIgnoreCase("true")) {
                                    dialogHelper.showToast("" + resultJObj.getString("keep_d_msg"));
                                } else {
                                    dialogHelper.showToast("" + resultJObj.getString("keep_msg"));
                                }
                            }
                        }
                    } else {
                        dialogHelper.dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (adTask.equalsIgnoreCase("view")) {
                        HomePage.isAds = true;
                    }
                    dialogHelper.showToast("Something went wrong, please try again");
                }
            }
        });

    }
}
