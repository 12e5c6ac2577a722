/*
 * Shows a PNG wallpaper bundled in the app's assets and lets the user set it, stretched to the
 * screen size, as the device wallpaper. For logged-in users the page can also carry an ad task.
 * onCreate reads the intent extras, loads the image and builds a request key, then compares the
 * page position with a task position picked from stored preferences. On a match with a view task,
 * a countdown fills the progress bar and, when it ends, submitTask posts the result to the server
 * and reports the reply in a toast. The ad type extra selects a banner, an interstitial or a
 * native ad, while users who are not logged in get only a banner. onBackPressed and onDestroy
 * cancel the timer and unregister the install receiver, using flags so each is released at most
 * once.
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

import app.core.common.helper.DeviceInfo;
import app.shared.core.device.InstallReceiver;
import ads.callbacks.AdClickTracker;
import ads.callbacks.InterstitialCompleteListener;
import ads.callbacks.NativeClickListener;
import ads.callbacks.PackageSizeHandler2;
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

public class Keep17 extends AppCompatActivity  {

    public InterstitialAd interstitialAd;
    public NativeAd nativeAd;
    private AdView bannerAdView;
    public NativeAdLayout nativeAdLayout;
    public RelativeLayout nativeAdView;
    /**
     * Compared case-insensitively against "view", "click" and "install"; it is only read from the
     * extras when the user is logged in, and stays null otherwise.
     */
    public String taskType;
    public String adType;
    /**
     * Raw "second" extra; it is parsed into timerSeconds only when a view task starts its
     * countdown.
     */
    public String seconds;
    public LinearLayout bottomAdsContainer;
    public LinearLayout fbLayout;
    public CountDownTimer countDownTimer;
    public int timerSeconds;
    /**
     * When this equals position, the page carries the task and the timer and receiver cleanup
     * applies.
     */
    public int taskPosition;
    public InstallReceiver installReceiver;
    public Handler handler;
    public String userId;
    public String userName;
    public String count;
    public String requestKey;
    public String imageUrl;
    public ProgressBar progressBar;
    public ImageView imageView;
    public Button setWallButton;
    public Bitmap sourceBitmap;
    public Bitmap scaledBitmap;
    public BitmapDrawable bitmapDrawable;
    public WallpaperManager wallpaperManager;
    public DisplayMetrics displayMetrics;
    public int screenWidth;
    public int screenHeight;
    public int position;
    public Context context;
    public PrefsStore prefs;
    public NetworkChecker networkChecker;
    public LoadingDialog loadingDialog;
    public RemoteRequester requester;
    public DeviceInfo deviceInfo;
    /**
     * Guards against starting a second countdown and tells the cancel paths that a timer may
     * exist.
     */
    public boolean timerStarted = false;
    public boolean isFirst = true;
    /**
     * Incremented on every tick, and its value times 100 drives the progress update; it starts at
     * 0, so the bar also starts empty.
     */
    public int tickCount = 0;
    /**
     * Starts false; while it is true, each onResume cancels any running countdown.
     */
    public boolean cancelOnResume = false;
    /**
     * Passed with an install submission, while taskCount is passed for view and click submissions.
     */
    public int installCount = 0;
    public int taskCount = 1;
    /**
     * Each flag is set before its release step, so onBackPressed followed by onDestroy releases
     * the receiver and handler only once.
     */
    public boolean receiverUnregistered = false;
    public boolean handlerReleased = false;

    /**
     * Inflates the native ad layout into the container, puts the ad options view first in the
     * choices row, then registers the ad's views for interaction. unregisterView runs first so the
     * ad is detached from any views it was bound to earlier.
     */
    public final void showNativeAd(NativeAd ad) {
        ad.unregisterView();
        this.nativeAdLayout = (NativeAdLayout) findViewById(R.id.native_ad_container);
        LayoutInflater from = LayoutInflater.from(this);
        NativeAdLayout layout = this.nativeAdLayout;
        this.nativeAdView = (RelativeLayout) from.inflate(R.layout.fb_native_layout, layout, false);
        this.nativeAdLayout.addView(this.nativeAdView);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, ad, this.nativeAdLayout);
        linearLayout.removeAllViews();
        linearLayout.addView(adOptionsView, 0);
        AdIconView adIconView = (AdIconView) this.nativeAdView.findViewById(R.id.native_ad_icon);
        TextView textView = (TextView) this.nativeAdView.findViewById(R.id.native_ad_title);
        MediaView mediaView = (MediaView) this.nativeAdView.findViewById(R.id.native_ad_media);
        TextView textView2 = (TextView) this.nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView textView3 = (TextView) this.nativeAdView.findViewById(R.id.native_ad_body);
        TextView textView4 = (TextView) this.nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button button = (Button) this.nativeAdView.findViewById(R.id.native_ad_call_to_action);
        // The second argument is View.VISIBLE (0) when AdUtils.hasAdTextViews returns true for the
        // ad and its text views, and View.INVISIBLE (4) otherwise.
        List<View> clickableViews = AdUtils.collectClickableViews(button, AdUtils.hasAdTextViews(ad, textView, textView3, textView2) ? 0 : 4, ad, textView4, textView);
        // The call-to-action button is appended after the helper's list, so it is always among the
        // clickable views.
        clickableViews.add(button);
        ad.registerViewForInteraction(this.nativeAdView, mediaView, adIconView, clickableViews);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cleared on every back press, whether or not the user is logged in; the cleanup below
        // runs only for logged-in users.
        HomePage.adShown = false;
        if (this.prefs.isLoggedIn()) {
            if (this.taskType.equalsIgnoreCase("view") || this.taskType.equalsIgnoreCase("click")) {
                try {
                    // A timer exists only for a view task, because only the view branch of
                    // onCreate starts one; the click check finds countDownTimer null.
                    if (this.timerStarted && this.countDownTimer != null) {
                        this.countDownTimer.cancel();
                        this.countDownTimer = null;
                    }
                } catch (Exception unused) {
                }
            }
            try {
                if (this.installReceiver != null && !this.receiverUnregistered) {
                    // The flag is set before unregistering because unregisterReceiver throws for a
                    // receiver that is no longer registered, and onDestroy runs this same step
                    // after a back press.
                    this.receiverUnregistered = true;
                    unregisterReceiver(this.installReceiver);
                    this.installReceiver = null;
                }
                try {
                    if (this.handler != null && !this.handlerReleased) {
                        this.handlerReleased = true;
                        this.handler = null;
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
        setContentView(R.layout.activity_read_culture_and_heritage);
        this.context = this;
        this.prefs = new PrefsStore(this.context);
        this.networkChecker = new NetworkChecker(this.context);
        this.loadingDialog = new LoadingDialog(this.context);
        this.requester = new RemoteRequester(this.context);
        this.deviceInfo = new DeviceInfo();
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        Bundle extras = getIntent().getExtras();
        this.imageView = (ImageView) findViewById(R.id.wallpaper);
        this.setWallButton = (Button) findViewById(R.id.setwall);
        this.bottomAdsContainer = (LinearLayout) findViewById(R.id.bottom_ads);
        this.fbLayout = (LinearLayout) findViewById(R.id.fb_layout);
        if (extras != null) {
            if (this.prefs.isLoggedIn()) {
                // The ad type, task type and seconds are read only for logged-in users, so for
                // other users they stay null.
                this.adType = AdUtils.getFirstNonEmptyExtra(extras, "ad_id", "ad_from", "ad_type");
                this.taskType = extras.getString("ad_task");
                this.seconds = extras.getString("second");
            }
            // imageUrl names an asset without its extension; with "leaf", for example, the stream
            // opened below is "leaf.png".
            this.imageUrl = extras.getString("urll");
            this.position = extras.getInt("pos");
        }
        try {
            // If the extras are missing, imageUrl is null and the asset "null.png" is opened; that
            // failure, like any other IOException, returns early with no click listener, ads or
            // timer set up.
            InputStream stream = getAssets().open(this.imageUrl + ".png");
            Drawable createFromStream = Drawable.createFromStream(stream, null);
            this.imageView.setImageDrawable(createFromStream);
            stream.close();
        } catch (IOException unused) {
            return;
        }
        // Drawable.createFromStream decodes a PNG into a BitmapDrawable, so the cast holds; the
        // original bitmap is kept and scaled only when the button is pressed.
        this.bitmapDrawable = (BitmapDrawable) this.imageView.getDrawable();
        this.sourceBitmap = this.bitmapDrawable.getBitmap();
        this.setWallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Metrics are read before scaling because scaleWallpaper uses screenWidth and
                // screenHeight; on a 1080x2340 screen the bitmap becomes exactly 1080x2340
                // whatever its own aspect ratio.
                Keep17.this.readScreenMetrics();
                Keep17.this.scaleWallpaper();
                Keep17.this.wallpaperManager = WallpaperManager.getInstance(Keep17.this);
                try {
                    Keep17.this.wallpaperManager.setBitmap(Keep17.this.scaledBitmap);
                    Keep17.this.wallpaperManager.suggestDesiredDimensions(Keep17.this.screenWidth, Keep17.this.screenHeight);
                    Toast.makeText(Keep17.this.context, "wallpaper are set", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(Keep17.this.context, "wallpaper could not be set", Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.userId = this.prefs.getUserId();
        this.userName = this.prefs.getUserName();
        this.count = this.prefs.getCount();
        // requestKey is built from InstallReceiver.prefix, the user id, a fixed suffix and the
        // user name; submitTask hashes it with the prefs md5 method.
        StringBuilder sb = new StringBuilder();
        sb.append(InstallReceiver.prefix);
        sb.append(this.userId);
        sb.append("6QM");
        this.requestKey = AdUtils.deriveKey(sb, this.userName, "ZX5b");
        // Each pick feeds its result into the next, and only the last result is kept as the task
        // position.
        int baseIndex = AdUtils.pickFirstSlot(this.prefs);
        int firstOffset = AdUtils.pickSecondSlot(this.prefs, baseIndex);
        int secondOffset = AdUtils.pickThirdSlot(this.prefs, firstOffset);
        this.taskPosition = AdUtils.pickTargetPosition(this.prefs, secondOffset);
        if (this.prefs.isLoggedIn()) {
            int i = this.position;
            int i2 = this.taskPosition;
            // On a match, an install task hides the bar, a click task shows it without a timer,
            // and a view task shows it, clears HomePage.isAds and starts the countdown once.
            if (i == i2) {
                if (this.taskType.equalsIgnoreCase("install")) {
                    this.progressBar.setVisibility(View.GONE);
                }
                if (this.taskType.equalsIgnoreCase("click")) {
                    this.progressBar.setVisibility(View.VISIBLE);
                    this.progressBar.setProgress(this.tickCount);
                }
                if (this.taskType.equalsIgnoreCase("view")) {
                    this.progressBar.setVisibility(View.VISIBLE);
                    this.progressBar.setProgress(this.tickCount);
                    HomePage.isAds = false;
                    if (!this.timerStarted) {
                        this.timerStarted = true;
                        // parseInt needs the "second" extra to be a decimal integer string; "30",
                        // for example, gives a 30-second countdown.
                        this.timerSeconds = Integer.parseInt(this.seconds);
                        startTimer();
                    }
                }
            } else {
                this.progressBar.setVisibility(View.GONE);
            }
        } else {
            this.progressBar.setVisibility(View.GONE);
        }
        // No ad is requested while the network is down; logged-in users get the type named by
        // adType, and an adType other than "Banner", "Full" or "native" loads nothing.
        if (this.networkChecker.isConnected()) {
            if (this.prefs.isLoggedIn()) {
                String str = "native";
                if (this.adType.equalsIgnoreCase("Banner")) {
                    // An empty stored code means no ad unit is configured, so that ad type is
                    // skipped.
                    if (this.networkChecker.isConnected() && !this.prefs.getBannerCode().equalsIgnoreCase("")) {
                        AdView adView = new AdView(this, this.prefs.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                        bannerAdView = adView;
                        this.bottomAdsContainer.addView(adView);
                        adView.loadAd();
                        adView.setAdListener(new AdClickTracker(this));
                    }
                } else if (this.adType.equalsIgnoreCase("Full")) {
                    if (!this.prefs.getInterCode().equalsIgnoreCase("")) {
                        this.interstitialAd = new InterstitialAd(this, this.prefs.getInterCode());
                        this.interstitialAd.setAdListener(new InterstitialCompleteListener(this));
                        loadInterstitial();
                    }
                } else if (this.adType.equalsIgnoreCase(str)) {
                    // The native container is made visible before the code check, so it shows even
                    // when no native code is stored.
                    this.fbLayout.setVisibility(View.VISIBLE);
                    if (!this.prefs.getNativeCode().equalsIgnoreCase("")) {
                        this.nativeAd = new NativeAd(this, this.prefs.getNativeCode());
                        this.nativeAd.setAdListener(new NativeClickListener(this));
                        this.nativeAd.loadAd();
                    }
                }
            } else if (!this.prefs.getBannerCode().equalsIgnoreCase("")) {
                AdView adView2 = new AdView(this, this.prefs.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                bannerAdView = adView2;
                this.bottomAdsContainer.addView(adView2);
                adView2.loadAd();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ads are destroyed first; the timer and receiver cleanup below runs only when this page
        // was the task page.
        AdUtils.destroyAds(bannerAdView, interstitialAd, nativeAd);
        if (this.prefs.isLoggedIn()) {
            int i = this.position;
            int i2 = this.taskPosition;
            if (i == i2) {
                if (this.taskType.equalsIgnoreCase("view") || this.taskType.equalsIgnoreCase("click")) {
                    try {
                        if (this.timerStarted && this.countDownTimer != null) {
                            this.countDownTimer.cancel();
                            this.countDownTimer = null;
                        }
                    } catch (Exception unused) {
                    }
                }
                try {
                    if (this.installReceiver != null && !this.receiverUnregistered) {
                        this.receiverUnregistered = true;
                        unregisterReceiver(this.installReceiver);
                        this.installReceiver = null;
                    }
                    try {
                        if (this.handler != null && !this.handlerReleased) {
                            this.handlerReleased = true;
                            this.handler = null;
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the timer is stopped here; tickCount and the progress bar keep their values.
        if (this.cancelOnResume) {
            CountDownTimer timer = this.countDownTimer;
            if (timer != null) {
                timer.cancel();
                this.countDownTimer = null;
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returns true to report the up navigation as handled; unlike onBackPressed, this path
        // leaves HomePage.adShown unchanged.
        finish();
        return true;
    }

    public void readScreenMetrics() {
        this.displayMetrics = new DisplayMetrics();
        // Fills the metrics from the window's default display, and the width and height are then
        // copied into the fields scaleWallpaper reads.
        getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
        DisplayMetrics metrics = this.displayMetrics;
        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;
    }

    public void scaleWallpaper() {
        // Passing false turns off bilinear filtering, so the stretch uses nearest-neighbour
        // sampling.
        this.scaledBitmap = Bitmap.createScaledBitmap(this.sourceBitmap, this.screenWidth, this.screenHeight, false);
    }

    public void showInterstitial() {
        // interstitialAd exists only for the "Full" ad type with a stored code; nothing is shown
        // while the activity is finishing or the ad has not loaded.
        if (!isFinishing() && this.interstitialAd.isAdLoaded()) {
            // After 500 ms the loading dialog is dismissed, then the interstitial is shown.
            AdUtils.getDialogHandler(this.loadingDialog).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Keep17.this.loadingDialog.dialog.dismiss();
                    Keep17.this.interstitialAd.show();
                }
            }, 500L);
        }
    }

    public void loadInterstitial() {
        // Skips the load when offline, when no interstitial code is stored, or when an ad is
        // already loaded.
        if (this.networkChecker.isConnected() && !this.prefs.getInterCode().equalsIgnoreCase("") && !this.interstitialAd.isAdLoaded()) {
            this.interstitialAd.loadAd();
        }
    }

    public final void registerInstallReceiver() {
        try {
            // Package broadcasts reach the receiver, which passes them through this handler to the
            // PackageSizeHandler2 callback; both are kept in fields so onBackPressed and onDestroy
            // can release them.
            this.handler = new Handler(new PackageSizeHandler2(this));
            this.installReceiver = new InstallReceiver(this.handler);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
            intentFilter.addAction("android.intent.action.PACKAGE_INSTALL");
            // Package broadcasts carry a package URI, so the filter matches them only with the
            // "package" data scheme.
            intentFilter.addDataScheme("package");
            registerReceiver(this.installReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startTimer() {
        // The countdown runs timerSeconds * 1000 ms with a tick every 1000 ms; with a "second"
        // extra of "30" it runs 30000 ms, and after 3 ticks updateProgress receives 300 as its
        // fourth argument.
        this.countDownTimer = new CountDownTimer(this.timerSeconds * 1000, 1000L) {
            @Override
            public void onFinish() {
                // When the countdown ends, the bar is set full and then hidden before the result
                // is submitted.
                Keep17.this.progressBar.setProgress(100);
                Keep17.this.progressBar.setVisibility(View.GONE);
                try {
                    if (Keep17.this.networkChecker.isConnected()) {
                        Keep17.this.loadingDialog.show2();
                        // A timed task sends an empty string and 0.0, which submitTask uses only
                        // for install tasks.
                        Keep17.this.submitTask("", 0.0);
                        if (Keep17.this.taskType.equalsIgnoreCase("view")) {
                            Toast.makeText(Keep17.this.context, "Done...", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(Keep17.this.getApplicationContext(), "network is not available", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                Keep17.this.tickCount++;
                AdUtils.updateProgress(Keep17.this.timerSeconds, 1000, 1000, Keep17.this.tickCount * 100, Keep17.this.progressBar);
            }
        }.start();
    }

    public void submitTask(String str, double d) {
        // The hashed request key is passed into the timestamp helper below together with the
        // stored count.
        String value = this.prefs.md5(this.requestKey);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("dDbWT9o", this.userId);
        // The computeTimestamp call runs as an argument, so its entries are added to the map before the
        // 6ZNG entry is put.
        hashMap.put("6ZNG", RemoteRequester.formatDate(AdUtils.computeTimestamp(hashMap, "4hOT2", this.count, "YHm", value), "yyyy-MM-dd HH:mm:ss"));
        // View and click submissions differ only in the "0" or "2" task code; both pass taskCount
        // and put empty strings under the last two keys.
        if (this.taskType.equalsIgnoreCase("view")) {
            AdUtils.submitRecord(AdUtils.putEntry(hashMap, "r7bkjHzq", "0", ""), this.taskCount, hashMap, "tishJu");
            hashMap.put("3yrL", "");
            hashMap.put("A2Q3JLVy", "");
        }
        if (this.taskType.equalsIgnoreCase("click")) {
            AdUtils.submitRecord(AdUtils.putEntry(hashMap, "r7bkjHzq", "2", ""), this.taskCount, hashMap, "tishJu");
            hashMap.put("3yrL", "");
            hashMap.put("A2Q3JLVy", "");
        }
        // An install submission uses code "1" and installCount, and it is the only kind that sends
        // the caller's string and amount.
        if (this.taskType.equalsIgnoreCase("install")) {
            AdUtils.submitRecord(AdUtils.putEntry(hashMap, "r7bkjHzq", "1", ""), this.installCount, hashMap, "tishJu");
            AdUtils.submitAmount(AdUtils.putEntry(hashMap, "3yrL", str, ""), d, hashMap, "A2Q3JLVy");
        }
        // Posts the map to the "today" request with the device info and the stored extra values;
        // the reply arrives in onResult.
        this.requester.request("today", hashMap, this.deviceInfo.getInfo(this.context), this.prefs.getOthers(), new ResultCallback() {
            @Override
            public void onResult(String str) {
                try {
                    // A null reply only dismisses the dialog, and an empty reply shows nothing.
                    // Malformed JSON or a missing key is reported by the catch below.
                    if (str != null) {
                        Keep17.this.loadingDialog.dialog.dismiss();
                        if (!str.equalsIgnoreCase("")) {
                            JSONObject jSONObject = new JSONObject(str);
                            // For a click task, "Success" of "true" shows the "keep_d_msg" text,
                            // and any other value shows "keep_msg".
                            if (Keep17.this.taskType.equalsIgnoreCase("click")) {
                                if (jSONObject.getString("Success").equalsIgnoreCase("true")) {
                                    Keep17.this.loadingDialog.showToast(jSONObject.getString("keep_d_msg"));
                                } else {
                                    Keep17.this.loadingDialog.showToast("" + jSONObject.getString("keep_msg"));
                                }
                            }
                            if (Keep17.this.taskType.equalsIgnoreCase("view")) {
                                if (jSONObject.getString("Success").equalsIgnoreCase("true")) {
                                    // A successful view saves the returned "keep_t_cnt" value; on
                                    // failure HomePage.isAds is set back to true after onCreate
                                    // cleared it.
                                    Keep17.this.prefs.saveSuccessVideo(jSONObject.getString("keep_t_cnt"));
                                } else {
                                    HomePage.isAds = true;
                                    Keep17.this.loadingDialog.showToast("" + jSONObject.getString("keep_msg"));
                                }
                            }
                            if (Keep17.this.taskType.equalsIgnoreCase("install")) {
                                if (jSONObject.getString("Success").equalsIgnoreCase("true")) {
                                    Keep17.this.loadingDialog.showToast("" + jSONObject.getString("keep_d_msg"));
                                } else {
                                    Keep17.this.loadingDialog.showToast("" + jSONObject.getString("keep_msg"));
                                }
                            }
                        }
                    } else {
                        Keep17.this.loadingDialog.dialog.dismiss();
                    }
                } catch (Exception unused) {
                    unused.printStackTrace();
                    // A parse error on a view task also sets HomePage.isAds back to true, just as
                    // a failure reply does.
                    if (taskType.equalsIgnoreCase("view")) {
                        HomePage.isAds = true;
                    }
                    loadingDialog.showToast("Something went wrong, please try again");
                }
            }
        });
    }
}
