/*
 * Displays a wallpaper image from the app's assets and, on a button press, stretches it to the
 * screen size and sets it as the device wallpaper, while loading Facebook Audience Network ads.
 * For a logged-in user whose selected position matches one computed from stored preferences, the
 * "ad_task" extra selects a task: "view" runs a countdown that fills a progress bar and then calls
 * reportAction, "click" shows the bar, and "install" hides it. reportAction sends a parameter map
 * through RemoteRequester and turns the JSON reply into toasts and stored counts. onBackPressed
 * and onDestroy cancel the timer and unregister the install receiver, with flags so the receiver
 * is unregistered only once.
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
import com.facebook.ads.NativeAdLayout;

import ads.callbacks.BannerAdWatcher;
import ads.callbacks.InterstitialAdHandler2;
import ads.callbacks.NativeAdHandler2;
import ads.callbacks.Keep28InstallHandler;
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

public class Keep28 extends AppCompatActivity {
	public ImageView wallpaper;
	public WallpaperManager wm;
	public BitmapDrawable bd;
	public Bitmap bmap, finalImg;
	public Button setwall;
	public ProgressBar bar;
	public RelativeLayout native_ad_container;
	public LinearLayout banner_container , nativee;
	public NativeAdLayout nativeAdLayout;
	public DisplayMetrics dmetrics;
	public int screenHeight, screenWidth;
	public Context c;
	public CountDownTimer countDownTimer;
	public PrefsStore prefsStore;
	/**
	 * Set to true when the view timer starts. It stops a second start and is required before
	 * either cleanup path cancels the timer.
	 */
	public boolean RunningOrNot = false;
	public String adType, adTask, sec_time;
	public boolean runTimer = true;
	/**
	 * Counts timer ticks. Each tick passes it, times 100, to AdUtils.updateProgress.
	 */
	public int counter = 0;
	/**
	 * When true, onResume cancels and clears the timer.
	 */
	public boolean stopTimer = false;
	public InstallReceiver installReceiver;
	public Handler handler;
	public NetworkChecker networkAvailable;
	public LoadingDialog loading;
	/**
	 * task is passed to submitRecord for view and click reports, and count for install reports.
	 */
	public int count = 0, task = 1;
	/**
	 * These flags let onBackPressed and onDestroy run the same cleanup without unregistering the
	 * receiver a second time, which would throw IllegalArgumentException.
	 */
	public boolean destroyReceiver = false;
	public boolean destroyHandler = false;
	public InterstitialAd interstitialAd;
	public com.facebook.ads.NativeAd nativeAd;
	private AdView bannerAdView;
	public RemoteRequester apiRequester;
	public DeviceInfo deviceInfo;
	/**
	 * url is the base name of the asset image, so "w5" opens "w5.png".
	 */
	public String url, userId, userName, count_no, signedUrl;
	/**
	 * Target position built from stored preferences in onCreate. Task logic runs only when pos
	 * equals it.
	 */
	public int finalPosition = 0, pos;

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Ads are destroyed on every exit, whether or not the reward checks below pass.
		AdUtils.destroyAds(bannerAdView, interstitialAd, nativeAd);
		// Cleanup is limited to the same condition under which onCreate set up the task: logged in
		// and pos equal to finalPosition.
		if (prefsStore.isLoggedIn()) {
			if (pos == finalPosition) {
				if (adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click")) {
					try{
						// The timer is cancelled only when this activity started it.
						if (RunningOrNot)
							if (countDownTimer != null) {
								countDownTimer.cancel();
								countDownTimer = null;
							}
					}catch (Exception ignored){

					}
				}
				try {
					if (installReceiver != null && !destroyReceiver) {
						destroyReceiver = true;
						unregisterReceiver(installReceiver);
						installReceiver = null;
					}
					try {
						if (handler != null && !destroyHandler) {
							destroyHandler = true;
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

	}

	// Cancels the timer when it has been flagged to stop
	@Override
	public void onResume() {
		super.onResume();
		if (stopTimer) {
			if (countDownTimer != null) {
				countDownTimer.cancel();
				countDownTimer = null;
			}
		}

	}

	@Override
	public boolean onSupportNavigateUp() {
		// Finishes without running onBackPressed's cleanup. onDestroy still releases the timer and
		// receiver when the position matches.
		finish();
		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Clears the static flag on HomePage before the logged-in cleanup.
		HomePage.adShown = false;
		// Same cleanup as onDestroy, but without the position check.
		if (prefsStore.isLoggedIn()) {
			if (adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click")) {
				try{
					if (RunningOrNot)
						if (countDownTimer != null) {
							countDownTimer.cancel();
							countDownTimer = null;
						}
				}catch (Exception ignored){

				}

			}
			try {
				if (installReceiver != null && !destroyReceiver) {
					destroyReceiver = true;
					unregisterReceiver(installReceiver);
					installReceiver = null;
				}
				try {
					if (handler != null && !destroyHandler) {
						destroyHandler = true;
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

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_read_culture_and_heritage);
		c = this;
		prefsStore = new PrefsStore(c);
		networkAvailable = new NetworkChecker(c);
		loading = new LoadingDialog(c);
		apiRequester = new RemoteRequester(c);
		deviceInfo = new DeviceInfo();
		bar = findViewById(R.id.progressBar1);
		Intent t = getIntent();
		Bundle b = t.getExtras();
		wallpaper = findViewById(R.id.wallpaper);
		setwall = findViewById(R.id.setwall);
		banner_container = findViewById(R.id.bottom_ads);
		nativee = findViewById(R.id.fb_layout);
		// The ad extras are read only for logged-in users. For guests adType, adTask and sec_time
		// stay null, and only the guest banner branch below reads preferences.
		if (b != null) {
			if (prefsStore.isLoggedIn()) {
				adType = AdUtils.getFirstNonEmptyExtra(b, "ad_id", "ad_from", "ad_type");
				adTask = b.getString("ad_task");
				sec_time = b.getString("second");
			}
			url = b.getString("urll");
			pos = b.getInt("pos");
		}
		try {
			// If the asset can't be opened, onCreate returns here. The button then has no
			// listener, and no timer or ads are set up.
			InputStream ims = getAssets().open(url+".png");
			Drawable d = Drawable.createFromStream(ims, null);
			wallpaper.setImageDrawable(d);
			// Close the stream
			ims.close();
		} catch (IOException e) {
			return;
		}
		// The cast relies on the decoded PNG being a BitmapDrawable. bmap keeps the unscaled
		// source for later scaling.
		bd = (BitmapDrawable) wallpaper.getDrawable();
		bmap = bd.getBitmap();
		setwall.setOnClickListener(new View.OnClickListener() {
			// Scales the image to the screen and sets it as wallpaper
			@Override
			public void onClick(View v) {
				// The screen size must be captured first, because scaleWallpaper reads screenWidth
				// and screenHeight.
				captureScreenSize();
				scaleWallpaper();
				wm = WallpaperManager.getInstance(Keep28.this);
				try {
					wm.setBitmap(finalImg);
					// Asks the launcher for a wallpaper area matching the screen, the same size
					// the bitmap was scaled to.
					wm.suggestDesiredDimensions(screenWidth, screenHeight);
					Toast.makeText(c, "wallpaper are set", Toast.LENGTH_SHORT).show();
				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(c, "wallpaper could not be set", Toast.LENGTH_SHORT).show();
				}
			}
		});
		userId = prefsStore.getUserId();
		userName = prefsStore.getUserName();
		count_no = prefsStore.getCount();
		// This signed string is later hashed with md5 in reportAction to give the request token.
		signedUrl = AdUtils.deriveKey(new StringBuilder().append(InstallReceiver.prefix).append(userId).append("6QM"), userName, "ZX5b");
		// Each pick takes the previous result as input. The chain ends in finalPosition, which is
		// compared with pos.
		int download = AdUtils.pickFirstSlot(prefsStore);
		int click = AdUtils.pickSecondSlot(prefsStore, download);
		int view = AdUtils.pickThirdSlot(prefsStore, click);
		finalPosition = AdUtils.pickTargetPosition(prefsStore, view);
		if (prefsStore.isLoggedIn() && pos == finalPosition) {
			if (adTask.equalsIgnoreCase("install")) {
				bar.setVisibility(View.GONE);
			}
			if (adTask.equalsIgnoreCase("click")) {
				bar.setVisibility(View.VISIBLE);
				bar.setProgress(counter);
			}
			if (adTask.equalsIgnoreCase("view")) {
				bar.setVisibility(View.VISIBLE);
				bar.setProgress(counter);
				HomePage.isAds = false;

				// The flag stops the countdown from starting twice. sec_time must be an integer
				// string: "30" gives a 30-second timer, and non-numeric text throws
				// NumberFormatException.
				if (!RunningOrNot) {
					RunningOrNot = true;
					secondsRemaining = Integer.parseInt(sec_time);
					startTimer();
				}
			}
		} else {
			bar.setVisibility(View.GONE);
		}

		// No ads are requested offline. Logged-in users get one format chosen by adType, and
		// guests get only a banner.
		if (networkAvailable.isConnected()) {
			if (prefsStore.isLoggedIn()) {

				if (adType.equalsIgnoreCase("Banner")) {
					if (networkAvailable.isConnected()) {
						// An empty stored code means that format is skipped.
						if (!prefsStore.getBannerCode().equalsIgnoreCase("")) {
							String bannerID = prefsStore.getBannerCode();
							AdView adView = new AdView(Keep28.this, bannerID, AdSize.BANNER_HEIGHT_50);
							bannerAdView = adView;
							// Add the ad view to your activity layout
							banner_container.addView(adView);
							// Request an ad
							adView.loadAd();
							adView.setAdListener(new BannerAdWatcher(this));
						}
					}
				} else if (adType.equalsIgnoreCase("Full")) {

					if (!prefsStore.getInterCode().equalsIgnoreCase("")) {
						String fbInterId = prefsStore.getInterCode();
						interstitialAd = new InterstitialAd(Keep28.this, fbInterId);
						interstitialAd.setAdListener(new InterstitialAdHandler2(this));
						loadInterstitial();
					}
				} else if (adType.equalsIgnoreCase("native")) {
					// The native container is made visible before the ad loads, even when no
					// native code is stored.
					nativee.setVisibility(View.VISIBLE);
					if (!prefsStore.getNativeCode().equalsIgnoreCase("")) {
						String fbNativeId = prefsStore.getNativeCode();
						nativeAd = new com.facebook.ads.NativeAd(this, fbNativeId);
						nativeAd.setAdListener(new NativeAdHandler2(this));
						nativeAd.loadAd();
					}
				}
			} else {
				if (!prefsStore.getBannerCode().equalsIgnoreCase("")) {
					String bannerID = prefsStore.getBannerCode();
					AdView adView = new AdView(Keep28.this, bannerID, AdSize.BANNER_HEIGHT_50);
					bannerAdView = adView;
					// Add the ad view to your activity layout
					banner_container.addView(adView);
					// Request an ad
					adView.loadAd();
				}
			}
		}
	}

	/**
	 * Reads the default display's pixel size into screenWidth and screenHeight for scaling and for
	 * the wallpaper dimension hint.
	 */
	public void captureScreenSize() {
		dmetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dmetrics);
		screenWidth = dmetrics.widthPixels;
		screenHeight = dmetrics.heightPixels;

	}

	/**
	 * Stretches the image to exactly the screen size without keeping its aspect ratio, so
	 * 1000×2000 becomes 1080×2340. Filtering is off, so pixels are sampled without smoothing.
	 */
	public void scaleWallpaper() {
		finalImg = Bitmap.createScaledBitmap(bmap, screenWidth, screenHeight, false);

	}

	/**
	 * Shows the interstitial only if the activity is still open and the ad has loaded. After 500
	 * ms it dismisses the loading dialog and then shows the ad.
	 */
	public void showInterstitial() {
		if (!isFinishing()) {
			if (interstitialAd.isAdLoaded()) {
				Handler h = AdUtils.getDialogHandler(loading);
				h.postDelayed(new Runnable() {

					@Override
					public void run() {
						loading.dialog.dismiss();
						interstitialAd.show();
					}
				}, 500);
			}
		}
	}

	/**
	 * Skips the request when offline, when no interstitial code is stored, or when an ad is
	 * already loaded.
	 */
	public void loadInterstitial() {
		if (networkAvailable.isConnected()) {
			if (!prefsStore.getInterCode().equalsIgnoreCase("")) {
				if (!interstitialAd.isAdLoaded()) {
					interstitialAd.loadAd();
				}
			}
		}
	}

	/**
	 * The Handler is kept in a field so both cleanup paths can drop it with the receiver.
	 */
	public final void installApp() {
		try {
			handler = new Handler(new Keep28InstallHandler(this));
			installReceiver = new InstallReceiver(handler);
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
			intentFilter.addAction("android.intent.action.PACKAGE_INSTALL");
			// Package broadcasts carry a package: URI, and a filter without this scheme would not
			// match them.
			intentFilter.addDataScheme("package");
			registerReceiver(installReceiver, intentFilter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void populateNativeAd(com.facebook.ads.NativeAd nativeAd) {
		// Clears any earlier view registration before the new layout is bound.
		nativeAd.unregisterView();

		// Add the Ad view into the ad container.
		nativeAdLayout = findViewById(R.id.native_ad_container);
		LayoutInflater inflater = LayoutInflater.from(this);

		// Inflate the Ad view.
		native_ad_container = (RelativeLayout) inflater.inflate(R.layout.fb_native_layout, nativeAdLayout, false);
		nativeAdLayout.addView(native_ad_container);

		// Add the AdOptionsView
		LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
		AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
		// Emptying the container first keeps repeated calls from stacking AdOptionsViews.
		adChoicesContainer.removeAllViews();
		adChoicesContainer.addView(adOptionsView, 0);

		// Create native UI using the ad metadata.
		AdIconView nativeAdIcon = native_ad_container.findViewById(R.id.native_ad_icon);
		TextView nativeAdTitle = native_ad_container.findViewById(R.id.native_ad_title);
		MediaView nativeAdMedia = native_ad_container.findViewById(R.id.native_ad_media);
		TextView nativeAdSocialContext = native_ad_container.findViewById(R.id.native_ad_social_context);
		TextView nativeAdBody = native_ad_container.findViewById(R.id.native_ad_body);
		TextView sponsoredLabel = native_ad_container.findViewById(R.id.native_ad_sponsored_label);
		Button nativeAdCallToAction = native_ad_container.findViewById(R.id.native_ad_call_to_action);


		// The visibility passed is VISIBLE only when hasAdTextViews returns true.
		List<View> clickableViews = AdUtils.collectClickableViews(nativeAdCallToAction, !AdUtils.hasAdTextViews(nativeAd, nativeAdTitle, nativeAdBody, nativeAdSocialContext) ? View.INVISIBLE : View.VISIBLE, nativeAd, sponsoredLabel, nativeAdTitle);
		clickableViews.add(nativeAdCallToAction);
		nativeAd.registerViewForInteraction(native_ad_container, nativeAdMedia, nativeAdIcon, clickableViews);
	}

	/**
	 * Set from the "second" extra in onCreate before startTimer reads it.
	 */
	public int secondsRemaining = 0;

	public final void startTimer() {

		// The duration is secondsRemaining × 1000 ms, with a tick each second, so 30 gives 30000
		// ms.
		countDownTimer = new CountDownTimer(secondsRemaining * 1000, 1000L) {
			@Override
			public void onTick(long millisUntilFinished) {

				counter++;
				AdUtils.updateProgress(secondsRemaining, 1000, 1000, counter * 100, bar);

			}

			@Override
			public void onFinish() {
				// The bar is forced to full before hiding, whatever the last tick showed.
				bar.setProgress(100);
				bar.setVisibility(View.GONE);
				try {
					if (networkAvailable.isConnected()) {
						loading.show2();
						// The view task has no package or amount, so it reports an empty name and
						// zero.
						reportAction("", 0);
						if (adTask.equalsIgnoreCase("view")) {
							Toast.makeText(c, "Done...", Toast.LENGTH_LONG).show();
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

	/**
	 * Builds the request map: the user id, a timestamp from computeTimestamp (which also gets the
	 * map, count_no and the md5 token), then a task code entry of "0" for view, "2" for click or
	 * "1" for install.
	 */
	public void reportAction(String packagename, final double amount) {
		String token = prefsStore.md5(signedUrl);
		HashMap<String, String> params = new HashMap<>();
		params.put("dDbWT9o", userId);
		params.put("6ZNG", RemoteRequester.formatDate(AdUtils.computeTimestamp(params, "4hOT2", count_no, "YHm", token), "yyyy-MM-dd HH:mm:ss"));
		if (adTask.equalsIgnoreCase("view")) {
			AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "0", ""), task, params, "tishJu");
			// View and click send empty package and amount fields. Only install fills them.
			params.put("3yrL", "");
			params.put("A2Q3JLVy", "");
		}
		if (adTask.equalsIgnoreCase("click")) {
			AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "2", ""), task, params, "tishJu");
			params.put("3yrL", "");
			params.put("A2Q3JLVy", "");
		}
		if (adTask.equalsIgnoreCase("install")) {
			AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "1", ""), count, params, "tishJu");
			AdUtils.submitAmount(AdUtils.putEntry(params, "3yrL", packagename, ""), amount, params, "A2Q3JLVy");
		}
		// Sends the map with device info and stored extra values. The reply callback reads adTask
		// again to decide how to handle the result.
		apiRequester.request("today", params, deviceInfo.getInfo(c), prefsStore.getOthers(), new ResultCallback() {
			@Override
			public void onResult(String result) {
				try {
					// A null result only dismisses the dialog. An empty string also dismisses it
					// but shows no toast.
					if (result != null) {
						loading.dialog.dismiss();
						if (!result.equalsIgnoreCase("")) {
							JSONObject Jobob = new JSONObject(result);
							if (adTask.equalsIgnoreCase("click")) {
								// parseBoolean is true only for "true" in any case. A missing or
								// other value counts as failure, and a missing key throws into the
								// catch, which reports it.
								boolean suc = Boolean.parseBoolean(Jobob.getString("Success"));
								if (suc) {
									loading.showToast(Jobob.getString("keep_d_msg"));
								} else {
									loading.showToast("" + Jobob.getString("keep_msg"));
								}
							}
							if (adTask.equalsIgnoreCase("view")) {
								boolean suc = Boolean.parseBoolean(Jobob.getString("Success"));
								if (suc) {
									// On success, a view stores the returned count. On failure,
									// the static HomePage.isAds flag goes back to true, undoing
									// the false set in onCreate.
									prefsStore.saveSuccessVideo(Jobob.getString("keep_t_cnt"));
								} else {
									HomePage.isAds = true;
									loading.showToast("" + Jobob.getString("keep_msg"));
								}
							}
							if (adTask.equalsIgnoreCase("install")) {
								boolean suc = Boolean.parseBoolean(Jobob.getString("Success"));
								if (suc) {
									loading.showToast("" + Jobob.getString("keep_d_msg"));
								} else {
									loading.showToast("" + Jobob.getString("keep_msg"));
								}
							}
						}

					} else {
						loading.dialog.dismiss();
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any parse error or missing key lands here. For a view task it also restores
					// HomePage.isAds.
					if (adTask.equalsIgnoreCase("view")) {
						HomePage.isAds = true;
					}
					loading.showToast("Something went wrong, please try again");
				}
			}
		});
	}
}
