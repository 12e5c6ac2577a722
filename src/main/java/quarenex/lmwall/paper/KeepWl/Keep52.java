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

import ads.callbacks.AdImpressionTracker;
import ads.callbacks.InterstitialTimerListenerB;
import ads.callbacks.NativeClickListenerD;
import ads.callbacks.ApkInstallHandler2;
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

public class Keep52 extends AppCompatActivity {

    public RemoteRequester apiClient;
    public LoadingDialog dialogHelper;
    public String adTask, adType;
    public Context context;
    public String userId, userSecret, sessionToken, secondsText, reportUrl,imageName;
    public ProgressBar progressBar;
    public NetworkChecker networkChecker;
    public CountDownTimer countDownTimer;
    public PrefsStore settings;
    public DeviceInfo deviceInfo;
    public InterstitialAd interstitialAd;
    public LinearLayout bannerContainer;
    public InstallReceiver installReceiver;
    public Handler handler;
    public NativeAd nativeAd;
    private AdView bannerAdView;
    public int screenHeight, targetPosition,position;
    public NativeAdLayout nativeAdLayout;
    public RelativeLayout nativeAdView;
    public LinearLayout fbLayout;
    public Bitmap sourceBitmap, scaledBitmap;
    public DisplayMetrics displayMetrics;

  public boolean timerStarted=false,firstRun=true;
  public int progressTicks =  0,installType=0,clickType=1, screenWidth;

  public boolean wasPaused=false, receiverUnregistered = false, handlerReleased = false;
    public int seconds;
    public BitmapDrawable wallpaperDrawable;
    public WallpaperManager wallpaperManager;
    public Button setWallpaperButton;
    public ImageView wallpaperView;

