/*
 * Shows a wallpaper image loaded from the app's assets and lets the user set it, stretched to the
 * screen size, as the device wallpaper. For logged-in users it also runs an ad task. onCreate
 * reads the extras, works out the target position from stored prefs and, when the shown position
 * matches, starts a countdown for a "view" task or shows a progress bar for a "click" task. It
 * also loads a banner, interstitial or native ad depending on the ad type. When the countdown
 * ends, reportEvent sends the result to the "today" endpoint and shows the server's message.
 * onDestroy and onBackPressed share guard flags so the timer, install receiver and handler are
 * released only once.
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
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import ads.callbacks.AdDisplayTracker;
import ads.callbacks.ApkSizeHandler2;
import ads.callbacks.InterstitialTimerListener;
import ads.callbacks.NativeClickListenerC;
import app.core.common.helper.DeviceInfo;
import app.shared.core.device.InstallReceiver;
import app.net.LoadingDialog;
import app.net.NetworkChecker;
import app.net.PrefsStore;
import app.net.RemoteRequester;
import app.net.ResultCallback;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.R;

import common.util.shared.helpers.AdUtils;

import org.json.JSONObject;

public class Keep40 extends AppCompatActivity
{
    /**
     * Index from the "pos" extra. It is compared with targetPosition to decide whether this screen
     * carries the ad task.
     */
    public int position;
    public Context context;
    public PrefsStore prefs;
    public NetworkChecker networkChecker;
    public LoadingDialog loadingDialog;
    public RemoteRequester requester;
    public DeviceInfo deviceInfo;
    /**
     * timerStarted becomes true once the countdown is started and lets onDestroy and onBackPressed
     * know a timer may need cancelling.
     */
    public boolean timerStarted = false, firstRun = true;
    /**
     * Number of countdown ticks so far. Its starting value of 0 is also the initial progress shown
     * in onCreate.
     */
    public int tickCount = 0;
    /**
     * Countdown length in seconds, parsed from the "second" extra just before startCountdown runs.
     */
    public int durationSeconds;
    public int targetPosition;
    public InstallReceiver installReceiver;
    public Handler installHandler;
    /**
     * signature is built in onCreate from the user id and name, then hashed with md5 on every
     * reportEvent call.
     */
    public String userId, userName, userCount, signature, wallpaperName;
    /**
     * Checked in onResume. While it stays false, a running countdown keeps going after the screen
     * is paused and resumed.
     */
    public boolean cancelOnResume = false;
    /**
     * installCount and viewCount are the counts passed to submitRecord for install and view or
     * click reports.
     */
    public int installCount = 0;
    public int viewCount = 1;
    public ProgressBar progressBar;
    public String adTask, adType, secondsExtra;
    public CountDownTimer countDownTimer;
    public InterstitialAd interstitialAd;
    public NativeAd nativeAd;
    private com.facebook.ads.AdView bannerAdView;
    public NativeAdLayout nativeAdLayout;
    public RelativeLayout nativeAdView;
    public LinearLayout bottomAds, fbLayout;

    public ImageView wallpaperImage;
    public Button setWallButton;

    public Bitmap wallpaperBitmap, scaledBitmap;
    public BitmapDrawable wallpaperDrawable;
    public WallpaperManager wallpaperManager;
    public DisplayMetrics displayMetrics;
    public int screenWidth, screenHeight;
    /**
     * Set just before the receiver or handler is released, so whichever of onBackPressed or
     * onDestroy runs second skips the release.
     */
    public boolean receiverUnregistered = false, handlerReleased = false;


    /**
     * Fills the native ad container with the given ad. It inflates the ad layout, puts an
     * AdOptionsView into the choices container and registers the title, sponsored label and
     * call-to-action views as clickable. It expects native_ad_container and ad_choices_container
     * to exist in the content layout.
     */
    public final void inflateNativeAd(NativeAd ad)
    {
        // Detaches the ad from any views it was registered with before, so the registration below
        // binds it only to the new layout.
        ad.unregisterView();
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        nativeAdView = (RelativeLayout) inflater.inflate(R.layout.fb_native_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, ad, nativeAdLayout);
        // Clearing the container first keeps at most one options view in it.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // The call-to-action button is hidden when the ad texts report no call to action
        List<View> clickableViews = AdUtils.collectClickableViews(nativeAdCallToAction,
                AdUtils.hasAdTextViews(ad, nativeAdTitle, nativeAdBody, nativeAdSocialContext) ? View.VISIBLE : View.INVISIBLE,
                ad, sponsoredLabel, nativeAdTitle);
        // The call-to-action button is appended to the list returned by the helper, so tapping it
        // counts as an interaction with the ad.
        clickableViews.add(nativeAdCallToAction);
        ad.registerViewForInteraction(nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Ad objects are destroyed for every user. The timer and receiver cleanup below applies
        // only to a logged-in user on the target position.
        AdUtils.destroyAds(bannerAdView, interstitialAd, nativeAd);

        if (prefs.isLoggedIn())
        {
            if (position == targetPosition)
            {
                if (adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click"))
                {
                    try
                    {
                        if ((timerStarted) && (countDownTimer != null))
                        {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                    }
                    catch (Exception e)
                    {
                    }
                }
                try
                {
                    if ((installReceiver != null) && (!receiverUnregistered))
                    {
                        // The flag is set before unregistering, so even if unregisterReceiver
                        // throws, a later cleanup pass will not try again.
                        receiverUnregistered = true;
                        unregisterReceiver(installReceiver);
                        installReceiver = null;
                    }
                    try
                    {
                        if ((installHandler != null) && (!handlerReleased))
                        {
                            handlerReleased = true;
                            installHandler = null;
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_culture_and_heritage);

        // context is used later by the toasts, the request helpers and the ad-result callback.
        context = Keep40.this;
        prefs = new PrefsStore(context);

        networkChecker = new NetworkChecker(context);
        loadingDialog = new LoadingDialog(context);
        requester = new RemoteRequester(context);
        deviceInfo = new DeviceInfo();

        progressBar = findViewById(R.id.progressBar1);

        Bundle extras = getIntent().getExtras();


        wallpaperImage = findViewById(R.id.wallpaper);
        setWallButton = findViewById(R.id.setwall);
        bottomAds = findViewById(R.id.bottom_ads);
        fbLayout = findViewById(R.id.fb_layout);

        if (extras != null)
        {
            if (prefs.isLoggedIn())
            {
                // adType is taken from the first non-empty value among the three ad keys. adTask
                // and secondsExtra are read only for logged-in users.
                adType = AdUtils.getFirstNonEmptyExtra(extras, "ad_id", "ad_from", "ad_type");
                adTask = extras.getString("ad_task");
                secondsExtra = extras.getString("second");
            }
            wallpaperName = extras.getString("urll");
            position = extras.getInt("pos");
        }

        // If the asset named by "urll" plus ".png" cannot be opened, onCreate returns here. The
        // button listener, ads and countdown are then never set up.
        InputStream    inputstream;
        try {
            inputstream = getAssets().open(wallpaperName + ".png");
            Drawable d = Drawable.createFromStream(inputstream, null);
            wallpaperImage.setImageDrawable(d);
            inputstream.close();
        }
        catch (IOException e)
        {
            return;

        }

         // The cast requires the PNG to decode as a BitmapDrawable. wallpaperBitmap is the
         // full-size source that scaleWallpaper resizes on each click.
         wallpaperDrawable = (BitmapDrawable) wallpaperImage.getDrawable();
         wallpaperBitmap = wallpaperDrawable.getBitmap();
        setWallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Metrics are read on every click, so the bitmap is scaled to the display size at
                // that moment.
                readScreenMetrics();
                scaleWallpaper();
                // The toast appears after setBitmap runs, so it shows only when setting the
                // wallpaper succeeds.
                wallpaperManager = WallpaperManager.getInstance(Keep40.this);
                try {
                    wallpaperManager.setBitmap(scaledBitmap);
                    // The suggested size matches the scaled bitmap, so the launcher is asked for
                    // exactly one screen's worth of wallpaper.
                    wallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight);
                    Toast.makeText(context, "wallpaper are set", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "wallpaper could not be set", Toast.LENGTH_SHORT).show();
                }

            }
        });

        userId = prefs.getUserId();
        userName = prefs.getUserName();
        userCount = prefs.getCount();
        // The key joins InstallReceiver.prefix, the user id and fixed text with the user name
        // through deriveKey. reportEvent hashes the result.
        signature = AdUtils.deriveKey(new StringBuilder().append(InstallReceiver.prefix).append(userId).append("6QM"), userName, "ZX5b");
        // Position of the item that carries the ad task
        int slot1 = AdUtils.pickFirstSlot(prefs);
        // Each slot is computed from the previous one, so these four calls must stay in this order
        // to reach targetPosition.
        int slot2 = AdUtils.pickSecondSlot(prefs, slot1);
        int slot3 = AdUtils.pickThirdSlot(prefs, slot2);
        targetPosition = AdUtils.pickTargetPosition(prefs, slot3);

        if (prefs.isLoggedIn())
        {
            if (position == targetPosition)
            {
                // An install task hides the progress bar. A click task shows it at tickCount
                // without starting a timer here. A view task shows it and starts the countdown.
                if (adTask.equalsIgnoreCase("install"))
                {
                    progressBar.setVisibility(View.GONE);
                }
                if (adTask.equalsIgnoreCase("click"))
                {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(tickCount);
                }
                if (adTask.equalsIgnoreCase("view"))
                {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(tickCount);

                    // The flag is cleared while the view runs. reportEvent sets it back to true if
                    // the server rejects the view or the reply cannot be handled.
                    HomePage.isAds = false;
                    {
                        if (!timerStarted)
                        {
                            timerStarted = true;
                            // secondsExtra must be whole-number text: Integer.parseInt throws
                            // NumberFormatException on null or non-numeric input. For example,
                            // "30" gives a 30-second countdown.
                            durationSeconds = Integer.parseInt(secondsExtra);
                            startCountdown();
                        }
                    }
                }
            }
            else
            {
                progressBar.setVisibility(View.GONE);
            }
        }
        else
        {
            progressBar.setVisibility(View.GONE);
        }

        // No ad of any kind is created without a network connection.
        if (networkChecker.isConnected())
        {

            if (prefs.isLoggedIn())
            {



                if (adType.equalsIgnoreCase("Banner"))
                {

                    // A banner is created only when a banner code is stored. The AdDisplayTracker
                    // listener is attached right after loadAd is called.
                    if (networkChecker.isConnected() && !prefs.getBannerCode().equalsIgnoreCase(""))
                    {
                        final com.facebook.ads.AdView adView=new com.facebook.ads.AdView(this,prefs.getBannerCode(),com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                        bannerAdView = adView;
                        bottomAds.addView(adView);
                        adView.loadAd();
                        adView.setAdListener(new AdDisplayTracker(this));

                    }
                }
                else if (adType.equalsIgnoreCase("Full"))
                {

                    // The interstitial is built and loaded only when an interstitial code is
                    // stored. Showing it is left to showInterstitialAd.
                    if (!prefs.getInterCode().equalsIgnoreCase(""))
                    {
                        interstitialAd = new InterstitialAd(this, prefs.getInterCode());
                        interstitialAd.setAdListener(new InterstitialTimerListener(this));

                        loadInterstitialAd();
                    }
                }
                else if (adType.equalsIgnoreCase("native"))
                {
                    // The native ad area becomes visible even when no native code is stored and no
                    // ad is loaded into it.
                    fbLayout.setVisibility(View.VISIBLE);

                    if (!prefs.getNativeCode().equalsIgnoreCase(""))
                    {
                        nativeAd = new NativeAd(this, prefs.getNativeCode());
                        nativeAd.setAdListener(new NativeClickListenerC(this));
                        nativeAd.loadAd();
                    }
                }
            }
            else
            {
                // Logged-out users get only a banner, whatever adType says, and without a
                // listener.
                if (!prefs.getBannerCode().equalsIgnoreCase(""))
                {
                    final com.facebook.ads.AdView adView=new com.facebook.ads.AdView(this,prefs.getBannerCode(),com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                    bannerAdView = adView;
                    bottomAds.addView(adView);
                    adView.loadAd();
                }
            }
        }


    }


    @Override
    public void onResume()
    {
        super.onResume();

        if (cancelOnResume)
        {
                // The countdown is cancelled and dropped, so onDestroy and onBackPressed find it
                // null and skip it.
                if(countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        }
    }


    /**
     * This closes the screen and clears the open-task flag, then runs the same cleanup as onDestroy
     * without the position check. The shared flags keep the later onDestroy from repeating it.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        HomePage.adShown = false;

        if (prefs.isLoggedIn())
        {
            {
                if (adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click"))
                {
                    try
                    {
                        if ((timerStarted) && (countDownTimer != null))
                        {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                    }
                    catch (Exception e)
                    {
                    }
                }
                try
                {
                    if ((installReceiver != null) && (!receiverUnregistered))
                    {
                        receiverUnregistered = true;
                        unregisterReceiver(installReceiver);
                        installReceiver = null;
                    }
                    try
                    {
                        if ((installHandler != null) && (!handlerReleased))
                        {
                            handlerReleased = true;
                            installHandler = null;
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * finish() leads to onDestroy without passing through onBackPressed, so HomePage.adShown is
     * not reset on this path.
     */
    @Override
    public boolean onSupportNavigateUp()
    {
        finish();
        return true;
    }




    /**
     * Must run before scaleWallpaper, which reads screenWidth and screenHeight.
     */
    public void readScreenMetrics(){

        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

    }

    public void scaleWallpaper(){

        // The bitmap is stretched to exactly the screen size without keeping its aspect ratio. For
        // example, a 1000x1000 image on a 720x1280 screen becomes 720x1280. Passing false turns
        // bilinear filtering off.
        scaledBitmap = Bitmap.createScaledBitmap(wallpaperBitmap, screenWidth, screenHeight, false);

    }



    /**
     * Does nothing if the activity is finishing or the ad has not loaded yet. Otherwise, after 500
     * ms it dismisses the loading dialog and then shows the interstitial.
     */
    public void showInterstitialAd() {
        if (!isFinishing()) {
            if (interstitialAd.isAdLoaded()) AdUtils.getDialogHandler(loadingDialog).postDelayed(new Runnable() {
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
        // Loading is skipped when there is no connection, no interstitial code or the ad is
        // already loaded, so repeated calls do not reload a ready ad.
        if (networkChecker.isConnected() && !prefs.getInterCode().equalsIgnoreCase(""))
        {
            if (!interstitialAd.isAdLoaded()) interstitialAd.loadAd();
        }
    }






    /**
     * Listens for package-added and package-install broadcasts. Each event is handed through
     * installHandler to an ApkSizeHandler2 callback. Both objects are kept in fields so onDestroy
     * and onBackPressed can release them, and any setup exception is only printed.
     */
    public final void registerPackageReceiver()
    {
        try
        {
            installHandler = new Handler(new ApkSizeHandler2(Keep40.this));
            installReceiver = new InstallReceiver(installHandler);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            intentFilter.addAction(Intent.ACTION_PACKAGE_INSTALL);
            // Package broadcasts carry a package: data URI, so the filter needs this scheme to
            // match them.
            intentFilter.addDataScheme("package");

            this.registerReceiver(installReceiver, intentFilter);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }



    public final void startCountdown()
    {
        // The total time is durationSeconds*1000 ms with one tick per second. For example, 15
        // seconds runs 15000 ms. The product is int arithmetic, so it overflows above about 2.1
        // million seconds.
        countDownTimer = new CountDownTimer(durationSeconds * 1000, 1000)
        {
            // This is called every interval. (Every 1 seconds actually)
            @Override
            public void onTick(long millisUntilFinished) {
                tickCount++;
                // tickCount*100 is passed along with the duration, for example 300 after the third
                // tick, for the helper to update the progress bar.
                AdUtils.updateProgress(durationSeconds, 1000, 1000, tickCount * 100, progressBar);
            }

            @Override
            public void onFinish()
            {
                // Whatever the tick count reached, the bar is forced to 100 and then hidden.
                progressBar.setProgress(100);
                progressBar.setVisibility(View.GONE);

                try
                {
                    if (networkChecker.isConnected())
                    {
                        // The dialog stays open until the reportEvent callback dismisses it.
                        loadingDialog.show2();
                        // View and click reports have no install reference, so an empty id and 0
                        // amount are passed.
                        reportEvent("", 0);

                        if (adTask.equalsIgnoreCase("view"))
                        {
                            Toast.makeText(context, "Done...", Toast.LENGTH_LONG).show();
                        }
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(), "network is not available", Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }.start();
    }



    /**
     * Builds the request map: user id, a timestamp from the helper with the user count and hashed
     * signature, and a task code. The code is "0" for view, "2" for click and "1" for install, and
     * an install also sends refId and refAmt. The map goes to the "today" request with device
     * info, and the JSON reply's "Success" field picks which message toast is shown.
     */
    public void reportEvent(String refId, double refAmt)
    {
        String encodedHash = prefs.md5(signature);
        HashMap<String, String> req_params = new HashMap<String, String>();
        req_params.put("dDbWT9o", userId);
        req_params.put("6ZNG", RemoteRequester.formatDate(AdUtils.computeTimestamp(req_params, "4hOT2", userCount, "YHm", encodedHash), "yyyy-MM-dd HH:mm:ss"));

        // Each task check stands alone. An adTask matching none of them sends only the common
        // fields.
        if (this.adTask.equalsIgnoreCase("view"))
        {
            AdUtils.submitRecord(AdUtils.putEntry(req_params, "r7bkjHzq", "0", ""), viewCount, req_params, "tishJu");
            // View and click send the two install fields as empty strings, so the request carries
            // the same keys for every task.
            req_params.put("3yrL", "");
            req_params.put("A2Q3JLVy", "");
        }

        if (this.adTask.equalsIgnoreCase("click"))
        {
            AdUtils.submitRecord(AdUtils.putEntry(req_params, "r7bkjHzq", "2", ""), viewCount, req_params, "tishJu");
            req_params.put("3yrL", "");
            req_params.put("A2Q3JLVy", "");
        }

        if (this.adTask.equalsIgnoreCase("install"))
        {
            AdUtils.submitRecord(AdUtils.putEntry(req_params, "r7bkjHzq", "1", ""), installCount, req_params, "tishJu");
            AdUtils.submitAmount(AdUtils.putEntry(req_params, "3yrL", refId, ""), refAmt, req_params, "A2Q3JLVy");
        }

        requester.request("today", req_params, deviceInfo.getInfo(context), prefs.getOthers(), new ResultCallback()
        {

            @Override
            public void onResult(String result)
            {
                try
                {
                    if (result != null)
                    {
                        // The dialog is dismissed before parsing, so it closes even if the JSON is
                        // malformed. Parse errors are reported with a toast.
                        loadingDialog.dialog.dismiss();
                        // An empty reply only closes the dialog, with no toast.
                        if (!result.equalsIgnoreCase(""))
                        {
                            JSONObject jObject = new JSONObject(result);

                            if (adTask.equalsIgnoreCase("click"))
                            {
                                // getString throws JSONException when a key is missing. The catch
                                // below turns that into the generic error toast.
                                if (jObject.getString("Success").equalsIgnoreCase("true"))
                                {
                                    loadingDialog.showToast(jObject.getString("keep_d_msg"));
                                }
                                else
                                {
                                    loadingDialog.showToast("" + jObject.getString("keep_msg"));
                                }
                            }

                            if (adTask.equalsIgnoreCase("view"))
                            {
                                if (jObject.getString("Success").equalsIgnoreCase("true"))
                                {
                                    // A successful view stores the count returned by the server. A
                                    // rejected view sets HomePage.isAds.
                                    prefs.saveSuccessVideo(jObject.getString("keep_t_cnt"));
                                }
                                else
                                {
                                    HomePage.isAds = true;
                                    loadingDialog.showToast("" + jObject.getString("keep_msg"));
                                }
                            }

                            if (adTask.equalsIgnoreCase("install"))
                            {
                                if (jObject.getString("Success").equalsIgnoreCase("true"))
                                {
                                    loadingDialog.showToast("" + jObject.getString("keep_d_msg"));
                                }
                                else
                                {
                                    loadingDialog.showToast("" + jObject.getString("keep_msg"));
                                }
                            }
                        }
                    }
                    else
                    {
                        // A null reply closes the dialog without any message.
                        loadingDialog.dialog.dismiss();
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                    // A failed view is marked the same way as a rejected one, by setting
                    // HomePage.isAds to true.
                    if (adTask.equalsIgnoreCase("view")) {
                        HomePage.isAds = true;
                    }
                    loadingDialog.showToast("Something went wrong, please try again");
                }
            }

        });
    }





}
