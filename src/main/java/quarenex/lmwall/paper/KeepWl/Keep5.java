/*
 * Displays a wallpaper image loaded from the app's assets and, when the button is pressed, scales
 * it to the screen size and sets it as the device wallpaper. The intent extras name the image and
 * its position. For logged-in users they also choose an ad format (banner, full-screen
 * interstitial or native) and a task type. When the position matches a target computed from stored
 * slots, a view task starts a countdown that fills the progress bar and then calls report, which
 * posts the completion to a remote endpoint and shows the server's reply. The back-press and
 * destroy handlers share cleanup of the countdown timer, the install receiver and its handler, and
 * ad objects are released on destroy. Logged-out users only get a banner.
 */
package quarenex.lmwall.paper.KeepWl;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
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

import ads.callbacks.AdClickTracker3;
import ads.callbacks.InterstitialAdDismissal;
import ads.callbacks.KeepNativeAdListener5;
import ads.callbacks.InstallSizeHandler52;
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

public class Keep5 extends AppCompatActivity {
    /**
     * ad_type is the first non-empty extra among the three ad keys; task_type is view, click or
     * install; second holds the countdown length in seconds as text.
     */
    public String ad_type,task_type,second;
    public InterstitialAd interstitialAd;
    private AdView bannerAdView;
    public NativeAdLayout nativeAdLayout;
    public RelativeLayout adView;
    /**
     * timer_start is set once the countdown starts, so it is started at most once and only
     * cancelled when it exists.
     */
    public boolean timer_start=false,is_the_device_ready=true;
    public LinearLayout bottom_ads,facebook_container;
    public  RemoteRequester request;
    public  DeviceInfo deviceInfo;
    public  NetworkChecker networkChecker;
    public  LoadingDialog loadingDialogs;
    public  PrefsStore prefsManager;
    /**
     * Counts countdown ticks; it is also the bar's starting value, which is 0 before any tick.
     */
    public int progress=0;
    /**
     * receiverRegistered flips to true once the receiver is unregistered, so whichever of
     * onBackPressed or onDestroy runs second skips unregistering again.
     */
    public boolean cancelMyFunction=false,receiverRegistered=false;
    /**
     * Count sent with install reports, while cout is sent with view and click reports.
     */
    public int istall_counts=0;
    public  NativeAd nativeAd;
    public int cout=1;
    public ImageView wallpaperImg;
    public Button set;
    public Bitmap bitmap;
    public BitmapDrawable bitmapDrawable;
    public String userid,username,countt;
    /**
     * Key derived in onCreate from the user id and name; report hashes it before sending.
     */
    public String code;
    public ProgressBar progressBar1;
    public Context context;
    public String imagename;
    public int temKeep3;
    /**
     * Countdown length in seconds, parsed from second.
     */
    public int i;
    public Handler mHandler;
    public boolean isHandlerRemoved = false;
    public int realWidth;
    public int realHeight;
    public DisplayMetrics metrics;
    public WallpaperManager myWallpaperManager;
    public Bitmap newBitmap;
    public  CountDownTimer mCountDownTimer;
    public InstallReceiver mReceiver;
    /**
     * Position of this wallpaper from the extras; the task only runs when it equals temKeep3.
     */
    public     int pos;

