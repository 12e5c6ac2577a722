/*
 * Shows a bundled PNG asset as a preview and lets the user set it as the device wallpaper, scaled
 * to the display size. For signed-in users, extras from the starting intent pick an ad format
 * (banner, interstitial or native) and a task. When this screen's position equals the slot
 * computed from stored preferences, a "view" task runs a countdown whose finish posts a record to
 * the "today" request and shows the server's reply. The countdown, install receiver and handler
 * are shared fields released in onBackPressed and onDestroy, with flag and flag1 keeping each
 * release from running twice. Signed-out users get only a banner, and only when a banner code is
 * stored.
 */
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

import ads.callbacks.InstallSizeCallback;
import ads.callbacks.InterstitialListener54;
import ads.callbacks.Keep54AdListener;
import ads.callbacks.NativeListener54;
import app.net.LoadingDialog;
import app.net.NetworkChecker;
import app.net.PrefsStore;
import app.net.RemoteRequester;
import app.net.ResultCallback;
import app.core.common.helper.DeviceInfo;
import app.shared.core.device.InstallReceiver;
import common.util.shared.helpers.AdUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import quarenex.lmwall.paper.HomePage;
import quarenex.lmwall.paper.R;

import org.json.JSONObject;

/**
 * The listener and callback objects built here are handed this activity, so they can reach its
 * public fields and methods.
 */
public class Keep54 extends AppCompatActivity {



	public BitmapDrawable bitmapDrawable;
	public Bitmap bitmap2, bitmap;
	public ImageView imageView;
	public Button setwall;
	public InstallReceiver receiver;
	public boolean isCounterTimerEnabled=true;
	/**
	 * Set once the view countdown starts, so onCreate starts at most one timer; the teardown code
	 * cancels only when it is true.
	 */
	public boolean counterTimerEnabled=false;
	public NativeAd nativeAd;
	private AdView bannerAdView;
	public NativeAdLayout nativeAdLayout;
	public RelativeLayout adView;
	public LinearLayout fb_layout;
	public String pic_name;
	public CountDownTimer countDownTimer;
	public InterstitialAd interstitialAd;
	/**
	 * Countdown length in seconds, parsed from the "second" extra; "30" gives a 30000 ms timer
	 * ticking every 1000 ms.
	 */
	public int second;
	public String second_all;
	public LinearLayout bottom_ads;
	public Handler installViewHandler;
	public PrefsStore prefs;
	public NetworkChecker network;
	public LoadingDialog progressDialog;
	public Context context;
	public int position;
	public RemoteRequester httpManager;

	public WallpaperManager manager;
	public DisplayMetrics displayMetrics;
	public int screenWidth, screenHeight;

	public String ad_task;
	public DeviceInfo deviceInfo;

	public ProgressBar progressBar;
	/**
	 * Raised by one on each tick and passed to updateProgress multiplied by 100.
	 */
	public int progress = 0;
	public String userId,userKey,device_name;
	public String ad_type;
	public String urlToHash;
	public int all_coins;
	/**
	 * install_value goes to submitRecord for install tasks, action_value for view and click tasks.
	 */
	public int install_value=0;
	public int action_value=1;
	/**
	 * Defaults to false; when true, onResume cancels any running countdown.
	 */
	public boolean resumeCancelsTimer = false;

