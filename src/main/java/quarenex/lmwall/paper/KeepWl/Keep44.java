/*
 * Shows a wallpaper image bundled in the app's assets and lets the user set it, stretched to the
 * screen size, as the device wallpaper. For logged-in users it also loads a Facebook banner,
 * interstitial or native ad according to the ad type extra. When the wallpaper's position matches
 * the target position computed from stored settings, the ad task extra picks the flow: "view" runs
 * a countdown on the progress bar and reports when it ends, "click" shows the progress bar, and
 * "install" hides it. reportAction sends the finished task to the server through RemoteRequester
 * and shows the reply. onBackPressed and onDestroy share the countdown, install receiver and
 * handler cleanup, and flags keep the receiver from being unregistered twice.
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

import ads.callbacks.KeepAdListener44;
import ads.callbacks.KeepInterstitialListener44;
import ads.callbacks.NativeAdClickListener44;
import ads.callbacks.InstallSizeHandlerTwo;
import app.net.RemoteRequester;
import app.net.PrefsStore;
import app.net.ResultCallback;
import app.net.LoadingDialog;
import app.net.NetworkChecker;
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

public class Keep44 extends AppCompatActivity {
    public Context appContext;
    public ImageView wallpaperView;
    public Button setWallButton;
    public WallpaperManager wallpaperManager;
    public RelativeLayout nativeAdView;
    public NativeAdLayout nativeAdLayout;
    public Bitmap originalBitmap,scaledBitmap;
    public BitmapDrawable wallpaperDrawable;
    public DisplayMetrics displayMetrics;
    public int screenWidth,screenHeight;
    public LoadingDialog messageDialog;
    public String imageUrl,adType,second,adTask;
    public int pos;
    public RemoteRequester apiClient;
    public InterstitialAd interstitialAd;
    /**
     * When paused is true, onResume cancels the countdown. timerStarted lets onCreate start the
     * countdown at most once, and the cleanup code only cancels a timer once it is set.
     */
    public boolean paused=false,timerStarted = false,countdownEnabled = true;
    public PrefsStore settings;
    public ProgressBar progressBar;
    /**
     * progressCount counts countdown ticks and feeds the progress bar. viewCount goes with "view"
     * and "click" reports and installCount with "install" reports.
     */
    public int timeoutSeconds,progressCount=0,installCount=0,viewCount=1;
    public CountDownTimer countDownTimer;
    public LinearLayout bottomAdsContainer,fbLayout;
    public DeviceInfo deviceInfo;
    public String userId,userToken,deviceId,signedKey;
    /**
     * Wallpaper position the ad task belongs to. Only when pos equals this value does onCreate
     * start a task flow and onDestroy run the task cleanup.
     */
    public int expectedPos;
    public NetworkChecker networkChecker;
    public NativeAd nativeAd;
    private AdView bannerAdView;
    public InstallReceiver installReceiver;
    public Handler installHandler;
    /**
     * Set before unregisterReceiver so that onBackPressed followed by onDestroy unregisters only
     * once. A second unregisterReceiver on the same receiver throws IllegalArgumentException.
     */
    public boolean receiverUnregistered = false;
    /**
     * Set when installHandler is cleared, so the handler reference is released only once across
     * the two cleanup paths.
     */
    public boolean handlerReleased = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_culture_and_heritage);
        appContext=this;
        settings=new PrefsStore(appContext);
        networkChecker= new NetworkChecker(appContext);
        messageDialog= new LoadingDialog(appContext);
        apiClient=new RemoteRequester(appContext);
        deviceInfo=new DeviceInfo();

        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        Bundle extras =getIntent().getExtras();
        wallpaperView=(ImageView)findViewById(R.id.wallpaper);
        setWallButton=(Button)findViewById(R.id.setwall);
        bottomAdsContainer = (LinearLayout) findViewById(R.id.bottom_ads);
        fbLayout=(LinearLayout)findViewById(R.id.fb_layout);

        // The ad fields are read only for logged-in users, because only the logged-in branches
        // below use them. The wallpaper name and position are read for everyone.
        if(extras !=null){
            if(settings.isLoggedIn()){
                adType= AdUtils.getFirstNonEmptyExtra(extras,"ad_id","ad_from","ad_type");
                adTask= extras.getString("ad_task");
                second=extras.getString("second");
            }
            imageUrl=extras.getString("urll");
            pos=extras.getInt("pos");
        }
        // The asset name is the "urll" extra plus ".png", so "w3" opens w3.png. If the asset
        // cannot be opened, onCreate returns at once: the set-wallpaper button gets no listener,
        // the task flow does not start and no ads load.
        InputStream in;
        try {
            in = getAssets().open(imageUrl + ".png");
            Drawable d = Drawable.createFromStream(in, null);
            wallpaperView.setImageDrawable(d);
            in.close();
        } catch (IOException e) {
            return;
        }

        // Assumes the PNG decoded into a BitmapDrawable. Its bitmap is kept unscaled as the source
        // that scaleWallpaper resizes on each click.
        wallpaperDrawable = (BitmapDrawable) wallpaperView.getDrawable();
        originalBitmap = wallpaperDrawable.getBitmap();
        setWallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen size is read at each click, before scaling, because scaleWallpaper
                // uses screenWidth and screenHeight.
                captureScreenSize();
                scaleWallpaper();
                wallpaperManager = WallpaperManager.getInstance(Keep44.this);

                try {
                    wallpaperManager.setBitmap(scaledBitmap);
                    // The desired dimensions passed here match the scaled bitmap, so the manager
                    // is asked for exactly the size just set.
                    wallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight);
                    Toast.makeText(appContext, "wallpaper are set",Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(appContext, "wallpaper could not be set",Toast.LENGTH_SHORT).show();
                }
            }
        });

        // These stored values feed both the signing key below and every field that reportAction
        // sends.
        userId=settings.getUserId();
        userToken=settings.getUserName();
        deviceId=settings.getCount();
        // Key that is hashed and sent with each task report
        signedKey= AdUtils.deriveKey(new StringBuilder().append(InstallReceiver.prefix).append(userId).append("6QM"),userToken,"ZX5b");
        // Position of the wallpaper that carries the current ad task
        expectedPos= AdUtils.pickTargetPosition(settings, AdUtils.pickThirdSlot(settings, AdUtils.pickSecondSlot(settings, AdUtils.pickFirstSlot(settings))));

        // Task flow for logged-in users on the matching position. Each "view" visit clears
        // HomePage.isAds, and the "second" extra is parsed as whole seconds, so "30" gives a
        // 30-second countdown. A value that is not a number throws NumberFormatException here.
        if(settings.isLoggedIn()){
            if(pos==expectedPos){
                if(adTask.equalsIgnoreCase("install")){
                    progressBar.setVisibility(View.GONE);
                }
                if(adTask.equalsIgnoreCase("click")){
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(progressCount);
                }
                if(adTask.equalsIgnoreCase("view")){
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(progressCount);
                    HomePage.isAds=false;
                    if(!timerStarted){
                        timerStarted = true;
                        timeoutSeconds = Integer.parseInt(second);
                        startCountdown();
                    }
                }
            }else{
                progressBar.setVisibility(View.GONE);
            }
        }else{
            progressBar.setVisibility(View.GONE);
        }

        // Nothing loads offline. Logged-in users get the ad type from the intent. Logged-out users
        // always get a banner with no listener. Every branch skips the ad when its placement code
        // stored in settings is empty.
        if(networkChecker.isConnected()){
            if(settings.isLoggedIn()){
                // The banner branch checks connectivity a second time before building the AdView.
                // The view is added to the bottom container before loadAd so it has a place to
                // render.
                if(adType.equalsIgnoreCase("Banner")){
                    if(networkChecker.isConnected()){
                        if(!settings.getBannerCode().equalsIgnoreCase("")) {
                            AdView adView = new AdView(this, settings.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                            bannerAdView = adView;
                            bottomAdsContainer.addView(adView);
                            adView.loadAd();
                            adView.setAdListener(new KeepAdListener44(this));
                        }}
                }else if(adType.equalsIgnoreCase("Full")) {
                    if(!settings.getInterCode().equalsIgnoreCase("")){
                        // The listener is attached before loadInterstitial so that load events
                        // reach it.
                        interstitialAd = new InterstitialAd(this, settings.getInterCode());
                        interstitialAd.setAdListener(new KeepInterstitialListener44(this));
                        loadInterstitial();
                    }
                }
                else if(adType.equalsIgnoreCase("native")) {
                    // The native container is shown before the load starts. populateNativeAd fills
                    // it once called with the loaded ad.
                    fbLayout.setVisibility(View.VISIBLE);
                    if(!settings.getNativeCode().equalsIgnoreCase("")){
                        nativeAd = new NativeAd(this, settings.getNativeCode());
                        nativeAd.setAdListener(new NativeAdClickListener44(this));
                        nativeAd.loadAd();
                    }
                }
            }else{
                // For logged-out users the banner code is the only placement used.
                if(!settings.getBannerCode().equalsIgnoreCase("")){
                    AdView adView = new AdView(this, settings.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                    bannerAdView = adView;
                    bottomAdsContainer.addView(adView);
                    adView.loadAd();
                }
            }
        }
    }
    /**
     * unregisterView clears any earlier registration so the same NativeAd can be bound to the new
     * views below. The inflated layout is attached to native_ad_container, and views are looked up
     * inside it.
     */
    public final void populateNativeAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        nativeAdLayout = (NativeAdLayout) findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        nativeAdView = (RelativeLayout) inflater.inflate(R.layout.fb_native_layout, nativeAdLayout, false);

        nativeAdLayout.addView(nativeAdView);
        LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Keep44.this, nativeAd, nativeAdLayout);
        // Clearing first keeps repeated calls from stacking several AdChoices views in the
        // container.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        // The visibility passed in is INVISIBLE when hasAdTextViews returns false, and VISIBLE
        // otherwise.
        List<View> clickableViews = AdUtils.collectClickableViews(nativeAdCallToAction,!AdUtils.hasAdTextViews(nativeAd,nativeAdTitle,nativeAdBody,nativeAdSocialContext) ? View.INVISIBLE : View.VISIBLE,nativeAd,sponsoredLabel,nativeAdTitle);
        // The call-to-action button is appended to the list that collectClickableViews returned.
        // registerViewForInteraction then ties clicks on those views, plus the media and icon
        // views, to the ad.
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first. The cleanup below still runs and leaves
        // fields that onDestroy checks again.
        super.onBackPressed();
        HomePage.adShown=false;
        if(settings.isLoggedIn()){
            // Only "view" and "click" tasks may own a running timer, and cancelling it stops
            // onFinish from reporting after the user has left.
            if(adTask.equalsIgnoreCase("view")||adTask.equalsIgnoreCase("click")){
                try {

                    if (timerStarted && countDownTimer != null) {

                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                }catch(Exception ex){}
            }
            try {
                // The install receiver is unregistered regardless of position, while onDestroy
                // does this only when pos equals expectedPos. The flag keeps the two paths from
                // both unregistering.
                if (installReceiver != null&&!receiverUnregistered) {
                    receiverUnregistered=true;
                    unregisterReceiver(installReceiver);
                    installReceiver = null;
                }
                try {
                    if (installHandler != null) {
                        if (!handlerReleased) {
                            handlerReleased = true;
                            installHandler = null;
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
    public void onDestroy() {
        super.onDestroy();
        // Ads are destroyed for every user. The task cleanup that follows runs only for logged-in
        // users on the task position.
        AdUtils.destroyAds(bannerAdView, interstitialAd, nativeAd);
        if(settings.isLoggedIn()){
            if (pos==expectedPos){
                if(adTask.equalsIgnoreCase("view")||adTask.equalsIgnoreCase("click")){
                    try {
                        if (timerStarted && countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                    }catch(Exception ex){}
                }
                try {
                    if (installReceiver != null&&!receiverUnregistered) {
                        receiverUnregistered=true;
                        unregisterReceiver(installReceiver);
                        installReceiver = null;
                    }
                    try {
                        if (installHandler != null) {
                            if (!handlerReleased) {
                                handlerReleased = true;
                                installHandler = null;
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
        // If paused is set, resuming stops the countdown for good. The timer is not restarted, so
        // onFinish never reports that view.
        if (paused) {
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


    public void captureScreenSize(){
        displayMetrics = new DisplayMetrics();
        // Reads the default display's pixel size, for example 1080 by 2340. These values become
        // both the bitmap size and the desired wallpaper dimensions.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth=displayMetrics.widthPixels;
        screenHeight=displayMetrics.heightPixels;
    }

    public void scaleWallpaper(){
        // Stretches to the exact screen size without keeping the aspect ratio. A 720x1280 asset
        // becomes 1080x2340. Filtering is off, so pixels are sampled without smoothing.
        scaledBitmap = Bitmap.createScaledBitmap(originalBitmap,screenWidth,screenHeight , false);
    }
    /**
     * Nothing happens if the activity is finishing or the ad has not loaded. Otherwise, after a
     * 500 ms delay on the dialog's handler, the loading dialog is dismissed and then the
     * interstitial is shown.
     */
    public void showInterstitial() {
        if(!isFinishing ()){
            if (interstitialAd.isAdLoaded()) {
                AdUtils.getDialogHandler(messageDialog).postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        messageDialog.dialog.dismiss();
                        interstitialAd.show();
                    }
                },500);
            }
        }
    }
    /**
     * Loads only when online with a non-empty interstitial code and no ad already loaded, so
     * repeated calls do not start a second load of a ready ad.
     */
    public void loadInterstitial() {
        if (networkChecker.isConnected()){
            if(!settings.getInterCode().equalsIgnoreCase("")) {
                if (!interstitialAd.isAdLoaded()) {
                    interstitialAd.loadAd();
                }
            }}
    }


    public final void registerInstallReceiver() {
        try {
            // Package broadcasts reach InstallReceiver, which passes them on through this Handler
            // to an InstallSizeHandlerTwo callback built with this activity. Both references are
            // kept so the cleanup paths can release them.
            installHandler = new Handler(new InstallSizeHandlerTwo(this));
            installReceiver = new InstallReceiver(installHandler);

            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.PACKAGE_ADDED");
            filter.addAction("android.intent.action.PACKAGE_INSTALL");
            // Package broadcasts carry a "package:" data URI, and a filter without this data
            // scheme would not match them.
            filter.addDataScheme("package");

            registerReceiver(installReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startCountdown() {
        // The total time is timeoutSeconds times 1000 ms, with ticks every second, so 30 seconds
        // gives 30000 ms.
        countDownTimer = new CountDownTimer(timeoutSeconds * 1000, 1000L) {
            @Override
            public void onFinish() {
                // At the end the bar is forced to 100 and hidden. Online, the loading dialog opens
                // and the task is reported with no package name and a zero percentage. Offline,
                // the user only sees a toast and nothing is reported.
                progressBar.setProgress(100);
                progressBar.setVisibility(View.GONE);
                try {
                    if (networkChecker.isConnected()) {
                        messageDialog.show2();
                        reportAction("",0);
                        if(adTask.equalsIgnoreCase("view")){
                            Toast.makeText(appContext, "Done...",Toast.LENGTH_LONG).show();
                        }
                    } else
                        Toast.makeText(getApplicationContext(), "network is not available", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick adds one and passes the tick count times 100 to updateProgress
                // together with the configured seconds. After three ticks the value passed is 300.
                progressCount++;
                AdUtils.updateProgress(timeoutSeconds, 1000, 1000, (progressCount * 100), progressBar);
            }
        };
        countDownTimer.start();
    }


    // Sends the finished ad task to the server and shows its answer
    public void reportAction(String packageNameToReport, double installPercentage) {
        // The key built in onCreate is MD5-hashed by PrefsStore and passed to computeTimestamp
        // with the device value. The result is formatted as "yyyy-MM-dd HH:mm:ss".
        String signedDeviceId=settings.md5(signedKey);
        HashMap<String,String>map=new HashMap<>();
        map.put("dDbWT9o", userId);
        map.put("6ZNG", RemoteRequester.formatDate(AdUtils.computeTimestamp(map, "4hOT2", deviceId, "YHm", signedDeviceId), "yyyy-MM-dd HH:mm:ss"));
        // The same entry key gets "0" for view, "2" for click and "1" for install. View and click
        // send the two install-only fields as empty strings, while install fills them with the
        // package name and the install percentage.
        if(adTask.equalsIgnoreCase("view")){
            AdUtils.submitRecord(AdUtils.putEntry(map,"r7bkjHzq","0","" ),viewCount,map,"tishJu" );
            map.put("3yrL", "");
            map.put("A2Q3JLVy", "");
        }if(adTask.equalsIgnoreCase("click")){
            AdUtils.submitRecord(AdUtils.putEntry(map,"r7bkjHzq","2","" ),viewCount,map,"tishJu" );
            map.put("3yrL", "");
            map.put("A2Q3JLVy", "");
        }if(adTask.equalsIgnoreCase("install")){
            AdUtils.submitRecord(AdUtils.putEntry(map,"r7bkjHzq","1","" ),installCount,map,"tishJu" );
            AdUtils.submitAmount(AdUtils.putEntry(map,"3yrL",packageNameToReport,"" ),installPercentage,map,"A2Q3JLVy" );
        }
        // The loading dialog opened in onFinish stays up until this callback dismisses it. A null
        // result only dismisses it, and an empty result dismisses it without a toast.
        apiClient.request("today", map, deviceInfo.getInfo(appContext),settings.getOthers(), new ResultCallback() {
                            @Override
                            public void onResult(String result) {
                                try {
                                    if (result != null) {
                                        messageDialog.dialog.dismiss();
                                        if (!result.equalsIgnoreCase("")){
                                            // A missing "Success" or message key makes getString
                                            // throw, and the catch below reports it with a toast.
                                            JSONObject jsonObject = new JSONObject(result);
                                            if(adTask.equalsIgnoreCase("click")){
                                                if (jsonObject.getString("Success").equalsIgnoreCase("true")){
                                                    messageDialog.showToast(jsonObject.getString("keep_d_msg"));
                                                }else
                                                    messageDialog.showToast("" + jsonObject.getString("keep_msg"));
                                            }if(adTask.equalsIgnoreCase("view")){
                                                // A successful view saves the count the server
                                                // returns. A failed view sets HomePage.isAds back to
                                                // true and shows the server's message.
                                                if (jsonObject.getString("Success").equalsIgnoreCase("true")){
                                                    settings.saveSuccessVideo(jsonObject.getString("keep_t_cnt"));
                                                }else{
                                                    HomePage.isAds=true;
                                                    messageDialog.showToast("" + jsonObject.getString("keep_msg"));
                                                }
                                            }if(adTask.equalsIgnoreCase("install")){
                                                if (jsonObject.getString("Success").equalsIgnoreCase("true")){
                                                    messageDialog.showToast("" + jsonObject.getString("keep_d_msg"));
                                                }else
                                                    messageDialog.showToast("" + jsonObject.getString("keep_msg"));
                                            }
                                        }
                                    } else
                                        messageDialog.dialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // A reply that is not valid JSON or lacks a key ends here. For
                                    // views the ads flag is restored, the same as an explicit
                                    // failure, before the generic toast.
                                    if (adTask.equalsIgnoreCase("view")) {
                                        HomePage.isAds = true;
                                    }
                                    messageDialog.showToast("Something went wrong, please try again");
                                }
                            }
                        });
    }
}
