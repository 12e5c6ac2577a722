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

import ads.callbacks.AdListenerForKeep12;
import ads.callbacks.InterstitialAdHandler;
import ads.callbacks.Keep12InstallHandler;
import ads.callbacks.Keep12NativeAdListener;

import app.net.LoadingDialog;
import app.net.NetworkChecker;
import app.net.PrefsStore;
import app.net.RemoteRequester;
import app.net.ResultCallback;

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

public class Keep12 extends AppCompatActivity {

	public Context appContext;
	public PrefsStore prefs;
	public NetworkChecker networkChecker;
	public LoadingDialog dialogHelper;
	public RemoteRequester apiClient;
	public String userId, userName, deviceToken, reportKey;
	public int installValue = 0;
	public int clickValue = 1;
	public DeviceInfo deviceInfo;

	public String adType, adTask, adSecond;
	public InterstitialAd interstitialAd;
	public LinearLayout bottomAdsLayout, fbAdLayout;

	public NativeAd nativeAd;
	private AdView bannerAdView;
	public NativeAdLayout nativeAdLayout;
	public RelativeLayout nativeAdView;
	public int adPosition;
	public int position;

	public ProgressBar progressBar;
	public CountDownTimer countDownTimer;
	public boolean timerStarted = false;

	public InstallReceiver packageReceiver;
	public Handler packageHandler;
	public boolean ready = true;
	public String wallpaperUrl;
	public ImageView wallpaperView;
	public Button setWallButton;
	public Bitmap wallpaperBitmap, scaledBitmap;
	public BitmapDrawable wallpaperDrawable;
	public WallpaperManager wallpaperManager;
	public DisplayMetrics displayMetrics;
	public int screenWidth, screenHeight;
	public int tickCount = 0;
	public int countdownSeconds;
	public boolean timerPaused = false;

	public boolean receiverUnregistered = false;
	public boolean handlerCleared = false;

