package quarenex.lmwall.paper.KeepWl;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.AssetManager;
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

import ads.callbacks.KeepAdListener32;
import ads.callbacks.KeepInterstitialListener32;
import ads.callbacks.NativeAdClickListener32;
import ads.callbacks.InstallSizeHandler9;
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

public class Keep32 extends AppCompatActivity {
	public NetworkChecker networkChecker;
	public PrefsStore settings;
	public RemoteRequester apiClient;
	public LoadingDialog messageDialog;
	public DeviceInfo deviceInfo;
	public InstallReceiver installReceiver;
	public Handler handler;

	public String sessionToken;
	public String signKey;
	public String adType;
	public String adTask;
	public String adSecond;
	public String userId;
	public String appVersion;
	public int durationSeconds;
	public InterstitialAd interstitialAd;
	public int progressTicks = 0;
	public CountDownTimer countDownTimer;
	public boolean timerStarted = false;
	public ProgressBar progressBar;
	public Context context;
	public int installCount = 0;
	public int countType = 1;

	public LinearLayout fbLayout;
	public RelativeLayout adContainer;
	public NativeAd nativeAd;
	private AdView bannerAdView;
	public NativeAdLayout nativeAdLayout;

	public int displayWidth, displayHeight;
	public BitmapDrawable drawableWallpaper;
	public ImageView wallpaperView;
	public Button applyButton;
	public Bitmap originalBitmap, scaledBitmap;
	public int position, expectedPosition;
	public LinearLayout bottomAdsLayout;

