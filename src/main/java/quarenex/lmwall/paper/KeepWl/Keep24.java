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

import ads.callbacks.AdClickListener;
import ads.callbacks.InterstitialAdTimer;
import ads.callbacks.Keep24NativeAdListener;
import ads.callbacks.Keep24InstallHandler;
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
import java.util.HashMap;
import java.util.List;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.R;

import org.json.JSONObject;

public class Keep24 extends AppCompatActivity {
    public NativeAd nativeAd;
    private AdView bannerAdView;
    public NativeAdLayout nativeAdLayout;
    public RelativeLayout nativeAdView;
    public LinearLayout bottom_ads,fb_layout;

    public ImageView wallpaper;
    public Button setwall;
    public int screenWidth,screenHeight,targetPosition,durationSeconds;
    public int wallpaperPosition;
    public BitmapDrawable bitmapDrawable;
    public Bitmap originalBitmap,scaledBitmap;
    public DisplayMetrics metrics;
    public ProgressBar progressBar;
    public WallpaperManager wallpaperManager;
    public String wallpaperUrl,adType,adTask,secEx;
    public String user_id;
    public String user_token;
    public NetworkChecker networkChecker;
    public DeviceInfo requestBuilder;
    public LoadingDialog loadingDialog;
    public String token,endpoint;
    public InterstitialAd interstitialAd;
    public PrefsStore prefsStore;
    public boolean timerOn=false;
    public boolean isTaskOn=true;
    public int progress=0;
    public RemoteRequester requester;
    public Context context;
    public int click_count=1;
    public int install_count=0;

    public CountDownTimer countDownTimer;

