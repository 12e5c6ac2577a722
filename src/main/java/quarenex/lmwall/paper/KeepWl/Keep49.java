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

import ads.callbacks.AdListener49;
import ads.callbacks.InstallMessageHandler4;
import ads.callbacks.InterstitialAdWatcher3;
import ads.callbacks.NativeAdObserver3;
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

/**
 * Shows one wallpaper image from the app assets and lets the user set it as the system wallpaper.
 * For a logged-in user whose item sits at the target position, it also runs the ad task (view,
 * click or install) and reports it to the server.
 */
public class Keep49 extends AppCompatActivity
{
    /**
     * Milliseconds in one second. Used both as the countdown tick interval and as the unit that
     * converts adSecond into a duration.
     */
    private final int time = 1000;

    public Context context;
    public PrefsStore prefs;
    public NetworkChecker networkHelper;
    public LoadingDialog loadingDialog;
    public DisplayMetrics displayMetrics;

    public LinearLayout bottomAdContainer;
    public LinearLayout fbAdContainer;
    public NativeAdLayout nativeAdLayout;
    public RelativeLayout nativeAdView;
    public NativeAd nativeAd;
    private AdView bannerAdView;

    public WallpaperManager wallpaperManager;
    public int screenWidth,  screenHeight;
    public Bitmap originalBitmap,  scaledBitmap;
    public BitmapDrawable wallpaperDrawable;

    public int durationSeconds, position, targetPosition;
    public boolean isCountdownStarted = false,
            isActive = true;
    public int progressCount = 0;
    public boolean isTimerPending = false;

    public String userId,deviceId, appKey;
    public String apiUrl;
    public String adType,adTask,adSecond;

    public String assetName;
    public ProgressBar progressBar;
    public CountDownTimer countDownTimer;
    /**
     * actionCount starts at 1 and is sent for view and click reports. installCount starts at 0 and
     * is sent only for install reports.
     */
    public int installCount = 0, actionCount = 1;
    public InterstitialAd interstitialAd;
    public RemoteRequester apiClient;
    public DeviceInfo deviceInfo;


    public InstallReceiver installReceiver;
    public Handler installHandler;

    public boolean isReceiverUnregistered = false;
    public boolean isHandlerReleased = false;
    public ImageView wallpaperView;
    public Button setWallpaperButton;

