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

import ads.callbacks.AdClickHandler3;
import ads.callbacks.Keep34InterstitialListener;
import ads.callbacks.NativeAdReadyTracker;
import ads.callbacks.InstallSizeHandler;
import app.net.RemoteRequester;
import app.net.PrefsStore;
import app.net.ResultCallback;
import app.net.NetworkChecker;
import app.net.LoadingDialog;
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

/**
 * Shows one bundled wallpaper and lets the user set it. For a logged-in user at the task position
 * it also runs a view, click or install task, and it shows the ad type named in the extras.
 */
public class Keep34 extends AppCompatActivity {

    public String userId,sessionKey,accessToken,adType,adTask,secondText,requestKey;
    public ProgressBar progressBar;


    public int countdownSeconds,screenWidth,screenHeight,position,targetPosition;
    public ImageView wallpaperView;
    public Button setWallButton;
    public Context context;
    public String wallpaperName;
    public Bitmap originalBitmap ,scaledBitmap;
    public WallpaperManager wallpaperManager;
    public DisplayMetrics displayMetrics;
    public BitmapDrawable wallpaperDrawable;
    public boolean timerStarted=false, firstRun=true;
    public CountDownTimer countDownTimer;
    public int tickCount = 0,installCount=0,viewCount=1;
    public boolean resumed=false;
    public LinearLayout bottomAdsLayout, fbAdLayout;
    public InterstitialAd interstitialAd;
    private AdView bannerAdView;
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdLayout;
    public RelativeLayout nativeAdView;
    public Handler installHandler;
    public InstallReceiver installReceiver;
    public boolean receiverUnregistered = false;
    public boolean handlerReleased = false;