	/**
	 * Rebinds the native ad to a newly inflated layout. The ad is unbound from any earlier view
	 * first so it can be registered again below.
	 */
	public final void populateNativeAd(NativeAd nativeAd) {
		nativeAd.unregisterView();
		nativeAdLayout = findViewById(R.id.native_ad_container);
		LayoutInflater inflater = LayoutInflater.from(Keep12.this);
		// Inflated with attachToRoot false so it can be added explicitly on the next line.
		nativeAdView = (RelativeLayout) inflater.inflate(R.layout.fb_native_layout, nativeAdLayout, false);
		nativeAdLayout.addView(nativeAdView);

		LinearLayout layout = findViewById(R.id.ad_choices_container);
		AdOptionsView adOptionsView = new AdOptionsView(Keep12.this, nativeAd, nativeAdLayout);
		// Cleared first so repeated calls do not stack several AdOptionsView instances in the
		// container.
		layout.removeAllViews();
		layout.addView(adOptionsView, 0);

		AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
		TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
		MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
		TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
		TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
		TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
		Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

		int visibility = AdUtils.hasAdTextViews(nativeAd, nativeAdTitle, nativeAdBody, nativeAdSocialContext) ? View.VISIBLE : View.INVISIBLE;
		List<View> clickableViews = AdUtils.collectClickableViews(nativeAdCallToAction, visibility, nativeAd, sponsoredLabel, nativeAdTitle);
		// The call-to-action button is always clickable, whatever the helper returned.
		clickableViews.add(nativeAdCallToAction);

		nativeAd.registerViewForInteraction(nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		HomePage.adShown = false;
		if (prefs.isLoggedIn()) {
			if (adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click")) {
				try {
					// A timer only exists when a "view" countdown was started; cancelling it keeps
					// onFinish from reporting after the screen closes.
					if (timerStarted && countDownTimer != null) {
						countDownTimer.cancel();
						countDownTimer = null;
					}
				} catch (Exception ignore) {
				}
			}
//           unregister install receiver if any
			try {
				if (packageReceiver != null && !receiverUnregistered) {
					// The flag is set before unregistering so this block and the one in onDestroy
					// unregister at most once; unregistering a receiver twice throws
					// IllegalArgumentException.
					receiverUnregistered = true;
					unregisterReceiver(packageReceiver);
					packageReceiver = null;
				}

//              clean task handler if any
				try {
					if (packageHandler != null && !handlerCleared) {
						handlerCleared = true;
						packageHandler = null;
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
		appContext = Keep12.this;
		prefs = new PrefsStore(appContext);
		networkChecker = new NetworkChecker(appContext);
		dialogHelper = new LoadingDialog(appContext);
		apiClient = new RemoteRequester(appContext);
		deviceInfo = new DeviceInfo();

		progressBar = findViewById(R.id.progressBar1);

		Bundle bundle = getIntent().getExtras();

		wallpaperView = findViewById(R.id.wallpaper);
		setWallButton = findViewById(R.id.setwall);

		bottomAdsLayout = findViewById(R.id.bottom_ads);
		fbAdLayout = findViewById(R.id.fb_layout);

		if (bundle != null) {
			if (prefs.isLoggedIn()) {
				// Ad fields are read only when an ad task exists; later code reads adTask and
				// adType under the same isLoggedIn() check.
				adType = AdUtils.getFirstNonEmptyExtra(bundle, "ad_id", "ad_from", "ad_type");
				adTask = bundle.getString("ad_task");
				adSecond = bundle.getString("second");
			}
			// The asset name comes without its extension. With no extras it stays null, and the
			// lookup below is for "null.png".
			wallpaperUrl = bundle.getString("urll");
			position = bundle.getInt("pos");
		}

		try {
			InputStream ims = getAssets().open(wallpaperUrl + ".png");
			Drawable d = Drawable.createFromStream(ims, null);
			wallpaperView.setImageDrawable(d);
			ims.close();
		} catch (IOException ex) {
			// A missing asset ends setup here, so no button handler, countdown or ads are set up.
			return;
		}

		// A PNG decoded by Drawable.createFromStream is a BitmapDrawable, which makes this cast
		// hold.
		wallpaperDrawable = (BitmapDrawable) wallpaperView.getDrawable();
		wallpaperBitmap = wallpaperDrawable.getBitmap();

		setWallButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// The size must be read before scaling, because createScaledWallpaper uses
				// screenWidth and screenHeight.
				updateScreenSize();
				createScaledWallpaper();
				// The toast is shown only after setBitmap succeeds.
				wallpaperManager = WallpaperManager.getInstance(Keep12.this);
				try {
					wallpaperManager.setBitmap(scaledBitmap);
					wallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight);
					Toast.makeText(appContext, "wallpaper are set", Toast.LENGTH_SHORT).show();
				} catch (IOException efe) {
					efe.printStackTrace();
					Toast.makeText(appContext, "wallpaper could not be set", Toast.LENGTH_SHORT).show();
				}
			}
		});

		userId = prefs.getUserId();
		userName = prefs.getUserName();
		deviceToken = prefs.getCount();
		reportKey = AdUtils.deriveKey(new StringBuilder().append(InstallReceiver.prefix).append(userId).append("6QM"), userName, "ZX5b");


		// The progress bar and countdown apply only when the opened item sits at this slot.
		adPosition = AdUtils.pickTargetPosition(
				prefs,
				AdUtils.pickThirdSlot(
						prefs, AdUtils.pickSecondSlot(
								prefs,
								AdUtils.pickFirstSlot(prefs)
						)
				)
		);
		if (prefs.isLoggedIn() && position == adPosition) {
			if (adTask.equalsIgnoreCase("install")) {
				progressBar.setVisibility(View.GONE);
			}
			if (adTask.equalsIgnoreCase("click")) {
				progressBar.setVisibility(View.VISIBLE);
				progressBar.setProgress(tickCount);

			}
			if (adTask.equalsIgnoreCase("view")) {
				progressBar.setVisibility(View.VISIBLE);
				progressBar.setProgress(tickCount);

				// Retrying a view stays blocked until the server reports a failure in sendReport.
				HomePage.isAds = false;
				if (!timerStarted) {
					timerStarted = true;
					// The "second" extra must be a whole number of seconds, or parseInt throws.
					countdownSeconds = Integer.parseInt(adSecond);
					startCountdown();
				}
			}

		} else {
			progressBar.setVisibility(View.GONE);
		}
		if (networkChecker.isConnected()) {
			if (prefs.isLoggedIn()) {
				if (adType.equalsIgnoreCase("Banner")) {
					if (networkChecker.isConnected() && !prefs.getBannerCode().equalsIgnoreCase("")) {
						AdView adView = new AdView(this, prefs.getBannerCode(), AdSize.BANNER_HEIGHT_50);
						bannerAdView = adView;
						bottomAdsLayout.addView(adView);
						adView.loadAd();
						adView.setAdListener(new AdListenerForKeep12(this));
					}
				} else if (adType.equalsIgnoreCase("Full")) {
					if (!prefs.getInterCode().equalsIgnoreCase("")) {
						interstitialAd = new InterstitialAd(this, prefs.getInterCode());
						interstitialAd.setAdListener(new InterstitialAdHandler(this));
						loadInterstitial();
					}
				} else if (adType.equalsIgnoreCase("native")) {
					fbAdLayout.setVisibility(View.VISIBLE);
					if (!prefs.getNativeCode().equalsIgnoreCase("")) {
						nativeAd = new NativeAd(this, prefs.getNativeCode());
						nativeAd.setAdListener(new Keep12NativeAdListener(Keep12.this));
						nativeAd.loadAd();
					}
				}
			} else {
				// Without an ad task a plain banner is shown, with no listener attached.
				if (!prefs.getBannerCode().equalsIgnoreCase("")) {
					AdView adView = new AdView(this, prefs.getBannerCode(), AdSize.BANNER_HEIGHT_50);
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
		AdUtils.destroyAds(bannerAdView, interstitialAd, nativeAd);
		// This cleanup runs only on the ad slot, and the flags make it a no-op after onBackPressed
		// has already run it.
		if (prefs.isLoggedIn() && position == adPosition) {
			if (adTask.equalsIgnoreCase("view") || adTask.equalsIgnoreCase("click")) {
				try {
					if (timerStarted && countDownTimer != null) {
						countDownTimer.cancel();
						countDownTimer = null;
					}
				} catch (Exception ignore) {
				}
			}
//           unregister install receiver if any
			try {
				if (packageReceiver != null && !receiverUnregistered) {
					receiverUnregistered = true;
					unregisterReceiver(packageReceiver);
					packageReceiver = null;
				}

//              clean task handler if any
				try {
					if (packageHandler != null && !handlerCleared) {
						handlerCleared = true;
						packageHandler = null;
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
	public void onResume() {
		super.onResume();

//     drop the countdown if it was paused
		if (timerPaused) {
			if (countDownTimer != null) {
				countDownTimer.cancel();
				countDownTimer = null;
			}
		}
	}

	@Override
	public boolean onSupportNavigateUp() {
		finish();
		return true;
	}

	public void updateScreenSize() {
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
	}

	public void createScaledWallpaper() {
		// The bitmap is stretched to the exact display size without keeping its aspect ratio. A
		// false filter gives unfiltered scaling.
		scaledBitmap = Bitmap.createScaledBitmap(wallpaperBitmap, screenWidth, screenHeight, false);
	}

	public void showInterstitialIfLoaded() {
		// The isFinishing check keeps the ad from being shown over a closing activity.
		if (!isFinishing() && interstitialAd.isAdLoaded()) {
			Handler handler = AdUtils.getDialogHandler(dialogHelper);
			// The loading dialog is dismissed 500 ms later, right before the ad is shown.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					dialogHelper.dialog.dismiss();
					interstitialAd.show();
				}
			}, 500);
		}
	}

	public void loadInterstitial() {
		if (networkChecker.isConnected() && !prefs.getInterCode().equalsIgnoreCase("")) {
			// An ad that is already loaded is not reloaded.
			if (!interstitialAd.isAdLoaded()) {
				interstitialAd.loadAd();
			}
		}
	}

	public final void registerPackageReceiver() {
		try {
			packageHandler = new Handler(new Keep12InstallHandler(Keep12.this));
			packageReceiver = new InstallReceiver(packageHandler);
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_PACKAGE_ADDED);
			filter.addAction(Intent.ACTION_PACKAGE_INSTALL);
			// Package broadcasts carry a package: data URI. Without this scheme the filter matches
			// none of them.
			filter.addDataScheme("package");
			registerReceiver(packageReceiver, filter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void startCountdown() {
		// Example: "30" seconds gives a 30000 ms timer ticking every 1000 ms, so about 30 ticks,
		// each adding 1 to tickCount.
		countDownTimer = new CountDownTimer(countdownSeconds * 1000, 1000) {
			@Override
			public void onFinish() {
				// The bar is forced to full because the last tick does not land exactly on the
				// end.
				progressBar.setProgress(100);
				progressBar.setVisibility(View.GONE);
				try {
					if (networkChecker.isConnected()) {
						dialogHelper.show2();
						// The report is sent only when online. Offline, the countdown is spent and
						// only a toast is shown.
						sendReport("", 0.0);
						if (adTask.equalsIgnoreCase("view")) {
							Toast.makeText(appContext, "Done...", Toast.LENGTH_LONG).show();
						}
					} else {
						Toast.makeText(getApplicationContext(), "network is not available", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onTick(final long millisUntilFinished) {
				tickCount++;
				AdUtils.updateProgress(countdownSeconds, 1000, 1000, tickCount * 100, progressBar);
			}
		}.start();
	}


	public void sendReport(String optional, double value) {
		String reportHash = prefs.md5(reportKey);
		final HashMap<String, String> _hashMap = new HashMap<String, String>();
		_hashMap.put("dDbWT9o", userId);
		_hashMap.put("6ZNG", RemoteRequester.formatDate(AdUtils.computeTimestamp(_hashMap, "4hOT2", deviceToken, "YHm", reportHash), "yyyy-MM-dd HH:mm:ss"));
		if (adTask.equalsIgnoreCase("view")) {
			// View sends task code "0", click "2" and install "1". View and click send the last
			// two keys empty so every report has the same keys.
			AdUtils.submitRecord(AdUtils.putEntry(_hashMap, "r7bkjHzq", "0", ""), clickValue, _hashMap, "tishJu");
			_hashMap.put("3yrL", "");
			_hashMap.put("A2Q3JLVy", "");
		}
		if (adTask.equalsIgnoreCase("click")) {
			AdUtils.submitRecord(AdUtils.putEntry(_hashMap, "r7bkjHzq", "2", ""), clickValue, _hashMap, "tishJu");
			_hashMap.put("3yrL", "");
			_hashMap.put("A2Q3JLVy", "");
		}
		if (adTask.equalsIgnoreCase("install")) {
			AdUtils.submitRecord(AdUtils.putEntry(_hashMap, "r7bkjHzq", "1", ""), installValue, _hashMap, "tishJu");
			// Only installs carry the optional text and numeric value passed in.
			AdUtils.submitAmount(AdUtils.putEntry(_hashMap, "3yrL", optional, ""), value, _hashMap, "A2Q3JLVy");
		}
		apiClient.request("today", _hashMap, deviceInfo.getInfo(appContext), prefs.getOthers(), new ResultCallback() {
			@Override
			public void onResult(String response) {
				try {
					// A null response only closes the dialog. An empty one also closes it but
					// shows nothing.
					if (response != null) {
						dialogHelper.dialog.dismiss();
						if (!response.equalsIgnoreCase("")) {
							JSONObject object = new JSONObject(response);
							if (adTask.equalsIgnoreCase("click")) {
								// "Success" is compared as the string "true", so any other value
								// counts as failure.
								if (object.getString("Success").equalsIgnoreCase("true")) {
									dialogHelper.showToast(object.getString("keep_d_msg"));
								} else {
									dialogHelper.showToast("" + object.getString("keep_msg"));
								}
							}
							if (adTask.equalsIgnoreCase("view")) {
								if (object.getString("Success").equalsIgnoreCase("true")) {
									// A successful view stores the task count returned by the
									// server.
									prefs.saveSuccessVideo(object.getString("keep_t_cnt"));
								} else {
									HomePage.isAds = true;
									dialogHelper.showToast("" + object.getString("keep_msg"));
								}
							}
							if (adTask.equalsIgnoreCase("install")) {
								if (object.getString("Success").equalsIgnoreCase("true")) {
									dialogHelper.showToast("" + object.getString("keep_d_msg"));
								} else {
									dialogHelper.showToast("" + object.getString("keep_msg"));
								}
							}
						}
					} else {
						dialogHelper.dialog.dismiss();
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (adTask.equalsIgnoreCase("view")) {
						HomePage.isAds = true;
					}
					dialogHelper.showToast("Something went wrong, please try again");
				}
			}
		});
	}
}
