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

import ads.callbacks.AdEventHandler;
import ads.callbacks.InterstitialAdEvents;
import ads.callbacks.KeepNativeAdListener14;
import ads.callbacks.KeepInstallHandler14;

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

public class Keep14 extends AppCompatActivity {

    public RemoteRequester apiClient;
    public LoadingDialog dialog;
    public Context context;
    public PrefsStore prefs;
    public NetworkChecker networkChecker;
    public NativeAd nativeAd;
    private AdView bannerAdView;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout fbLayout;
    public RelativeLayout adContainer;
    public InstallReceiver installReceiver;
    public ImageView wallpaperView;
    public BitmapDrawable wallpaperDrawable;
    public Bitmap wallpaperBitmap;
    public Bitmap scaledBitmap;
    public DisplayMetrics displayMetrics;
    public WallpaperManager wallpaperManager;
    public Button setButton;
    public int screenWidth, screenHeight;
    public InterstitialAd interstitialAd;
    public int position;
    public String userId, secret,deviceId;
    public String requestKey;
    public int targetPosition;
    public String adType;
    public String adSecond,adTask;
    public String wallpaperName;
    public DeviceInfo deviceInfo;
    public Handler handler;
    public LinearLayout bottomAdsLayout;
    public CountDownTimer timer;
    public ProgressBar progressBar;
    public boolean timerStarted = false;
    public int waitSeconds;
    public boolean isEnabled = true;
    public int progressCount = 0;
    public boolean isPaused = false;
    public int installCount = 0;
    public int actionCount = 1;
    public boolean receiverUnregistered = false;
    public boolean handlerReleased = false;