	public WallpaperManager wallpaperManager;
	public DisplayMetrics metrics;
	public String wallpaperName;
	public boolean keepRunning = true;
	public boolean cancelOnResume = false;
	public boolean receiverUnregistered = false;
	public boolean handlerReleased = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_read_culture_and_heritage);
		context = this;
		settings = new PrefsStore(context);
		networkChecker = new NetworkChecker(context);
		messageDialog = new LoadingDialog(context);
		apiClient = new RemoteRequester(context);
		deviceInfo = new DeviceInfo();
		progressBar = findViewById(R.id.progressBar1);
		Bundle extras = getIntent().getExtras();
		wallpaperView = findViewById(R.id.wallpaper);
		applyButton = findViewById(R.id.setwall);
		bottomAdsLayout = findViewById(R.id.bottom_ads);
		fbLayout = findViewById(R.id.fb_layout);
		if (extras != null) {

			if (settings.isLoggedIn()) {
				adType = AdUtils.getFirstNonEmptyExtra(extras, "ad_id", "ad_from", "ad_type");
				adTask = extras.getString("ad_task");
				adSecond = extras.getString("second");
			}
			wallpaperName = extras.getString("urll");
			position = extras.getInt("pos");

		}
		// wallpaper set
		AssetManager assetsManager = getAssets();
		// get input stream
		InputStream is;
		try {
			is = assetsManager.open((wallpaperName + ".png"));
			// load as Drawable
			Drawable d = Drawable.createFromStream(is, null);
			// set image to ImageView
			wallpaperView.setImageDrawable(d);
			is.close();
		} catch (IOException e) {
			return;
		}
		drawableWallpaper = (BitmapDrawable) wallpaperView.getDrawable();
		// get bitmap
		originalBitmap = drawableWallpaper.getBitmap();

		applyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				captureScreenSize();

				createScaledWallpaper();
				wallpaperManager = WallpaperManager.getInstance(Keep32.this);
				try {
					wallpaperManager.setBitmap(scaledBitmap);
					wallpaperManager.suggestDesiredDimensions(displayWidth,
							displayHeight);
					Toast.makeText(context, "wallpaper are set", Toast.LENGTH_SHORT)
							.show();
				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(context, "wallpaper could not be set", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

		// ----------------------------------------- Main Code --------------------------------
		userId = settings.getUserId();
		sessionToken = settings.getUserName();
		appVersion = settings.getCount();
		signKey = AdUtils.deriveKey(new StringBuilder().append(InstallReceiver.prefix).append(userId).append("6QM"),
                sessionToken, "ZX5b");


		int first = AdUtils.pickFirstSlot(settings);
		int second = AdUtils.pickSecondSlot(settings, first);
		int third = AdUtils.pickThirdSlot(settings, second);
		expectedPosition = AdUtils.pickTargetPosition(settings, third);

		if (settings.isLoggedIn() && position == expectedPosition) {
			if (adTask.equalsIgnoreCase("install")) {
				progressBar.setVisibility(View.GONE);
			}
			if (adTask.equalsIgnoreCase("click")) {
				progressBar.setVisibility(View.VISIBLE);
				progressBar.setProgress(progressTicks);
			}
			if (adTask.equalsIgnoreCase("view")) {
				progressBar.setVisibility(View.VISIBLE);
				progressBar.setProgress(progressTicks);
				HomePage.isAds = false;
				if (!timerStarted) {
					timerStarted = true;

					durationSeconds = Integer.parseInt(adSecond);
					startCountdown();
				}
			}
		} else {
			progressBar.setVisibility(View.GONE);
		}
		if (networkChecker.isConnected()) {
			if (settings.isLoggedIn()) {
				if (adType.equalsIgnoreCase("Banner")) {
					if (networkChecker.isConnected()) {
						if (!settings.getBannerCode().equalsIgnoreCase("")) {
							AdView adView = new AdView(this, settings.getBannerCode(), AdSize.BANNER_HEIGHT_50);
							bannerAdView = adView;
							bottomAdsLayout.addView(adView);
							adView.loadAd();
							adView.setAdListener(new KeepAdListener32(this));
						}
					}
				} else if (adType.equalsIgnoreCase("Full")) {
					if (!settings.getInterCode().equalsIgnoreCase("")) {
						interstitialAd = new InterstitialAd(this, settings.getInterCode());
						interstitialAd.setAdListener(new KeepInterstitialListener32(this));
						loadInterstitialAd();
					}
				} else if (adType.equalsIgnoreCase("native")) {
					fbLayout.setVisibility(View.VISIBLE);
					if (!settings.getNativeCode().equalsIgnoreCase("")) {
						nativeAd = new NativeAd(this, settings.getNativeCode());
						nativeAd.setAdListener(new NativeAdClickListener32(this));
						nativeAd.loadAd();
					}
				}
			} else {
				if (!settings.getBannerCode().equalsIgnoreCase("")) {
					AdView adView = new AdView(this, settings.getBannerCode(), AdSize.BANNER_HEIGHT_50);
					bannerAdView = adView;
					bottomAdsLayout.addView(adView);
					adView.loadAd();
				}
			}
		}
	}

	public final void populateNativeAd(NativeAd nativeAd) {
		nativeAd.unregisterView();
		nativeAdLayout = findViewById(R.id.native_ad_container);
		LayoutInflater inflater = LayoutInflater.from(this);
		adContainer = (RelativeLayout) inflater.inflate(R.layout.fb_native_layout, nativeAdLayout, false);
		nativeAdLayout.addView(adContainer);
		LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
		AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
		adChoicesContainer.removeAllViews();
		adChoicesContainer.addView(adOptionsView, 0);
		AdIconView nativeAdIcon = adContainer.findViewById(R.id.native_ad_icon);
		TextView nativeAdTitle = adContainer.findViewById(R.id.native_ad_title);
		MediaView nativeAdMedia = adContainer.findViewById(R.id.native_ad_media);
		TextView nativeAdSocialContext = adContainer.findViewById(R.id.native_ad_social_context);
		TextView nativeAdBody = adContainer.findViewById(R.id.native_ad_body);
		TextView sponsoredLabel = adContainer.findViewById(R.id.native_ad_sponsored_label);
		Button nativeAdCallToAction = adContainer.findViewById(R.id.native_ad_call_to_action);
		List<View> clickableViews = AdUtils.collectClickableViews(nativeAdCallToAction,
				AdUtils.hasAdTextViews(nativeAd, nativeAdTitle, nativeAdBody, nativeAdSocialContext)
						? View.VISIBLE : View.INVISIBLE,
				nativeAd, sponsoredLabel, nativeAdTitle);
		clickableViews.add(nativeAdCallToAction);
		nativeAd.registerViewForInteraction(adContainer, nativeAdMedia, nativeAdIcon, clickableViews);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		HomePage.adShown = false;
		if (settings.isLoggedIn()){
			if (adTask.equalsIgnoreCase("view")) {
				try {
					if (timerStarted && countDownTimer != null) {
						countDownTimer.cancel();
						countDownTimer = null;
					}
				} catch (Exception ignored) {
				}
			}
			if (adTask.equalsIgnoreCase("click")) {
				try {
					if (timerStarted && countDownTimer != null) {
						countDownTimer.cancel();
						countDownTimer = null;
					}
				} catch (Exception ignored) {
				}
			}
			try {
				if (installReceiver != null && !receiverUnregistered) {
					receiverUnregistered = true;
					unregisterReceiver(installReceiver);
					installReceiver = null;
				}
				try {
					if (handler != null && !handlerReleased) {
						handlerReleased = true;
						handler = null;
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (cancelOnResume) {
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

	@Override
	public void onDestroy() {
		super.onDestroy();
		AdUtils.destroyAds(bannerAdView, interstitialAd, nativeAd);
		if (settings.isLoggedIn() && position == expectedPosition) {
			if (adTask.equalsIgnoreCase("view")) {
				try {
					if (timerStarted && countDownTimer != null) {
						countDownTimer.cancel();
						countDownTimer = null;
					}
				} catch (Exception ignored) {
				}
			}
			if (adTask.equalsIgnoreCase("click")) {
				try {
					if (timerStarted && countDownTimer != null) {
						countDownTimer.cancel();
						countDownTimer = null;
					}
				} catch (Exception ignored) {
				}
			}
			try {
				if (installReceiver != null && !receiverUnregistered) {
					receiverUnregistered = true;
					unregisterReceiver(installReceiver);
					installReceiver = null;
				}
				try {
					if (handler != null && !handlerReleased) {
						handlerReleased = true;
						handler = null;
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void captureScreenSize() {
		// instatiate the class variable
		metrics = new DisplayMetrics();
		// get the user screen size
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// extract screen width in pixels
		displayWidth = metrics.widthPixels;
		// extract screen height in pixels
		displayHeight = metrics.heightPixels;
	}

	public void createScaledWallpaper() {
		// create a bitmap scaled
		scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, displayWidth,
				displayHeight, false);
	}

	public void showInterstitialWhenReady() {
		if (!isFinishing() && interstitialAd.isAdLoaded()) {
			AdUtils.getDialogHandler(messageDialog).postDelayed(new Runnable() {
				@Override
				public void run() {
					messageDialog.dialog.dismiss();
					interstitialAd.show();
				}
			}, 500);
		}
	}

	public void loadInterstitialAd() {
		if (networkChecker.isConnected()) {
			if (!settings.getInterCode().equalsIgnoreCase("")) {
				if (!interstitialAd.isAdLoaded()) {
					interstitialAd.loadAd();
				}
			}
		}
	}

	public final void registerInstallReceiver() {
		try {
			handler = new Handler(
					new InstallSizeHandler9(this));
			installReceiver = new InstallReceiver(handler);
			IntentFilter filter = new IntentFilter();
			filter.addAction("android.intent.action.PACKAGE_ADDED");
			filter.addAction("android.intent.action.PACKAGE_INSTALL");
			filter.addDataScheme("package");
			registerReceiver(installReceiver, filter);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public final void startCountdown() {
		countDownTimer = new CountDownTimer(durationSeconds * 1000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				progressTicks += 1;
				AdUtils.updateProgress(durationSeconds, 1000, 1000, progressTicks * 100, progressBar);
			}

			@Override
			public void onFinish() {
				progressBar.setProgress(100);
				progressBar.setVisibility(View.GONE);
				try {

					if (networkChecker.isConnected()) {
						messageDialog.show2();
						sendTrackingData("", 0);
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

	public void sendTrackingData(String trackingId, double call) {
		String signature = settings.md5(signKey);
		HashMap<String, String> params = new HashMap<>();
		params.put("dDbWT9o", userId);
		long currentTimestamp = AdUtils.computeTimestamp(params, "4hOT2", appVersion, "YHm", signature);
		String readableTimestamp = RemoteRequester.formatDate(currentTimestamp, "yyyy-MM-dd HH:mm:ss");
		params.put("6ZNG", readableTimestamp);
		if (adTask.equalsIgnoreCase("view")) {

			AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "0", ""), countType,
					params, "tishJu");
			params.put("3yrL", "");
			params.put("A2Q3JLVy", "");
		}
		if (adTask.equalsIgnoreCase("click")) {
			AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "2", ""), countType,
					params, "tishJu");
			params.put("3yrL", "");
			params.put("A2Q3JLVy", "");

		}
		if (adTask.equalsIgnoreCase("install")) {

			AdUtils.submitRecord(AdUtils.putEntry(params, "r7bkjHzq", "1", ""), installCount,
					params, "tishJu");
			AdUtils.submitAmount(AdUtils.putEntry(params, "3yrL", trackingId, ""),
					call, params, "A2Q3JLVy");

		}

		apiClient.request("today", params, deviceInfo.getInfo(context), settings.getOthers(),
				new ResultCallback() {
					@Override
					public void onResult(String result) {
						JSONObject jsonObject;
						try {
							if (result != null) {
								messageDialog.dialog.dismiss();
								if (!result.equalsIgnoreCase("")) {
									jsonObject = new JSONObject(result);
									if (adTask.equalsIgnoreCase("click")) {
										if (jsonObject.getString("Success").equalsIgnoreCase("true")) {
											messageDialog.showToast(jsonObject.getString("keep_d_msg"));

										} else {
											messageDialog.showToast("" + jsonObject.getString("keep_msg"));
										}
									}
									if (adTask.equalsIgnoreCase("view")) {
										if (jsonObject.getString("Success").equalsIgnoreCase("true")) {
											settings.saveSuccessVideo("" + jsonObject.getString("keep_t_cnt"));
										} else {
											HomePage.isAds = true;
											messageDialog.showToast("" + jsonObject.getString("keep_msg"));
										}
									}
									if (adTask.equalsIgnoreCase("install")) {
										if (jsonObject.getString("Success").equalsIgnoreCase("true")) {
											messageDialog.showToast("" + jsonObject.getString("keep_d_msg"));
										} else {
											messageDialog.showToast("" + jsonObject.getString("keep_msg"));
										}
									}
								}
							} else {
								messageDialog.dialog.dismiss();
							}
						} catch (Exception e) {
							e.printStackTrace();
							if (adTask.equalsIgnoreCase("view")) {
								HomePage.isAds = true;
							}
							messageDialog.showToast("Something went wrong, please try again");
						}
					}
				});
	}
}