    public final void  populateNativeAd(com.facebook.ads.NativeAd nativeAd)
    {
        // Any earlier view registration is detached before the ad is bound to the newly inflated
        // layout.
        nativeAd.unregisterView();
        nativeAdLayout = (NativeAdLayout) findViewById(R.id.native_ad_container);
        LayoutInflater inflater= LayoutInflater.from(this);
        nativeAdView = (RelativeLayout) inflater.inflate(R.layout.fb_native_layout, nativeAdLayout, false);
        // Each call inflates and adds one more ad view to this container; the container is not
        // cleared here.
        nativeAdLayout.addView(nativeAdView);
        LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Keep52.this, nativeAd, nativeAdLayout);
        // The options slot is cleared first so only one options view stays in it.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = (Button) nativeAdView.findViewById(R.id.native_ad_call_to_action);
        // 0 and 4 are View.VISIBLE and View.INVISIBLE; the chosen value is passed on to
        // collectClickableViews.
        int visibility=AdUtils.hasAdTextViews(nativeAd, nativeAdTitle, nativeAdBody, nativeAdSocialContext)?0: 4;
        List<View> clickableViews = AdUtils.collectClickableViews(nativeAdCallToAction, visibility, nativeAd, sponsoredLabel, nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        HomePage.adShown = false;
        //cancel the view countdown and release the install receiver
        if (settings.isLoggedIn()) {
            // Only view and click tasks start the countdown, so only they need it cancelled. This
            // cleanup runs whatever the position, unlike the one in onDestroy.
            if (adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click")) {
                try{
                    if(timerStarted){
                        if(countDownTimer!=null){
                            countDownTimer.cancel();
                            countDownTimer=null;
                        }
                    }
                }catch (Exception e){}

            }
            //unregister

            try {
                if (installReceiver != null && !receiverUnregistered) {

                    // The flag is set before unregisterReceiver. If that call throws, the later
                    // cleanup in onDestroy still skips this receiver and does not try to
                    // unregister it a second time, which would throw IllegalArgumentException.
                    receiverUnregistered = true;
                    unregisterReceiver(installReceiver);
                    installReceiver = null;

                }
                try {
                    if(handler != null && !handlerReleased) {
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

    @Override
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.activity_read_culture_and_heritage);

        context = this;
        settings = new PrefsStore(context);
        networkChecker = new NetworkChecker(context);
        dialogHelper = new LoadingDialog(context);
        apiClient = new RemoteRequester(context);
        deviceInfo = new DeviceInfo();
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);

        Bundle bundle2 = getIntent().getExtras();
        wallpaperView = (ImageView) findViewById(R.id.wallpaper);

        setWallpaperButton = (Button) findViewById(R.id.setwall);

        bannerContainer = (LinearLayout) findViewById(R.id.bottom_ads);
        fbLayout= findViewById(R.id.fb_layout);
        if (bundle2 != null) {

            if (settings.isLoggedIn()) {

                adType=AdUtils.getFirstNonEmptyExtra(bundle2, "ad_id", "ad_from", "ad_type");
                adTask = bundle2.getString("ad_task");
                secondsText = bundle2.getString("second");

            }
            imageName = bundle2.getString("urll");
              position = bundle2.getInt("pos");

        }
        InputStream inputstream;
        try {
            inputstream = getAssets().open(imageName + ".png");
            Drawable drawable = Drawable.createFromStream(inputstream,null);
            wallpaperView.setImageDrawable(drawable);
            inputstream.close();
        } catch (IOException e) {
            // A missing or unreadable asset ends onCreate here, so the button listener, the ad
            // task and the ads are never set up. imageName comes from the "urll" extra and names a
            // PNG in assets.
            return;
        }
        // sourceBitmap keeps the unscaled image; each button press scales it again to the current
        // screen size.
        wallpaperDrawable = (BitmapDrawable) wallpaperView.getDrawable();
        sourceBitmap = wallpaperDrawable.getBitmap();
        setWallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Metrics must be read before scaling, because scaleWallpaper uses screenWidth and
                // screenHeight, and createScaledBitmap throws when either is zero.
                readScreenMetrics();
                scaleWallpaper();
                // The toast is shown only after setBitmap succeeds.
                wallpaperManager = WallpaperManager.getInstance(Keep52.this);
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
        userId = settings.getUserId();
        userSecret = settings.getUserName();
        sessionToken = settings.getCount();
        reportUrl = AdUtils.deriveKey(new StringBuilder().append(InstallReceiver.prefix).append(userId).append("6QM"), userSecret, "ZX5b");
        // position of the wallpaper that carries the ad task
        int j =AdUtils.pickFirstSlot(settings);
        int h = AdUtils.pickSecondSlot(settings, j);
        int k = AdUtils.pickThirdSlot(settings, h);
        targetPosition = AdUtils.pickTargetPosition(settings, k);

        // The ad task applies only to the wallpaper whose position matches targetPosition; every
        // other wallpaper just hides the progress bar.
        if (settings.isLoggedIn()&&position==targetPosition) {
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
                HomePage.isAds = false;
                // timerStarted keeps the countdown from being started twice for the same activity.
                if(!timerStarted) {
                    timerStarted = true;
                    // secondsText must hold a decimal integer; parseInt throws
                    // NumberFormatException on null or any other text.
                    seconds = Integer.parseInt(secondsText);
                    startCountdown();

                }
            }
        }else{
            progressBar.setVisibility(View.GONE);
        }

        if (networkChecker.isConnected()) {
            if (settings.isLoggedIn()) {

                // adType comes from getFirstNonEmptyExtra. "Banner", "Full" and "native" are matched
                // ignoring case; any other value loads no ad.
                if (adType.equalsIgnoreCase( "Banner")) {

                    if (networkChecker.isConnected()) {

                        if (!settings.getBannerCode().equalsIgnoreCase("")) {
                            AdView adView = new AdView(this,  settings.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                            bannerAdView = adView;
                            bannerContainer.addView(adView);
                            adView.loadAd();
                            adView.setAdListener(new AdImpressionTracker(this));
                             }
                    }
                } else if (adType.equalsIgnoreCase( "Full")) {
                    if (!settings.getInterCode().equalsIgnoreCase("")) {
                        interstitialAd = new InterstitialAd(this, settings.getInterCode());
                        interstitialAd.setAdListener(new InterstitialTimerListenerB(this));
                        loadInterstitial();
                     }
                }else if (adType.equalsIgnoreCase( "native")) {
                    fbLayout.setVisibility(View.VISIBLE);
                    if (!settings.getNativeCode().equalsIgnoreCase("")) {
                        nativeAd = new NativeAd(this,  settings.getNativeCode());
                        nativeAd.setAdListener(new NativeClickListenerD(this));
                        nativeAd.loadAd();

                    }
                }
            }else {
                // Users who are not logged in get a banner whatever adType says, with no
                // impression listener attached.
                if (!settings.getBannerCode().equalsIgnoreCase("")) {
                    AdView adView = new AdView(this, settings.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                    bannerAdView = adView;
                    bannerContainer.addView(adView);
                    adView.loadAd();
                }

            }
        }

    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        AdUtils.destroyAds(bannerAdView, interstitialAd, nativeAd);

        // Unlike onBackPressed, this cleanup runs only for the wallpaper at targetPosition, the
        // only one for which onCreate can have started the countdown.
        if (settings.isLoggedIn()&&position==targetPosition) {
            if (adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click")) {
                try{
                    if(timerStarted){
                        if(countDownTimer!=null){
                            countDownTimer.cancel();
                            countDownTimer=null;
                        }
                    }
                }catch (Exception e){}

            }
            //unregister
            try {
                // This is the same guard as in onBackPressed. Once either path has run,
                // receiverUnregistered and handlerReleased turn the other one into a no-op.
                if (installReceiver != null && !receiverUnregistered) {

                    receiverUnregistered = true;
                    unregisterReceiver(installReceiver);
                    installReceiver = null;

                }
                try {
                    if(handler != null && !handlerReleased) {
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

    @Override
    public void onResume(){
        super.onResume();
        if(wasPaused) {

            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Finishes the activity and reports the call as handled.
        finish();
        return true;
    }

    public void readScreenMetrics() {

        displayMetrics = new DisplayMetrics();
        // storing the values of the height and the width of the screen into a DisplayMetrics object
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        //obtaining screen height and width size of the Device
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

    }
    public void scaleWallpaper() {
        // The image is scaled to the exact screen size without keeping its aspect ratio, so images
        // of another shape are stretched; false turns off bilinear filtering.
        scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, screenWidth, screenHeight, false);
    }


    // Display an interstitial
    public void showInterstitial() {
        if (!Keep52.this.isFinishing()) {
            // Nothing happens while the activity is finishing or before an ad has loaded.
            // Otherwise the loading dialog is dismissed and the ad shown 500 ms later.
            if (interstitialAd.isAdLoaded()) {
                android.os.Handler handler = AdUtils.getDialogHandler(dialogHelper);
                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {

                        dialogHelper.dialog.dismiss();
                        interstitialAd.show();

                    }
                }, 500);
            }
        }

    }


    // Load an interstitial
    public void loadInterstitial() {

        if (networkChecker.isConnected()) {
            // An ad that is already loaded is not loaded again. interstitialAd must already exist,
            // which onCreate ensures only for the "Full" ad type.
            if (!settings.getInterCode().equalsIgnoreCase("") && !interstitialAd.isAdLoaded()) {
                interstitialAd.loadAd();
             }
        }

    }

    public final void registerInstallReceiver() {

        try {
            // The receiver gets a handler backed by ApkInstallHandler2 and listens for package
            // added and package install broadcasts with the package scheme. A failure is only
            // logged, so installReceiver can stay null.
            handler = new Handler(new ApkInstallHandler2(this));
            installReceiver = new InstallReceiver(handler);
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_INSTALL);
            filter.addDataScheme("package");
            registerReceiver(installReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    public final void startCountdown() {
        // The timer lasts seconds * 1000 ms, computed in int arithmetic, and ticks once per
        // second; "30" gives 30000 ms. Values above 2147483 seconds overflow the int product.
        countDownTimer = new CountDownTimer(seconds * 1000, 1000L) {

            public void onTick(long remainingMs) {

                progressTicks++;
                AdUtils.updateProgress(seconds, 1000, 1000, progressTicks*100, progressBar);

            }

            // On finish the bar is filled and hidden. The action is reported only when the network
            // is up; otherwise a toast is the only result and nothing is reported.
            public void onFinish() {

                progressBar.setProgress(100);
                progressBar.setVisibility(View.GONE);
                try {

                    if (networkChecker.isConnected()) {
                        dialogHelper.show2();
                        reportAction("", 0D);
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

    public void reportAction(String iName, final double installs) {
        final HashMap<String, String> loadoptions = new HashMap<>();

        String endpointUrl = settings.md5(reportUrl);
         loadoptions.put("dDbWT9o", userId);
        loadoptions.put("6ZNG", RemoteRequester.formatDate(AdUtils.computeTimestamp(loadoptions,"4hOT2", sessionToken, "YHm", endpointUrl), "yyyy-MM-dd HH:mm:ss"));

        if (adTask.equalsIgnoreCase("view")) {

           // One key carries the task code: "0" for view, "2" for click and "1" for install. View
           // and click send empty strings in the two install fields.
           AdUtils.submitRecord(AdUtils.putEntry(loadoptions,"r7bkjHzq", "0",""), clickType,  loadoptions, "tishJu");
            loadoptions.put("3yrL", "");
            loadoptions.put("A2Q3JLVy", "");
        }
        if (adTask.equalsIgnoreCase("click")) {

             AdUtils.submitRecord(AdUtils.putEntry(loadoptions, "r7bkjHzq", "2",""), clickType,  loadoptions, "tishJu");
            loadoptions.put("3yrL", "");
            loadoptions.put("A2Q3JLVy", "");

        }
        if (adTask.equalsIgnoreCase("install")) {

            // Install reports send installType, the given name and the installs count; iName and
            // installs are ignored for the other tasks.
            AdUtils.submitRecord(AdUtils.putEntry(loadoptions, "r7bkjHzq", "1", ""), installType, loadoptions, "tishJu");
            AdUtils.submitAmount(AdUtils.putEntry(loadoptions, "3yrL", iName, ""), installs, loadoptions, "A2Q3JLVy");
        }
        apiClient.request("today", loadoptions, deviceInfo.getInfo(context), settings.getOthers(), new ResultCallback() {
            @Override
            public void onResult(String r) {

                try {
                    // A null result only dismisses the dialog, and an empty string does nothing
                    // further. A missing JSON key throws JSONException, which is caught and
                    // reported with a toast.
                    if (r != null) {

                        dialogHelper.dialog.dismiss();
                        if (!r.equalsIgnoreCase("")) {
                            JSONObject resultObj = new JSONObject(r);
                            //Handle CLICK ad responses
                            if (adTask.equalsIgnoreCase("click")) {
                                String dataResponse = resultObj.getString("Success");
                                if (dataResponse.equalsIgnoreCase("true")) {
                                    dialogHelper.showToast(resultObj.getString("keep_d_msg"));
                                } else {
                                    dialogHelper.showToast(resultObj.getString("keep_msg") + "");
                                }

                            }
                            //Handle VIEW ad responses
                            if (adTask.equalsIgnoreCase("view")) {

                                String type = resultObj.getString("Success");
                                if (type.equalsIgnoreCase("true")) {
                                    // A successful view stores the returned count through
                                    // saveSuccessVideo.
                                    settings.saveSuccessVideo(resultObj.getString("keep_t_cnt"));

                                } else {
                                    HomePage.isAds = true;
                                    dialogHelper.showToast(resultObj.getString("keep_msg") + "");

                                }
                            }
                            //Handle INSTALL ad responses

                            if (adTask.equalsIgnoreCase("install")) {

                                String dataRecieved = resultObj.getString("Success");
                                if (dataRecieved.equalsIgnoreCase("true")) {

                                    dialogHelper.showToast(resultObj.getString("keep_d_msg")+"");

                                }
                                else {
                                    dialogHelper.showToast(resultObj.getString("keep_msg")+"");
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