    public final void showNativeAd(NativeAd nativeAd) {
        // Detaches the ad from any views it was bound to earlier, before binding it to the freshly
        // inflated layout below.
        nativeAd.unregisterView();


        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Keep5.this);
        // Inflate the Ad view.
        adView = (RelativeLayout) inflater.inflate(R.layout.fb_native_layout, nativeAdLayout, false);
        // The layout was inflated with attachToRoot false, so it must be added to the container
        // explicitly.
        nativeAdLayout.addView(adView);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Keep5.this, nativeAd, nativeAdLayout);
        // Clearing first keeps repeated calls from stacking several AdChoices icons.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext =adView. findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // The title and social-context views are passed VISIBLE when the ad supplies text for them
        // and INVISIBLE otherwise.
        List<View> clickableViews = AdUtils.collectClickableViews(nativeAdCallToAction, !AdUtils.hasAdTextViews(nativeAd,nativeAdTitle,nativeAdBody,nativeAdSocialContext) ?  View.INVISIBLE:View.VISIBLE, nativeAd, sponsoredLabel, nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();

        // Clears the home page's flag whenever this screen is left with back.
        HomePage.adShown = false;
        if (prefsManager.isLoggedIn()){
            // Only view tasks start a timer here, but click is also checked; the null check covers
            // the case where no timer was started.
            if (task_type.equalsIgnoreCase("view") || task_type.equalsIgnoreCase("click")) {
                try {
                    if (timer_start) {
                        if (mCountDownTimer != null) {
                            mCountDownTimer.cancel();
                            mCountDownTimer = null;
                        }
                    }
                } catch (Exception ex) {
                }
            }

            try {
                // Unlike onDestroy, this runs without comparing pos to temKeep3, so any logged-in
                // exit tries the cleanup.
                if (mReceiver != null) {
                    if (!receiverRegistered) {
                        receiverRegistered = true;
                        unregisterReceiver(mReceiver);
                        mReceiver = null;
                    }
                }
                try {
                    if (mHandler != null) {
                        if (isHandlerRemoved == false) {
                            isHandlerRemoved = true;
                            // Dropping the reference detaches the handler from this activity;
                            // isHandlerRemoved keeps this to a single pass.
                            mHandler = null;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_culture_and_heritage);
        context= Keep5.this;
        prefsManager=new PrefsStore(context);

        networkChecker= new NetworkChecker(context);
        loadingDialogs = new LoadingDialog(context);
        request=new RemoteRequester(context);

        deviceInfo = new DeviceInfo();


        progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);

        Bundle data = getIntent().getExtras();

        wallpaperImg = (ImageView) findViewById(R.id.wallpaper);
        set = (Button) findViewById(R.id.setwall);
        bottom_ads = findViewById(R.id.bottom_ads);
        facebook_container = findViewById(R.id.fb_layout);

        if(data != null) {
            if (prefsManager.isLoggedIn()) {
                // These extras are only read for logged-in users, so task_type and ad_type are
                // null otherwise.
                ad_type = AdUtils.getFirstNonEmptyExtra(data, "ad_id", "ad_from", "ad_type");
                task_type = data.getString("ad_task");
                second = data.getString("second");
            }

            imagename = data.getString("urll");
            pos = data.getInt("pos");
        }

        // The image is read as assets/<urll>.png. If it cannot be opened, onCreate returns early
        // and no button listener, task timer or ads are set up.
        try {
            AssetManager asset = getAssets();
            InputStream is = asset.open(imagename+".png");
            Drawable drawable = Drawable.createFromStream(is, null);
            wallpaperImg.setImageDrawable(drawable);
            is.close();
        } catch(IOException e) {
            return;
        }

        // A PNG decoded through createFromStream gives a BitmapDrawable, and its bitmap is kept as
        // the source for scaling.
        bitmapDrawable = (BitmapDrawable) wallpaperImg.getDrawable();

        bitmap = bitmapDrawable.getBitmap();

        set.setOnClickListener(
                new View.OnClickListener()
                {

                    @Override
                    public void onClick(View view) {

                        // readScreenSize must run first, because scaleWallpaper reads realWidth
                        // and realHeight. For a 1080x2340 display, the image is stretched to
                        // exactly 1080x2340 without keeping its aspect ratio.
                        readScreenSize();

                       scaleWallpaper();

                        // Instantiate an object of the WallpaperManager Class
                        myWallpaperManager = WallpaperManager.getInstance(Keep5.this);

                        try {
                            // Use the setBitmap() method of the WallpaperManager class to set the wallpaper
                            myWallpaperManager.setBitmap(newBitmap);

                            // Hints the launcher to use the screen size, matching the scaled
                            // bitmap just set.
                            myWallpaperManager.suggestDesiredDimensions(realWidth,realHeight);

                            // Display a message that the wallpaper was set
                            Toast.makeText(context, "wallpaper are set", Toast.LENGTH_SHORT).show();

                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(context, "wallpaper could not be set", Toast.LENGTH_SHORT).show();
                        }

                    }

                }

        );


        userid = prefsManager.getUserId();
        username = prefsManager.getUserName();
        countt = prefsManager.getCount();
        // The key is built from the receiver's prefix, the user id and a fixed suffix, combined
        // with the user name and a second fixed string.
        code = AdUtils.deriveKey(new StringBuilder().append(InstallReceiver.prefix).append(userid).append("6QM"), username, "ZX5b");
        // Work out the position that carries the current task
        int paid_max = AdUtils.pickFirstSlot(prefsManager);
        int temKeep1 = AdUtils.pickSecondSlot(prefsManager, paid_max);
        int temKeep2 = AdUtils.pickThirdSlot(prefsManager, temKeep1);
        temKeep3 = AdUtils.pickTargetPosition(prefsManager, temKeep2);
        // Only the wallpaper at the computed position carries the task; every other position hides
        // the progress bar.
        if (prefsManager.isLoggedIn() && pos==temKeep3) {
            if (task_type.equalsIgnoreCase("install")) {
                progressBar1.setVisibility(View.GONE);
            }
            if (task_type.equalsIgnoreCase("click")) {

                progressBar1.setVisibility(View.VISIBLE);
                progressBar1.setProgress(progress);

            }
            if (task_type.equalsIgnoreCase("view")) {

                progressBar1.setVisibility(View.VISIBLE);
                progressBar1.setProgress(progress);

                // Marks that the view task is running; report sets this back to true if the server
                // rejects the view or the reply cannot be handled.
                HomePage.isAds = false;
                if (timer_start == false) {
                    timer_start = true;
                    // second must be a whole number of seconds; for example "15" gives a 15 000 ms
                    // countdown.
                    i = Integer.parseInt(second);
                    startCountDown();
                }

            }
        }else{
            progressBar1.setVisibility(View.GONE);
        }


        // Ads are set up only when a connection is available, and an empty ad code from
        // preferences skips that format.
        if (networkChecker.isConnected()) {

            if (prefsManager.isLoggedIn()) {

                if(ad_type.equalsIgnoreCase("Banner"))
                {

                    if (networkChecker.isConnected()) {
                        if (!prefsManager.getBannerCode().equalsIgnoreCase("")) {

                            AdView adView = new AdView(this,prefsManager.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                            bannerAdView = adView;
                            bottom_ads.addView(adView);
                            adView.loadAd();
                            // The click-tracking listener is attached after loading starts; the
                            // logged-out banner below gets none.
                            adView.setAdListener(new AdClickTracker3(Keep5.this));

                        }

                    }



                } else if (ad_type.equalsIgnoreCase("Full")) {

                    if (!prefsManager.getInterCode().equalsIgnoreCase("")) {

                        interstitialAd = new InterstitialAd(this, prefsManager.getInterCode());

                        interstitialAd.setAdListener(new InterstitialAdDismissal(Keep5.this));
                        loadInterstitial();

                    }

                }else if (ad_type.equalsIgnoreCase("native")) {

                    // The native container is shown before the ad loads, so its space appears even
                    // if loading fails.
                    facebook_container.setVisibility(View.VISIBLE);

                    if (!prefsManager.getNativeCode().equalsIgnoreCase("") ) {
                        nativeAd = new NativeAd(Keep5.this, prefsManager.getNativeCode());
                        nativeAd.setAdListener(new KeepNativeAdListener5(Keep5.this));
                        nativeAd.loadAd();
                    }

                }


            }else{

                if (!prefsManager.getBannerCode().equalsIgnoreCase("")) {


                    AdView adView =  new AdView(this, prefsManager.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                    bannerAdView = adView;
                    bottom_ads.addView(adView);
                    adView.loadAd();


                }
            }

        }


    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Banner, interstitial and native ads are released first, whether or not the user is
        // logged in.
        AdUtils.destroyAds(bannerAdView, interstitialAd, nativeAd);

        if (prefsManager.isLoggedIn()){
            // Cleanup here is limited to the task position, matching where onCreate starts the
            // timer.
            if (pos==temKeep3) {
                if (task_type.equalsIgnoreCase("view") || task_type.equalsIgnoreCase("click")) {
                    try {
                        if (timer_start) {
                            if (mCountDownTimer != null) {
                                mCountDownTimer.cancel();
                                mCountDownTimer = null;
                            }
                        }
                    } catch (Exception ex) {
                    }
                }

                try {
                    if (mReceiver != null) {
                        if (!receiverRegistered) {
                            receiverRegistered = true;
                            unregisterReceiver(mReceiver);
                            mReceiver = null;
                        }
                    }
                    try {
                        if (mHandler != null) {
                            if (isHandlerRemoved == false) {
                                isHandlerRemoved = true;
                                mHandler = null;
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // When cancelMyFunction is set, returning to this screen stops a pending countdown so it
        // never reaches onFinish and report.
        if (cancelMyFunction) {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
                mCountDownTimer = null;
            }
        }
    }


    @Override
    public  boolean onSupportNavigateUp(){
        // finish() bypasses onBackPressed, so only onDestroy's cleanup runs on this path.
        finish();
        return(true);
    }

    public void readScreenSize() {
        // Read the screen width and height
        metrics = new DisplayMetrics();
        // Uses the default display's metrics, which give the window's usable pixel size.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        realWidth = metrics.widthPixels;
        realHeight = metrics.heightPixels;
    }

    public void scaleWallpaper() {
        // Scale the image according to the screen size
        newBitmap = Bitmap.createScaledBitmap(bitmap, realWidth, realHeight, false);
    }


    /**
     * Skipped while finishing. Otherwise, if the ad is loaded, a 500 ms delayed task closes the
     * loading dialog and then shows the ad.
     */
    public void showInterstitial() {
        // Show the ad if it's ready
        if (!isFinishing()) {
            if (interstitialAd.isAdLoaded()) {

                AdUtils.getDialogHandler(loadingDialogs).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialogs.dialog.dismiss();
                        interstitialAd.show();

                    }
                }, 500);

            }
        }
    }

    public void loadInterstitial() {
        // Load the ad if it isn't loaded yet
        if (networkChecker.isConnected()) {
            if (!prefsManager.getInterCode().equalsIgnoreCase("")) {
                // Avoids a second load request when an ad is already loaded.
                if (!interstitialAd.isAdLoaded()) {
                    interstitialAd.loadAd();
                }
            }
        }

    }


    public final void registerInstallReceiver() {
        try {


            // The receiver forwards package events through this handler, whose callback receives
            // this activity.
            mHandler = new Handler(new InstallSizeHandler52(this));

            mReceiver = new InstallReceiver(mHandler);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            intentFilter.addAction(Intent.ACTION_PACKAGE_INSTALL);
            // Package broadcasts carry package: URIs, so without this data scheme the filter would
            // match none of them.
            intentFilter.addDataScheme("package");
            registerReceiver(mReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public final void startCountDown() {
        // The total time is i seconds with a tick each second. Each tick raises progress, and
        // progress*100 is handed on with i to update the bar.
        mCountDownTimer = new CountDownTimer(i * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                progress++;
                AdUtils.updateProgress(i, 1000, 1000, progress * 100, progressBar1);

            }

            @Override
            public void onFinish() {
                // Forces the bar to full before hiding it, since the tick count may not reach 100
                // exactly.
                progressBar1.setProgress(100);
                progressBar1.setVisibility(ProgressBar.GONE);
                try {

                    if (networkChecker.isConnected()) {


                        // The dialog shown here is dismissed in report's callback once any reply,
                        // including null, arrives.
                        loadingDialogs.show2();
                        // View and click reports ignore these arguments; only install reports send
                        // an ad name and cost.
                        report("", 0);
                        if (task_type.equalsIgnoreCase("view")) {
                            Toast.makeText(context, "Done...", Toast.LENGTH_LONG).show();
                        }


                    } else {
                        Toast.makeText(getApplicationContext(), "network is not available", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        }.start();
    }
    public void report(String ads,double cost){


        String sHA1 = code;
        // Only the hashed key is passed on, to computeTimestamp, along with the user id and count.
        String sha1 = prefsManager.md5(sHA1);
        HashMap<String,String> sendClick = new HashMap<>();

        sendClick.put("dDbWT9o", userid);

        long newdate = AdUtils.computeTimestamp(sendClick, "4hOT2", countt, "YHm", sha1);

        // The timestamp returned by the helper is sent as text in the given pattern.
        String formattedDate = RemoteRequester.formatDate(newdate, "yyyy-MM-dd HH:mm:ss");

        sendClick.put("6ZNG", formattedDate);

        // Each task type sends a different code under the same key: "0" for view, "2" for click
        // and "1" for install. View and click send cout and clear the two amount fields, while
        // install sends istall_counts and fills them from ads and cost.
        if (task_type.equalsIgnoreCase("view")) {
            AdUtils.submitRecord(AdUtils.putEntry(sendClick, "r7bkjHzq", "0", ""), cout, sendClick, "tishJu");

            sendClick.put("3yrL", "");
            sendClick.put("A2Q3JLVy", "");
        }
        if (task_type.equalsIgnoreCase("click")) {
            AdUtils.submitRecord(AdUtils.putEntry(sendClick, "r7bkjHzq", "2", ""), cout, sendClick, "tishJu");

            sendClick.put("3yrL", "");
            sendClick.put("A2Q3JLVy", "");
        }
        if (task_type.equalsIgnoreCase("install")) {
            AdUtils.submitRecord(AdUtils.putEntry(sendClick, "r7bkjHzq", "1", ""), istall_counts, sendClick, "tishJu");

            AdUtils.submitAmount(AdUtils.putEntry(sendClick, "3yrL", ads, ""), cost, sendClick, "A2Q3JLVy");
        }

        // The map goes to the "today" request together with device info and the stored extra
        // values, and the reply comes back as a string in onResult.
        request.request("today", sendClick, deviceInfo.getInfo(context), prefsManager.getOthers(), new ResultCallback() {
            @Override
            public void onResult(String res) {

                try {
                    // A null reply only closes the dialog, and an empty reply closes it without
                    // any message.
                    if (res != null) {
                        loadingDialogs.dialog.dismiss();
                        if (!res.equalsIgnoreCase("")) {
                            JSONObject jo = new JSONObject(res);

                            if (task_type.equalsIgnoreCase("click")) {
                                // Success is compared as the text "true", so any other value, or a
                                // missing key, counts as failure or lands in the catch block.
                                if (jo.getString("Success").equalsIgnoreCase("true")) {
                                    loadingDialogs.showToast(jo.getString("keep_d_msg"));
                                } else {
                                    loadingDialogs.showToast(""+jo.getString("keep_msg"));
                                }
                            }
                            if (task_type.equalsIgnoreCase("view")) {
                                if (jo.getString("Success").equalsIgnoreCase("true")) {
                                    // A successful view stores the count returned by the server.
                                    prefsManager.saveSuccessVideo(jo.getString("keep_t_cnt"));
                                } else {
                                    HomePage.isAds = true;
                                    loadingDialogs.showToast(""+jo.getString("keep_msg"));
                                }
                            }
                            if (task_type.equalsIgnoreCase("install")) {
                                if (jo.getString("Success").equalsIgnoreCase("true")) {
                                    loadingDialogs.showToast("" + jo.getString("keep_d_msg"));
                                } else {
                                    loadingDialogs.showToast("" + jo.getString("keep_msg"));
                                }
                            }


                        }

                    } else {
                        loadingDialogs.dialog.dismiss();
                    }
                }catch (Exception ex){
                    // Any parse error or missing key ends here: the view task re-enables ads on
                    // the home page and a generic message is shown. The dialog was already
                    // dismissed before parsing began.
                    ex.printStackTrace();
                    if (task_type.equalsIgnoreCase("view")) {
                        HomePage.isAds = true;
                    }
                    loadingDialogs.showToast("Something went wrong, please try again");
                }

            }



        });



    }
}