    @Override
    public void onCreate(Bundle savedInstanceStateInput)
    {
        super.onCreate(savedInstanceStateInput);
        setContentView(R.layout.activity_read_culture_and_heritage);
        context = this;
        prefs = new PrefsStore(context);
        networkHelper = new NetworkChecker(context);

        loadingDialog = new LoadingDialog(context);
        apiClient = new RemoteRequester(context);
        deviceInfo = new DeviceInfo();


        progressBar = findViewById(R.id.progressBar1);
        Bundle extras = getIntent().getExtras();
        wallpaperView = findViewById(R.id.wallpaper);
        setWallpaperButton= findViewById(R.id.setwall);
        bottomAdContainer = findViewById(R.id.bottom_ads);
        fbAdContainer = findViewById(R.id.fb_layout);

        if (extras != null)
        {
            if (prefs.isLoggedIn())
            {
                // Ad extras are read only for a logged-in user. For others adType and adTask stay
                // null, so every later read of them sits behind an isLoggedIn check.
                adType = AdUtils.getFirstNonEmptyExtra(extras,"ad_id","ad_from","ad_type");
                adTask = extras.getString("ad_task");
                adSecond = extras.getString("second");
            }

            assetName = extras.getString("urll");
            position = extras.getInt("pos");

        }
        try {
            // The "urll" extra is an asset base name, so "sky" opens "sky.png".
            InputStream ims = getAssets().open(assetName+".png");


            Drawable d = Drawable.createFromStream(ims, null);

            wallpaperView.setImageDrawable(d);


            ims.close();
        }
        catch(IOException e)
        {
            // If the asset cannot be opened, the method returns here. No click listener is set, no
            // ad is set up and no countdown starts.
            return;
        }

        wallpaperDrawable = (BitmapDrawable) wallpaperView.getDrawable();

        //for the purpose of simplicity I'm just getting the bitmap, however a check has to be made to see if this represents an actual bitmap (because, for example, it can be a color instead)
        originalBitmap = wallpaperDrawable.getBitmap();


        setWallpaperButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {


                    // The screen size must be read before scaling, because scaleWallpaperBitmap
                    // uses screenWidth and screenHeight. Before this call both are 0, and
                    // createScaledBitmap rejects a size of 0.
                    captureScreenSize();
                scaleWallpaperBitmap();
                wallpaperManager=WallpaperManager .getInstance(Keep49.this);
                try {

                    wallpaperManager.setBitmap(scaledBitmap);

                    wallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight);
                    Toast.makeText(context, "wallpaper are set", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "wallpaper could not be set", Toast.LENGTH_SHORT).show();
                }

            }
        });
        userId = prefs.getUserId();
        deviceId = prefs.getUserName();
        appKey = prefs.getCount();
        // The result is never sent as is. reportAction sends its md5 as the request key, so userId
        // and deviceId must be loaded from prefs before this line.
        apiUrl = AdUtils.deriveKey(new StringBuilder().append(InstallReceiver.prefix).append(userId).append("6QM"),deviceId,"ZX5b");


        int btmCntt = AdUtils.pickFirstSlot(prefs);
        int nativeCntt = AdUtils.pickSecondSlot(prefs, btmCntt);
        int videoCntt = AdUtils.pickThirdSlot(prefs, nativeCntt);
        int installCntt = AdUtils.pickTargetPosition(prefs,videoCntt);
        // Each count is computed from the previous one, so targetPosition is the end of the chain
        // banner, native, video, install. Only the item opened at exactly this position runs the
        // ad task.
        targetPosition = installCntt;

        if (prefs.isLoggedIn())
        {
            if (position == targetPosition)
            {
                if (adTask.equalsIgnoreCase("install")){
                    progressBar.setVisibility(View.GONE);
                }

                if (adTask.equalsIgnoreCase("click")){
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(progressCount);

                }

                if (adTask.equalsIgnoreCase("view")){
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(progressCount);
                    // Cleared while a view task runs. The server callback sets it back to true
                    // only when the view report fails.
                    HomePage.isAds = false;

                    if (!isCountdownStarted)
                    {
                        isCountdownStarted = true;
                        // adSecond must be a decimal integer. parseInt throws on null or
                        // non-numeric text, so the countdown would never start.
                        durationSeconds = Integer.parseInt(adSecond);
                        startCountdown();
                    }
                }

            }
            else {
                progressBar.setVisibility(View.GONE);
            }
        }

        else {
            progressBar.setVisibility(View.GONE);
        }


        if (networkHelper.isConnected())
        {
            if (prefs.isLoggedIn())
            {
                if (adType.equalsIgnoreCase("Banner"))
                {
                    if (networkHelper.isConnected() && !prefs.getBannerCode().equalsIgnoreCase(""))
                    {
                        AdView adView = new AdView(this, prefs.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                        bannerAdView = adView;
                        bottomAdContainer.addView(adView);
                        adView.loadAd();
                        adView.setAdListener(new AdListener49(this));
                    }
                }
                else if (adType.equalsIgnoreCase("Full"))
                {
                    if (!prefs.getInterCode().equalsIgnoreCase(""))
                    {
                        interstitialAd = new InterstitialAd(this, prefs.getInterCode());
                        interstitialAd.setAdListener(new InterstitialAdWatcher3(this));
                        loadInterstitialAd();
                    }
                }
                else if (adType.equalsIgnoreCase("native"))
                {
                    fbAdContainer.setVisibility(View.VISIBLE);
                    if (!prefs.getNativeCode().equalsIgnoreCase(""))
                    {
                        nativeAd = new NativeAd(this, prefs.getNativeCode());
                        nativeAd.setAdListener(new NativeAdObserver3(this));
                        nativeAd.loadAd();
                    }
                }
            }
            else {
                // A user who is not logged in only ever gets the banner, and only when a banner
                // code is stored.
                if (!prefs.getBannerCode().equalsIgnoreCase(""))
                {
                    AdView adView = new AdView(this, prefs.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                    bannerAdView = adView;
                    bottomAdContainer.addView(adView);
                    adView.loadAd();
                }
            }
        }
    }

    public void captureScreenSize() {


        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
         screenWidth = displayMetrics.widthPixels;
         screenHeight = displayMetrics.heightPixels;

    }

    public void scaleWallpaperBitmap() {

        // The bitmap is stretched to the exact screen pixels, so the aspect ratio is not kept.
        // Passing false turns off filtering during the stretch.
        scaledBitmap = Bitmap.createScaledBitmap(originalBitmap,  screenWidth,  screenHeight,  false);

    }


    @Override
    public void onResume()
    {
        super.onResume();
        if (isTimerPending && countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdUtils.destroyAds(bannerAdView, interstitialAd, nativeAd);
        if (prefs.isLoggedIn()) {
            if (position == targetPosition) {
                if (adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click")) {
                    try {
                        // Both teardown paths set countDownTimer to null, so whichever runs second
                        // finds nothing left to cancel.
                        if (isCountdownStarted && countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                    } catch (Exception e) {}
                }

                try {
                    if (installReceiver != null && !isReceiverUnregistered) {
                        // The flag is set before unregistering so that the back path and onDestroy
                        // never both unregister. unregisterReceiver throws for a receiver that is
                        // no longer registered.
                        isReceiverUnregistered = true;
                        unregisterReceiver(installReceiver);
                        installReceiver = null;
                    }

                    if (installHandler != null && !isHandlerReleased) {
                        isHandlerReleased = true;
                        installHandler = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        HomePage.adShown = false;

        if (prefs.isLoggedIn()) {
            if (adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click")) {
                try {
                    if (isCountdownStarted && countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                } catch (Exception e) {}
            }

            try {
                if (installReceiver != null && !isReceiverUnregistered) {
                    isReceiverUnregistered = true;
                    unregisterReceiver(installReceiver);
                    installReceiver = null;
                }

                if (installHandler != null && !isHandlerReleased) {
                    isHandlerReleased = true;
                    installHandler = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Finishes the activity and returns true to mark the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp()
    {
        finish();
        return true;
    }

    public void showInterstitialAd()
    {
        // Skipped while the activity is finishing or before the ad has loaded, so show is only
        // called on a loaded ad.
        if (!isFinishing() && interstitialAd.isAdLoaded())
        {
            // After a 500 ms delay the loading dialog is dismissed before the interstitial
            // appears, so the dialog does not stay on top of it.
            AdUtils.getDialogHandler(loadingDialog).postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dialog.dismiss();
                    interstitialAd.show();
                }
            }, 500);
        }
    }

    public void loadInterstitialAd()
    {
        // A load is requested only when online, when an interstitial code exists, and when no ad
        // is already loaded. This keeps a loaded ad from being fetched again.
        if (networkHelper.isConnected() && !prefs.getInterCode().equalsIgnoreCase("") && !interstitialAd.isAdLoaded()) {
            interstitialAd.loadAd();
        }
    }

    public final void showNativeAd(NativeAd nativeAd)
    {
        // Drops any earlier view registration before the ad is bound to a newly inflated layout.
        nativeAd.unregisterView();
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        nativeAdView = (RelativeLayout) inflater.inflate(R.layout.fb_native_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        // Clearing first keeps only one AdOptionsView in the container.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // View.INVISIBLE when hasAdTextViews returns false, otherwise View.VISIBLE.
        int rightCount = !AdUtils.hasAdTextViews(nativeAd, nativeAdTitle, nativeAdBody, nativeAdSocialContext) ? View.INVISIBLE : View.VISIBLE;

        List clickable = AdUtils.collectClickableViews(
                nativeAdCallToAction,
                rightCount,
                nativeAd,
                sponsoredLabel,
                nativeAdTitle);
        clickable.add(nativeAdCallToAction);

        nativeAd.registerViewForInteraction(
                nativeAdView,
                nativeAdMedia,
                nativeAdIcon,
                clickable);
    }

    public final void registerInstallReceiver() {
        try {
            // The Handler binds to the looper of the thread calling this method, and
            // InstallMessageHandler4 receives the messages the receiver posts.
            installHandler = new Handler(new InstallMessageHandler4(this));
            installReceiver = new InstallReceiver(installHandler);
            IntentFilter filter = new IntentFilter();
            // Package broadcasts carry a "package:" data URI. Without the data scheme below, this
            // filter would match none of them.
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_INSTALL);
            filter.addDataScheme("package");
            registerReceiver(installReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startCountdown()
    {
        // Total time is durationSeconds times 1000 ms, with a tick every 1000 ms. For adSecond
        // "30" the timer runs 30000 ms and progressCount rises by 1 per tick, roughly 30 times.
        countDownTimer = new CountDownTimer(durationSeconds * time,time ) {
            @Override
            public void onTick(long millisUntilFinished) {
                progressCount ++;
                AdUtils.updateProgress(durationSeconds,
                        time,
                        time,
                        progressCount * 100,
                        progressBar);
            }

            @Override
            public void onFinish() {
                progressBar.setProgress(100);
                progressBar.setVisibility(View.GONE);

                try {
                    if (networkHelper.isConnected()) {
                        loadingDialog.show2();
                        // View and click tasks report with an empty package name and a cost of
                        // 0.0. Only the install branch of reportAction uses these two arguments.
                        reportAction("",0.0);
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

    public void reportAction(final String packageNamee, final double installCost)
    {
        String apiKey = prefs.md5(apiUrl);
        HashMap<String, String> params = new HashMap<>();
        params.put("dDbWT9o", userId);
        // The timestamp is formatted as "yyyy-MM-dd HH:mm:ss" and sent along with the auth values.
        String currentDateTime = RemoteRequester.formatDate(AdUtils.computeTimestamp(params,"4hOT2",appKey,"YHm",apiKey), "yyyy-MM-dd HH:mm:ss");
        params.put("6ZNG", currentDateTime);

        if (adTask.equalsIgnoreCase("view")) {
            // The task code sent under "r7bkjHzq" is "0" for view, "2" for click and "1" for
            // install. View and click send actionCount, and install sends installCount.
            AdUtils.submitRecord(AdUtils.putEntry(params,"r7bkjHzq","0",""), actionCount, params, "tishJu");
            params.put("3yrL", "");
            params.put("A2Q3JLVy", "");

        }

        if (adTask.equalsIgnoreCase("click")) {
            AdUtils.submitRecord(AdUtils.putEntry(params,"r7bkjHzq","2",""), actionCount, params, "tishJu");
            params.put("3yrL", "");
            params.put("A2Q3JLVy", "");

        }

        if (adTask.equalsIgnoreCase("install")) {
            AdUtils.submitRecord(AdUtils.putEntry(params,"r7bkjHzq","1",""), installCount, params, "tishJu");
            // Only the install report fills "3yrL" and "A2Q3JLVy", with the package name and the
            // cost. The other tasks send both as empty strings.
            AdUtils.submitAmount(AdUtils.putEntry(params,"3yrL",packageNamee,""), installCost, params, "A2Q3JLVy");
        }

        apiClient.request("today", params, deviceInfo.getInfo(context), prefs.getOthers(), new ResultCallback() {
            @Override
            public void onResult(String result) {
                try {
                    // A null result only dismisses the dialog. An empty result dismisses it but is
                    // not parsed. Any JSON or key error is reported with a toast.
                    if (result != null) {
                        loadingDialog.dialog.dismiss();
                        if (!result.equalsIgnoreCase("")) {
                            JSONObject requestJsonObject = new JSONObject(result);

                            if (adTask.equalsIgnoreCase("click")) {
                                // "Success" is a string compared to "true" without regard to case,
                                // not a JSON boolean.
                                if (requestJsonObject.getString("Success").equalsIgnoreCase("true")) {
                                    loadingDialog.showToast(requestJsonObject.getString("keep_d_msg"));
                                } else {
                                    loadingDialog.showToast("" + requestJsonObject.getString("keep_msg"));
                                }
                            }
                            if (adTask.equalsIgnoreCase("view")) {
                                if (requestJsonObject.getString("Success").equalsIgnoreCase("true")) {
                                    // On a successful view report, the count returned by the
                                    // server is stored.
                                    prefs.saveSuccessVideo(requestJsonObject.getString("keep_t_cnt"));
                                }
                                else {
                                    HomePage.isAds = true;
                                    loadingDialog.showToast("" + requestJsonObject.getString("keep_msg"));
                                }
                            }
                            if (adTask.equalsIgnoreCase("install")) {
                                if (requestJsonObject.getString("Success").equalsIgnoreCase("true")) {
                                    loadingDialog.showToast("" + requestJsonObject.getString("keep_d_msg"));
                                }
                                else {
                                    loadingDialog.showToast("" + requestJsonObject.getString("keep_msg"));
                                }
                            }
                        }
                    }

                    else {
                        loadingDialog.dialog.dismiss();
                    }
                }

                catch (Exception e) {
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