	/**
	 * flag marks the handler as released and flag1 the receiver, so whichever of onBackPressed and
	 * onDestroy runs second skips them; unregisterReceiver throws for a receiver that is no longer
	 * registered.
	 */
	public boolean flag = false,flag1=false;



	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Reset on every back press, whether or not the user is signed in.
		HomePage.adShown= false;
		if (prefs.isLoggedIn()) {
			// Only view and click tasks start a countdown, so only they have a timer to cancel.
			if (this.ad_task.equalsIgnoreCase("view") || this.ad_task.equalsIgnoreCase("click")) {
				try {
					if (this.counterTimerEnabled && this.countDownTimer != null) {
						this.countDownTimer.cancel();
						this.countDownTimer = null;
					}
				} catch (Exception exception) {
				}
			}
			try {
				if (this.receiver != null && !this.flag1) {
					this.flag1 = true;
					unregisterReceiver(this.receiver);
					this.receiver = null;
				}
				try {
					if (this.installViewHandler != null && !this.flag) {
						this.flag = true;
						// Dropping the reference is the whole release; the flag stops this branch
						// from running again.
						this.installViewHandler = null;
					}
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_read_culture_and_heritage);
		context = this;
		prefs=new PrefsStore(context);
		network = new NetworkChecker(context);
		progressDialog = new LoadingDialog(context);
		// initalise HTTP manager
		httpManager = new RemoteRequester(context);
		deviceInfo = new DeviceInfo();

		progressBar =(ProgressBar)findViewById(R.id.progressBar1);

		Bundle b = getIntent().getExtras();
		imageView = (ImageView) findViewById(R.id.wallpaper);
		setwall = (Button) findViewById(R.id.setwall);
		bottom_ads = (LinearLayout) findViewById(R.id.bottom_ads);
		fb_layout =(LinearLayout)findViewById(R.id.fb_layout);



		if (b != null) {
			if (prefs.isLoggedIn()) {
				// The ad format is read only for signed-in users; for others ad_type, ad_task and
				// second_all stay null.
				ad_type = AdUtils.getFirstNonEmptyExtra(b, "ad_id", "ad_from", "ad_type");
				ad_task = b.getString("ad_task");
				second_all = b.getString("second");
			}
			// The asset name gets ".png" appended below, so "sea" opens sea.png from the assets
			// folder.
			pic_name = b.getString("urll");
			position = b.getInt("pos");
		}

		AssetManager manager = getAssets();

		try {
			InputStream open = manager.open(pic_name + ".png");
			Drawable createFromStream = Drawable.createFromStream(open, null);
			this.imageView.setImageDrawable(createFromStream);
			open.close();
		} catch (IOException unused) {
			// If the asset cannot be opened, onCreate stops here: no click listener, no countdown
			// and no ads are set up.
			return;
		}

		// bitmap2 keeps the full-size source, so each button press scales from the original rather
		// than from an earlier scaled copy.
		this.bitmapDrawable = (BitmapDrawable) this.imageView.getDrawable();
		this.bitmap2 = this.bitmapDrawable.getBitmap();
		this.setwall.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The order matters: scaleWallpaperBitmap reads screenWidth and screenHeight,
					// which initScreenMetrics fills.
					Keep54.this.initScreenMetrics();
					Keep54.this.scaleWallpaperBitmap();
					Keep54.this.manager = WallpaperManager.getInstance(Keep54.this);
					try {
						Keep54.this.manager.setBitmap(Keep54.this.bitmap);
						// The suggested dimensions are the same size the bitmap was just scaled
						// to.
						Keep54.this.manager.suggestDesiredDimensions(Keep54.this.screenWidth, Keep54.this.screenHeight);
						Toast.makeText(Keep54.this.context, "wallpaper are set", Toast.LENGTH_SHORT).show();
					} catch (IOException e1) {
						e1.printStackTrace();
						Toast.makeText(Keep54.this.context, "wallpaper could not be set", Toast.LENGTH_SHORT).show();
					}
				}
			});


		userId = prefs.getUserId();
		userKey = prefs.getUserName();
		device_name = prefs.getCount();
		// The built string is kept and only hashed with md5 later, in submitStats.
		urlToHash = AdUtils.deriveKey(new StringBuilder().append(InstallReceiver.prefix).append(userId).append("6QM"), userKey, "ZX5b");
		// Four chained picks, each fed the previous result; the last gives all_coins, the position
		// that alone gets the task behaviour below.
		int dd = AdUtils.pickFirstSlot(prefs);
		int dd1 = AdUtils.pickSecondSlot(prefs, dd);
		int dd2 = AdUtils.pickThirdSlot(prefs, dd1);
		all_coins = AdUtils.pickTargetPosition(prefs, dd2);
		if (prefs.isLoggedIn() && position == all_coins) {
			if (ad_task.equalsIgnoreCase("install")) {
				progressBar.setVisibility(View.GONE);
			}
			if (ad_task.equalsIgnoreCase("click")) {
				progressBar.setVisibility(View.VISIBLE);
				progressBar.setProgress(progress);
			}
			if (ad_task.equalsIgnoreCase("view")) {
				progressBar.setVisibility(View.VISIBLE);
				progressBar.setProgress(progress);
				HomePage.isAds = false;

				if (!this.counterTimerEnabled) {
					this.counterTimerEnabled = true;
					// parseInt throws NumberFormatException when the "second" extra is missing or
					// not a whole number.
					this.second = Integer.parseInt(this.second_all);
					startCountdown();
				}

			}
		} else {
			progressBar.setVisibility(View.GONE);
		}




		if (network.isConnected()) {
			if (prefs.isLoggedIn()) {
				if (ad_type.equalsIgnoreCase("Banner")) {
					// With an empty banner code no ad view is added at all.
					if (network.isConnected() && !prefs.getBannerCode().equalsIgnoreCase("")) {
						AdView adView = new AdView(this, prefs.getBannerCode(), AdSize.BANNER_HEIGHT_50);
						bannerAdView = adView;
						bottom_ads.addView(adView);
						adView.loadAd();
						// The listener comes from Keep54AdListener, built with this activity.
						com.facebook.ads.AdListener adListener = new Keep54AdListener(this);
						adView.setAdListener(adListener);
					}
				} else if (ad_type.equalsIgnoreCase("Full")) {
					if (!prefs.getInterCode().equalsIgnoreCase("")) {
						interstitialAd = new InterstitialAd(this, prefs.getInterCode());
						InterstitialListener54 interstitialAdListener = new InterstitialListener54(this);
						interstitialAd.setAdListener(interstitialAdListener);


						// loadInterstitial checks the network and code again and loads only when
						// no ad is already loaded.
						loadInterstitial();
					}
				} else if (ad_type.equalsIgnoreCase("native")) {
					// The native container is shown even when no native code is stored.
					fb_layout.setVisibility(View.VISIBLE);
					if (!prefs.getNativeCode().equalsIgnoreCase("")) {
						nativeAd = new NativeAd(this, prefs.getNativeCode());
						NativeListener54 nativeAdListener = new NativeListener54(this);
						nativeAd.setAdListener(nativeAdListener);
						nativeAd.loadAd();
					}
				}
			} else {
				// Signed-out users get a plain banner with no listener attached.
				if (!prefs.getBannerCode().equalsIgnoreCase("")) {
					AdView adView = new AdView(this, prefs.getBannerCode(), AdSize.BANNER_HEIGHT_50);
					bannerAdView = adView;

					bottom_ads.addView(adView);

					// Request an ad
					adView.loadAd();

				}

			}
		}


	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Ads are released for every user, before the signed-in and position check below.
		AdUtils.destroyAds(bannerAdView, interstitialAd, nativeAd);
		// Unlike onBackPressed, timer and receiver teardown here also requires this screen to be
		// the task position.
		if (prefs.isLoggedIn() && position==all_coins) {
			if (ad_task.equalsIgnoreCase("view") || ad_task.equalsIgnoreCase("click")) {
				try {
					if (this.counterTimerEnabled && this.countDownTimer != null) {
						this.countDownTimer.cancel();
						this.countDownTimer = null;
					}
				} catch (Exception exception) {
				}
			}
			try {
				if (this.receiver != null && !this.flag1) {
					this.flag1 = true;
					unregisterReceiver(this.receiver);
					this.receiver = null;
				}
				try {
					if (this.installViewHandler != null && !this.flag) {
						this.flag = true;
						this.installViewHandler=null;
					}
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
	}


	@Override
	public boolean onSupportNavigateUp() {
		finish();
		return true;
	}


	@Override
	public void onResume() {
		super.onResume();
		// The timer is cancelled and cleared so onFinish never fires and no report is sent.
		if(this.resumeCancelsTimer) {
			CountDownTimer timer = this.countDownTimer;
			if (timer != null) {
				timer.cancel();
				this.countDownTimer = null;
			}
		}
	}



	/**
	 * Rebuilds the native ad view from scratch. The old registration is dropped, a fresh layout is
	 * inflated, and the AdChoices view goes first in its container. The call-to-action is visible
	 * only when hasAdTextViews returns true.
	 */
	public final void populateNativeAd(NativeAd nativeAd) {
		// The old registration is dropped first so the ad is not left bound to a previous view.
		nativeAd.unregisterView();
		nativeAdLayout = (NativeAdLayout) findViewById(R.id.native_ad_container);
		LayoutInflater inflater = LayoutInflater.from(this);
		adView = (RelativeLayout) inflater.inflate(R.layout.fb_native_layout, nativeAdLayout, false);
		nativeAdLayout.addView(adView);
		LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
		AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
		adChoicesContainer.removeAllViews();
		adChoicesContainer.addView(adOptionsView, 0);
		AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
		TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
		MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
		TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
		TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
		TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
		Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
		// The visibility value is chosen by hasAdTextViews and passed into collectClickableViews;
		// the call-to-action is then added, so the returned list must accept additions.
		List<View> clickableViews = AdUtils.collectClickableViews(nativeAdCallToAction, AdUtils.hasAdTextViews(nativeAd, nativeAdTitle, nativeAdBody, nativeAdSocialContext) ? View.VISIBLE : View.INVISIBLE, nativeAd, sponsoredLabel, nativeAdTitle);
		clickableViews.add(nativeAdCallToAction);
		nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
	}




	public void initScreenMetrics() {
		this.displayMetrics = new DisplayMetrics();
		// Uses the default display's metrics, so screenWidth and screenHeight hold its pixel size.
		getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
		DisplayMetrics d = this.displayMetrics;
		this.screenWidth = d.widthPixels;
		this.screenHeight = d.heightPixels;
	}

	public void scaleWallpaperBitmap() {
		// Aspect ratio is not kept: a 2000x1000 image on a 1080x1920 screen is stretched to fit,
		// and false turns off filtering.
		this.bitmap = Bitmap.createScaledBitmap(this.bitmap2, this.screenWidth, this.screenHeight, false);
	}



	public void showInterstitial() {
		// interstitialAd must be non-null here; it is created only for the "Full" format with a
		// stored interstitial code.
		if (!isFinishing() && interstitialAd.isAdLoaded()) {
			// After 500 ms the loading dialog is dismissed, then the ad is shown.
			AdUtils.getDialogHandler(progressDialog).postDelayed(new Runnable() {
				@Override
				public void run() {
					progressDialog.dialog.dismiss();
					interstitialAd.show();
				}
			}, 500);
		}
	}

	public void loadInterstitial() {
		if (network.isConnected() && !prefs.getInterCode().equalsIgnoreCase("")) {
			if (!interstitialAd.isAdLoaded()) {
				interstitialAd.loadAd();
			}
		}
	}


	public final void registerInstallReceiver()
	{
		try {
			// InstallReceiver passes what it sees to this handler, whose messages
			// InstallSizeCallback handles.
			installViewHandler = new Handler(new InstallSizeCallback(this));
			receiver = new InstallReceiver(installViewHandler);
			IntentFilter filter = new IntentFilter();
			filter.addAction("android.intent.action.PACKAGE_ADDED");
			filter.addAction("android.intent.action.PACKAGE_INSTALL");
			// Package broadcasts carry package: URIs, so without this data scheme the filter would
			// match none of them.
			filter.addDataScheme("package");
			registerReceiver(receiver, filter);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	public final void startCountdown() {

		// Total time is second*1000 ms; 30 seconds gives ticks roughly once a second until 30000
		// ms pass.
		countDownTimer = new CountDownTimer(second*1000,1000) {

			@Override
			public void onTick(long millisUntilFinished) {

				// This is called every interval. (We are telling it every second)
				progress++;
				AdUtils.updateProgress(second,1000,1000,progress*100,progressBar);
			}

			@Override
			public void onFinish() {

				// The bar is forced to 100 here, since the tick count may stop short of full.
				progressBar.setProgress(100);
				progressBar.setVisibility(View.GONE);
				try {
					if (network.isConnected()) {
						progressDialog.show2();
						// An empty task and zero amount are used only by the install branch of
						// submitStats.
						String task="";
						double amount1=0;
						submitStats(task,amount1);
						if (ad_task.equalsIgnoreCase("view")) {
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


	/**
	 * Builds one form map; the task type decides which code goes under the shared key ("0" for
	 * view, "2" for click, "1" for install), and view and click send the last two keys blank while
	 * install fills them from task and amount.
	 */
	public void submitStats(final String task, double amount1) {
		String mde = prefs.md5(urlToHash);
		HashMap<String, String> object = new HashMap<>();
		object.put("dDbWT9o", userId);
		long a = AdUtils.computeTimestamp(object, "4hOT2", device_name, "YHm", mde);
		// The value from computeTimestamp is formatted as, for example, 2000-01-31 13:05:09 style
		// text.
		String dateTime = RemoteRequester.formatDate(a, "yyyy-MM-dd HH:mm:ss");
		object.put("6ZNG", dateTime);
		if (ad_task.equalsIgnoreCase("view")) {
			StringBuilder values;
			values = AdUtils.putEntry(object, "r7bkjHzq", "0", "");
			AdUtils.submitRecord(values, action_value, object, "tishJu");
			object.put("3yrL", "");
			object.put("A2Q3JLVy", "");

		}
		if (ad_task.equalsIgnoreCase("click")) {
			StringBuilder values;
			values = AdUtils.putEntry(object, "r7bkjHzq", "2", "");
			AdUtils.submitRecord(values, action_value, object, "tishJu");
			object.put("3yrL", "");
			object.put("A2Q3JLVy", "");

		}
		if (ad_task.equalsIgnoreCase("install")) {
			StringBuilder values1;
			values1 = AdUtils.putEntry(object, "r7bkjHzq", "1", "");
			AdUtils.submitRecord(values1, install_value, object, "tishJu");

			values1 = AdUtils.putEntry(object, "3yrL", task, "");
			AdUtils.submitAmount(values1, amount1, object, "A2Q3JLVy");
		}


		// The reply arrives in onResult, which decides what to show by the same ad_task value.
		httpManager.request("today", object, deviceInfo.getInfo(context), prefs.getOthers(),
				new ResultCallback() {
					@Override
					public void onResult(String result) {
						try {

							// A null or empty result only dismisses the dialog. JSON errors show
							// an error message after the dialog is already dismissed.
							if (result != null) {
								progressDialog.dialog.dismiss();
								if (!result.equalsIgnoreCase("")) {
									JSONObject jsonObject = new JSONObject(result);

									if (ad_task.equalsIgnoreCase("click")) {

										// Each branch reads "Success" as text and compares it
										// without regard to case.
										if (jsonObject.getString("Success").equalsIgnoreCase("true")) {
											progressDialog.showToast(jsonObject.getString("keep_d_msg"));
										} else {
											String errorMsg = jsonObject.getString("keep_msg");
											progressDialog.showToast("" + errorMsg);
										}
									}
									if (ad_task.equalsIgnoreCase("view")) {
										if (jsonObject.getString("Success").equalsIgnoreCase("true")) {
											// On success the server's keep_t_cnt value is saved;
											// on failure isAds goes back to true, undoing the
											// false set in onCreate.
											prefs.saveSuccessVideo(jsonObject.getString("keep_t_cnt"));
										} else {
											HomePage.isAds = true;
											String errorMsg = jsonObject.getString("keep_msg");
											progressDialog.showToast("" + errorMsg);
										}
									}
									if (ad_task.equalsIgnoreCase("install")) {
										if (jsonObject.getString("Success").equalsIgnoreCase("true")) {
											progressDialog.showToast("" + jsonObject.getString("keep_d_msg"));
										} else {
											String errorMsg = jsonObject.getString("keep_msg");
											progressDialog.showToast("" + errorMsg);
										}
									}


								}
							} else {
								progressDialog.dialog.dismiss();
							}
						} catch (Exception ex) {
							// This catch covers bad JSON and missing keys; the dialog may already
							// be dismissed, and a failed view resets isAds.
							ex.printStackTrace();
							if (ad_task.equalsIgnoreCase("view")) {
								HomePage.isAds = true;
							}
							progressDialog.showToast("Something went wrong, please try again");
						}
					}
				});
	}




}
