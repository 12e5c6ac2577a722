/*
 * Shows a bundled PNG wallpaper picked by intent extras, lets the user set it as the system
 * wallpaper stretched to the screen, and loads one banner, interstitial or native ad through the
 * com.facebook.ads SDK. For a logged-in user whose image position equals a position computed from
 * stored settings, it also runs an ad task: a "view" task starts a countdown that fills the
 * progress bar and then calls reportAction, which posts a record to the server and shows the
 * reply. onCreate builds every helper and field the other methods read, so it must run first.
 * onBackPressed and onDestroy cancel the timer and drop the install receiver and handler, and the
 * two released flags keep the receiver from being unregistered twice. The ad listeners are built
 * with this activity as their argument.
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

import ads.callbacks.BannerAdMonitor;
import ads.callbacks.InterstitialAdHandler8;
import ads.callbacks.Keep9NativeAdListener;
import ads.callbacks.ApkSizeHandler;
import app.net.RemoteRequester;
import app.net.PrefsStore;
import app.net.ResultCallback;
import app.net.LoadingDialog;
import app.net.NetworkChecker;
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

public class Keep9 extends AppCompatActivity {
    public InterstitialAd interstitialAd;
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdLayout;
    public RelativeLayout nativeAdView;
    /**
     * Task name compared case-insensitively against "view", "click" and "install"; it is read from
     * the extras only when the user is logged in.
     */
    public String adTask;
    /**
     * Chooses the ad format in onCreate: "Banner", "Full" (interstitial) or "native".
     */
    public String adType;
    /**
     * Countdown length as text; onCreate parses it into seconds for a "view" task, so it must hold
     * a decimal integer such as "30".
     */
    public String adSecond;
    public LinearLayout bottomAdsLayout;
    public LinearLayout fbAdLayout;
    public CountDownTimer countDownTimer;
    public int seconds;
    /**
     * Image position that carries the ad task; the task runs only when it equals imagePosition.
     */
    public int adPosition;
    public InstallReceiver installReceiver;
    public Handler installHandler;
    public String userId;
    public String sessionKey;
    public String appVersion;
    public String apiUrl;
    public String imageName;
    public ProgressBar progressBar;
    public ImageView wallpaperView;
    public Button setWallpaperButton;
    public Bitmap sourceBitmap;
    public Bitmap scaledBitmap;
    public BitmapDrawable wallpaperDrawable;
    public WallpaperManager wallpaperManager;
    public DisplayMetrics displayMetrics;
    public int screenWidth;
    public int screenHeight;
    public int imagePosition;
    public Context appContext;
    public PrefsStore settings;
    public NetworkChecker networkChecker;
    public LoadingDialog dialogHelper;
    public RemoteRequester apiClient;
    public DeviceInfo deviceInfo;
    /**
     * Set before the countdown starts so a second start is skipped, and checked before cancelling
     * the timer.
     */
    public boolean timerStarted = false;
    public boolean enabled = true;
    /**
     * Counts timer ticks; onTick passes progress * 100 to the progress update.
     */
    public int progress = 0;
    /**
     * When true, onResume cancels any running countdown.
     */
    public boolean stop_timer = false;
    /**
     * Report types handed to submitRecord: installReportType for "install", reportType for "view"
     * and "click".
     */
    public int installReportType = 0;
    public int reportType = 1;
    /**
     * Set before unregisterReceiver so the other cleanup path skips the receiver even if the call
     * throws.
     */
    public boolean receiverReleased = false;
    public boolean handlerReleased = false;
    private AdView bannerAdView;

    /**
     * Binds a loaded native ad: inflates fb_native_layout into native_ad_container, places the ad
     * options view, looks up the title, body, media and call-to-action views and registers them
     * with the ad.
     */
    public final void populateNativeAd(NativeAd ad) {
        // Clears any earlier view registration before the ad is bound to a newly inflated layout.
        ad.unregisterView();
        this.nativeAdLayout = (NativeAdLayout) findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        NativeAdLayout layout = this.nativeAdLayout;
        int i = 0;
        // Inflated with attachToRoot false and then added explicitly on the next line, so the view
        // is attached once.
        this.nativeAdView = (RelativeLayout) inflater.inflate(R.layout.fb_native_layout, layout, false);
        this.nativeAdLayout.addView(this.nativeAdView);
        LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, ad, this.nativeAdLayout);
        // Emptying the container first keeps repeated calls from stacking several options views.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView iconView = (AdIconView) this.nativeAdView.findViewById(R.id.native_ad_icon);
        TextView titleView = (TextView) this.nativeAdView.findViewById(R.id.native_ad_title);
        MediaView mediaView = (MediaView) this.nativeAdView.findViewById(R.id.native_ad_media);
        TextView socialContextView = (TextView) this.nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView bodyView = (TextView) this.nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) this.nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button callToAction = (Button) this.nativeAdView.findViewById(R.id.native_ad_call_to_action);
        // 4 = View.INVISIBLE for the call-to-action button
        List clickableViews = AdUtils.collectClickableViews(callToAction, !AdUtils.hasAdTextViews(ad, titleView, bodyView, socialContextView) ? 4 : i, ad, sponsoredLabel, titleView);
        // The call-to-action button is always clickable, whatever collectClickableViews returned.
        clickableViews.add(callToAction);
        ad.registerViewForInteraction(this.nativeAdView, mediaView, iconView, clickableViews);
    }

    @Override
    public void onBackPressed() {
        // The superclass call runs first; the cleanup below still runs while the activity
        // finishes.
        super.onBackPressed();
        // Clears the home page flag on every back press, logged in or not.
        HomePage.adShown = false;
        if (this.settings.isLoggedIn()) {
            if (this.adTask.equalsIgnoreCase("view") || this.adTask.equalsIgnoreCase("click")) {
                try {
                    // Only a timer that was started and not yet cleared is cancelled; the field is
                    // nulled so later paths skip it.
                    if (this.timerStarted && this.countDownTimer != null) {
                        this.countDownTimer.cancel();
                        this.countDownTimer = null;
                    }
                } catch (Exception unused) {
                }
            }
            try {
                if (this.installReceiver != null && !this.receiverReleased) {
                    this.receiverReleased = true;
                    unregisterReceiver(this.installReceiver);
                    this.installReceiver = null;
                }
                try {
                    if (this.installHandler != null && !this.handlerReleased) {
                        this.handlerReleased = true;
                        // The handler is only dropped; nothing else is done with it here.
                        this.installHandler = null;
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
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // All the findViewById lookups below depend on this layout.
        setContentView(R.layout.activity_read_culture_and_heritage);
        this.appContext = this;
        this.settings = new PrefsStore(this.appContext);
        this.networkChecker = new NetworkChecker(this.appContext);
        this.dialogHelper = new LoadingDialog(this.appContext);
        this.apiClient = new RemoteRequester(this.appContext);
        this.deviceInfo = new DeviceInfo();
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        Bundle extras = getIntent().getExtras();
        this.wallpaperView = (ImageView) findViewById(R.id.wallpaper);
        this.setWallpaperButton = (Button) findViewById(R.id.setwall);
        this.bottomAdsLayout = (LinearLayout) findViewById(R.id.bottom_ads);
        this.fbAdLayout = (LinearLayout) findViewById(R.id.fb_layout);
        // Without extras, imageName stays null and the ad fields stay unset.
        if (extras != null) {
            if (this.settings.isLoggedIn()) {
                this.adType = AdUtils.getFirstNonEmptyExtra(extras, "ad_id", "ad_from", "ad_type");
                this.adTask = extras.getString("ad_task");
                this.adSecond = extras.getString("second");
            }
            // imageName is an asset base name; for example "abc" loads "abc.png" from the assets
            // folder.
            this.imageName = extras.getString("urll");
            this.imagePosition = extras.getInt("pos");
        }
        try {
            InputStream open = getAssets().open(this.imageName + ".png");
            Drawable createFromStream = Drawable.createFromStream(open, null);
            this.wallpaperView.setImageDrawable(createFromStream);
            open.close();
        } catch (IOException e) {
            // On a missing asset the method returns here, so the button listener, the ad-task
            // setup and the ads below are all skipped.
            return;
        }
        // The cast relies on the decoded asset being a BitmapDrawable; its bitmap is the source
        // that scaleWallpaper stretches.
        this.wallpaperDrawable = (BitmapDrawable) this.wallpaperView.getDrawable();
        this.sourceBitmap = this.wallpaperDrawable.getBitmap();
        this.setWallpaperButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Screen size must be read first because scaleWallpaper uses screenWidth and
                // screenHeight.
                Keep9.this.readScreenSize();
                Keep9.this.scaleWallpaper();
                // The toast is shown only after setBitmap succeeds.
                Keep9.this.wallpaperManager = WallpaperManager.getInstance(Keep9.this);
                try {
                    Keep9.this.wallpaperManager.setBitmap(Keep9.this.scaledBitmap);
                    // Asks the launcher to size the wallpaper to the same width and height used
                    // for scaling.
                    Keep9.this.wallpaperManager.suggestDesiredDimensions(Keep9.this.screenWidth, Keep9.this.screenHeight);
                    Toast.makeText(Keep9.this.appContext, "wallpaper are set", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(Keep9.this.appContext, "wallpaper could not be set", Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.userId = this.settings.getUserId();
        this.sessionKey = this.settings.getUserName();
        this.appVersion = this.settings.getCount();
        // Value built from the stored user id and name; reportAction only uses its md5 as input to
        // the timestamp.
        this.apiUrl = AdUtils.deriveKey(new StringBuilder().append(InstallReceiver.prefix).append(this.userId).append("6QM"), this.sessionKey, "ZX5b");
        // position of the image that carries the ad task
        int a = AdUtils.pickFirstSlot(this.settings);
        // Each pick takes the previous result, so the four calls must stay in this order to yield
        // adPosition.
        int c = AdUtils.pickSecondSlot(this.settings, a);
        int a2 = AdUtils.pickThirdSlot(this.settings, c);
        this.adPosition = AdUtils.pickTargetPosition(this.settings, a2);
        // The progress bar is hidden unless the user is logged in and this image is the task
        // image.
        if (!this.settings.isLoggedIn() || this.imagePosition != this.adPosition) {
            this.progressBar.setVisibility(View.GONE);
        } else {
            // An "install" task shows no progress bar and starts no timer here.
            if (this.adTask.equalsIgnoreCase("install")) {
                this.progressBar.setVisibility(View.GONE);
            }
            if (this.adTask.equalsIgnoreCase("click")) {
                this.progressBar.setVisibility(View.VISIBLE);
                this.progressBar.setProgress(this.progress);
            }
            if (this.adTask.equalsIgnoreCase("view")) {
                this.progressBar.setVisibility(View.VISIBLE);
                this.progressBar.setProgress(this.progress);
                // Cleared while the view task runs; reportAction sets it back to true when the
                // server rejects the view or the reply fails.
                HomePage.isAds = false;
                if (!this.timerStarted) {
                    this.timerStarted = true;
                    // For example, "30" gives a 30 000 ms countdown with one tick per second.
                    this.seconds = Integer.parseInt(this.adSecond);
                    startCountdown();
                }
            }
        }
        // No ad is requested at all while offline.
        if (this.networkChecker.isConnected()) {
            if (this.settings.isLoggedIn()) {
                // Logged-in users get the format named by adType; other users fall through to a
                // plain banner.
                if (this.adType.equalsIgnoreCase("Banner")) {
                    // Connection and a non-empty banner code are both required before a banner is
                    // created.
                    if (this.networkChecker.isConnected() && !this.settings.getBannerCode().equalsIgnoreCase("")) {
                        AdView adView = new AdView(this, this.settings.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                        this.bannerAdView = adView;
                        this.bottomAdsLayout.addView(adView);
                        adView.loadAd();
                        adView.setAdListener(new BannerAdMonitor(this));
                    }
                } else if (this.adType.equalsIgnoreCase("Full")) {
                    // An empty interstitial code leaves interstitialAd null.
                    if (!this.settings.getInterCode().equalsIgnoreCase("")) {
                        this.interstitialAd = new InterstitialAd(this, this.settings.getInterCode());
                        this.interstitialAd.setAdListener(new InterstitialAdHandler8(this));
                        // Must come after interstitialAd is assigned, since loadInterstitial reads
                        // it.
                        loadInterstitial();
                    }
                } else if (this.adType.equalsIgnoreCase("native")) {
                    // The native container is made visible even when no native code is stored.
                    this.fbAdLayout.setVisibility(View.VISIBLE);
                    if (!this.settings.getNativeCode().equalsIgnoreCase("")) {
                        this.nativeAd = new NativeAd(this, this.settings.getNativeCode());
                        this.nativeAd.setAdListener(new Keep9NativeAdListener(this));
                        this.nativeAd.loadAd();
                    }
                }
            } else if (!this.settings.getBannerCode().equalsIgnoreCase("")) {
                // Banner for users who are not logged in; unlike the logged-in banner it gets no
                // listener.
                AdView adView2 = new AdView(this, this.settings.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                this.bannerAdView = adView2;
                this.bottomAdsLayout.addView(adView2);
                adView2.loadAd();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ads are released for every user before the task cleanup.
        AdUtils.destroyAds(this.bannerAdView, this.interstitialAd, this.nativeAd);
        if (this.settings.isLoggedIn()) {
            // Unlike onBackPressed, this cleanup runs only for the task image.
            if (this.imagePosition == this.adPosition) {
                if (this.adTask.equalsIgnoreCase("view") || this.adTask.equalsIgnoreCase("click")) {
                    try {
                        if (this.timerStarted) {
                            if (this.countDownTimer != null) {
                                this.countDownTimer.cancel();
                                this.countDownTimer = null;
                            }
                        }
                    } catch (Exception unused) {
                    }
                }
                try {
                    if (this.installReceiver != null) {
                        // The released flag stops a second unregister when onBackPressed already
                        // removed the receiver.
                        if (!this.receiverReleased) {
                            this.receiverReleased = true;
                            unregisterReceiver(this.installReceiver);
                            this.installReceiver = null;
                        }
                    }
                    try {
                        if (this.installHandler != null) {
                            if (!this.handlerReleased) {
                                this.handlerReleased = true;
                                this.installHandler = null;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets a paused task be stopped on return: once stop_timer is set, the countdown is
        // cancelled and nulled.
        if (this.stop_timer) {
            if (this.countDownTimer != null) {
                this.countDownTimer.cancel();
                this.countDownTimer = null;
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation finishes directly and skips the cleanup in onBackPressed; onDestroy still
        // runs.
        finish();
        return true;
    }

    public void readScreenSize() {
        this.displayMetrics = new DisplayMetrics();
        // Fills the metrics from the default display; the width and height are in pixels.
        getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
        this.screenWidth = this.displayMetrics.widthPixels;
        this.screenHeight = this.displayMetrics.heightPixels;
    }

    public void scaleWallpaper() {
        // Stretches to the exact screen size without keeping the aspect ratio, and filter false
        // skips bilinear smoothing; a 1000x1500 image on a 1080x2340 screen becomes 1080x2340.
        this.scaledBitmap = Bitmap.createScaledBitmap(this.sourceBitmap, this.screenWidth, this.screenHeight, false);
    }

    public void showInterstitialDelayed() {
        // Shows the interstitial only when the activity is still alive and the ad has loaded.
        if (!isFinishing() && this.interstitialAd.isAdLoaded()) {
            AdUtils.getDialogHandler(this.dialogHelper).postDelayed(new Runnable() {

                @Override
                public void run() {
                    // After 500 ms the loading dialog is closed first, then the interstitial is
                    // shown over the activity.
                    Keep9.this.dialogHelper.dialog.dismiss();
                    Keep9.this.interstitialAd.show();
                }
            }, 500);
        }
    }

    public void loadInterstitial() {
        // Loads only when online, with a non-empty code and no ad already loaded, so a loaded ad
        // is not requested again.
        if (this.networkChecker.isConnected()) {
            if (!this.settings.getInterCode().equalsIgnoreCase("")) {
                if (!this.interstitialAd.isAdLoaded()) {
                    this.interstitialAd.loadAd();
                }
            }
        }
    }

    public final void registerInstallReceiver() {
        try {
            // The handler gets ApkSizeHandler as its callback and is passed to the receiver, which
            // can post messages through it.
            this.installHandler = new Handler(new ApkSizeHandler(this));
            this.installReceiver = new InstallReceiver(this.installHandler);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
            intentFilter.addAction("android.intent.action.PACKAGE_INSTALL");
            // Package broadcasts carry package: data URIs, so the filter needs this scheme to
            // match them.
            intentFilter.addDataScheme("package");
            registerReceiver(this.installReceiver, intentFilter);
        } catch (Exception e) {
            // Any failure while registering is only logged, leaving the fields possibly unset.
            e.printStackTrace();
        }
    }

    public final void startCountdown() {
        // Total time is seconds * 1000 ms with a tick every 1000 ms, so 30 seconds gives about 30
        // ticks.
        this.countDownTimer = new CountDownTimer((long) (this.seconds * 1000), 1000) {

            @Override
            public void onFinish() {
                // The bar is forced to 100 and hidden when time runs out, whatever the tick count
                // reached.
                Keep9.this.progressBar.setProgress(100);
                Keep9.this.progressBar.setVisibility(View.GONE);
                try {
                    if (Keep9.this.networkChecker.isConnected()) {
                        // The loading dialog opens before the report so the reply callback can
                        // dismiss it.
                        Keep9.this.dialogHelper.show2();
                        // A view or click report carries no package name or amount, hence the
                        // empty string and zero.
                        Keep9.this.reportAction("", 0.0d);
                        if (Keep9.this.adTask.equalsIgnoreCase("view")) {
                            Toast.makeText(Keep9.this.appContext, "Done...", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Offline at the end of the countdown, nothing is reported and only a
                        // toast is shown.
                        Toast.makeText(Keep9.this.getApplicationContext(), "network is not available", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTick(long j) {
                Keep9 activity = Keep9.this;
                // One increment per tick drives the progress passed on the next line.
                activity.progress++;
                AdUtils.updateProgress(Keep9.this.seconds, 1000, 1000, Keep9.this.progress * 100, Keep9.this.progressBar);
            }
        }.start();
    }

    /**
     * Builds the request map for the current task, sends it to the "today" endpoint with device
     * info and stored extras, and turns the JSON reply into toasts and stored counts.
     */
    public void reportAction(String str, double d) {
        String str2 = "view";
        // Hash of apiUrl passed into the timestamp computation.
        String md5 = this.settings.md5(this.apiUrl);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("dDbWT9o", this.userId);
        // The computed time is formatted as "yyyy-MM-dd HH:mm:ss" before being stored in the map.
        hashMap.put("6ZNG", RemoteRequester.formatDate(AdUtils.computeTimestamp(hashMap, "4hOT2", this.appVersion, "YHm", md5), "yyyy-MM-dd HH:mm:ss"));
        if (this.adTask.equalsIgnoreCase(str2)) {
            // Each task stores its own record code under the same key: "0" for view, "2" for
            // click, "1" for install.
            AdUtils.submitRecord(AdUtils.putEntry(hashMap, "r7bkjHzq", "0", ""), this.reportType, hashMap, "tishJu");
            // View and click send empty values for the two keys that install fills with the
            // package text and amount.
            hashMap.put("3yrL", "");
            hashMap.put("A2Q3JLVy", "");
        }
        if (this.adTask.equalsIgnoreCase("click")) {
            AdUtils.submitRecord(AdUtils.putEntry(hashMap, "r7bkjHzq", "2", ""), this.reportType, hashMap, "tishJu");
            hashMap.put("3yrL", "");
            hashMap.put("A2Q3JLVy", "");
        }
        if (this.adTask.equalsIgnoreCase("install")) {
            AdUtils.submitRecord(AdUtils.putEntry(hashMap, "r7bkjHzq", "1", ""), this.installReportType, hashMap, "tishJu");
            // Install also sends str and the amount d, filled in by the caller.
            AdUtils.submitAmount(AdUtils.putEntry(hashMap, "3yrL", str, ""), d, hashMap, "A2Q3JLVy");
        }
        this.apiClient.request("today", hashMap, this.deviceInfo.getInfo(this.appContext), this.settings.getOthers(), new ResultCallback() {
            @Override
            public void onResult(String str) {
                try {
                    // A null response only dismisses the dialog, and an empty one dismisses it
                    // without a toast. A missing JSON key makes getString throw; the exception is
                    // reported after the dialog is already closed.
                    if (str != null) {
                        Keep9.this.dialogHelper.dialog.dismiss();
                        if (!str.equalsIgnoreCase("")) {
                            JSONObject jSONObject = new JSONObject(str);
                            // A click reply shows keep_d_msg on success and keep_msg otherwise.
                            if (Keep9.this.adTask.equalsIgnoreCase("click")) {
                                if (jSONObject.getString("Success").equalsIgnoreCase("true")) {
                                    LoadingDialog dialog = Keep9.this.dialogHelper;
                                    String string = jSONObject.getString("keep_d_msg");
                                    dialog.showToast(string);
                                } else {
                                    LoadingDialog dialog2 = Keep9.this.dialogHelper;
                                    StringBuilder sb = new StringBuilder();
                                    sb.append("");
                                    sb.append(jSONObject.getString("keep_msg"));
                                    dialog2.showToast(sb.toString());
                                }
                            }
                            if (Keep9.this.adTask.equalsIgnoreCase("view")) {
                                if (jSONObject.getString("Success").equalsIgnoreCase("true")) {
                                    // A successful view stores the count from keep_t_cnt; a failed
                                    // one re-enables HomePage.isAds and shows keep_msg.
                                    Keep9.this.settings.saveSuccessVideo(jSONObject.getString("keep_t_cnt"));
                                } else {
                                    HomePage.isAds = true;
                                    LoadingDialog dialog3 = Keep9.this.dialogHelper;
                                    StringBuilder sb2 = new StringBuilder();
                                    sb2.append("");
                                    sb2.append(jSONObject.getString("keep_msg"));
                                    dialog3.showToast(sb2.toString());
                                }
                            }
                            // An install reply is handled like a click: keep_d_msg on success,
                            // keep_msg otherwise.
                            if (Keep9.this.adTask.equalsIgnoreCase("install")) {
                                if (jSONObject.getString("Success").equalsIgnoreCase("true")) {
                                    LoadingDialog dialog4 = Keep9.this.dialogHelper;
                                    StringBuilder sb3 = new StringBuilder();
                                    sb3.append("");
                                    sb3.append(jSONObject.getString("keep_d_msg"));
                                    dialog4.showToast(sb3.toString());
                                } else {
                                    LoadingDialog dialog5 = Keep9.this.dialogHelper;
                                    StringBuilder sb4 = new StringBuilder();
                                    sb4.append("");
                                    sb4.append(jSONObject.getString("keep_msg"));
                                    dialog5.showToast(sb4.toString());
                                }
                            }
                        }
                        return;
                    }
                    Keep9.this.dialogHelper.dialog.dismiss();
                } catch (Exception unused) {
                    unused.printStackTrace();
                    // On any error, a view task re-enables HomePage.isAds just as a rejected view
                    // does, and a general retry message is shown.
                    if (adTask.equalsIgnoreCase("view")) {
                        HomePage.isAds = true;
                    }
                    dialogHelper.showToast("Something went wrong, please try again");
                }
            }
        });
    }
}
