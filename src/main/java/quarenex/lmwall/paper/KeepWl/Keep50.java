/*
 * Shows a PNG wallpaper from the app's assets, picked by intent extras, and lets the user apply
 * it, scaled to the screen, through WallpaperManager. For signed-in users it also runs an ad task.
 * onCreate reads the task, ad type and seconds from the extras and compares the item's position
 * with a target slot computed from stored preferences. Only on a match does it show the progress
 * bar, and for a "view" task it starts the countdown. When the countdown ends, recordAction sends
 * a keyed map to the remote "today" request, and the JSON reply decides which toast appears and
 * what count is saved. onBackPressed and onDestroy share the timer, receiver and handler fields,
 * and two flags make sure each is released once.
 */
package quarenex.lmwall.paper.KeepWl;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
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

import ads.callbacks.AdClickListener50;
import ads.callbacks.AdListenerTwo;
import ads.callbacks.NativeAdObserver50;
import ads.callbacks.PackageSizeHandler;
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

public class Keep50 extends AppCompatActivity {
    public NativeAd nativeAd;
    private AdView bannerAdView;
    public NativeAdLayout nativeAdLayout;
    public RelativeLayout nativeAdView;

    /**
     * Set before startCountdown runs so onCreate starts at most one timer; both teardown paths
     * cancel only when it is set.
     */
    public boolean timerStarted = false;
    public boolean startedin = true;
    /**
     * Tick count so far; each onTick adds one and passes counter * 100 to the progress update,
     * e.g. 300 after three ticks.
     */
    public int counter = 0;

    public CountDownTimer countDownTimer;

    public DisplayMetrics displayMetrics;
    public int screenWidth;
    public int screenHeight;

    public String imageName;

    public ImageView wallpaperView;
    public Bitmap sourceBitmap;
    public Bitmap scaledBitmap;

    public WallpaperManager wallpaperManager;
    public BitmapDrawable wallpaperDrawable;

    public Context context;
    public PrefsStore prefManager;
    public NetworkChecker networkChecker;
    public LoadingDialog dialogHelper;

    public String adTask;
    public String adType;
    public String adSecond;
    /**
     * Parsed from the "second" extra; the countdown lasts timerSeconds * 1000 ms, so "30" gives
     * 30000 ms with one tick per second.
     */
    public int timerSeconds;
    /**
     * Target position from the preference slot chain; the ad task UI and timer run only when the
     * opened item's position equals it.
     */
    public int limitValue;
    public int position;

    public DeviceInfo deviceInfo;
    public RemoteRequester requestSender;

    public InterstitialAd interstitialAd;

    public String fireToken;
    public String fireName;
    public String requestSignature;
    public String appName;

    public Button setWallpaperButton;
    public ProgressBar progressBar;

    public InstallReceiver packageReceiver;
    public Handler packageHandler;
    /**
     * Passed to submitRecord for install records, while viewCount, starting at 1, is passed for
     * view and click records.
     */
    public int installCount = 0;
    public int viewCount = 1;
    /**
     * These two flags are shared by onBackPressed and onDestroy so whichever runs second skips the
     * receiver and handler release.
     */
    public boolean isReceiverUnregistered = false;
    public boolean isHandlerDestroyed = false;

    public LinearLayout bottomAdsLayout, fbAdLayout;

    public boolean isTimerPaused = false;

