/*
 * Shows one bundled wallpaper image and lets the user set it as the system wallpaper. For a
 * logged-in user whose list position matches a computed task slot, it also runs an ad task of type
 * view, click or install. onCreate reads the intent extras, loads the asset, picks the task slot
 * and one Facebook ad format, and starts a countdown for view tasks. The countdown's finish calls
 * sendReport, which posts the task to the "today" endpoint and shows the reply. The countdown, the
 * install receiver and its handler are shared state released from onBackPressed and onDestroy,
 * each guarded by a flag or a null check.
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

import ads.callbacks.AdListenerForKeep53;
import ads.callbacks.InterstitialAdListenerForKeep53;
import ads.callbacks.NativeAdDisplayHandler;
import ads.callbacks.InstallSizeRelay;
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

public class Keep53 extends AppCompatActivity {
    public LinearLayout bottomAdsLayout;
    public CountDownTimer cTimer;
    public Context context;
    public String count;
    /**
     * Length of the view countdown in seconds, parsed from the "second" extra; startCountdown
     * multiplies it by 1000, so 30 gives a 30000 ms timer.
     */
    public int countdownSeconds;
    public Bitmap decodedBitmap;
    public String deviceId;
    public DeviceInfo deviceInfo;
    public DisplayMetrics displayMetrics;
    public String fbTestId;
    public Button imageLayout;
    public LinearLayout imageLayout02;
    public InstallReceiver installCountReceiver;
    public Handler installHandler;
    public InterstitialAd interstitialAd;
    public LoadingDialog loadingDialog;
    public String modelName;
    public NativeAd nativeAd;
    private AdView bannerAdView;
    public NativeAdLayout nativeAdContainer;
    public RelativeLayout nativeAdView;
    public NetworkChecker networkChecker;
    public String packageName;
    /**
     * Index taken from the "pos" extra; task setup and onDestroy cleanup run only when it equals
     * selectedTask.
     */
    public int position;
    public ProgressBar progressBar;
    public RemoteRequester requester;
    public Bitmap scaledBitmap;
    public String secondsRemaining;
    /**
     * Slot chosen from stored settings by four chained AdUtils calls in onCreate, each taking the
     * previous call's result.
     */
    public int selectedTask;
    public PrefsStore settings;
    public String taskName;
    public String tokenSeed;
    public WallpaperManager wallMgr;
    public BitmapDrawable wallpaperBitmapDrawable;
    public ImageView wallpaperImage;
    public int wall_height;
    public int wall_width;
    /**
     * Set to true just before the countdown starts, so it marks that a timer was created; both
     * cleanup paths cancel cTimer only while it is true.
     */
    public boolean timeCompleted = false;
    public boolean isDestroyed = true;
    /**
     * Tick counter; each onTick adds one and passes start * 100 on, so after 3 ticks the value
     * passed is 300.
     */
    public int start = 0;
    public boolean isPause = false;
    /**
     * Type codes handed to AdUtils.submitRecord: install reports use 0, view and click reports use
     * 1.
     */
    public int installReceiverTaskType = 0;
    public int volleyReceiverTaskType = 1;
    /**
     * Keeps unregisterReceiver from being called twice, which Android rejects with
     * IllegalArgumentException once the receiver is gone; handlerReleased plays the same role for
     * installHandler.
     */
    public boolean receiverReleased = false;
    public boolean handlerReleased = false;

    /**
     * Binds a loaded native ad into a fb_native_layout inflated inside native_ad_container, then
     * registers the media view, the icon and a list of clickable views with the ad.
     */
    public final void populateNativeAd(NativeAd nativeAd) {
        // Drops any earlier view registration of this ad before it is bound again.
        nativeAd.unregisterView();
        this.nativeAdContainer = (NativeAdLayout) findViewById(R.id.native_ad_container);
        this.nativeAdView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.fb_native_layout, this.nativeAdContainer, false);
        this.nativeAdContainer.addView(this.nativeAdView);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, this.nativeAdContainer);
        // Clearing first keeps a single AdOptionsView in the choices container across repeated
        // calls.
        linearLayout.removeAllViews();
        linearLayout.addView(adOptionsView, 0);
        AdIconView adIconView = (AdIconView) this.nativeAdView.findViewById(R.id.native_ad_icon);
        TextView textView = (TextView) this.nativeAdView.findViewById(R.id.native_ad_title);
        MediaView mediaView = (MediaView) this.nativeAdView.findViewById(R.id.native_ad_media);
        TextView textView2 = (TextView) this.nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView textView3 = (TextView) this.nativeAdView.findViewById(R.id.native_ad_body);
        TextView textView4 = (TextView) this.nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button button = (Button) this.nativeAdView.findViewById(R.id.native_ad_call_to_action);
        // The second argument is 4 when AdUtils.hasAdTextViews returns false for the title, body
        // and social-context views, and 0 otherwise; the call-to-action button is appended to the
        // returned list afterwards.
        List views = AdUtils.collectClickableViews(button, !AdUtils.hasAdTextViews(nativeAd, textView, textView3, textView2) ? 4 : 0, nativeAd, textView4, textView);
        views.add(button);
        nativeAd.registerViewForInteraction(this.nativeAdView, mediaView, adIconView, views);
    }

    /**
     * Calls super first, which by default finishes the activity, then clears HomePage.adShown. For
     * a logged-in user it cancels a started countdown and releases the install receiver and
     * handler. Unlike onDestroy, it does not check the task slot.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        HomePage.adShown = false;
        if (this.settings.isLoggedIn()) {
            if (this.taskName.equalsIgnoreCase("view") || this.taskName.equalsIgnoreCase("click")) {
                try {
                    // In onCreate only the view branch starts a timer and sets timeCompleted.
                    if (this.timeCompleted && this.cTimer != null) {
                        this.cTimer.cancel();
                        this.cTimer = null;
                    }
                } catch (Exception unused) {
                }
            }
            try {
                // The flag is set before unregisterReceiver, so a failed unregister is not retried
                // by onDestroy; the exception is printed and the handler step inside this try is
                // skipped.
                if (this.installCountReceiver != null && !this.receiverReleased) {
                    this.receiverReleased = true;
                    unregisterReceiver(this.installCountReceiver);
                    this.installCountReceiver = null;
                }
                try {
                    // The handler is only set to null; handlerReleased keeps onDestroy from
                    // repeating this.
                    if (this.installHandler != null && !this.handlerReleased) {
                        this.handlerReleased = true;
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

    /**
     * Builds the helpers, reads the extras, loads the wallpaper asset, selects the task slot, sets
     * up the progress bar or countdown, and attaches one ad format. An IOException while opening
     * the asset returns early, so the wallpaper button listener, the countdown and the ads are all
     * skipped.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_read_culture_and_heritage);
        this.context = this;
        this.settings = new PrefsStore(this.context);
        this.networkChecker = new NetworkChecker(this.context);
        this.loadingDialog = new LoadingDialog(this.context);
        this.requester = new RemoteRequester(this.context);
        this.deviceInfo = new DeviceInfo();
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        Bundle extras = getIntent().getExtras();
        this.wallpaperImage = (ImageView) findViewById(R.id.wallpaper);
        this.imageLayout = (Button) findViewById(R.id.setwall);
        this.bottomAdsLayout = (LinearLayout) findViewById(R.id.bottom_ads);
        this.imageLayout02 = (LinearLayout) findViewById(R.id.fb_layout);
        // Without extras, fbTestId stays null and the asset name becomes "null.png"; the task
        // fields are read only for a logged-in user, so taskName and packageName otherwise stay
        // null.
        if (extras != null) {
            if (this.settings.isLoggedIn()) {
                // packageName is compared below against Banner, Full and native to pick the ad
                // format.
                this.packageName = AdUtils.getFirstNonEmptyExtra(extras, "ad_id", "ad_from", "ad_type");
                this.taskName = extras.getString("ad_task");
                this.secondsRemaining = extras.getString("second");
            }
            this.fbTestId = extras.getString("urll");
            this.position = extras.getInt("pos");
        }
        try {
            InputStream open = getAssets().open(this.fbTestId + ".png");
            this.wallpaperImage.setImageDrawable(Drawable.createFromStream(open, null));
            open.close();
        } catch (IOException unused) {
            return;
        }
        // decodedBitmap is the full-size source that scaleWallpaper later resizes to the screen.
        this.wallpaperBitmapDrawable = (BitmapDrawable) this.wallpaperImage.getDrawable();
        this.decodedBitmap = this.wallpaperBitmapDrawable.getBitmap();
        this.imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // readScreenMetrics must run first: scaleWallpaper reads wall_width and
                // wall_height, and while they are still 0 Bitmap.createScaledBitmap throws
                // IllegalArgumentException.
                Keep53.this.readScreenMetrics();
                Keep53.this.scaleWallpaper();
                Keep53 keep53 = Keep53.this;
                keep53.wallMgr = WallpaperManager.getInstance(keep53);
                try {
                    // setBitmap can throw IOException, which skips the size hint and the success
                    // toast and shows the failure toast instead.
                    Keep53.this.wallMgr.setBitmap(Keep53.this.scaledBitmap);
                    Keep53.this.wallMgr.suggestDesiredDimensions(Keep53.this.wall_width, Keep53.this.wall_height);
                    Toast.makeText(Keep53.this.context, "wallpaper are set", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(Keep53.this.context, "wallpaper could not be set", Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.deviceId = this.settings.getUserId();
        this.modelName = this.settings.getUserName();
        this.count = this.settings.getCount();
        // Seed that is hashed into the request token of the report
        StringBuilder sb = new StringBuilder();
        sb.append(InstallReceiver.prefix);
        sb.append(this.deviceId);
        sb.append("6QM");
        // deriveKey combines the builder contents with modelName and another fixed string;
        // settings.md5 in sendReport hashes the result.
        this.tokenSeed = AdUtils.deriveKey(sb, this.modelName, "ZX5b");
        // Each pick call feeds its result into the next, and the last yields selectedTask, which
        // onCreate and onDestroy compare with position.
        int seed = AdUtils.pickFirstSlot(this.settings);
        int mixed = AdUtils.pickSecondSlot(this.settings, seed);
        int shifted = AdUtils.pickThirdSlot(this.settings, mixed);
        this.selectedTask = AdUtils.pickTargetPosition(this.settings, shifted);
        // Not logged in, or a different slot, hides the progress bar and skips task setup; install
        // tasks also hide it and start no countdown here.
        if (!this.settings.isLoggedIn() || this.position != this.selectedTask) {
            this.progressBar.setVisibility(View.GONE);
        } else if (this.taskName.equalsIgnoreCase("install")) {
            this.progressBar.setVisibility(View.GONE);
        } else if (this.taskName.equalsIgnoreCase("click")) {
            this.progressBar.setVisibility(View.VISIBLE);
            this.progressBar.setProgress(this.start);
        } else if (this.taskName.equalsIgnoreCase("view")) {
            this.progressBar.setVisibility(View.VISIBLE);
            this.progressBar.setProgress(this.start);
            HomePage.isAds = false;
            // The flag stops a second timer from being started.
            if (!this.timeCompleted) {
                this.timeCompleted = true;
                // A null or non-numeric "second" extra makes Integer.parseInt throw
                // NumberFormatException, which is not caught here.
                this.countdownSeconds = Integer.parseInt(this.secondsRemaining);
                startCountdown();
            }
        }
        // Ads load only while a network is connected; offline, no format is created.
        if (this.networkChecker.isConnected()) {
            if (this.settings.isLoggedIn()) {
                // For a logged-in user packageName picks the format case-insensitively, and an
                // empty code in settings skips it; the native case shows fb_layout even when its
                // code is empty.
                if (this.packageName.equalsIgnoreCase("Banner")) {
                    if (this.networkChecker.isConnected() && !this.settings.getBannerCode().equalsIgnoreCase("")) {
                        AdView adView = new AdView(this, this.settings.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                        bannerAdView = adView;
                        this.bottomAdsLayout.addView(adView);
                        adView.loadAd();
                        // Only this banner gets a listener; the logged-out banner below has none.
                        adView.setAdListener(new AdListenerForKeep53(this));
                    }
                } else if (this.packageName.equalsIgnoreCase("Full")) {
                    if (!this.settings.getInterCode().equalsIgnoreCase("")) {
                        this.interstitialAd = new InterstitialAd(this, this.settings.getInterCode());
                        // The listener is set before loadInterstitialAd, so load events reach it.
                        this.interstitialAd.setAdListener(new InterstitialAdListenerForKeep53(this));
                        loadInterstitialAd();
                    }
                } else if (this.packageName.equalsIgnoreCase("native")) {
                    this.imageLayout02.setVisibility(View.VISIBLE);
                    if (!this.settings.getNativeCode().equalsIgnoreCase("")) {
                        this.nativeAd = new NativeAd(this, this.settings.getNativeCode());
                        this.nativeAd.setAdListener(new NativeAdDisplayHandler(this));
                        this.nativeAd.loadAd();
                    }
                }
            } else if (!this.settings.getBannerCode().equalsIgnoreCase("")) {
                AdView adView2 = new AdView(this, this.settings.getBannerCode(), AdSize.BANNER_HEIGHT_50);
                bannerAdView = adView2;
                this.bottomAdsLayout.addView(adView2);
                adView2.loadAd();
            }
        }
    }

    /**
     * AdUtils.destroyAds receives all three ad references, any of which may be null, since
     * onCreate creates at most one. Then, for a logged-in user on the selected slot, the same
     * release steps as onBackPressed run. The released flags stop a second unregister after a back
     * press.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AdUtils.destroyAds(bannerAdView, interstitialAd, nativeAd);
        if (!this.settings.isLoggedIn()) {
            return;
        }
        if (this.position == this.selectedTask) {
            if (this.taskName.equalsIgnoreCase("view") || this.taskName.equalsIgnoreCase("click")) {
                try {
                    if (this.timeCompleted && this.cTimer != null) {
                        this.cTimer.cancel();
                        this.cTimer = null;
                    }
                } catch (Exception unused) {
                }
            }
            try {
                if (this.installCountReceiver != null && !this.receiverReleased) {
                    this.receiverReleased = true;
                    unregisterReceiver(this.installCountReceiver);
                    this.installCountReceiver = null;
                }
                try {
                    if (this.installHandler != null && !this.handlerReleased) {
                        this.handlerReleased = true;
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
    public void onResume() {
        super.onResume();
        // The timer is cancelled on resume only when isPause is set; otherwise a running countdown
        // continues.
        if (this.isPause && this.cTimer != null) {
            this.cTimer.cancel();
            this.cTimer = null;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true reports that the up navigation was handled.
        finish();
        return true;
    }

    /**
     * Fills wall_width and wall_height with the default display's size in pixels, e.g. 1080 and
     * 2340 on such a screen.
     */
    public void readScreenMetrics() {
        this.displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
        DisplayMetrics displayMetrics = this.displayMetrics;
        this.wall_width = displayMetrics.widthPixels;
        this.wall_height = displayMetrics.heightPixels;
    }

    public void scaleWallpaper() {
        // Stretches the source to exactly the screen size without filtering and ignores aspect
        // ratio, so a 1000 by 1000 asset on a 1080 by 2340 screen is stretched tall.
        this.scaledBitmap = Bitmap.createScaledBitmap(this.decodedBitmap, this.wall_width, this.wall_height, false);
    }

    public void showInterstitialAd() {
        // Returns without posting if the activity is finishing or the ad has not loaded;
        // interstitialAd must already exist.
        if (isFinishing() || !this.interstitialAd.isAdLoaded()) {
            return;
        }
        // After 500 ms the loading dialog is dismissed and then the interstitial is shown, on the
        // handler returned by AdUtils.getDialogHandler.
        AdUtils.getDialogHandler(this.loadingDialog).postDelayed(new Runnable() {
            @Override
            public void run() {
                Keep53.this.loadingDialog.dialog.dismiss();
                Keep53.this.interstitialAd.show();
            }
        }, 500L);
    }

    public void loadInterstitialAd() {
        // Loads only when connected, with an interstitial code stored and no ad already loaded, so
        // repeated calls don't reload a ready ad; interstitialAd must be non-null.
        if (this.networkChecker.isConnected() && !this.settings.getInterCode().equalsIgnoreCase("") && !this.interstitialAd.isAdLoaded()) {
            this.interstitialAd.loadAd();
        }
    }

    /**
     * Creates a Handler whose messages go to InstallSizeRelay and an InstallReceiver given that
     * handler, then registers the receiver for package-install broadcasts; onBackPressed and
     * onDestroy undo this.
     */
    public final void registerInstallReceiver() {
        try {
            this.installHandler = new Handler(new InstallSizeRelay(this));
            this.installCountReceiver = new InstallReceiver(this.installHandler);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
            intentFilter.addAction("android.intent.action.PACKAGE_INSTALL");
            // Package broadcasts carry a package: data URI, so without this scheme the filter
            // would match none of them.
            intentFilter.addDataScheme("package");
            registerReceiver(this.installCountReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startCountdown() {
        // CountDownTimer takes milliseconds, so the seconds are multiplied by 1000 in int
        // arithmetic, with a one-second tick.
        this.cTimer = new CountDownTimer(this.countdownSeconds * 1000, 1000L) {
            @Override
            public void onFinish() {
                // The bar is forced to full and hidden, then the report is sent only when
                // connected; offline, only a toast appears and the report is not retried.
                Keep53.this.progressBar.setProgress(100);
                Keep53.this.progressBar.setVisibility(View.GONE);
                try {
                    if (Keep53.this.networkChecker.isConnected()) {
                        Keep53.this.loadingDialog.show2();
                        // An empty string and zero are passed because only install reports use
                        // these two values.
                        Keep53.this.sendReport("", 0.0d);
                        if (Keep53.this.taskName.equalsIgnoreCase("view")) {
                            Toast.makeText(Keep53.this.context, "Done...", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(Keep53.this.getApplicationContext(), "network is not available", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTick(long j) {
                Keep53.this.start++;
                // AdUtils.updateProgress gets countdownSeconds, two 1000 values and start * 100;
                // with a 20 s countdown the fifth tick passes 500.
                AdUtils.updateProgress(Keep53.this.countdownSeconds, 1000, 1000, Keep53.this.start * 100, Keep53.this.progressBar);
            }
        }.start();
    }

    // Reports the finished task to the server and shows its answer
    public void sendReport(final String str, final double d2) {
        // settings.md5 hashes tokenSeed, and computeTimestamp takes that hash with count; its
        // result is formatted as yyyy-MM-dd HH:mm:ss for the timestamp field.
        String md5 = this.settings.md5(this.tokenSeed);
        HashMap<String, String> map = new HashMap<>();
        map.put("dDbWT9o", this.deviceId);
        map.put("6ZNG", RemoteRequester.formatDate(AdUtils.computeTimestamp(map, "4hOT2", this.count, "YHm", md5), "yyyy-MM-dd HH:mm:ss"));
        // Each task type writes a different code under the same key: view 0, click 2, install 1.
        // View and click send as empty strings the two fields that install fills from str and d2.
        if (this.taskName.equalsIgnoreCase("view")) {
            AdUtils.submitRecord(AdUtils.putEntry(map, "r7bkjHzq", "0", ""), this.volleyReceiverTaskType, map, "tishJu");
            map.put("3yrL", "");
            map.put("A2Q3JLVy", "");
        }
        if (this.taskName.equalsIgnoreCase("click")) {
            AdUtils.submitRecord(AdUtils.putEntry(map, "r7bkjHzq", "2", ""), this.volleyReceiverTaskType, map, "tishJu");
            map.put("3yrL", "");
            map.put("A2Q3JLVy", "");
        }
        // Install reports use installReceiverTaskType and carry str and d2 in the two extra
        // fields.
        if (this.taskName.equalsIgnoreCase("install")) {
            AdUtils.submitRecord(AdUtils.putEntry(map, "r7bkjHzq", "1", ""), this.installReceiverTaskType, map, "tishJu");
            AdUtils.submitAmount(AdUtils.putEntry(map, "3yrL", str, ""), d2, map, "A2Q3JLVy");
        }
        // The request goes to the "today" endpoint with the map, device info and the stored extra
        // settings; the callback reads taskName again to choose how to present the reply.
        this.requester.request("today", map, this.deviceInfo.getInfo(this.context), this.settings.getOthers(), new ResultCallback() {
            @Override
            public void onResult(String s) {
                try {
                    // A null reply only dismisses the dialog; an empty one dismisses it and shows
                    // nothing.
                    if (s != null) {
                        Keep53.this.loadingDialog.dialog.dismiss();
                        if (!s.equalsIgnoreCase("")) {
                            // Each branch reads Success and a message field; a missing key throws
                            // JSONException, which the catch below handles.
                            JSONObject object = new JSONObject(s);
                            if (Keep53.this.taskName.equalsIgnoreCase("click")) {
                                if (object.getString("Success").equalsIgnoreCase("true")) {
                                    Keep53.this.loadingDialog.showToast(object.getString("keep_d_msg"));
                                } else {
                                    Keep53.this.loadingDialog.showToast("" + object.getString("keep_msg"));
                                }
                            }
                            if (Keep53.this.taskName.equalsIgnoreCase("view")) {
                                if (object.getString("Success").equalsIgnoreCase("true")) {
                                    // A successful view stores keep_t_cnt; on failure
                                    // HomePage.isAds goes back to true, undoing the false set when
                                    // the view countdown began.
                                    Keep53.this.settings.saveSuccessVideo(object.getString("keep_t_cnt"));
                                } else {
                                    HomePage.isAds = true;
                                    Keep53.this.loadingDialog.showToast("" + object.getString("keep_msg"));
                                }
                            }
                            if (Keep53.this.taskName.equalsIgnoreCase("install")) {
                                if (object.getString("Success").equalsIgnoreCase("true")) {
                                    Keep53.this.loadingDialog.showToast("" + object.getString("keep_d_msg"));
                                } else {
                                    Keep53.this.loadingDialog.showToast("" + object.getString("keep_msg"));
                                }
                            }
                        }
                    } else {
                        Keep53.this.loadingDialog.dialog.dismiss();
                    }
                } catch (Exception unused) {
                    // Any parse or key error restores HomePage.isAds for a view task and shows a
                    // generic retry toast.
                    unused.printStackTrace();
                    if (taskName.equalsIgnoreCase("view")) {
                        HomePage.isAds = true;
                    }
                    loadingDialog.showToast("Something went wrong, please try again");
                }
            }
        });
    }
}
