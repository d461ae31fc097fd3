/*
 * Shows a saved image full-screen with share, rate, more-apps and home actions, along with a
 * native ad and an interstitial ad. The launching intent supplies the image path and the on-screen
 * bounds of the thumbnail the image came from. On Lollipop and later, a pre-draw listener turns
 * those bounds into a starting scale and translation, so the image grows out of the thumbnail;
 * back navigation animates to the same values before finishing. Sharing runs on a worker thread
 * behind a progress dialog, and when that dialog is dismissed the interstitial loaded in onCreate
 * is shown if it is ready.
 */
package com.valvitix.babypics;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.File;

import unnamed.ImageUtils;

public class ShareActivity extends Activity {

	ImageView imageView;
	Bitmap bitmap;
	TextView headerText;
	ImageButton homeButton;
	Button shareButton, moreButton, rateButton;
	String path;
	InterstitialAd interstitialAd;
	private Typeface typeface;
	RelativeLayout mainBackground;

	/**
	 * Screen bounds of the source thumbnail, read from the "left", "top", "width" and "height"
	 * extras; they stay 0 when the intent has no extras.
	 */
	private int imageLeft;
	private int imageTop;
	private int imageWidth;
	private int imageHeight;
	/**
	 * Starting offset and scale of the opening animation, computed in PreDrawAnimationListener;
	 * animateOut animates back to these same values.
	 */
	private int translationXStart;
	private int translationYStart;
	private float scaleXStart;
	private float scaleYStart;
	private ColorDrawable backgroundDrawable;
	/**
	 * True by default, but replaced by the "openingAnim" extra (false when absent) whenever extras
	 * exist; decides whether back navigation animates out or finishes directly.
	 */
	private boolean animateOpening = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);

		// The native ad request is sent in every case; without an active connection the view is
		// only hidden so it takes no layout space.
		NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		if (!isNetworkAvailable())
			adView.setVisibility(View.GONE);

		// Loaded at creation so the ad may be ready by the time a share dialog is dismissed.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		loadInterstitialAd();

		typeface = Typeface.createFromAsset(getAssets(), "Daiichi.ttf");
		Typeface typeface1 = Typeface.createFromAsset(getAssets()
				, "PICOWA_.TTF");

		// Sets the static resetToFirstPage flag on MainActivity each time this screen is created.
		MainActivity.resetToFirstPage = true;

		imageView = (ImageView) findViewById(R.id.image);
		homeButton = (ImageButton) findViewById(R.id.home);
		shareButton = (Button) findViewById(R.id.share);
		moreButton = (Button) findViewById(R.id.more);
		rateButton = (Button) findViewById(R.id.rate);

		TextView head = (TextView) findViewById(R.id.headertext);
		head.setTypeface(typeface1);

		TextView r = (TextView) findViewById(R.id.txt_rate);
		r.setTypeface(typeface, Typeface.BOLD);

		TextView m = (TextView) findViewById(R.id.txt_more);
		m.setTypeface(typeface, Typeface.BOLD);

		TextView sh = (TextView) findViewById(R.id.txt_share);
		sh.setTypeface(typeface, Typeface.BOLD);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			imageTop = extras.getInt("top");
			imageLeft = extras.getInt("left");
			imageWidth = extras.getInt("width");
			imageHeight = extras.getInt("height");
			path = extras.getString("path");
			// Read straight from the intent, so a missing extra yields false rather than the
			// field's default of true.
			animateOpening = getIntent().getBooleanExtra("openingAnim", false);
		}

		headerText = (TextView) findViewById(R.id.headertext);

		try {
			bitmap = ImageUtils.loadBitmap(Uri.parse(path), this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		imageView.setImageBitmap(bitmap);

		findViewById(R.id.btn_bck).setOnClickListener(new BackClickListener());
		homeButton.setOnClickListener(new HomeClickListener());
		shareButton.setOnClickListener(new ShareClickListener());
		moreButton.setOnClickListener(new DeveloperClickListener());
		rateButton.setOnClickListener(new RateClickListener());

		mainBackground = (RelativeLayout) findViewById(R.id.main_background);
		mainBackground.setBackgroundColor(Color.parseColor("#303828"));

		// The grow-in animation is only set up on Lollipop and later, and only on a fresh start;
		// after a configuration change savedInstanceState is non-null and no listener is added.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			if (savedInstanceState == null) {
				try {
					imageView.getViewTreeObserver().addOnPreDrawListener(new PreDrawAnimationListener());
				} catch (Exception e) {
					animateOpening = false;
				}
			}
		}
	}

	/**
	 * Puts the image at the thumbnail's size and position, then animates it to its laid-out place
	 * over 300 ms with a decelerating curve. The pivot is the top-left corner, so the scale and
	 * the translation both refer to that corner, matching the thumbnail's left/top values.
	 */
	public void animateIn() {
		// scale and translation for starting position
		imageView.setPivotX(0);
		imageView.setPivotY(0);
		imageView.setScaleX(scaleXStart);
		imageView.setScaleY(scaleYStart);

		imageView.setTranslationX(translationXStart);
		imageView.setTranslationY(translationYStart);

		// animation to new position
		imageView.animate().setDuration(300)
				.scaleX(1)
				.scaleY(1)
				.translationX(0)
				.translationY(0)
				.setInterpolator(new DecelerateInterpolator());

		// animate the background color
		ObjectAnimator backgroundColorAnimator = ObjectAnimator.ofInt(backgroundDrawable, "alpha", 0, 255);
		// Fades the background from transparent to opaque alongside the image; if starting fails,
		// animateOpening becomes false and back navigation then finishes without the reverse
		// animation.
		backgroundColorAnimator.setDuration(300);
		try {
			backgroundColorAnimator.start();
		} catch (Exception e) {
			animateOpening = false;
		}
	}

	/**
	 * Reverses animateIn: the image shrinks back to the thumbnail bounds with an accelerating
	 * curve, and endAction runs when that animation ends. Below Lollipop the activity finishes at
	 * once and endAction is not used.
	 */
	public void animateOut(Runnable endAction) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

			// Drops the solid layout colour set in onCreate before the exit animation runs.
			mainBackground.setBackgroundColor(Color.TRANSPARENT);
			imageView.animate()
					.setDuration(300)
					.scaleX(scaleXStart)
					.scaleY(scaleYStart)
					.translationX(translationXStart)
					.translationY(translationYStart)
					.setInterpolator(new AccelerateInterpolator())
					.withEndAction(endAction);
			ObjectAnimator backgroundFadeAnimator = ObjectAnimator.ofInt(backgroundDrawable, "alpha", 0);
			backgroundFadeAnimator.setDuration(300);
			backgroundFadeAnimator.start();
		} else {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// Mirrors BackClickListener, so the system back key and the on-screen back button behave
		// the same way.
		if (animateOpening) {
			animateOut(new FinishRunnable());
		} else {
			super.onBackPressed();
		}

	}

	/**
	 * Runs before the first draw, once imageView has its laid-out size and screen position.
	 * Example: thumbnail at (40, 300) sized 200x150, view at (0, 100) sized 800x600 gives
	 * translation (40, 200) and scale (0.25, 0.25).
	 */
	class PreDrawAnimationListener implements ViewTreeObserver.OnPreDrawListener {

		@Override
		public boolean onPreDraw() {
			// Removed first so the start values are computed only once, not on every later frame.
			imageView.getViewTreeObserver().removeOnPreDrawListener(this);
			int[] screenLocation = new int[2];
			imageView.getLocationOnScreen(screenLocation);
			translationXStart = imageLeft - screenLocation[0];
			translationYStart = imageTop - screenLocation[1];
			scaleXStart = (float) imageWidth / imageView.getWidth();
			scaleYStart = (float) imageHeight / imageView.getHeight();
			if (animateOpening) {
				animateIn();
			}
			// Returning true lets the current frame draw.
			return true;
		}
	}

	/**
	 * Opens the developer's store page in whatever app handles the URL.
	 */
	class DeveloperClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
			startActivity(intent);
		}
	}

	class ShareClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			final ProgressDialog progressDialog = ProgressDialog.show(ShareActivity.this, ""
					, ImageUtils.styledText(ShareActivity.this, typeface, R.string.plzwait), true);
			// Not cancelable, so the dialog closes only through the worker thread's dismiss, which
			// is what triggers the interstitial.
			progressDialog.setCancelable(false);
			// Builds and launches the share chooser off the UI thread; any exception is printed
			// and the dialog is still dismissed.
			new Thread(new Runnable() {
				@Override
				public void run() {

					try {
						Intent shareIntent = new Intent(Intent.ACTION_SEND);
						File file = new File(path);
						shareIntent.setType("image/*");
						shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
						shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.sharetext) + " " +
								getResources().getString(R.string.app_name) + ". " +
								getResources().getString(R.string.sharetext1) + "https://play.google.com/store/apps/details?id=com.valvitix.babypics");
						// The image is attached as a file URI built from the same path the bitmap
						// was loaded from.
						shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
						startActivity(Intent.createChooser(shareIntent, getString(R.string.shareusing)));
					} catch (Exception e) {
						e.printStackTrace();
					}
					progressDialog.dismiss();
				}
			}).start();

			// Registered after the thread starts; its only job is to show the interstitial on
			// dismissal.
			progressDialog.setOnDismissListener(new ShareDismissListener());
		}

		/**
		 * Shows the interstitial only if it has finished loading; otherwise dismissal does nothing
		 * further.
		 */
		class ShareDismissListener implements DialogInterface.OnDismissListener{

			@Override
			public void onDismiss(DialogInterface dialog) {
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}
		}
	}

	class RateClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {

			// Rating prompt. The positive button opens the store listing and the negative one just
			// closes the dialog.
			AlertDialog alertDialog = new AlertDialog.Builder(ShareActivity.this, android.R.style.Theme_DeviceDefault_Dialog)
					.create();
			alertDialog.setTitle(ImageUtils.styledText(ShareActivity.this, typeface, R.string.rate_us));
			alertDialog.setIcon(R.mipmap.ic_launcher);
			alertDialog.setMessage(ImageUtils.styledText(ShareActivity.this, typeface, R.string.rate_msg));
			alertDialog.setButton(ImageUtils.styledText(ShareActivity.this, typeface, R.string.yes1)
					, new OpenStoreClickListener());
			alertDialog.setButton2(ImageUtils.styledText(ShareActivity.this, typeface, R.string.no1)
					, new CancelClickListener());
			// Applies a custom window animation style to the dialog's enter and exit.
			alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
			alertDialog.show();
		}

		/**
		 * Opens the app's store listing, then closes the dialog.
		 */
		class OpenStoreClickListener implements DialogInterface.OnClickListener {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.valvitix.babypics"));
				startActivity(intent);
				dialog.cancel();
			}
		}

		class CancelClickListener implements DialogInterface.OnClickListener{

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		}
	}

	/**
	 * CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity in the task and removes the
	 * activities above it, instead of stacking a new copy; this screen then finishes.
	 */
	class HomeClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent i = new Intent(getApplicationContext(), MainActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
		}
	}

	/**
	 * Animates out before finishing only when the opening animation is enabled; otherwise finishes
	 * at once.
	 */
	class BackClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (animateOpening) {
				animateOut(new BackRunnable());
			} else {
				finish();
			}
		}

		class BackRunnable implements Runnable {
			@Override
			public void run() {
				finish();
			}
		}
	}

	/**
	 * End action for the exit animation started from onBackPressed.
	 */
	class FinishRunnable implements Runnable {
		@Override
		public void run() {
			finish();
		}
	}

	/**
	 * Requests a fresh interstitial; it can be shown only after loading completes, which
	 * ShareDismissListener checks with isLoaded.
	 */
	private void loadInterstitialAd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	/**
	 * True only when there is an active network that reports itself connected; a null active
	 * network counts as offline.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager
				= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}
