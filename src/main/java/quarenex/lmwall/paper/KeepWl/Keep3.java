/*
 * Shows a wallpaper image read from the app's assets, lets the user set it as the device wallpaper
 * stretched to the screen size, and loads a banner, interstitial or native ad chosen from intent
 * extras and stored ad codes. When the user is logged in and the intent's pos equals a position
 * computed from stored preferences, it also runs an ad task. For "view", a countdown fills the
 * progress bar and then recordAction posts a record to the server, whose JSON reply drives toasts
 * and stored counts. onCreate must run first, because it fills prefs, adTask, the bitmap and the
 * timer that the other methods read. onBackPressed and onDestroy cancel the timer and unregister
 * the install receiver, with flags so the receiver is unregistered at most once.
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

import ads.callbacks.AdTracker;
import ads.callbacks.InterstitialAdListenerForKeep3;
import ads.callbacks.NativeAdEventHandler;
import ads.callbacks.InstallSizeWatcher;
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

public class Keep3 extends AppCompatActivity {
    public Context context;
    public ImageView edPicWall;
    public InterstitialAd interstitialAd;
    public LinearLayout mBottombannerAdsLayout;
    public LinearLayout mLayout;
    /**
     * Index taken from the "pos" extra. It defaults to 0 when the extra is missing, because
     * Bundle.getInt returns 0 then.
     */
    public int pos;
    /**
     * Target index built by the chain of AdUtils slot picks in onCreate. The ad task runs only
     * when pos equals this value.
     */
    public int position;
    public ProgressBar progressBar;
    public Button setwallpaper;
    public String userId;
    public String userName;
    public String wall;
    public boolean countdownEnabled = true;
    /**
     * When true, onResume cancels and drops a running countdown.
     */
    public boolean autoResume = false;
    public String token;
    /**
     * Set once in onCreate before startCountdown, so a second pass cannot start another timer. It
     * also gates the timer cancel during teardown.
     */
    public boolean hasTimer = false;
    /**
     * Number of countdown ticks so far. It starts at 0, and each tick adds one and sends count *
     * 100 to the progress update.
     */
    public int count = 0;
    public RemoteRequester webCall;
    public String adType;
    public String adTask;
    public String secondValue;
    /**
     * Stored value from prefs.getCount that recordAction passes into the timestamp computation.
     */
    public String key;
    /**
     * Countdown length in seconds, parsed from the "second" extra.
     */
    public int videoTime;
    public LoadingDialog dialog;
    public Handler installHandler;
    public InstallReceiver installReceiver;
    /**
     * Guards unregisterReceiver so onBackPressed followed by onDestroy does not unregister the
     * same receiver twice.
     */
    public boolean isClosedInstall = false;
    public boolean isClearedHandler = false;
    public PrefsStore prefs;
    public NetworkChecker networkChecker;
    public DeviceInfo deviceInfo;
    public CountDownTimer timer;
    public RelativeLayout adContainer;
    public DisplayMetrics metrics;
    public WallpaperManager wallpaperManager;
    public Bitmap resizedBitmap;
    public int screenWidth;
    public int screenHeight;
    public Bitmap bitmap;
    public BitmapDrawable bitmapDrawable;
    public NativeAd nativeAd;
    private AdView bannerAdView;
    public NativeAdLayout nativeAdLayout;

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ads are destroyed on every exit, whatever the login state.
        AdUtils.destroyAds(bannerAdView, interstitialAd, nativeAd);
        // Cleanup runs only for a logged-in user on the matching position. adTask must be non-null
        // here; it is set only when the activity started with extras while logged in.
        if (this.prefs.isLoggedIn() && this.pos == this.position) {
            if (this.adTask.equalsIgnoreCase("view") || this.adTask.equalsIgnoreCase("click")) {
                try {
                    if (this.hasTimer) {
                        CountDownTimer countDownTimer = this.timer;
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            this.timer = null;
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            try {
                // The null check and the flag together make this block idempotent across
                // onBackPressed and onDestroy.
                if (this.installReceiver != null && !this.isClosedInstall) {
                    this.isClosedInstall = true;
                    unregisterReceiver(this.installReceiver);
                    this.installReceiver = null;
                }
                try {
                    if (this.installHandler != null && !this.isClearedHandler) {
                        this.isClearedHandler = true;
                        this.installHandler = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_culture_and_heritage);
        this.context = this;
        this.prefs = new PrefsStore(this.context);
        this.networkChecker = new NetworkChecker(this.context);
        this.dialog = new LoadingDialog(this.context);
        this.webCall = new RemoteRequester(this.context);
        this.deviceInfo = new DeviceInfo();
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        Bundle bundle = getIntent().getExtras();
        this.edPicWall = (ImageView) findViewById(R.id.wallpaper);
        this.setwallpaper = (Button) findViewById(R.id.setwall);
        this.mBottombannerAdsLayout = (LinearLayout) findViewById(R.id.bottom_ads);
        this.mLayout = (LinearLayout) findViewById(R.id.fb_layout);
        if (bundle != null) {
            if (this.prefs.isLoggedIn()) {
                // adType comes from AdUtils, which receives three candidate extra keys. adTask and
                // secondValue are read only for logged-in users.
                this.adType = AdUtils.getFirstNonEmptyExtra(bundle, "ad_id", "ad_from", "ad_type");
                this.adTask = bundle.getString("ad_task");
                this.secondValue = bundle.getString("second");
            }
            // Asset base name. The image is loaded from "<wall>.png" in the assets folder.
            this.wall = bundle.getString("urll");
            this.pos = bundle.getInt("pos");
        }
        // If the asset cannot be opened, onCreate returns here. The button then gets no listener
        // and no countdown or ad is set up.
        try {
            InputStream stream = getAssets().open(this.wall + ".png");
            Drawable drawable = Drawable.createFromStream(stream, null);
            this.edPicWall.setImageDrawable(drawable);
            stream.close();
        } catch (IOException ex) {
            return;
        }
        // The cast assumes the decoded PNG is a BitmapDrawable. The bitmap is kept so the click
        // handler can rescale it later.
        this.bitmapDrawable = (BitmapDrawable) this.edPicWall.getDrawable();
        this.bitmap = this.bitmapDrawable.getBitmap();
        this.setwallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Metrics must be read before scaling, because scaleWallpaper uses screenWidth and
                // screenHeight. Reversing the order would scale to 0 x 0 on the first click.
                Keep3.this.initScreenMetrics();
                Keep3.this.scaleWallpaper();
                Keep3.this.wallpaperManager = WallpaperManager.getInstance(Keep3.this);
                try {
                    Keep3.this.wallpaperManager.setBitmap(Keep3.this.resizedBitmap);
                    // An IOException from setBitmap skips the size hint and shows the failure
                    // toast instead.
                    Keep3.this.wallpaperManager.suggestDesiredDimensions(Keep3.this.screenWidth, Keep3.this.screenHeight);
                    Toast.makeText(Keep3.this.context, "wallpaper are set", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(Keep3.this.context, "wallpaper could not be set", Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.userId = this.prefs.getUserId();
        this.userName = this.prefs.getUserName();
        this.key = this.prefs.getCount();
        // Source string that is hashed for the server request
        this.token = AdUtils.deriveKey(new StringBuilder().append(InstallReceiver.prefix).append(this.userId).append("6QM"), this.userName, "ZX5b");
        // Four AdUtils picks run in sequence on the stored prefs, each taking the previous result,
        // and the last one yields position.
        int noType = AdUtils.pickFirstSlot(this.prefs);
        int stepped = AdUtils.pickSecondSlot(this.prefs, noType);
        int shifted = AdUtils.pickThirdSlot(this.prefs, stepped);
        this.position = AdUtils.pickTargetPosition(this.prefs, shifted);
        // The progress bar stays hidden unless the user is logged in and this screen is the target
        // position.
        if (!this.prefs.isLoggedIn() || this.pos != this.position) {
            this.progressBar.setVisibility(View.GONE);
        } else {
            // An "install" task only hides the bar here, and no timer starts.
            if (this.adTask.equalsIgnoreCase("install")) {
                this.progressBar.setVisibility(View.GONE);
            }
            if (this.adTask.equalsIgnoreCase("click")) {
                this.progressBar.setVisibility(View.VISIBLE);
                this.progressBar.setProgress(this.count);
            }
            // HomePage.isAds is cleared while the view task runs. recordAction's callback sets it
            // back to true when the server reports failure or the reply cannot be handled.
            if (this.adTask.equalsIgnoreCase("view")) {
                this.progressBar.setVisibility(View.VISIBLE);
                this.progressBar.setProgress(this.count);
                HomePage.isAds = false;
                if (!this.hasTimer) {
                    this.hasTimer = true;
                    // Integer.parseInt throws if the "second" extra is missing or not numeric.
                    this.videoTime = Integer.parseInt(this.secondValue);
                    startCountdown();
                }
            }
        }
        // No ad is created when the device is offline.
        if (this.networkChecker.isConnected()) {
            // Logged-out users get a plain banner with no listener. Logged-in users get the ad
            // type named by adType.
            if (!this.prefs.isLoggedIn()) {
                if (!this.prefs.getBannerCode().equalsIgnoreCase("")) {
                    AdView adView = new AdView(this, this.prefs.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                    bannerAdView = adView;
                    this.mBottombannerAdsLayout.addView(adView);
                    adView.loadAd();
                }
            } else if (this.adType.equalsIgnoreCase("Banner")) {
                if (this.networkChecker.isConnected() && !this.prefs.getBannerCode().equalsIgnoreCase("")) {
                    AdView adView2 = new AdView(this, this.prefs.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                    bannerAdView = adView2;
                    this.mBottombannerAdsLayout.addView(adView2);
                    adView2.loadAd();
                    // The AdTracker listener is attached only to the logged-in banner, so ad
                    // events can be followed for the task.
                    adView2.setAdListener(new AdTracker(this));
                }
            } else if (this.adType.equalsIgnoreCase("Full")) {
                if (!this.prefs.getInterCode().equalsIgnoreCase("")) {
                    this.interstitialAd = new InterstitialAd(this, this.prefs.getInterCode());
                    // The listener is set before loading, so load events reach
                    // InterstitialAdListenerForKeep3. loadInterstitialAd requires interstitialAd
                    // to be non-null.
                    this.interstitialAd.setAdListener(new InterstitialAdListenerForKeep3(this));
                    loadInterstitialAd();
                }
            } else if (this.adType.equalsIgnoreCase("native")) {
                // The native container is shown even when no native code is stored. It then stays
                // empty.
                this.mLayout.setVisibility(View.VISIBLE);
                if (!this.prefs.getNativeCode().equalsIgnoreCase("")) {
                    this.nativeAd = new NativeAd(this, this.prefs.getNativeCode());
                    this.nativeAd.setAdListener(new NativeAdEventHandler(this));
                    this.nativeAd.loadAd();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first. The cleanup below repeats onDestroy's,
        // but without the pos == position check.
        super.onBackPressed();
        // Resets the HomePage flag whenever the user leaves by back.
        HomePage.adShown = false;
        if (this.prefs.isLoggedIn()) {
            if (this.adTask.equalsIgnoreCase("view") || this.adTask.equalsIgnoreCase("click")) {
                try {
                    if (this.hasTimer) {
                        CountDownTimer countDownTimer = this.timer;
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            this.timer = null;
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            try {
                if (this.installReceiver != null && !this.isClosedInstall) {
                    this.isClosedInstall = true;
                    unregisterReceiver(this.installReceiver);
                    this.installReceiver = null;
                }
                try {
                    if (this.installHandler != null && !this.isClearedHandler) {
                        this.isClearedHandler = true;
                        this.installHandler = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a timer that exists is cancelled. Nulling it keeps later teardown from cancelling
        // it again.
        if (this.autoResume && this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    public void initScreenMetrics() {
        // Reads the default display's size in pixels. For example, a 1080 x 2340 display sets
        // screenWidth 1080 and screenHeight 2340.
        this.metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(this.metrics);
        this.screenWidth = this.metrics.widthPixels;
        this.screenHeight = this.metrics.heightPixels;
    }

    public void scaleWallpaper() {
        // Scales to the exact screen size without keeping the aspect ratio, with filtering off. A
        // 1000 x 1000 asset on a 1080 x 2340 screen is stretched 1.08x wide and 2.34x tall.
        this.resizedBitmap = Bitmap.createScaledBitmap(this.bitmap, this.screenWidth, this.screenHeight, false);
    }

    public void showInterstitialAd() {
        // The ad is shown only while the activity is not finishing and the ad has loaded.
        // Otherwise nothing happens and the dialog is left as it is.
        if (!isFinishing() && this.interstitialAd.isAdLoaded()) {
            Handler handler = AdUtils.getDialogHandler(this.dialog);
            // After 500 ms, the dialog is dismissed and then the interstitial is shown, so the ad
            // is not covered by the dialog.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Keep3.this.dialog.dialog.dismiss();
                    Keep3.this.interstitialAd.show();
                }
            }, 500L);
        }
    }

    public void loadInterstitialAd() {
        // Loading is skipped when offline, when no interstitial code is stored, or when an ad is
        // already loaded, so repeated calls do not reload.
        if (this.networkChecker.isConnected() && !this.prefs.getInterCode().equalsIgnoreCase("") && !this.interstitialAd.isAdLoaded()) {
            this.interstitialAd.loadAd();
        }
    }

    public final void registerInstallReceiver() {
        try {
            // InstallSizeWatcher handles the messages that the receiver posts through this
            // handler.
            this.installHandler = new Handler(new InstallSizeWatcher(this));
            this.installReceiver = new InstallReceiver(this.installHandler);
            IntentFilter installFilter = new IntentFilter();
            installFilter.addAction("android.intent.action.PACKAGE_ADDED");
            installFilter.addAction("android.intent.action.PACKAGE_INSTALL");
            // PACKAGE_ADDED broadcasts carry package: data URIs, so without this scheme the filter
            // would match none of them.
            installFilter.addDataScheme("package");
            registerReceiver(this.installReceiver, installFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Origin passed to submitRecord for install tasks. View and click tasks use linkClickOrigin.
     */
    public int installTypeOrigin = 0;
    public int linkClickOrigin = 1;

    public final void startCountdown() {
        // Total time is videoTime * 1000 ms with a 1000 ms tick. For example, "30" gives a 30000
        // ms countdown that ticks about once per second.
        this.timer = new CountDownTimer((this.videoTime * 1000), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Keep3.this.count++;
                // AdUtils gets videoTime, the tick size and count * 100 and sets the bar's
                // progress. At the third tick, for example, it receives 300.
                AdUtils.updateProgress(Keep3.this.videoTime, 1000, 1000, Keep3.this.count * 100, Keep3.this.progressBar);
            }

            @Override
            public void onFinish() {
                // The bar is forced to 100 before it is hidden, whatever the last tick value was.
                Keep3.this.progressBar.setProgress(100);
                Keep3.this.progressBar.setVisibility(View.GONE);
                try {
                    if (Keep3.this.networkChecker.isConnected()) {
                        // The loading dialog is shown before the request and dismissed in
                        // recordAction's callback. The empty id and 0.0 amount are used only by
                        // install records.
                        Keep3.this.dialog.show2();
                        Keep3.this.recordAction("", 0.0d);
                        if (Keep3.this.adTask.equalsIgnoreCase("view")) {
                            Toast.makeText(Keep3.this.context, "Done...", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(Keep3.this.getApplicationContext(), "network is not available", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Builds the request map, adds task-specific entries and posts it through webCall with device
     * info and stored extras. The callback parses the JSON reply and shows a message that depends
     * on adTask.
     */
    public void recordAction(String id, double amount) {
        // The MD5 of the token built in onCreate feeds the timestamp computation below.
        String pwd = this.prefs.md5(this.token);
        HashMap<String, String> params = new HashMap<>();
        params.put("dDbWT9o", this.userId);
        // AdUtils computes the timestamp from the map, key and hash, and RemoteRequester formats
        // it as "yyyy-MM-dd HH:mm:ss".
        params.put("6ZNG", RemoteRequester.formatDate(AdUtils.computeTimestamp(params, "4hOT2", this.key, "YHm", pwd), "yyyy-MM-dd HH:mm:ss"));
        if (this.adTask.equalsIgnoreCase("view")) {
            // A "view" record gets code "0" and a "click" record gets code "2", both with
            // linkClickOrigin. The two install-only fields are then set to empty strings.
            AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "0", ""), this.linkClickOrigin, params, "tishJu");
            params.put("3yrL", "");
            params.put("A2Q3JLVy", "");
        }
        if (this.adTask.equalsIgnoreCase("click")) {
            AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "2", ""), this.linkClickOrigin, params, "tishJu");
            params.put("3yrL", "");
            params.put("A2Q3JLVy", "");
        }
        if (this.adTask.equalsIgnoreCase("install")) {
            // An "install" record gets code "1" with installTypeOrigin and carries the id and
            // amount arguments.
            AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "1", ""), this.installTypeOrigin, params, "tishJu");
            AdUtils.submitAmount(AdUtils.putEntry(params, "3yrL", id, ""), amount, params, "A2Q3JLVy");
        }
        this.webCall.request("today", params, this.deviceInfo.getInfo(this.context), this.prefs.getOthers(), new ResultCallback() {
            @Override
            public void onResult(String data) {
                try {
                    // A null reply only dismisses the dialog. An empty string dismisses it and
                    // shows no message.
                    if (data != null) {
                        Keep3.this.dialog.dialog.dismiss();
                        if (!data.equalsIgnoreCase("")) {
                            // Malformed JSON or a missing key throws and goes to the catch below,
                            // which shows a generic retry toast.
                            JSONObject jsonObject = new JSONObject(data);
                            if (Keep3.this.adTask.equalsIgnoreCase("click")) {
                                // Click and install replies show keep_d_msg on "true" and keep_msg
                                // otherwise.
                                if (jsonObject.getString("Success").equalsIgnoreCase("true")) {
                                    Keep3.this.dialog.showToast(jsonObject.getString("keep_d_msg"));
                                } else {
                                    LoadingDialog loadingDialog = Keep3.this.dialog;
                                    loadingDialog.showToast("" + jsonObject.getString("keep_msg"));
                                }
                            }
                            if (Keep3.this.adTask.equalsIgnoreCase("view")) {
                                if (jsonObject.getString("Success").equalsIgnoreCase("true")) {
                                    // A successful view reply stores keep_t_cnt. A failed one sets
                                    // isAds back to true and shows keep_msg.
                                    Keep3.this.prefs.saveSuccessVideo(jsonObject.getString("keep_t_cnt"));
                                } else {
                                    HomePage.isAds = true;
                                    LoadingDialog loadingDialog2 = Keep3.this.dialog;
                                    loadingDialog2.showToast("" + jsonObject.getString("keep_msg"));
                                }
                            }
                            if (Keep3.this.adTask.equalsIgnoreCase("install")) {
                                if (jsonObject.getString("Success").equalsIgnoreCase("true")) {
                                    LoadingDialog loadingDialog3 = Keep3.this.dialog;
                                    loadingDialog3.showToast("" + jsonObject.getString("keep_d_msg"));
                                } else {
                                    LoadingDialog loadingDialog4 = Keep3.this.dialog;
                                    loadingDialog4.showToast("" + jsonObject.getString("keep_msg"));
                                }
                            }
                        }
                    } else {
                        Keep3.this.dialog.dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse failure on a view task also sets isAds back to true, as a
                    // server-reported failure does.
                    if (adTask.equalsIgnoreCase("view")) {
                        HomePage.isAds = true;
                    }
                    dialog.showToast("Something went wrong, please try again");
                }
            }
        });
    }

    public final void bindNativeAd(NativeAd nativeAd) {
        // Clears any earlier registration before the same NativeAd is bound again.
        nativeAd.unregisterView();
        this.nativeAdLayout = (NativeAdLayout) findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false and then added explicitly, so the returned view is the
        // RelativeLayout that the lookups below search.
        this.adContainer = (RelativeLayout) inflater.inflate(R.layout.fb_native_layout, this.nativeAdLayout, false);
        this.nativeAdLayout.addView(this.adContainer);
        LinearLayout adChoicesView = (LinearLayout) findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, this.nativeAdLayout);
        // Old option views are removed first, so repeated binds do not stack AdChoices views.
        adChoicesView.removeAllViews();
        adChoicesView.addView(adOptionsView, 0);
        AdIconView nativeAdIcon = (AdIconView) this.adContainer.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) this.adContainer.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) this.adContainer.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) this.adContainer.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) this.adContainer.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) this.adContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = (Button) this.adContainer.findViewById(R.id.native_ad_call_to_action);
        // 0 and 4 are View.VISIBLE and View.INVISIBLE. The choice depends on whether AdUtils
        // reports the ad's text views as present.
        int visibility = AdUtils.hasAdTextViews(nativeAd, nativeAdTitle, nativeAdBody, nativeAdSocialContext) ? 0 : 4;
        List<View> clickableViews = AdUtils.collectClickableViews(nativeAdCallToAction, visibility, nativeAd, sponsoredLabel, nativeAdTitle);
        // The call-to-action button is appended after AdUtils builds the list, so it is always
        // among the clickable views.
        clickableViews.add(nativeAdCallToAction);
        // The SDK handles clicks and impressions for the container, media, icon and listed views.
        nativeAd.registerViewForInteraction(this.adContainer, nativeAdMedia, nativeAdIcon, clickableViews);
    }
}