    public final void populateNativeAd(NativeAd nativeAd) {

        nativeAd.unregisterView();
        // Create native UI using the ad metadata.

        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        adContainer =  (RelativeLayout)inflater.inflate(R.layout.fb_native_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adContainer);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adContainer.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adContainer.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adContainer.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adContainer.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adContainer.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adContainer.findViewById(R.id.native_ad_call_to_action);

        List<View> clickableViews = AdUtils.collectClickableViews(nativeAdCallToAction,AdUtils.hasAdTextViews(nativeAd,nativeAdTitle,nativeAdBody,nativeAdSocialContext) ? View.VISIBLE : View.INVISIBLE, nativeAd, sponsoredLabel, nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(
                adContainer,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        HomePage.adShown = false;
        if(prefs.isLoggedIn()) {

            if(adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click")) {
                try {
                    if(timerStarted) {
                        if(timer!=null) {
                            timer.cancel();
                            timer = null;
                        }
                    }
                }catch(Exception er) {

                }

            }
            try {
                if((installReceiver!=null) && (!receiverUnregistered)) {
                    receiverUnregistered = true;
                    unregisterReceiver(installReceiver);
                    installReceiver = null;
                }
                try{
                    if((handler!=null) && (!handlerReleased)) {
                        handlerReleased = true;
                        handler = null;
                    }
                }catch(Exception ec) {
                    ec.printStackTrace();
                }
            }catch(Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_culture_and_heritage);

        context = Keep14.this;
        prefs = new PrefsStore(context);
        networkChecker = new NetworkChecker(context);
        dialog = new LoadingDialog(context);
        apiClient = new RemoteRequester(context);
        deviceInfo = new DeviceInfo();
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);

        Bundle b = getIntent().getExtras();
        wallpaperView = (ImageView) findViewById(R.id.wallpaper);
        setButton = (Button) findViewById(R.id.setwall);
        bottomAdsLayout = (LinearLayout)findViewById(R.id.bottom_ads);
        fbLayout = (LinearLayout)findViewById(R.id.fb_layout);
        if(b!=null) {
            if(prefs.isLoggedIn()) {
                adType = AdUtils.getFirstNonEmptyExtra(b, "ad_id", "ad_from", "ad_type");
                adTask = b.getString("ad_task");
                adSecond = b.getString("second");
            }
            wallpaperName = b.getString("urll");
            position = b.getInt("pos");
        }


        InputStream istr;
        Drawable d;
        try {
            istr = getAssets().open(wallpaperName+".png");
            d = Drawable.createFromStream(istr, null);
            wallpaperView.setImageDrawable(d);
            istr.close();
        } catch (IOException e) {
            return;
        }
        // Get the BitmapDrawable from its ImageView


        wallpaperDrawable = (BitmapDrawable) wallpaperView.getDrawable();
        wallpaperBitmap = wallpaperDrawable.getBitmap();
        setButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                captureScreenSize();
                scaleWallpaper();
                wallpaperManager = android.app.WallpaperManager.getInstance(Keep14.this);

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
        secret = prefs.getUserName();
        deviceId = prefs.getCount();
        requestKey = AdUtils.deriveKey(new StringBuilder().append(InstallReceiver.prefix).append(userId).append("6QM"),secret,"ZX5b");

        int posCount = AdUtils.pickFirstSlot(prefs);
        posCount = AdUtils.pickSecondSlot(prefs, posCount);
        posCount = AdUtils.pickThirdSlot(prefs, posCount);
        targetPosition = AdUtils.pickTargetPosition(prefs, posCount);

        if(prefs.isLoggedIn() && position==targetPosition) {
            if(adTask.equalsIgnoreCase("install")) {
                progressBar.setVisibility(LinearLayout.GONE);
            }
            if(adTask.equalsIgnoreCase("click")) {
                progressBar.setVisibility(LinearLayout.VISIBLE);
                progressBar.setProgress(progressCount);
            }
            if(adTask.equalsIgnoreCase("view")) {
                progressBar.setVisibility(LinearLayout.VISIBLE);
                progressBar.setProgress(progressCount);
                HomePage.isAds = false;
                if(!timerStarted) {
                    timerStarted = true;
                    waitSeconds = Integer.parseInt(adSecond);
                    startCountdownTimer();
                }

            }
        }else {
            progressBar.setVisibility(LinearLayout.GONE);
        }


        if(networkChecker.isConnected()) {
            if(prefs.isLoggedIn()) {
                if(adType.equalsIgnoreCase("Banner")) {
                    if (networkChecker.isConnected()) {
                        if(!prefs.getBannerCode().equalsIgnoreCase("")) {
                            AdView adView = new AdView(Keep14.this, prefs.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                            bannerAdView = adView;
                            bottomAdsLayout.addView(adView);
                            adView.loadAd();
                            adView.setAdListener(new AdEventHandler(Keep14.this));


                        }
                    }
                } else if(adType.equalsIgnoreCase("Full")) {
                    if(!prefs.getInterCode().equalsIgnoreCase("")) {
                        interstitialAd = new InterstitialAd(Keep14.this, prefs.getInterCode());
                        interstitialAd.setAdListener(new InterstitialAdEvents(Keep14.this));
                        loadInterstitial();

                    }
                } else if(adType.equalsIgnoreCase("native")) {
                    fbLayout.setVisibility(LinearLayout.VISIBLE);
                    if(!prefs.getNativeCode().equalsIgnoreCase("")) {
                        nativeAd = new NativeAd(Keep14.this, prefs.getNativeCode());
                        nativeAd.setAdListener(new KeepNativeAdListener14(Keep14.this));
                        nativeAd.loadAd();
                    }
                }

            }else {
                if(!prefs.getBannerCode().equalsIgnoreCase("")) {
                    AdView adView = new AdView(Keep14.this, prefs.getBannerCode(), AdSize.BANNER_HEIGHT_50);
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
        AdUtils.destroyAds(bannerAdView, interstitialAd, nativeAd);
        if(prefs.isLoggedIn()) {
            if(position==targetPosition) {
                if(adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click")) {
                    try {
                        if(timerStarted) {
                            if(timer!=null) {
                                timer.cancel();
                                timer = null;
                            }
                        }
                    }catch(Exception ex) {

                    }
                }
                try {
                    if((installReceiver!=null) && (!receiverUnregistered)) {
                        receiverUnregistered = true;
                        unregisterReceiver(installReceiver);
                        installReceiver = null;
                    }
                    try {
                        if((handler!=null) && (!handlerReleased)) {
                            handlerReleased = true;
                            handler = null;
                        }
                    }catch(Exception er) {
                        er.printStackTrace();
                    }
                }catch(Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isPaused) {
            if(timer!=null) {
                timer.cancel();
                timer = null;
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public void captureScreenSize()
    {
// This will get the display size & density.
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
// The absolute width of the available display size in pixels.
        screenWidth = displayMetrics.widthPixels;
// The absolute height of the available display size in pixels.
        screenHeight = displayMetrics.heightPixels;

    }

    public void scaleWallpaper()
    {
// Scale the wallpaper to the correct screen height & width.
        scaledBitmap = Bitmap.createScaledBitmap(wallpaperBitmap, screenWidth, screenHeight, false);
    }

    /**
     * Method to show Facebook Interstitial Ad
     */
    public void showInterstitial() {
        if(!isFinishing()) {
            if(interstitialAd.isAdLoaded()) {
                Handler handler = AdUtils.getDialogHandler(dialog);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dialog.dismiss();
                        interstitialAd.show();
                    }
                },500);
            }
        }
    }
    /**
     * load Facebook Interstitial Ad in the background
     */
    public void loadInterstitial() {
        if (networkChecker.isConnected()) {
            if(!prefs.getInterCode().equalsIgnoreCase("")) {
                if(!interstitialAd.isAdLoaded()) {
                    interstitialAd.loadAd();
                }
            }
        }
    }
    public final void registerInstallReceiver() {
        try {
            handler = new Handler(new KeepInstallHandler14(Keep14.this));
            installReceiver = new InstallReceiver(handler);
            IntentFilter iFilter = new IntentFilter();
            iFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            iFilter.addAction(Intent.ACTION_PACKAGE_INSTALL);
            iFilter.addDataScheme("package");
            context.registerReceiver(installReceiver, iFilter);

        }catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    public final void startCountdownTimer() {
        int millisecondsWait = waitSeconds * 1000;
        int secondsWait = 1000;

        timer = new CountDownTimer(millisecondsWait,secondsWait) {

            @Override
            public void onTick(long millisUntilFinished) {
                progressCount++;
                int currentProgress = progressCount * 100;

                AdUtils.updateProgress(waitSeconds,1000,secondsWait,currentProgress,progressBar);

            }

            @Override
            public void onFinish() {

                progressBar.setProgress(100);
                progressBar.setVisibility(LinearLayout.GONE);

                try {
                    if(networkChecker.isConnected()) {
                        dialog.show2();
                        reportAction("",0);
                        if(adTask.equalsIgnoreCase("view")) {
                            Toast.makeText(context,"Done...",Toast.LENGTH_LONG).show();
                        }
                    }else {
                        Toast.makeText(getApplicationContext(), "network is not available", Toast.LENGTH_SHORT).show();
                    }
                }catch(Exception ex) {
                    ex.printStackTrace();
                }
            }
        }.start();
    }
    public void reportAction(String passedKey, double passedAmount){
        String settledPass = prefs.md5(requestKey);
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("dDbWT9o", userId);
        dataMap.put("6ZNG", RemoteRequester.formatDate(AdUtils.computeTimestamp(dataMap,"4hOT2",deviceId,"YHm",settledPass),"yyyy-MM-dd HH:mm:ss"));

        if(adTask.equalsIgnoreCase("view")) {
            AdUtils.submitRecord(AdUtils.putEntry(dataMap,"r7bkjHzq","0",""),actionCount,dataMap,"tishJu");
            dataMap.put("3yrL", "");
            dataMap.put("A2Q3JLVy","");
        }
        if(adTask.equalsIgnoreCase("click")) {
            AdUtils.submitRecord(AdUtils.putEntry(dataMap,"r7bkjHzq","2",""),actionCount,dataMap,"tishJu");
            dataMap.put("3yrL", "");
            dataMap.put("A2Q3JLVy","");
        }
        if(adTask.equalsIgnoreCase("install")) {
            AdUtils.submitRecord(AdUtils.putEntry(dataMap,"r7bkjHzq","1",""),installCount,dataMap,"tishJu");
            AdUtils.submitAmount(AdUtils.putEntry(dataMap,"3yrL",passedKey,""),passedAmount,dataMap,"A2Q3JLVy");

        }
        apiClient.request("today",dataMap,deviceInfo.getInfo(context), prefs.getOthers(),new ResultCallback() {
            @Override
            public void onResult(String result) {
                try {
                    if(result!=null){
                        dialog.dialog.dismiss();
                        if(!result.equalsIgnoreCase("")) {
                            JSONObject jsonObject= new JSONObject(result);
                            if(adTask.equalsIgnoreCase("click")) {
                                String status = jsonObject.getString("Success");
                                if(status.equalsIgnoreCase("true")) {
                                    String msg = jsonObject.getString("keep_d_msg");
                                    dialog.showToast(msg);
                                }else {
                                    String err = jsonObject.getString("keep_msg");
                                    dialog.showToast(""+err);
                                }
                            }
                            if(adTask.equalsIgnoreCase("view")) {
                                String status = jsonObject.getString("Success");
                                if(status.equalsIgnoreCase("true")) {
                                    String msg = jsonObject.getString("keep_t_cnt");
                                    prefs.saveSuccessVideo(msg);
                                }else {
                                    HomePage.isAds = true;
                                    String err = jsonObject.getString("keep_msg");
                                    dialog.showToast(""+err);
                                }
                            }
                            if(adTask.equalsIgnoreCase("install")) {
                                String status = jsonObject.getString("Success");
                                if(status.equalsIgnoreCase("true")) {
                                    String msg = jsonObject.getString("keep_d_msg");
                                    dialog.showToast(""+msg);
                                }else {
                                    String err = jsonObject.getString("keep_msg");
                                    dialog.showToast(""+err);
                                }

                            }
                        }
                    }else{
                        dialog.dialog.dismiss();
                    }
                }catch(Exception e){
                    e.printStackTrace();
                    if(adTask.equalsIgnoreCase("view")) {
                        HomePage.isAds = true;
                    }
                    dialog.showToast("Something went wrong, please try again");
                }
            }
        });

    }
}