    public PrefsStore settings;
    public NetworkChecker networkChecker;
    public LoadingDialog progressDialog;
    public RemoteRequester apiClient;
    public DeviceInfo deviceInfo;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_culture_and_heritage);
        context = this;
        settings = new  PrefsStore(context);
        networkChecker = new  NetworkChecker(context);
        progressDialog = new  LoadingDialog(context);
        apiClient = new  RemoteRequester(context);
        deviceInfo = new  DeviceInfo();

        progressBar = findViewById(R.id.progressBar1);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        wallpaperView = findViewById(R.id.wallpaper);
        setWallButton = findViewById(R.id.setwall);
        bottomAdsLayout = findViewById(R.id.bottom_ads);
        fbAdLayout = findViewById(R.id.fb_layout);

        // adType, adTask and secondText are set only for logged-in users, and the later task and
        // ad branches read them only under the same login check.
        if ( extras != null ) {
            if(settings.isLoggedIn()){
                String f="ad_id";
                String fi="ad_from";
                String fil="ad_type";
                adType = AdUtils.getFirstNonEmptyExtra(extras,f,fi,fil);
                adTask=extras.getString("ad_task");
                secondText=extras.getString("second");
            }
            // "urll" holds the asset name without its extension; ".png" is appended when it is
            // opened.
            wallpaperName=extras.getString("urll");
            position=extras.getInt("pos");
        }


        // If the asset cannot be opened, onCreate returns here, so the button, the stored user
        // fields, the task and the ads are never set up.
        try {
            InputStream is = getAssets().open(wallpaperName+".png");
            Drawable drawable = Drawable.createFromStream(is, null);
            wallpaperView.setImageDrawable(drawable);
            is.close();
        } catch (IOException e) {
            return;
        }
        // The cast relies on the asset decoding to a plain bitmap drawable.
        wallpaperDrawable = (BitmapDrawable) wallpaperView.getDrawable();
        originalBitmap = wallpaperDrawable.getBitmap();


        setWallButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The screen is measured on every click, so the scaled bitmap matches the display
                // size at the time of the click.
                measureScreen();
                scaleWallpaperBitmap();
                // The toast is shown only after setBitmap succeeds.
                wallpaperManager = WallpaperManager.getInstance(Keep34.this);
                try {
                    wallpaperManager.setBitmap(scaledBitmap);
                    wallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight);
                    Toast.makeText(context,"wallpaper are set",Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context,"wallpaper could not be set",Toast.LENGTH_SHORT).show();
                }
            }
        });

        userId= settings.getUserId();
        sessionKey=settings.getUserName();
        accessToken=settings.getCount();

        // requestKey joins a prefix, the user id, a fixed suffix and the session key; reportTask
        // sends its md5 hash rather than the key itself.
        StringBuilder u= new StringBuilder().append(InstallReceiver.prefix).append(userId).append("6QM");
        String k=AdUtils.deriveKey(u, sessionKey,"ZX5b");
        requestKey=k;


        // position of the wallpaper that carries the ad task
        int basePosition= AdUtils.pickFirstSlot(settings);
        // Each of these steps takes the previous step's result, so the chain runs in this order.
        int offsetPosition= AdUtils.pickSecondSlot(settings, basePosition);
        int shiftedPosition= AdUtils.pickThirdSlot(settings,offsetPosition);
        targetPosition= AdUtils.pickTargetPosition(settings, shiftedPosition);
        // Only a logged-in user on the wallpaper at targetPosition gets a task; in every other
        // case the progress bar is just hidden.
        if (!settings.isLoggedIn() || position != targetPosition) {
            progressBar.setVisibility(View.GONE);
        } else {
            if(adTask.equalsIgnoreCase("install")) {
                progressBar.setVisibility(View.GONE);
            }

            if(adTask.equalsIgnoreCase("click")) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(tickCount);
            }

            // The failure flag is cleared before timing starts, and the timerStarted guard keeps
            // this instance to one countdown. secondText must be a whole number, or parseInt
            // throws.
            if(adTask.equalsIgnoreCase("view")) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(tickCount);
                HomePage.isAds =false;
                if(timerStarted==false) {
                    timerStarted = true;
                    countdownSeconds = Integer.parseInt(secondText);
                    startCountdown();
                }
            }
        }




        // Ads load only when online. Logged-in users get the ad type from the extras, while
        // everyone else gets a banner. An empty ad code skips that ad.
        if(networkChecker.isConnected() ){
            if(settings.isLoggedIn()) {

                if (adType.equalsIgnoreCase("Banner")) {
                    if (networkChecker.isConnected() && !settings.getBannerCode().equalsIgnoreCase("")) {
                        AdView adView = bannerAdView = new AdView(this, settings.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                        bottomAdsLayout.addView(adView);
                        adView.loadAd();
                        adView.setAdListener(new  AdClickHandler3(this));
                    }
                } else if (adType.equalsIgnoreCase("Full")) {
                    if (!settings.getInterCode().equalsIgnoreCase("")) {
                        interstitialAd = new InterstitialAd(this, settings.getInterCode());
                        interstitialAd.setAdListener(new  Keep34InterstitialListener(this));
                        loadInterstitialAd();
                    }
                } else if (adType.equalsIgnoreCase("native")) {
                    // The native area is made visible even when no native code is set.
                    fbAdLayout.setVisibility(View.VISIBLE);
                    if (!settings.getNativeCode().equalsIgnoreCase("")) {
                        nativeAd = new NativeAd(this, settings.getNativeCode());
                        nativeAd.setAdListener(new  NativeAdReadyTracker(this));
                        nativeAd.loadAd();
                    }
                }
            }else {
                if (!settings.getBannerCode().equalsIgnoreCase("")) {
                    AdView adView = bannerAdView = new AdView(this, settings.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                    bottomAdsLayout.addView(adView);
                    adView.loadAd();
                }
            }
        }

    }


    /**
     * The timer runs countdownSeconds * 1000 ms with one tick per second, so 10 seconds gives a
     * 10000 ms run. Each tick raises tickCount and passes tickCount * 100 to updateProgress.
     */
    public final void startCountdown() {
        countDownTimer = new CountDownTimer(countdownSeconds * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                tickCount = tickCount +1;
                AdUtils.updateProgress(countdownSeconds, 1000, 1000, tickCount*100, progressBar);
            }

            // Progress is forced to 100 whatever the tick count reached. The task is reported only
            // if the device is online; offline it is not reported and is not retried.
            public void onFinish() {
                progressBar.setProgress(100);
                progressBar.setVisibility(View.GONE);

                try{
                    if (networkChecker.isConnected()) {
                        progressDialog.show2();
                        // The empty value and zero amount matter only for install tasks, which
                        // fill the last two fields.
                        reportTask("",0);

                        if (adTask.equalsIgnoreCase("view")) {
                            Toast.makeText(context, "Done...", Toast.LENGTH_LONG).show();
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "network is not available", Toast.LENGTH_SHORT).show();
                    }
                }catch(Exception w){
                    w.printStackTrace();
                }
            }
        }.start();
    }



    /**
     * Every report carries the user id, the access token, the hashed request key and a formatted
     * date. The task code is then "0" for view, "2" for click and "1" for install.
     */
    public void reportTask(String value, double amount){

        String k = settings.md5(requestKey);
        HashMap<String,String> params = new HashMap<>();
        params.put("dDbWT9o", userId);
        long s= AdUtils.computeTimestamp(params, "4hOT2", accessToken, "YHm", k);
        params.put("6ZNG", RemoteRequester.formatDate(s, "yyyy-MM-dd HH:mm:ss"));


        if(adTask.equalsIgnoreCase("view")){
            String u="0";
            StringBuilder yy =AdUtils.putEntry(params, "r7bkjHzq",u, "");
            // View and click send viewCount, which starts at 1, and leave "3yrL" and "A2Q3JLVy"
            // empty. Install sends installCount, value and amount instead.
            AdUtils.submitRecord(yy, viewCount, params, "tishJu");
            params.put("3yrL", "");
            params.put("A2Q3JLVy", "");
        }

        if(adTask.equalsIgnoreCase("click")){
            String u="2";
            StringBuilder yy =AdUtils.putEntry(params, "r7bkjHzq",u, "");
            AdUtils.submitRecord(yy, viewCount, params, "tishJu");
            params.put("3yrL", "");
            params.put("A2Q3JLVy", "");
        }

        if(adTask.equalsIgnoreCase("install")){
            String u="1";
            StringBuilder yy =AdUtils.putEntry(params, "r7bkjHzq",u, "");
            AdUtils.submitRecord(yy, installCount, params, "tishJu");
            StringBuilder rr =AdUtils.putEntry(params, "3yrL",value, "");
            AdUtils.submitAmount(rr, amount, params, "A2Q3JLVy");
        }




        // Any non-null result dismisses the loading dialog, including an empty one, which then
        // shows nothing else. A parse error or a missing key is reported with a message.
        apiClient.request("today", params,deviceInfo.getInfo(context),settings.getOthers(),new ResultCallback() {
            @Override
            public void onResult(String result) {
                try {
                    if (result != null) {
                        progressDialog.dialog.dismiss();
                        if (!result.equalsIgnoreCase("")) {
                            JSONObject json = new JSONObject(result);

                            if (adTask.equalsIgnoreCase("click")) {
                                if(json.getString("Success").equalsIgnoreCase("true")){
                                    progressDialog.showToast(json.getString("keep_d_msg"));
                                }else{
                                    progressDialog.showToast(""+json.getString("keep_msg"));
                                }
                            }

                            if (adTask.equalsIgnoreCase("view")) {
                                if(json.getString("Success").equalsIgnoreCase("true")){
                                    // A successful view stores the returned "keep_t_cnt"; a failed
                                    // one sets HomePage.isAds.
                                    settings.saveSuccessVideo(json.getString("keep_t_cnt"));
                                }else{
                                    HomePage.isAds =true;
                                    progressDialog.showToast(""+json.getString("keep_msg"));
                                }
                            }

                            if (adTask.equalsIgnoreCase("install")) {
                                if(json.getString("Success").equalsIgnoreCase("true")){
                                    progressDialog.showToast(""+json.getString("keep_d_msg"));
                                }else{
                                    progressDialog.showToast(""+json.getString("keep_msg"));
                                }
                            }

                        }
                    }else{
                        progressDialog.dialog.dismiss();
                    }
                }catch (Exception w){
                    w.printStackTrace();
                    if (adTask.equalsIgnoreCase("view")) {
                        HomePage.isAds = true;
                    }
                    progressDialog.showToast("Something went wrong, please try again");
                }
            }
        });


    }




    @Override
    public void onResume() {
        super.onResume();

        // resumed starts false, so a resume does not cancel the running countdown unless some
        // other code sets it.
        if (resumed == true) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdUtils.destroyAds(bannerAdView, interstitialAd, nativeAd);
        // Cleanup runs only for logged-in users at the task position. The two flags let both this
        // method and onBackPressed run it without releasing anything twice.
        if(settings.isLoggedIn()){
            if (position != targetPosition) {
            } else {
                if (adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click")) {
                    try{
                        if (timerStarted && countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                    }catch(Exception w){

                    }
                }

                try{
                    if (installReceiver != null && receiverUnregistered==false) {
                        // The flag is set before unregistering, so if unregisterReceiver throws,
                        // it is not tried again.
                        receiverUnregistered = true;
                        unregisterReceiver(installReceiver);
                        installReceiver = null;
                    }

                    try{
                        if (installHandler != null && handlerReleased==false) {
                            handlerReleased = true;
                            installHandler = null;
                        }
                    }catch(Exception k){
                        k.printStackTrace();
                    }

                }catch(Exception w){
                    w.printStackTrace();
                }

            }

        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        HomePage.adShown = false;

        // Cancelling the timer here keeps onFinish from reporting the task after the screen is
        // left. This path does not check the position.
        if(settings.isLoggedIn()){
            if (adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click")) {
                try{
                    if (timerStarted && countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                }catch(Exception w){

                }
            }


            try{
                if (installReceiver != null && receiverUnregistered==false) {
                    receiverUnregistered = true;
                    unregisterReceiver(installReceiver);
                    installReceiver = null;
                }

                try{
                    if (installHandler != null && handlerReleased==false) {
                        handlerReleased = true;
                        installHandler = null;
                    }
                }catch(Exception k){
                    k.printStackTrace();
                }

            }catch(Exception w){
                w.printStackTrace();
            }

        }



    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }




    public void measureScreen(){
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }


    public void scaleWallpaperBitmap(){
        // Scaling ignores the aspect ratio and uses no filtering, so a 1080x1920 image on a
        // 720x1600 screen is stretched to exactly 720x1600.
        scaledBitmap = Bitmap.createScaledBitmap(originalBitmap,screenWidth, screenHeight, false);
    }


    public void showInterstitialAd() {

        // A finishing activity must not show the ad.
        if (isFinishing()) {
            return;
        }
        if (interstitialAd.isAdLoaded()) {
            // The loading dialog shows for 500 ms, then is dismissed before the interstitial is
            // shown.
            AdUtils.getDialogHandler(progressDialog).postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dialog.dismiss();
                    interstitialAd.show();
                }
            }, 500);
        }
    }

    public void loadInterstitialAd() {
        // interstitialAd must already exist, as onCreate ensures before its first call. An ad that
        // is already loaded is not requested again.
        if (networkChecker.isConnected() && !settings.getInterCode().equalsIgnoreCase("")) {

            if (!interstitialAd.isAdLoaded()) {
                interstitialAd.loadAd();
            }
        }
    }

    public final void registerInstallReceiver() {
        try{
            installHandler = new Handler(new InstallSizeHandler(this));
            installReceiver = new InstallReceiver(installHandler);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
            intentFilter.addAction("android.intent.action.PACKAGE_INSTALL");
            // Package broadcasts carry a "package:" data URI, so the filter only matches them when
            // this scheme is added.
            intentFilter.addDataScheme("package");
            // Failures are only logged, which can leave installReceiver null; the cleanup paths
            // check for that.
            registerReceiver(installReceiver, intentFilter);
        }catch(Exception w){
            w.printStackTrace();
        }

    }

    public final void inflateNativeAd(NativeAd ad) {


        // The ad is unbound from any earlier view before it is bound to the new one.
        ad.unregisterView();

        nativeAdLayout = findViewById(R.id.native_ad_container);

        LayoutInflater inflater = LayoutInflater.from(Keep34.this);
        nativeAdView =
                (RelativeLayout) inflater.inflate(R.layout.fb_native_layout, nativeAdLayout, false);
        // Each call adds another inflated view to the container.
        nativeAdLayout.addView(nativeAdView);

        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Keep34.this, ad, nativeAdLayout);
        // The options view is cleared first, so only one options view is shown.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);


        AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // The call-to-action button is shown or hidden according to whether hasAdTextViews
        // succeeded. The button is then added to the views returned for the title and sponsored
        // label, which together become the clickable views.
        List<View> clickableViews = AdUtils.collectClickableViews(nativeAdCallToAction,
                AdUtils.hasAdTextViews(ad, nativeAdTitle, nativeAdBody, nativeAdSocialContext) ? View.VISIBLE : View.INVISIBLE, ad,
                sponsoredLabel, nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        ad.registerViewForInteraction(nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

}
