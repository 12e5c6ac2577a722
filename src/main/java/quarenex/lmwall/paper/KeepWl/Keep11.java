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

import ads.callbacks.BannerClickListener;
import ads.callbacks.InterstitialTimerListenerC;
import ads.callbacks.NativeAdWatcher2;
import ads.callbacks.InstallCallbackForKeep11;

import app.core.common.helper.DeviceInfo;
import app.shared.core.device.InstallReceiver;
import app.net.LoadingDialog;
import app.net.NetworkChecker;
import app.net.PrefsStore;
import app.net.RemoteRequester;
import app.net.ResultCallback;

import common.util.shared.helpers.AdUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.R;

import org.json.JSONObject;

public class Keep11 extends AppCompatActivity {
    public ImageView imageView;
    public Button button;
    public String image;
    public WallpaperManager wallpaperManager;
    public DisplayMetrics displayMetrics;
    public int Verticle, Horizontal, pos;
    public Bitmap bitmap, bitmap2;
    public Context context;
    public BitmapDrawable bitmapDrawable;
    public ProgressBar progressBar;

    public LinearLayout bottomAdsLayout, fb_layout;
    public String ad_type, adTask, second;
    public InterstitialAd interstitialAdFb;
    public CountDownTimer countDownTimer;
    public int sec;
    public PrefsStore sessionManager;
    public NetworkChecker networkChecker;
    public LoadingDialog loadingDialog;
    public NativeAd nativeAd;
    private AdView bannerAdView;
    public NativeAdLayout nativeAdLayout;
    public RelativeLayout adView;
    public RemoteRequester networkCall;
    public DeviceInfo deviceInfo;
    public String userId,token,deviceId,url;
    public boolean timerReady = false, firstTime = true;
    public int value = 0;
    public boolean timerCall = false;

    public boolean unregistered = false;
    public boolean cleaned = false;