    public InstallReceiver internalReceiver;
    public Handler handler;
    public boolean mReceiverDisposed=false,mHandlerReleased=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_culture_and_heritage);
        context = this;
        prefsStore = new PrefsStore(context);
        networkChecker = new NetworkChecker(context);
        loadingDialog =new LoadingDialog(context);
        requester = new RemoteRequester(context);
        requestBuilder = new DeviceInfo();
        progressBar=(ProgressBar)findViewById(R.id.progressBar1);

        final Bundle intent = getIntent().getExtras();

        wallpaper=(ImageView)findViewById(R.id.wallpaper);
        setwall=(Button)findViewById(R.id.setwall);
        bottom_ads=(LinearLayout)findViewById(R.id.bottom_ads);
        fb_layout=(LinearLayout)findViewById(R.id.fb_layout);


        if (intent != null) {
            if (prefsStore.isLoggedIn()) {
                adType = AdUtils.getFirstNonEmptyExtra(intent, "ad_id", "ad_from", "ad_type");
                adTask = intent.getString("ad_task");
                secEx = intent.getString("second");
            }

            wallpaperUrl = intent.getString("urll");
            wallpaperPosition = intent.getInt("pos");
        }
        InputStream inputStream = null;
        try {
            // The asset name is the "urll" extra plus ".png". If it cannot be opened, onCreate
            // returns here and nothing below runs: no button listener, no ad task and no ads.
            inputStream = getAssets().open(wallpaperUrl+".png");
            Drawable drawable = Drawable.createFromStream(inputStream, null);
            wallpaper.setImageDrawable(drawable);
            inputStream.close();
        } catch (IOException e) {
            return;
        }
        // The cast needs the asset to have decoded into a bitmap drawable; originalBitmap is the
        // source for every later scaling.
        bitmapDrawable =(BitmapDrawable)wallpaper.getDrawable();
        originalBitmap = bitmapDrawable.getBitmap();

        setwall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                readScreenSize();
                scaleWallpaper();
                wallpaperManager = WallpaperManager.getInstance(Keep24.this);
                try {
                    wallpaperManager.setBitmap(scaledBitmap);
                    Toast.makeText(context,"wallpaper are set",Toast.LENGTH_SHORT).show();
                    // The desired size is suggested only after setBitmap has succeeded. An
                    // IOException skips it.
                    wallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context,"wallpaper could not be set",Toast.LENGTH_SHORT).show();
                }
            }
        });



        user_id=prefsStore.getUserId();
        user_token=prefsStore.getUserName();
        token=prefsStore.getCount();

        // The endpoint joins the API base, user_id and a fixed suffix, then signs it with the user
        // token.
        endpoint = AdUtils.deriveKey(new StringBuilder().append(InstallReceiver.prefix).append(user_id).append("6QM"), user_token, "ZX5b");

        // Position of the wallpaper that carries the ad task
        int count1 = AdUtils.pickFirstSlot(prefsStore);
        int count2=AdUtils.pickSecondSlot(prefsStore,count1);
        int count3=AdUtils.pickThirdSlot(prefsStore,count2);
        targetPosition = AdUtils.pickTargetPosition(prefsStore,count3);

        // adType, adTask and secEx are only read from the extras for a logged-in user, and this
        // check also requires login.
        if (prefsStore.isLoggedIn() && wallpaperPosition == targetPosition) {
            if (adTask.equalsIgnoreCase("install")) {
                progressBar.setVisibility(View.GONE);
            }

            if (adTask.equalsIgnoreCase("click")) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progress);
            }
            if (adTask.equalsIgnoreCase("view")) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progress);
                // This clears the failure flag that reportAction sets when the server rejects a
                // view.
                HomePage.isAds=false;
                if(!timerOn){
                    timerOn=true;
                    // The "second" extra is a duration in seconds. Text that is not a number
                    // throws NumberFormatException here.
                    durationSeconds=Integer.parseInt(secEx);
                    startCountdown();
                }
            }


        }else {
            progressBar.setVisibility(View.GONE);
        }


        if (networkChecker.isConnected()) {
            if (prefsStore.isLoggedIn()) {
                // Logged-in users get the ad format named by adType. An empty ad code means no ad
                // is built.
                if (adType.equalsIgnoreCase("Banner")) {
                    if (networkChecker.isConnected() && !prefsStore.getBannerCode().equalsIgnoreCase("")) {
                        AdView adView = new AdView(this, prefsStore.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                        bannerAdView = adView;
                        bottom_ads.addView(adView);
                        adView.loadAd();
                        adView.setAdListener(new AdClickListener(this));

                    }
                } else if (adType.equalsIgnoreCase("Full")) {
                    if (!prefsStore.getInterCode().equalsIgnoreCase("")) {
                        interstitialAd = new InterstitialAd(this, prefsStore.getInterCode());
                        interstitialAd.setAdListener(new InterstitialAdTimer(this));
                        loadInterstitialAd();
                    }
                } else if (adType.equalsIgnoreCase("native")) {
                    fb_layout.setVisibility(View.VISIBLE);
                    if (!prefsStore.getNativeCode().equalsIgnoreCase("")) {
                        nativeAd = new NativeAd(this, prefsStore.getNativeCode());
                        nativeAd.setAdListener(new Keep24NativeAdListener(this));
                        nativeAd.loadAd();
                    }
                }
                } else if (!prefsStore.getBannerCode().equalsIgnoreCase("")) {
                    AdView adView = new AdView(this, prefsStore.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                    bannerAdView = adView;
                    bottom_ads.addView(adView);
                    adView.loadAd();
                }

        }



    }
    public final void populateNativeAd(NativeAd nativeAd) {
        // Unbinding first keeps the ad from staying tied to views from an earlier population. Each
        // call adds another inflated layout to the container.
        nativeAd.unregisterView();
        nativeAdLayout =  findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Keep24.this);
        nativeAdView = (RelativeLayout) inflater.inflate(R.layout.fb_native_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        LinearLayout adChoicesContainer =  findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Keep24.this, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        AdIconView nativeAdIcon =  nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle =  nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia =  nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel =  nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction =  nativeAdView.findViewById(R.id.native_ad_call_to_action);

        boolean isAdContent = AdUtils.hasAdTextViews(nativeAd, nativeAdTitle, nativeAdBody, nativeAdSocialContext);
        List<View> clickableViews = AdUtils.collectClickableViews(nativeAdCallToAction, isAdContent ? View.VISIBLE : View.INVISIBLE, nativeAd, sponsoredLabel, nativeAdTitle);
        // The call-to-action button is added to the clickable list alongside the views returned
        // above.
        clickableViews.add(nativeAdCallToAction);

        nativeAd.registerViewForInteraction(
                nativeAdView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
    public void readScreenSize(){
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth=metrics.widthPixels;
        screenHeight=metrics.heightPixels;
    }

    public void scaleWallpaper(){

        // filter=false means nearest-neighbour sampling. The image is stretched to the exact
        // screen size, so its aspect ratio is not kept.
        scaledBitmap=Bitmap.createScaledBitmap(originalBitmap,screenWidth,screenHeight,false);
    }

    public void showInterstitialAd(){
        // Showing waits 500 ms after the dialog handler. The dialog is dismissed before the ad
        // appears so it does not sit over the ad.
        if (!isFinishing() && interstitialAd.isAdLoaded()) {
            Handler handler=AdUtils.getDialogHandler(loadingDialog);handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dialog.dismiss();
                    interstitialAd.show();
                }
            },500);

        }
    }

    public void loadInterstitialAd(){
        if (networkChecker.isConnected() && !prefsStore.getInterCode().equalsIgnoreCase("")) {
            // This skips a new request while an ad is already loaded.
            if (!interstitialAd.isAdLoaded()) {
                interstitialAd.loadAd();
            }
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        HomePage.adShown=false;
        // Unlike onDestroy, this cleanup does not check the wallpaper position, only login.
        if (prefsStore.isLoggedIn()) {
            if (adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click")) {
                try {
                    // The timer is cancelled only if this screen started it. It is nulled so a
                    // later pass through onDestroy skips it.
                    if (timerOn &&countDownTimer!= null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                } catch (Exception e) {}
            }

            try {
                // The flag makes the receiver unregister only once across back press and
                // onDestroy. unregisterReceiver throws if the receiver is not registered.
                if (this.internalReceiver != null
                        && !mReceiverDisposed) {
                    mReceiverDisposed = true;
                    unregisterReceiver(this.internalReceiver);
                    this.internalReceiver = null;
                }
                try {
                    if (handler != null && !mHandlerReleased) {
                        mHandlerReleased = true;
                        handler = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) { e.printStackTrace();}
        }
    }
    public final void registerInstallReceiver() {
        try {
            handler = new Handler(new Keep24InstallHandler(this));
            this.internalReceiver = new InstallReceiver(handler);
            IntentFilter filter = new IntentFilter();
            // Package broadcasts carry a package: URI, so without this data scheme the filter
            // matches nothing.
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_INSTALL);
            filter.addDataScheme("package");
            registerReceiver(this.internalReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void startCountdown(){
        // The total time is in milliseconds with one tick per second. For example, 30 seconds
        // gives 30000 ms.
        countDownTimer = new CountDownTimer(durationSeconds*1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // progress counts ticks and is scaled by 100. After 3 ticks, targetProgress is
                // 300.
                progress++;
                int targetProgress = progress*100;
                AdUtils.updateProgress(durationSeconds,1000,1000,targetProgress,progressBar);
            }

            @Override
            public void onFinish() {
                // The bar is forced to 100 because the last tick does not always land exactly on
                // the end.
                progressBar.setProgress(100);
                progressBar.setVisibility(View.GONE);
                try {
                    if (networkChecker.isConnected()) {
                        loadingDialog.show2();
                        // A view or click has no package or price, so an empty package and a cpc
                        // of 0 are sent.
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
    // Sends the finished ad task to the server and shows its answer
    public void reportAction(String pkg, double cpc) {
        // The signed endpoint from onCreate is hashed again before it goes into the payload.
        final String md5Endpoint = prefsStore.md5(endpoint);
        HashMap<String, String> body = new HashMap<>();

        body.put("dDbWT9o", user_id);
        // The timestamp is sent as text in yyyy-MM-dd HH:mm:ss form.
        body.put("6ZNG", RemoteRequester.formatDate(AdUtils.computeTimestamp(body,"4hOT2", token,"YHm",md5Endpoint),"yyyy-MM-dd HH:mm:ss"));
        // The task code under "r7bkjHzq" is "0" for view, "2" for click and "1" for install. View
        // and click send click_count and leave "3yrL" and "A2Q3JLVy" empty. Install sends
        // install_count, the package and cpc.
        if (adTask.equalsIgnoreCase("view")){
            AdUtils.submitRecord(AdUtils.putEntry(body,"r7bkjHzq","0",""),click_count,body,"tishJu");body.put("3yrL", "");
            body.put("A2Q3JLVy", "");}
        if (adTask.equalsIgnoreCase("click")) {
            AdUtils.submitRecord(AdUtils.putEntry(body,"r7bkjHzq","2",""),click_count,body,"tishJu");body.put("3yrL", "");
            body.put("A2Q3JLVy", "");}
        if (adTask.equalsIgnoreCase("install")){ AdUtils.submitRecord(AdUtils.putEntry(body,"r7bkjHzq","1",""),install_count,body,"tishJu");
            AdUtils.submitAmount(AdUtils.putEntry(body,"3yrL",pkg,""),cpc,body,"A2Q3JLVy");}
        requester.request("today", body, requestBuilder.getInfo(context), prefsStore.getOthers(), new ResultCallback() {
            @Override
            public void onResult(String value) {
                try {
                    // The dialog opened by show2 is dismissed for every non-null result. An empty
                    // reply is dismissed without being parsed. JSON errors are logged and reported
                    // after the dismiss, and a failed view sets HomePage.isAds.
                    if (value != null) {
                        loadingDialog.dialog.dismiss();
                        if (!value.equalsIgnoreCase("")) {
                            JSONObject json = new JSONObject(value);
                            if (adTask.equalsIgnoreCase("click")) {
                                if (json.getString("Success").equalsIgnoreCase("true")) {
                                    loadingDialog.showToast(json.getString("keep_d_msg"));
                                }else {
                                    loadingDialog.showToast(""+json.getString("keep_msg"));
                                }

                            }if (adTask.equalsIgnoreCase("view")) {
                                // Only a successful view stores the server's "keep_t_cnt". A
                                // failure sets HomePage.isAds so the caller can see it.
                                if (json.getString("Success").equalsIgnoreCase("true")) { prefsStore.saveSuccessVideo(json.getString("keep_t_cnt"));
                                }else {
                                    HomePage.isAds=true;
                                    loadingDialog.showToast("" + json.getString("keep_msg"));
                                }

                            }if (adTask.equalsIgnoreCase("install")) {
                                if (json.getString("Success").equalsIgnoreCase("true")) {loadingDialog.showToast(""+json.getString("keep_d_msg"));}
                                else {loadingDialog.showToast(""+json.getString("keep_msg"));}
                            }
                        }
                    } else {
                        loadingDialog.dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (adTask.equalsIgnoreCase("view")) {
                        HomePage.isAds=true;
                    }
                    loadingDialog.showToast("Something went wrong, please try again");
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdUtils.destroyAds(bannerAdView, interstitialAd, nativeAd);
        if (prefsStore.isLoggedIn() && wallpaperPosition == targetPosition) {
            if (adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click")) {
                try {
                    if (timerOn &&countDownTimer!= null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                } catch (Exception e) {}
            }

            try {
                if (this.internalReceiver != null
                        && !mReceiverDisposed) {
                    mReceiverDisposed = true;
                    unregisterReceiver(this.internalReceiver);
                    this.internalReceiver = null;
                }
                try {
                    if (handler != null && !mHandlerReleased) {
                        mHandlerReleased = true;
                        handler = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) { e.printStackTrace();}
        }
    }

    public boolean cancel=false;
    @Override
    public void onResume() {
        super.onResume();
        // When cancel is set, coming back to this screen stops any running countdown.
        if (cancel) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;

            }
        }
    }

}