    @Override // android.app.Activity
    public void onBackPressed() {
        super.onBackPressed();
        // Cleared on every back press, whether or not the user is signed in.
        HomePage.adShown = false;
        // adTask is read from the extras only for signed-in users, so the task checks stay inside
        // this branch.
        if (this.prefManager.isLoggedIn()) {
            if (this.adTask.equalsIgnoreCase("view") || this.adTask.equalsIgnoreCase("click")) {
                try {
                    if (this.timerStarted && this.countDownTimer != null) {
                        // Nulling after cancel makes the same check in onDestroy skip the timer.
                        this.countDownTimer.cancel();
                        this.countDownTimer = null;
                    }
                } catch (Exception unused) {
                }
            }
            try {
                BroadcastReceiver broadcastReceiver = this.packageReceiver;
                if (broadcastReceiver != null && !this.isReceiverUnregistered) {
                    // The flag is set before unregistering; unregistering a receiver that is no
                    // longer registered throws IllegalArgumentException, and onDestroy repeats
                    // this block.
                    this.isReceiverUnregistered = true;
                    unregisterReceiver(broadcastReceiver);
                    this.packageReceiver = null;
                }
                try {
                    Handler handler = this.packageHandler;
                    if (handler != null && !this.isHandlerDestroyed) {
                        // The handler reference is only dropped; no pending messages are removed
                        // from it.
                        this.isHandlerDestroyed = true;
                        this.packageHandler = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_culture_and_heritage);
        Context applicationContext = this;
        context = applicationContext;
        this.prefManager = new PrefsStore(applicationContext);
        this.networkChecker = new NetworkChecker(this.context);
        this.dialogHelper = new LoadingDialog(this.context);
        this.requestSender = new RemoteRequester(this.context);
        this.deviceInfo = new DeviceInfo();
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        Bundle extras = getIntent().getExtras();
        this.wallpaperView = (ImageView) findViewById(R.id.wallpaper);
        this.setWallpaperButton = (Button) findViewById(R.id.setwall);
        this.bottomAdsLayout = (LinearLayout) findViewById(R.id.bottom_ads);
        this.fbAdLayout = (LinearLayout) findViewById(R.id.fb_layout);
        // Ad fields come from the extras only for signed-in users, while the image name and grid
        // position are read for everyone.
        if (extras != null) {
            if (this.prefManager.isLoggedIn()) {
                // The ad type is the first non-empty value among the three listed extras.
                this.adType = AdUtils.getFirstNonEmptyExtra(extras, "ad_id", "ad_from", "ad_type");
                this.adTask = extras.getString("ad_task");
                this.adSecond = extras.getString("second");
            }
            this.imageName = extras.getString("urll");
            this.position = extras.getInt("pos");
        }
        try {
            // The asset file is imageName plus ".png"; on IOException onCreate returns here, so
            // the button listener, signature, target slot and ads are never set up.
            InputStream open = getAssets().open(this.imageName + ".png");
            this.wallpaperView.setImageDrawable(Drawable.createFromStream(open, null));
            open.close();
        } catch (IOException unused) {
            return;
        }
        // The cast relies on the drawable decoded from the PNG stream being a BitmapDrawable; its
        // bitmap is the source for later scaling.
        this.wallpaperDrawable = (BitmapDrawable) this.wallpaperView.getDrawable();
        this.sourceBitmap = this.wallpaperDrawable.getBitmap();
        this.setWallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Measure must run before scale because scaleWallpaper reads screenWidth and
                // screenHeight; a 1080x2340 display yields a 1080x2340 bitmap whatever the image's
                // own ratio.
                Keep50.this.measureScreen();
                Keep50.this.scaleWallpaper();
                Keep50 keep50 = Keep50.this;
                keep50.wallpaperManager = WallpaperManager.getInstance(keep50);
                try {
                    Keep50.this.wallpaperManager.setBitmap(Keep50.this.scaledBitmap);
                    // The suggested size is the same as the scaled bitmap's, so the launcher is
                    // asked not to crop or scroll it.
                    Keep50.this.wallpaperManager.suggestDesiredDimensions(Keep50.this.screenWidth, Keep50.this.screenHeight);
                    Toast.makeText(Keep50.this.context, "wallpaper are set", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(Keep50.this.context, "wallpaper could not be set", Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.fireToken = this.prefManager.getUserId();
        this.fireName = this.prefManager.getUserName();
        this.appName = this.prefManager.getCount();
        // The signature combines the receiver prefix, user id, a fixed suffix, the user name and a
        // second constant; recordAction sends its md5.
        this.requestSignature = AdUtils.deriveKey(new StringBuilder().append(InstallReceiver.prefix).append(this.fireToken).append("6QM"), this.fireName, "ZX5b");
        // Position of the item that carries the current ad task
        int base = AdUtils.pickFirstSlot(this.prefManager);
        int adjusted = AdUtils.pickSecondSlot(this.prefManager, base);
        int offset = AdUtils.pickThirdSlot(this.prefManager, adjusted);
        // Each pick is fed the previous step's result, so the four calls must keep this order; the
        // last gives the slot compared with position below.
        this.limitValue = AdUtils.pickTargetPosition(this.prefManager, offset);

        if (this.prefManager.isLoggedIn() && this.position == this.limitValue) {
            // "install" hides the bar, "click" shows it at the current counter with no timer, and
            // only "view" starts the countdown.
            if (this.adTask.equalsIgnoreCase("install")) {
                this.progressBar.setVisibility(View.GONE);
            }
            if (this.adTask.equalsIgnoreCase("click")) {
                this.progressBar.setVisibility(View.VISIBLE);
                this.progressBar.setProgress(this.counter);
            }
            if (this.adTask.equalsIgnoreCase("view")) {
                this.progressBar.setVisibility(View.VISIBLE);
                this.progressBar.setProgress(this.counter);
                // Cleared while a view task runs; the recordAction callback sets it back to true
                // when the server reports failure or the reply cannot be read.
                HomePage.isAds = false;
                if (!this.timerStarted) {
                    this.timerStarted = true;
                    // Here the "second" extra must hold a whole number of seconds, since
                    // Integer.parseInt throws otherwise.
                    this.timerSeconds = Integer.parseInt(this.adSecond);
                    startCountdown();
                }
            }
        } else {
            this.progressBar.setVisibility(View.GONE);
        }
        // Ads load only when online: signed-in users get the ad named by adType, and everyone else
        // gets a plain banner if a banner code is stored.
        if (this.networkChecker.isConnected()) {
            if (this.prefManager.isLoggedIn()) {
                if (this.adType.equalsIgnoreCase("Banner")) {
                    if (this.networkChecker.isConnected()) {
                        if (!this.prefManager.getBannerCode().equalsIgnoreCase("")) {
                            // The banner is added to the bottom layout before loading, and its
                            // listener is attached after loadAd is called.
                            AdView adView = new AdView(this, this.prefManager.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                            bannerAdView = adView;
                            this.bottomAdsLayout.addView(adView);
                            adView.loadAd();
                            adView.setAdListener(new AdClickListener50(this));
                            return;
                        }
                        return;
                    }
                    return;
                } else if (this.adType.equalsIgnoreCase("Full")) {
                    // With no stored interstitial code no ad object is created; loadInterstitial
                    // repeats the code check before loading.
                    if (this.prefManager.getInterCode().equalsIgnoreCase("")) {
                        return;
                    }
                    this.interstitialAd = new InterstitialAd(this, this.prefManager.getInterCode());
                    this.interstitialAd.setAdListener(new AdListenerTwo(this));
                    loadInterstitial();
                    return;
                } else if (this.adType.equalsIgnoreCase("native")) {
                    // The native container is made visible before the code check, so it stays
                    // visible even when no native code is stored.
                    this.fbAdLayout.setVisibility(View.VISIBLE);
                    if (this.prefManager.getNativeCode().equalsIgnoreCase("")) {
                        return;
                    }
                    this.nativeAd = new NativeAd(this, this.prefManager.getNativeCode());
                    this.nativeAd.setAdListener(new NativeAdObserver50(this));
                    this.nativeAd.loadAd();
                    return;
                } else {
                    return;
                }
            } else if (!this.prefManager.getBannerCode().equalsIgnoreCase("")) {
                // The signed-out banner gets no listener, unlike the signed-in one.
                AdView adView2 = new AdView(this, this.prefManager.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                bannerAdView = adView2;
                this.bottomAdsLayout.addView(adView2);
                adView2.loadAd();
            }
        }
    }

    @Override // android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        // All three ad objects are passed to be released; any may still be null when its ad type
        // was not used.
        AdUtils.destroyAds(bannerAdView, interstitialAd, nativeAd);
        // Unlike onBackPressed, this cleanup also requires the position to match the target slot.
        if (this.prefManager.isLoggedIn() && this.position == this.limitValue) {
            if (this.adTask.equalsIgnoreCase("view") || this.adTask.equalsIgnoreCase("click")) {
                try {
                    if (this.timerStarted && this.countDownTimer != null) {
                        this.countDownTimer.cancel();
                        this.countDownTimer = null;
                    }
                } catch (Exception unused) {
                }
            }
            try {
                BroadcastReceiver broadcastReceiver = this.packageReceiver;
                if (broadcastReceiver != null && !this.isReceiverUnregistered) {
                    this.isReceiverUnregistered = true;
                    unregisterReceiver(broadcastReceiver);
                    this.packageReceiver = null;
                }
                try {
                    Handler handler = this.packageHandler;
                    if (handler != null && !this.isHandlerDestroyed) {
                        this.isHandlerDestroyed = true;
                        this.packageHandler = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When isTimerPaused is set, resuming cancels and drops the countdown instead of
        // restarting it, so that view task never reaches onFinish.
        if (this.isTimerPaused && this.countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override // androidx.appcompat.app.AppCompatActivity
    public boolean onSupportNavigateUp() {
        // Finishing the activity closes the screen; returning true reports that up-navigation was
        // handled.
        finish();
        return true;
    }

    public void measureScreen() {
        this.displayMetrics = new DisplayMetrics();
        // Fills the width and height fields that scaleWallpaper reads from the default display's
        // metrics.
        getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
        this.screenWidth = this.displayMetrics.widthPixels;
        this.screenHeight = this.displayMetrics.heightPixels;
    }

    public void scaleWallpaper() {
        // The bitmap is stretched to exactly the screen size without keeping its aspect ratio, and
        // the false flag turns off bilinear filtering.
        this.scaledBitmap = Bitmap.createScaledBitmap(this.sourceBitmap, this.screenWidth, this.screenHeight, false);
    }

    public void showInterstitial() {
        // No ad is shown once the activity is closing.
        if (isFinishing()) {
            return;
        }
        // If the ad is not yet loaded, nothing happens; otherwise after 500 ms the loading dialog
        // is dismissed and the ad is shown.
        if (this.interstitialAd.isAdLoaded()) {
            AdUtils.getDialogHandler(this.dialogHelper).postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    Keep50.this.dialogHelper.dialog.dismiss();
                    Keep50.this.interstitialAd.show();
                }
            }, 500L);
        }
    }

    public void loadInterstitial() {
        // Loads only when online, when an interstitial code is stored and when no ad is already
        // loaded, so repeated calls do not reload a ready ad.
        if (this.networkChecker.isConnected() && !this.prefManager.getInterCode().equalsIgnoreCase("") && !this.interstitialAd.isAdLoaded()) {
            this.interstitialAd.loadAd();
        }
    }

    public final void populateNativeAd(NativeAd nativeAd) {
        // Unbinding first clears any earlier view registration before the ad is bound to the newly
        // inflated layout.
        nativeAd.unregisterView();
        this.nativeAdLayout = (NativeAdLayout) findViewById(R.id.native_ad_container);
        // Inflated with attachToRoot false and then added explicitly, so exactly one copy joins
        // the container.
        this.nativeAdView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.fb_native_layout, this.nativeAdLayout, false);
        this.nativeAdLayout.addView(this.nativeAdView);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, this.nativeAdLayout);
        // Clearing first leaves a single options view even if this method runs again.
        linearLayout.removeAllViews();
        linearLayout.addView(adOptionsView, 0);
        AdIconView adIconView = (AdIconView) this.nativeAdView.findViewById(R.id.native_ad_icon);
        TextView textView = (TextView) this.nativeAdView.findViewById(R.id.native_ad_title);
        MediaView mediaView = (MediaView) this.nativeAdView.findViewById(R.id.native_ad_media);
        TextView textView2 = (TextView) this.nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView textView3 = (TextView) this.nativeAdView.findViewById(R.id.native_ad_body);
        TextView textView4 = (TextView) this.nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button button = (Button) this.nativeAdView.findViewById(R.id.native_ad_call_to_action);
        // The visibility argument is 4 (View.INVISIBLE) when hasAdTextViews returns false and 0
        // (View.VISIBLE) otherwise; the call-to-action button is added afterwards, so it is always
        // in the clickable list.
        List<View> clickableViews = AdUtils.collectClickableViews(button, !AdUtils.hasAdTextViews(nativeAd, textView, textView3, textView2) ? 4 : 0, nativeAd, textView4, textView);
        clickableViews.add(button);
        nativeAd.registerViewForInteraction(this.nativeAdView, mediaView, adIconView, clickableViews);
    }

    public final void registerPackageReceiver() {
        try {
            // Messages from the receiver go through this handler, whose callback is a
            // PackageSizeHandler built with this activity.
            this.packageHandler = new Handler(new PackageSizeHandler(this));
            this.packageReceiver = new InstallReceiver(this.packageHandler);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
            intentFilter.addAction("android.intent.action.PACKAGE_INSTALL");
            // Package broadcasts carry package: URIs, so without this data scheme the filter would
            // match none of them.
            intentFilter.addDataScheme("package");
            // The receiver stays registered until a teardown path unregisters it and sets
            // isReceiverUnregistered.
            registerReceiver(this.packageReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startCountdown() {
        // The duration is timerSeconds * 1000 in int arithmetic with a 1000 ms tick, e.g. 10
        // seconds gives ten ticks and then onFinish.
        this.countDownTimer = new CountDownTimer(this.timerSeconds * 1000, 1000) {
            @Override // android.os.CountDownTimer
            public void onFinish() {
                // The bar is forced to full and then hidden, whatever value the last tick reached.
                Keep50.this.progressBar.setProgress(100);
                Keep50.this.progressBar.setVisibility(View.GONE);
                try {
                    if (Keep50.this.networkChecker.isConnected()) {
                        // The loading dialog is shown before the request, and the request callback
                        // dismisses it on every path that reaches it.
                        Keep50.this.dialogHelper.show2();
                        Keep50.this.recordAction("", 0.0d);
                        if (Keep50.this.adTask.equalsIgnoreCase("view")) {
                            Toast.makeText(Keep50.this.context, "Done...", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // When offline, no record is sent and the task is not reported.
                        Toast.makeText(Keep50.this.getApplicationContext(), "network is not available", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override // android.os.CountDownTimer
            public void onTick(long j) {
                // The counter is raised before the update, so with timerSeconds 10 the fourth tick
                // passes 400 along with the seconds and the two 1000 ms values.
                Keep50.this.counter++;
                AdUtils.updateProgress(Keep50.this.timerSeconds, 1000, 1000, Keep50.this.counter * 100, Keep50.this.progressBar);
            }
        }.start();
    }

    public void recordAction(String value, double value1) {
        // The md5 of the signature built in onCreate goes into the timestamp computation below.
        String encryptedSignature = this.prefManager.md5(this.requestSignature);
        HashMap<String, String> map = new HashMap<>();
        map.put("dDbWT9o", this.fireToken);
        // The map, key names, app value and hashed signature go to computeTimestamp, and the
        // result is stored formatted as yyyy-MM-dd HH:mm:ss.
        map.put("6ZNG", RemoteRequester.formatDate(AdUtils.computeTimestamp(map, "4hOT2", this.appName, "YHm", encryptedSignature), "yyyy-MM-dd HH:mm:ss"));
        // Each task puts its own code under the same key; view and click pass viewCount and leave
        // the two amount entries empty, while install passes installCount and the given amounts.
        if (this.adTask.equalsIgnoreCase("view")) {
            AdUtils.submitRecord(AdUtils.putEntry(map, "r7bkjHzq", "0", ""), this.viewCount, map, "tishJu");
            map.put("3yrL", "");
            map.put("A2Q3JLVy", "");
        }
        if (this.adTask.equalsIgnoreCase("click")) {
            AdUtils.submitRecord(AdUtils.putEntry(map, "r7bkjHzq", "2", ""), this.viewCount, map, "tishJu");
            map.put("3yrL", "");
            map.put("A2Q3JLVy", "");
        }
        if (this.adTask.equalsIgnoreCase("install")) {
            AdUtils.submitRecord(AdUtils.putEntry(map, "r7bkjHzq", "1", ""), this.installCount, map, "tishJu");
            // value and value1 matter only for install; startCountdown calls with "" and 0.0 for
            // view tasks.
            AdUtils.submitAmount(AdUtils.putEntry(map, "3yrL", value, ""), value1, map, "A2Q3JLVy");
        }
        // The map is sent together with device info and the stored extra settings, and the reply
        // arrives in onResult.
        this.requestSender.request("today", map, this.deviceInfo.getInfo(this.context), this.prefManager.getOthers(), new ResultCallback() {
            @Override
            public void onResult(String jsonData) {
                try {
                    // A null reply only closes the dialog, with no toast or state change.
                    if (jsonData == null) {
                        Keep50.this.dialogHelper.dialog.dismiss();
                        return;
                    }
                    Keep50.this.dialogHelper.dialog.dismiss();
                    // An empty reply is ignored once the dialog is closed; otherwise "Success" is
                    // compared case-insensitively with "true".
                    if (!jsonData.equalsIgnoreCase("")) {
                        JSONObject jsonObject = new JSONObject(jsonData);
                        if (Keep50.this.adTask.equalsIgnoreCase("click")) {
                            // For clicks, success shows keep_d_msg and failure shows keep_msg.
                            if (jsonObject.getString("Success").equalsIgnoreCase("true")) {
                                Keep50.this.dialogHelper.showToast(jsonObject.getString("keep_d_msg"));
                            } else {
                                Keep50.this.dialogHelper.showToast("" + jsonObject.getString("keep_msg"));
                            }
                        }
                        if (Keep50.this.adTask.equalsIgnoreCase("view")) {
                            if (jsonObject.getString("Success").equalsIgnoreCase("true")) {
                                // A successful view saves keep_t_cnt, and a failed one re-enables
                                // HomePage.isAds and shows keep_msg.
                                Keep50.this.prefManager.saveSuccessVideo(jsonObject.getString("keep_t_cnt"));
                            } else {
                                HomePage.isAds = true;
                                Keep50.this.dialogHelper.showToast("" + jsonObject.getString("keep_msg"));
                            }
                        }
                        if (Keep50.this.adTask.equalsIgnoreCase("install")) {
                            if (jsonObject.getString("Success").equalsIgnoreCase("true")) {
                                // Install replies use the same two message keys as click replies.
                                Keep50.this.dialogHelper.showToast("" + jsonObject.getString("keep_d_msg"));
                            } else {
                                Keep50.this.dialogHelper.showToast("" + jsonObject.getString("keep_msg"));
                            }
                        }
                    }
                } catch (Exception unused) {
                    // Any parse error or missing key ends up here; for a view task HomePage.isAds
                    // is re-enabled before the generic toast.
                    unused.printStackTrace();
                    if (adTask.equalsIgnoreCase("view")) {
                        HomePage.isAds = true;
                    }
                    dialogHelper.showToast("Something went wrong, please try again");
                }
            }
        });
    }
}