    public final void LoadNativeAd(NativeAd nAd) {

        // Unregistering first lets the same ad be bound again without keeping its old view
        // registrations.
        nAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater infInflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        adView = (RelativeLayout) infInflater.inflate(R.layout.fb_native_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nAd, nativeAdLayout);
        // The container is cleared first, so loading again shows one AdChoices icon instead of
        // several.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Create a list of clickable views
        List<View> clickableViews = AdUtils.collectClickableViews(nativeAdCallToAction,
                !AdUtils.hasAdTextViews(nAd, nativeAdTitle, nativeAdBody, nativeAdSocialContext) ? View.INVISIBLE : View.VISIBLE,
                nAd, sponsoredLabel, nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the clickable views for interaction.
        nAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

        // Leaving the screen marks the task as inactive for HomePage before any timer or receiver
        // is released.
        HomePage.adShown = false;

        if (sessionManager.isLoggedIn()) {
            if (adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click")) {
                try {
                    if (timerReady && countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                } catch (Exception e) {

                }
            }

            try {
                // The unregistered flag and null reset let onBackPressed and onDestroy both run
                // this block without unregistering the same receiver twice, since
                // unregisterReceiver throws for a receiver that is not registered.
                if (installReceiver != null && !unregistered) {
                    unregistered = true;
                    unregisterReceiver(installReceiver);
                    installReceiver = null;
                }
                try {
                    if (handler != null && !cleaned) {
                        cleaned = true;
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

    public int adPosition;
    @Override
    public boolean onSupportNavigateUp() {

      finish();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_culture_and_heritage);
        context = Keep11.this;
        sessionManager = new PrefsStore(context);
        networkChecker = new NetworkChecker(context);
        loadingDialog = new LoadingDialog(context);
        networkCall = new RemoteRequester(context);
        deviceInfo = new DeviceInfo();
        progressBar = findViewById(R.id.progressBar1);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The ad extras are read only when ads are enabled; otherwise ad_type, adTask and
            // second stay null.
            if (sessionManager.isLoggedIn()) {
                ad_type = AdUtils.getFirstNonEmptyExtra(bundle, "ad_id", "ad_from", "ad_type");
                adTask = bundle.getString("ad_task");
                second=bundle.getString("second");
            }

            image = bundle.getString("urll");
            pos=bundle.getInt("pos");
        }
        imageView = (ImageView) findViewById(R.id.wallpaper);
        button = (Button) findViewById(R.id.setwall);

        bottomAdsLayout = findViewById(R.id.bottom_ads);
        fb_layout = findViewById(R.id.fb_layout);
        try {
            InputStream stream = getAssets().open(image+".png");
            Drawable drawable = Drawable.createFromStream(stream, null);
            imageView.setImageDrawable(drawable);
            stream.close();
        } catch (IOException e) {

            // If the asset cannot be opened, onCreate stops here, so the set-wallpaper listener is
            // never attached and no ads load.
            return;
        }

        // A PNG stream decoded by Drawable.createFromStream gives a BitmapDrawable, so this cast
        // holds for the asset just loaded.
        bitmapDrawable = (BitmapDrawable) imageView.getDrawable();
        bitmap = bitmapDrawable.getBitmap();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                calculateScreenDimension();
                resizeBitmap();
                wallpaperManager = WallpaperManager.getInstance(Keep11.this);
                try {
                    wallpaperManager.setBitmap(bitmap2);
                    // The dimensions are passed width first, then height, the same order
                    // calculateScreenDimension stores them in.
                    wallpaperManager.suggestDesiredDimensions(Horizontal, Verticle);
                    Toast.makeText(Keep11.this.context, "wallpaper are set", Toast.LENGTH_SHORT).show();

                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(Keep11.this.context, "wallpaper could not be set", Toast.LENGTH_SHORT).show();
                }
            }
        });

        userId = sessionManager.getUserId();
        token = sessionManager.getUserName();
        deviceId = sessionManager.getCount();
        // The request URL is built from the stored prefix, userId and token. reportAction sends
        // its md5 and not the raw string.
        url = AdUtils.deriveKey(new StringBuilder().append(InstallReceiver.prefix).append(userId).append("6QM"), token, "ZX5b");
        int day_of, int_active_days, int_activate_count;
        day_of = AdUtils.pickFirstSlot(sessionManager);
        int_active_days = AdUtils.pickSecondSlot(sessionManager, day_of);
        int_activate_count = AdUtils.pickThirdSlot(sessionManager, int_active_days);


        adPosition = AdUtils.pickTargetPosition(sessionManager, int_activate_count);

        // Progress and the timer apply only when this wallpaper's pos equals the ad position
        // worked out from the day, active-day and activation-count chain above.
        if (sessionManager.isLoggedIn() && adPosition == pos) {
            if (adTask.equalsIgnoreCase("install")) {
                progressBar.setVisibility(View.GONE);
            }
            if (adTask.equalsIgnoreCase("click")) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(value);
            }
            if (adTask.equalsIgnoreCase("view")) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(value);
                HomePage.isAds=false;


                // timerReady keeps this to one countdown per activity instance; onBackPressed and
                // onDestroy also cancel the timer only when it is set.
                if (!timerReady) {
                    timerReady = true;
                    sec = Integer.parseInt(second);
                    startTimer();
                }
            }
        } else {
            progressBar.setVisibility(View.GONE);
        }
        if (networkChecker.isConnected()) {

            if (sessionManager.isLoggedIn()) {
                // ad_type picks one format. Banner goes into the bottom strip, Full loads an
                // interstitial, and native shows fb_layout before it loads.
                if (ad_type.equalsIgnoreCase("Banner")) {
                    if (networkChecker.isConnected()) {
                        if (!sessionManager.getBannerCode().equalsIgnoreCase("")) {

                            AdView adView = new AdView(this, sessionManager.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                            bannerAdView = adView;

                            bottomAdsLayout.addView(adView);

                            // Request an ad
                            adView.loadAd();
                            adView.setAdListener(new BannerClickListener(Keep11.this));
                        }
                    }
                }
                else if (ad_type.equalsIgnoreCase("Full")) {
                    if (!sessionManager.getInterCode().equalsIgnoreCase("")) {
                        interstitialAdFb = new InterstitialAd(Keep11.this,
                                sessionManager.getInterCode());

                        interstitialAdFb.setAdListener(new InterstitialTimerListenerC(Keep11.this));
                        loadInterstitialAd();

                    }
                }
                else if (ad_type.equalsIgnoreCase("native")) {
                    fb_layout.setVisibility(View.VISIBLE);
                    if (!sessionManager.getNativeCode().equalsIgnoreCase("")) {
                        nativeAd = new NativeAd(Keep11.this,
                                sessionManager.getNativeCode());
                        nativeAd.setAdListener(new NativeAdWatcher2(Keep11.this));
                        nativeAd.loadAd();
                    }
                }
            } else {
                String banner = sessionManager.getBannerCode();
                if (!banner.equalsIgnoreCase("")) {
                    AdView adView = new AdView(this, sessionManager.getBannerCode(), AdSize.BANNER_HEIGHT_50);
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
        AdUtils.destroyAds(bannerAdView, interstitialAdFb, nativeAd);

        // Unlike onBackPressed, cleanup here also requires adPosition to equal pos.
        if (sessionManager.isLoggedIn() && adPosition == pos) {
            if (adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click")) {
                try {
                    if (timerReady && countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                } catch (Exception e) {

                }
            }

            try {
                if (installReceiver != null && !unregistered) {
                    unregistered = true;
                    unregisterReceiver(installReceiver);
                    installReceiver = null;
                }
                try {
                    if (handler != null && !cleaned) {
                        cleaned = true;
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

    public void calculateScreenDimension() {
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Horizontal = displayMetrics.widthPixels;
        Verticle = displayMetrics.heightPixels;
    }

    /**
     * The bitmap is stretched to exactly the screen size with no filtering, so the aspect ratio
     * can change; for example, a 1000x1000 image on a 1080x2340 screen becomes 1080x2340.
     */
    public void resizeBitmap() {
        bitmap2 = Bitmap.createScaledBitmap(bitmap, Horizontal, Verticle, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once timerCall is set, coming back to this screen cancels the countdown, so its onFinish
        // report never runs.
        if (timerCall) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }
    }

    public void showAds() {
        if (!isFinishing()) {
            // The interstitial is shown only if the activity is still live and the ad has loaded.
            // A 500 ms loading dialog comes first, then the dialog is closed and the ad shown.
            if (interstitialAdFb.isAdLoaded()) {
                AdUtils.getDialogHandler(loadingDialog).postDelayed(new Runnable() {
                    public void run() {
                        loadingDialog.dialog.dismiss();
                        interstitialAdFb.show();
                    }
                }, 500);
            }
        }
    }


    public void loadInterstitialAd() {
        if (networkChecker.isConnected()) {
            if (!sessionManager.getInterCode().equalsIgnoreCase("")) {
                // An ad that is already loaded is not requested again.
                if (!interstitialAdFb.isAdLoaded()) {
                    interstitialAdFb.loadAd();
                }
            }
        }
    }
    public InstallReceiver installReceiver;
    public Handler handler;
    public final void install() {
        try {
            // Results from the receiver reach InstallCallbackForKeep11 through this handler, which
            // is created on the thread running install().
            handler = new Handler(new InstallCallbackForKeep11(Keep11.this));
            installReceiver = new InstallReceiver(handler);
            IntentFilter intentFilterInstalled = new IntentFilter();
            intentFilterInstalled.addAction(Intent.ACTION_PACKAGE_ADDED);
            intentFilterInstalled.addAction(Intent.ACTION_PACKAGE_INSTALL);
            // Package add and install broadcasts carry a "package:" data URI, so the filter
            // matches them only when this scheme is declared.
            intentFilterInstalled.addDataScheme("package");
            registerReceiver(installReceiver, intentFilterInstalled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startTimer() {
        // The countdown runs sec seconds with a tick each second; for example, a "second" extra of
        // "30" gives 30000 ms in 1000 ms steps.
        countDownTimer = new CountDownTimer(sec * 1000, 1000) {
            @Override
            public void onTick(long l) {
                ++value;
                AdUtils.updateProgress(sec, 1000, 1000, (value * 100), progressBar);
            }

            @Override
            public void onFinish() {
                // The bar is forced to 100 at the end whatever the tick count reached, then hidden
                // before the result is reported.
                progressBar.setProgress(100);
                progressBar.setVisibility(View.GONE);
                try {
                    if (networkChecker.isConnected()) {
                        loadingDialog.show2();
                        // This sends the report for the current adTask; install reports come
                        // through the other reportAction parameters.
                        reportAction("", 0.0);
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
    public int installCount = 0,viewCount = 1;
    public void reportAction(String price, double coins) {
        HashMap<String, String> params = new HashMap<>();
        String ul = sessionManager.md5(url);
        params.put("dDbWT9o", userId);
        String date = RemoteRequester.formatDate(AdUtils.computeTimestamp(params, "4hOT2", deviceId, "YHm", ul), "yyyy-MM-dd HH:mm:ss");
        params.put("6ZNG", date);
        // Each task sends a different code under the same key: "0" for view, "2" for click, "1"
        // for install. View and click send viewCount, while install sends installCount.
        if (adTask.equalsIgnoreCase("view")) {

            AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "0", ""), viewCount, params, "tishJu");
            // View and click send these keys as empty strings; only install fills them with the
            // price and coin amount.
            params.put("3yrL", "");
            params.put("A2Q3JLVy", "");

        }
        if (adTask.equalsIgnoreCase("click")) {

            AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "2", ""), viewCount, params, "tishJu");
            params.put("3yrL", "");
            params.put("A2Q3JLVy", "");

        }
        if (adTask.equalsIgnoreCase("install")) {

            AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "1", ""), installCount, params, "tishJu");
            AdUtils.submitAmount(AdUtils.putEntry(params, "3yrL", price, ""), coins, params, "A2Q3JLVy");
        }
        networkCall.request("today", params, deviceInfo.getInfo(context), sessionManager.getOthers(), new ResultCallback() {
            @Override
            public void onResult(String result) {
                try {
                    // A null result only closes the dialog. A non-null result also closes it
                    // before the empty-string check, so an empty body closes it too and changes
                    // nothing else.
                    if (result != null) {
                        loadingDialog.dialog.dismiss();
                        if (!result.equalsIgnoreCase("")) {
                            JSONObject jsonObject = new JSONObject(result);
                            if (adTask.equalsIgnoreCase("click")) {

                                // The server's "Success" field is compared as text, so "true" in
                                // any letter case counts as success.
                                if (jsonObject.getString("Success").equalsIgnoreCase("true")) {
                                    loadingDialog.showToast(jsonObject.getString("keep_d_msg"));

                                } else {

                                    loadingDialog.showToast("" + jsonObject.getString("keep_msg"));
                                }
                            }
                            if (adTask.equalsIgnoreCase("view")) {
                                if (jsonObject.getString("Success").equalsIgnoreCase("true")) {
                                    sessionManager.saveSuccessVideo(jsonObject.getString("keep_t_cnt"));

                                } else {
                                    // The failed view is recorded in a shared flag that onCreate
                                    // clears again when a view task starts.
                                    HomePage.isAds=true;
                                    loadingDialog.showToast("" + jsonObject.getString("keep_msg"));

                                }
                            }
                            if (adTask.equalsIgnoreCase("install")) {
                                if (jsonObject.getString("Success").equalsIgnoreCase("true")) {

                                    loadingDialog.showToast("" + jsonObject.getString("keep_d_msg"));
                                } else {
                                    loadingDialog.showToast("" + jsonObject.getString("keep_msg"));
                                }

                            }
                        }
                    }else{

                        loadingDialog.dialog.dismiss();

                    }
                } catch (Exception e) {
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
