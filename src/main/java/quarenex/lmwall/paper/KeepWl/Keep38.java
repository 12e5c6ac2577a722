/*
 * Shows a PNG asset named by the "urll" intent extra as a wallpaper preview, sets it as the device
 * wallpaper scaled to the screen size, and shows one kind of ad. When the user is logged in,
 * onCreate reads ad_type, ad_task and second from the intent. If the item's "pos" equals a
 * position computed from preferences, the ad task runs: a "view" task starts a countdown whose
 * finish calls reportAction, which posts a record to the "today" request and shows the server's
 * reply. ad_type picks a banner, interstitial or native ad, whose listeners are built with this
 * activity; showInterstitialAd, inflateNativeAd and registerInstallReceiver are public and are not
 * called inside this class. onBackPressed and onDestroy cancel the timer and unregister the
 * install receiver, with flags and null checks keeping that teardown to one pass.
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

import ads.callbacks.AdClickListener2;
import ads.callbacks.InterstitialAdTimer2;
import ads.callbacks.KeepNativeAdListener38;
import ads.callbacks.KeepInstallHandler38;
import app.net.LoadingDialog;
import app.net.NetworkChecker;
import app.net.RemoteRequester;
import app.net.PrefsStore;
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

public class Keep38 extends AppCompatActivity {

    public NativeAdLayout nativeAdLayout;
    public RelativeLayout nativeAdView;
    /**
     * When true, onResume cancels and drops the countdown timer; it starts false.
     */
    public boolean cancelOnResume = false;
    public CountDownTimer timer;
    /**
     * urll is the asset base name: onCreate opens urll + ".png" from the assets folder.
     */
    public String userId,signKey,urll;
    /**
     * ad_task is compared against "view", "click" and "install"; ad_type against "Banner", "Full"
     * and "native"; second is the countdown length in seconds as text. All three are set only when
     * extras exist and the user is logged in.
     */
    public String apiToken,apiUrl,ad_task,ad_type,second;
    public PrefsStore prefs;
    public NetworkChecker connectivity;
    public LoadingDialog messageDialog;
    public RemoteRequester apiClient;
    public DeviceInfo deviceInfo;
    public ImageView wallpaper;
    public Button setwall;
    public BitmapDrawable drawable;
    /**
     * bmp is the decoded full-size asset; bmp2 is a copy rebuilt at screen size on every
     * set-wallpaper tap.
     */
    public Bitmap bmp,bmp2;
    public int countdownSeconds;
    public WallpaperManager wallpaperManager;
    public DisplayMetrics displayMetrics;

    public Context context;
    /**
     * Screen size in pixels, filled by readScreenSize and consumed by scaleWallpaper and
     * suggestDesiredDimensions.
     */
    public int width;
    public int height;
    public LinearLayout layout1,layout2;

    public InterstitialAd interstitialAd;
    public NativeAd nativeAd;
    private AdView bannerAdView;

    @Override
    public boolean onSupportNavigateUp()
    {
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back calls the superclass first, so the screen closes; the rest only tears down ad-task
        // state.
        super.onBackPressed();
        // Leaving the screen clears HomePage.adShown whether or not an ad task ran.
        HomePage.adShown = false;
        if (prefs.isLoggedIn()) {
            // The timer exists only for a started countdown, so it is cancelled only for view or
            // click tasks once isStart is set.
            if (ad_task.equalsIgnoreCase("view") || ad_task.equalsIgnoreCase("click")) {
                try {
                    if (isStart) {
                        if (timer != null) {
                            timer.cancel();
                            timer=null;
                        }
                    }
                } catch (Exception e) {

                }
            }

            try {
                try {
                    // Setting installStatus before unregistering and nulling installReceiver
                    // afterwards means a second pass through this block, from onDestroy after
                    // onBackPressed, skips the unregister. If the receiver was never registered,
                    // unregisterReceiver throws IllegalArgumentException, which the catch below
                    // absorbs.
                    if(installReceiver!=null && !installStatus) {
                        installStatus=true;
                        unregisterReceiver(installReceiver);
                        installReceiver = null;
                    }
                    try {
                        // The handler reference is only dropped; no pending messages are removed
                        // from it.
                        if (mHandler != null && !mHandlerStatus) {
                            mHandlerStatus = true;
                            mHandler = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Set when the view countdown starts; it stops a second start and gates timer cancellation in
     * teardown.
     */
    public boolean isStart=false;
    /**
     * Number of countdown ticks so far; it starts at 0, so click tasks show an empty bar.
     */
    public int send=0;
    public ProgressBar progressBar;
    public boolean adsClose=true;
    public boolean mHandlerStatus=false;
    public boolean installStatus=false;

    public InstallReceiver installReceiver;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only one ad type is created per launch, so two or all three of these references can be
        // null when handed to destroyAds.
        AdUtils.destroyAds(bannerAdView, interstitialAd, nativeAd);
        // Unlike onBackPressed, teardown here runs only for the item whose position matched
        // taskPosition.
        if (prefs.isLoggedIn() && mPosition==taskPosition) {
            if (ad_task.equalsIgnoreCase("view") || ad_task.equalsIgnoreCase("click")) {
                try {
                    if (isStart) {
                        if (timer != null) {
                            timer.cancel();
                            timer=null;
                        }
                    }
                } catch (Exception e) {

                }
            }
            try {
                try {
                    if(installReceiver!=null && !installStatus) {
                        installStatus=true;
                        unregisterReceiver(installReceiver);
                        installReceiver = null;
                    }
                    try {
                        if (mHandler != null && !mHandlerStatus) {
                            mHandlerStatus = true;
                            mHandler = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int mPosition;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_culture_and_heritage);
        context = Keep38.this;
        prefs = new PrefsStore(context);
        connectivity = new NetworkChecker(context);
        messageDialog = new LoadingDialog(context);
        apiClient = new RemoteRequester(context);
        deviceInfo = new DeviceInfo();
        progressBar=findViewById(R.id.progressBar1);
        Intent i= getIntent();
        Bundle extras = i.getExtras();
        wallpaper = (ImageView) findViewById(R.id.wallpaper);
        setwall=(Button)findViewById(R.id.setwall);
        layout1=findViewById(R.id.bottom_ads);
        layout2=findViewById(R.id.fb_layout);
        if (extras != null) {
            if (prefs.isLoggedIn()) {
                // ad_type comes from whichever of the extras ad_id, ad_from or ad_type
                // AdUtils.getFirstNonEmptyExtra returns.
                ad_type = AdUtils.getFirstNonEmptyExtra(extras, "ad_id", "ad_from", "ad_type");
                ad_task = extras.getString("ad_task");
                second = extras.getString("second");
            }
            urll = extras.getString("urll");
            // Bundle.getInt returns 0 when "pos" is absent, so such an item is treated as position
            // 0.
            mPosition=extras.getInt("pos");
        }

        // On IOException onCreate returns here, so the set-wallpaper listener, the ad-task setup
        // and every ad below are skipped.
        InputStream inputStream = null;
        try {
            inputStream = getAssets().open(urll+".png");
            Drawable d = Drawable.createFromStream(inputStream, null);
            wallpaper.setImageDrawable(d);
            inputStream.close();
        } catch (IOException ex) {
            return;
        }

        // Drawable.createFromStream decodes a PNG into a BitmapDrawable, which is what makes this
        // cast hold; bmp keeps the unscaled source.
        drawable = (BitmapDrawable)wallpaper.getDrawable();
        bmp= drawable.getBitmap();

        setwall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // readScreenSize must run first because scaleWallpaper reads width and height. A
                // 1080x2340 display gives bmp2 of exactly 1080x2340 whatever the asset's aspect
                // ratio, so the image is stretched; filtering is off.
                readScreenSize();
                scaleWallpaper();
                wallpaperManager = WallpaperManager.getInstance(Keep38.this);
                try {
                    wallpaperManager.setBitmap(bmp2);
                    // The desired dimensions passed are the same screen size the bitmap was scaled
                    // to.
                    wallpaperManager.suggestDesiredDimensions(width,height);
                    Toast.makeText(context, "wallpaper are set", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "wallpaper could not be set", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // userId and signKey feed apiUrl, and apiToken is later passed to computeTimestamp in
        // reportAction; apiUrl itself is only used as input to the md5 there.
        userId= prefs.getUserId();
        signKey= prefs.getUserName();
        apiToken= prefs.getCount();
        apiUrl= AdUtils.deriveKey(new StringBuilder().append(InstallReceiver.prefix).append(userId).append("6QM"), signKey, "ZX5b");
        // taskPosition is built from stored preferences in four steps. Only the item whose "pos" extra
        // equals taskPosition runs the ad task below; every other position hides the progress bar.
        int est=AdUtils.pickFirstSlot(prefs);
        est= AdUtils.pickSecondSlot(prefs,est);
        est=AdUtils.pickThirdSlot(prefs,(est));
        taskPosition=AdUtils.pickTargetPosition(prefs,est);
        // install hides the bar, click shows it at the current send value, and view shows it and
        // starts the countdown once.
        if (prefs.isLoggedIn() && mPosition==taskPosition) {
            if (ad_task.equalsIgnoreCase("install")) {
               progressBar.setVisibility(View.GONE);
            }
            if (ad_task.equalsIgnoreCase("click")) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(send);
            }
            if (ad_task.equalsIgnoreCase("view")) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(send);
                // isAds stays false while a view task is pending; reportAction sets it back to
                // true when the server reports failure or the reply cannot be handled.
                HomePage.isAds = false;
                if (!(isStart)) {
                    isStart = true;
                    // Integer.parseInt throws NumberFormatException when second is null or not
                    // numeric, and nothing here catches it.
                    countdownSeconds = Integer.parseInt(second);
                    startCountdown();
                }
            }
        } else {
            progressBar.setVisibility(View.GONE);
        }
        // No ads load without a connection. Logged-in users get the ad kind named by ad_type;
        // logged-out users always get a banner.
        if (connectivity.isConnected()) {
            if (prefs.isLoggedIn()) {
                if(ad_type.equalsIgnoreCase("Banner")) {
                    if (connectivity.isConnected()) {
                        // An empty stored banner code means no banner is created.
                        if (!prefs.getBannerCode().equalsIgnoreCase("")) {
                            AdView adView = new AdView(this, prefs.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                            bannerAdView = adView;
                            LinearLayout adContainer = (LinearLayout) this.findViewById(R.id.bottom_ads);
                            adContainer.addView(adView);
                            adView.loadAd();
                            // Only the logged-in banner gets a click listener; the logged-out
                            // banner below has none.
                            adView.setAdListener(new AdClickListener2(this));
                        }
                    }
                }
                else if(ad_type.equalsIgnoreCase("Full")){
                    if (!prefs.getInterCode().equalsIgnoreCase(""))
                    {
                        interstitialAd = new InterstitialAd(this, prefs.getInterCode());
                        interstitialAd.setAdListener(new InterstitialAdTimer2(this));
                        // The interstitial is only loaded here; showing it is left to
                        // showInterstitialAd.
                        loadInterstitialAd();
                    }
                }
                else if(ad_type.equalsIgnoreCase("native")){
                    // Instantiate a NativeAd object.
                    layout2.setVisibility(View.VISIBLE);
                    // The native container is made visible before the code check, so it stays
                    // visible even when no native ad is requested.
                    if (!prefs.getNativeCode().equalsIgnoreCase("")) {
                        nativeAd = new NativeAd(this, prefs.getNativeCode());
                        nativeAd.setAdListener(new KeepNativeAdListener38(this));
                        nativeAd.loadAd();
                    }
                }
            }
            else{
                if (!prefs.getBannerCode().equalsIgnoreCase("")) {
                    AdView adView = new AdView(this, prefs.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                    bannerAdView = adView;
                    LinearLayout adContainer = (LinearLayout) this.findViewById(R.id.bottom_ads);
                    adContainer.addView(adView);
                    adView.loadAd();
                }
            }
        }
    }

    public void showInterstitialAd(){
        // Nothing happens when the activity is finishing or the ad has not loaded yet.
        if (!isFinishing() && interstitialAd.isAdLoaded()) {
            Handler handler = AdUtils.getDialogHandler(messageDialog);
            // The 500 ms delay lets the dialog from getDialogHandler show briefly. It is dismissed
            // just before the ad appears.
            handler.postDelayed(new Runnable() {
                public void run() {
                    // Dismissal comes first so the dialog is not left behind the interstitial.
                    messageDialog.dialog.dismiss();
                    interstitialAd.show();
                }
            }, 500);
        }
    }

    public void loadInterstitialAd(){
        if (connectivity.isConnected()) {
            // Skips a reload when an ad is already loaded or no interstitial code is stored.
            if (!prefs.getInterCode().equalsIgnoreCase("") && !interstitialAd.isAdLoaded()) {
                interstitialAd.loadAd();
            }
        }
    }

    public Handler mHandler;
    public final void registerInstallReceiver(){
        try {
            // The receiver gets a handler whose callback is KeepInstallHandler38, built with this
            // activity.
            mHandler=new Handler(new KeepInstallHandler38(this));
            installReceiver = new InstallReceiver(mHandler);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            intentFilter.addAction(Intent.ACTION_PACKAGE_INSTALL);
            // Package added and install broadcasts carry a package: URI, so the filter must
            // declare the "package" scheme or those broadcasts will not match it.
            intentFilter.addDataScheme("package");
            // Register the Broadcast Receiver
            registerReceiver(installReceiver, intentFilter);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public final void startCountdown() {

        // The timer runs countdownSeconds seconds with one-second ticks; countdownSeconds = 30
        // gives a 30000 ms countdown. CountDownTimer ticks once right away and may skip the final
        // tick, so send ends near countdownSeconds, not exactly at it.
        timer=new CountDownTimer(countdownSeconds*1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick advances send by one, and AdUtils.updateProgress derives the bar
                // position from countdownSeconds and send * 100.
                send++;
                AdUtils.updateProgress(countdownSeconds, 1000, 1000, send * 100, progressBar);
            }

            @Override
            public void onFinish() {
                // The bar is forced to 100 and hidden at finish, however many ticks actually
                // fired.
                progressBar.setProgress(100);
                progressBar.setVisibility(View.GONE);
                try {
                    if(connectivity.isConnected()) {
                        messageDialog.show2();
                        // The empty network name and zero revenue only matter for install tasks;
                        // view and click put empty values for those keys.
                        reportAction("", 0);
                        if(ad_task.equalsIgnoreCase("view")) {
                            Toast.makeText(context,"Done...", Toast.LENGTH_LONG).show();
                        }
                    }
                    else {
                        Toast.makeText(getApplicationContext(), "network is not available", Toast.LENGTH_SHORT).show();
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The timer is cancelled only when cancelOnResume is set; a normal resume leaves the
        // countdown running.
        if (cancelOnResume) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }

    public int taskPosition;
    public int ad_install_t=0;
    public int ad_view_t=1;
    /**
     * Builds the parameter map for the current ad_task and sends it with device info and stored
     * extras; the reply dismisses the loading dialog and, for a successful view, stores the new
     * count.
     */
    public void reportAction(String networkName, final double revenue)
    {
        // keepCert is the md5 of apiUrl as computed by prefs, and it is one input to
        // computeTimestamp below.
        final String keepCert = prefs.md5(apiUrl);
        HashMap<String, String> params = new HashMap<>();
        params.put("dDbWT9o", userId);
        // The timestamp from computeTimestamp is formatted with the pattern yyyy-MM-dd HH:mm:ss
        // before being stored.
        params.put("6ZNG", RemoteRequester.formatDate(AdUtils.computeTimestamp(params, "4hOT2", apiToken, "YHm", keepCert), "yyyy-MM-dd HH:mm:ss"));
        // The "r7bkjHzq" entry is "0" for view, "2" for click and "1" for install. View and click
        // submit with ad_view_t (1); install submits with ad_install_t (0).
        if (ad_task.equalsIgnoreCase("view")) {
            AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "0", ""), ad_view_t, params, "tishJu");
            params.put("3yrL", "");
            params.put("A2Q3JLVy", "");
        }
        if (ad_task.equalsIgnoreCase("click")) {
            AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "2", ""), ad_view_t, params, "tishJu");
            params.put("3yrL", "");
            params.put("A2Q3JLVy", "");
        }
        // Only install fills "3yrL" with networkName and "A2Q3JLVy" with revenue; the other tasks
        // leave both empty.
        if (ad_task.equalsIgnoreCase("install")) {
            AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "1", ""), ad_install_t, params, "tishJu");
            AdUtils.submitAmount(AdUtils.putEntry(params, "3yrL", networkName, ""), revenue, params, "A2Q3JLVy");
        }
        apiClient.request("today", params, deviceInfo.getInfo(context), prefs.getOthers(), new ResultCallback() {
            @Override
            public void onResult(String result) {
                try {
                    // A null reply only dismisses the dialog; an empty string dismisses it without
                    // any toast.
                    if (result != null) {
                        messageDialog.dialog.dismiss();
                        if (!result.equalsIgnoreCase("")) {
                            JSONObject jsonObject = new JSONObject(result);
                            if (ad_task.equalsIgnoreCase("click")) {
                            // "Success" is read as a string and compared to "true" ignoring case;
                            // a missing key makes getString throw JSONException, which lands in
                            // the catch below.
                            if (jsonObject.getString("Success").equalsIgnoreCase("true")) {
                                messageDialog.showToast(jsonObject.getString("keep_d_msg"));
                            } else {
                                messageDialog.showToast("" + jsonObject.getString("keep_msg"));
                            }
                        }
                            if (ad_task.equalsIgnoreCase("view")) {
                            if (jsonObject.getString("Success").equalsIgnoreCase("true")) {
                                // On a successful view, the "keep_t_cnt" value from the reply is
                                // saved through saveSuccessVideo.
                                prefs.saveSuccessVideo(jsonObject.getString("keep_t_cnt"));
                            } else {
                                HomePage.isAds = true;
                                messageDialog.showToast(""+jsonObject.getString("keep_msg"));
                            }
                        }
                            if (ad_task.equalsIgnoreCase("install")) {
                            if (jsonObject.getString("Success").equalsIgnoreCase("true")) {
                                messageDialog.showToast(""+jsonObject.getString("keep_d_msg"));
                            } else {
                                messageDialog.showToast(""+jsonObject.getString("keep_msg"));
                            }
                        }
                        }
                    } else {
                        messageDialog.dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (ad_task.equalsIgnoreCase("view")) {
                        HomePage.isAds = true;
                    }
                    messageDialog.showToast("Something went wrong, please try again");
                }
            }
        });
    }

    public void readScreenSize() {
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
    }
    public void scaleWallpaper(){
        // The target size is the full screen, so a non-matching asset aspect is stretched, not
        // cropped.
        bmp2=Bitmap.createScaledBitmap(bmp,width,height,false);
    }

    public final void inflateNativeAd(NativeAd ad) {
        // An ad is bound to one set of views at a time, so any earlier binding is released before
        // new views are registered.
        ad.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = (NativeAdLayout) findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (RelativeLayout) inflater.inflate(R.layout.fb_native_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, ad, nativeAdLayout);
        // Clearing first keeps a single AdOptionsView in the container at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = (AdIconView) nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = (Button) nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Create a list of clickable views
        List<View> clickableViews = AdUtils.collectClickableViews(nativeAdCallToAction, AdUtils.hasAdTextViews(ad, nativeAdTitle, nativeAdBody, nativeAdSocialContext) ? View.VISIBLE : View.INVISIBLE, ad, sponsoredLabel, nativeAdTitle);
        // The call-to-action button is appended to whatever collectClickableViews returned, so it
        // is always among the clickable views.
        clickableViews.add(nativeAdCallToAction);

        // Register the clickable views to listen for clicks.
        ad.registerViewForInteraction(
                nativeAdView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);

    }

}
