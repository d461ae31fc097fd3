/*
 * Builds one composite picture on a single screen. The background is a frame from raw resources, a
 * frame from a serialized user frame file, or a user photo that fills the whole background, with
 * photo slots, stickers and text layered over it. onCreate loads the frame lists from
 * FrameDatabase and fills the thumbnail strips. It then shows a photo, loads a frame after layout,
 * or waits for the user to add one. loadFrame scales the frame to centerLayout and sizes
 * mainLayout to match; after an entry animation, loadOverlays rebuilds the shape, sticker and text
 * layers from the database rows for that frame id. Photos from the camera or gallery return
 * through onActivityResult, sorted by request code, and are kept in stickerBitmaps under the shape
 * id, with key 0 for the background. The Done button captures mainLayout, and saveImage writes it
 * to DCIM before opening ShareActivity.
 */
package com.valvitix.babypics;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.DragEvent;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnDragListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.astuetz.PagerSlidingTabStrip;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.valvitix.babypics.edit_image.PhotoEditor;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import unnamed.TextOverlayView;
import unnamed.FrameImageData;
import unnamed.StickerInfo;
import unnamed.FrameDatabase;
import unnamed.ExifRotationUtils;
import unnamed.ImageUtils;
import unnamed.MaskFrameLayout;
import unnamed.TouchHandler;
import unnamed.StickerView;
import unnamed.ShapePagerAdapter;
import unnamed.FrameItem;
import unnamed.TextInfo;
import unnamed.GridSelectionListener;
import unnamed.EditResultListener;

import uz.shift.colorpicker.LineColorPicker;
import uz.shift.colorpicker.OnColorChangedListener;
import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The activity is its own listener for several roles: toolbar clicks, drops onto shape slots, the
 * opacity seek bar, touches on stickers and texts through TouchHandler, picks from the sticker
 * grid through onItemSelected, and results from the photo editor through onEditResult.
 */
public class CreatePictureActivity extends AppCompatActivity implements OnClickListener, OnDragListener,
		SeekBar.OnSeekBarChangeListener, TouchHandler.TouchCallback, GridSelectionListener,EditResultListener{

	/**
	 * Hidden while the sticker picker is open. onItemSelected and onBackPressed show it again.
	 */
	Button doneButton;
	RelativeLayout stickerPanel;
	/**
	 * Made visible only for the moment its drawing cache is built during Done, then set back to
	 * invisible.
	 */
	LinearLayout logoLayout;

	PagerSlidingTabStrip tabStrip;
	/**
	 * Loaded from the application context in onCreate. They slide bottomPanel and the frame panels
	 * in and out; panelSlideUp and panelSlideDown are used only by showFramePanel and hidePanel.
	 */
	private Animation slideDownAnim, slideUpAnim;
	/**
	 * Set to this instance in onCreate. onActivityResult uses it as the context for the toast
	 * shown after a camera thumbnail arrives.
	 */
	public static Activity activity;
	/**
	 * Holds the opacity seek bar and color panel. Several handlers hide it before they show
	 * something else.
	 */
	public static LinearLayout bottomPanel;
	private HorizontalScrollView defaultFrameScroll, userFrameScroll;
	private LinearLayout userFrameContainer, defaultFrameContainer;
	/**
	 * mainLayout is resized to the scaled frame or background and is the view captureView
	 * snapshots on save. shapeLayer holds one MaskFrameLayout per photo slot, stickerLayer holds
	 * StickerViews and textLayer holds TextOverlayViews; the order of children in each is the
	 * order they are drawn.
	 */
	private RelativeLayout resourcesPanel, defaultTab,
			userTab, mainLayout, centerLayout, stickerLayer, shapeLayer, textLayer, colorPanel,framesPanel;
	private Typeface typeface;
	private ShapePagerAdapter pagerAdapter;
	private ViewPager viewPager;
	private Animation panelSlideUp, panelSlideDown, scaleAnim;

	private ImageButton selectFrameButton, addStickerButton, selectEditButton,
			addTextButton;
	ImageView addImageView;
	/**
	 * selectedImage is the slot image that the next camera, gallery or editor result goes into.
	 * frameClickListener, frameTouchCallback and the photo touch listener set it. frameImage shows
	 * the frame or the custom background and is hit-tested by PhotoTouchListener.
	 */
	public static ImageView selectedImage, frameImage;

	/**
	 * Assigned on two paths: handlePhotoTouch keeps a drawing-cache copy of frameImage here for
	 * its pixel test, and the Done button stores the mainLayout capture here for saveImage to
	 * write.
	 */
	private Bitmap snapshot;

	/**
	 * Written by the saving thread and read by the progress dialog's dismiss listener. Null means
	 * the share screen is not opened.
	 */
	private String savedPath;
	/**
	 * Target file for a full-size camera capture with request 9063. onActivityResult reads the
	 * photo back from it.
	 */
	private File cameraFile;

	private final int maxSize = 600;
	/**
	 * Set to true once saveImage has written and flushed a file.
	 */
	public static boolean saved = false;

	/**
	 * True while a gesture that began on a transparent pixel of frameImage is in progress.
	 * handlePhotoTouch then treats its moves as pass-through without a new pixel test.
	 */
	boolean touchActive = false;

	/**
	 * addShape attaches this to the placeholder image of each empty slot. The tapped slot is
	 * stored in selectedImage before the dialog opens, because a camera or gallery result with
	 * isFrame 1 is placed into whatever selectedImage holds when it returns.
	 */
	View.OnClickListener frameClickListener = new OnClickListener() {

		@Override
		public void onClick(View view) {
			selectedImage = (ImageView) view;
			showImageSourceDialog(1);
		}
	};

	/**
	 * Filled from FrameDatabase in onCreate. Each thumbnail's tag is its index in one of these
	 * lists, and the click listeners parse that tag to find the FrameItem to load.
	 */
	private List<FrameItem> defaultFrames = new ArrayList<FrameItem>();
	private List<FrameItem> userFrames = new ArrayList<FrameItem>();
	/**
	 * The background photo in custom-frame mode, or the photo of the slot touched last.
	 * select_edit starts the editor only when it is non-null, and onEditResult stores it back into
	 * stickerBitmaps.
	 */
	public static Bitmap currentBitmap = null;
	/**
	 * True from a double tap on a text until the 908 result arrives. The result then updates that
	 * text instead of adding a new one. A cancelled result sets it back to false.
	 */
	private boolean editingText = false;
	/**
	 * Vertical factor from the frame's stored coordinates to screen pixels; imageScale is the
	 * horizontal one. Both are set by loadFrame and used by addShape and the setScale calls in
	 * loadOverlays.
	 */
	private float frameRatio = 1.0f;
	/**
	 * Maps a shape id to the photo the user chose for it, with key 0 for the custom background.
	 * The map is kept across frame loads, so addShape puts a photo back into any new slot that has
	 * the same id.
	 */
	HashMap<Integer, Bitmap> stickerBitmaps = new HashMap<Integer, Bitmap>();
	/**
	 * animationDone makes the launch-rect entry animation run at most once. openingAnimation comes
	 * from the "openingAnim" intent extra.
	 */
	private boolean animationDone = false;
	private boolean openingAnimation = false;

	/**
	 * Largest area a custom background may use: the screen width, and the screen height less 110
	 * dp. loadBitmapFromUri also uses the larger of the two as its maximum size.
	 */
	float canvasWidth, canvasHeight;

	/**
	 * True when a user photo is the whole background instead of a frame with slots. Both branches
	 * of onCreate set it before any handler reads it.
	 */
	Boolean customFrame;
	InterstitialAd interstitialAd;
	BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
	/**
	 * Parsed in onCreate into the LineColorPicker palette. The first entry is selected at start.
	 */
	String[] colorHexes = { "#ffffff", "#cccccc", "#999999", "#666666",
			"#333333", "#000000", "#ffee90", "#ffd700", "#daa520", "#b8860b",
			"#b8860b", "#ccff66", "#adff2f", "#00fa9a", "#00ff7f", "#00ff00",
			"#32cd32", "#3cb371", "#99cccc", "#66cccc", "#339999", "#669999",
			"#006666", "#336666", "#ffcccc", "#ff9999", "#ff6666", "#ff3333",
			"#ff0033", "#cc0033" };
	private LineColorPicker colorPicker;
	/**
	 * Opacity slider. Its tag "seek" is the value onProgressChanged checks before acting.
	 */
	public static SeekBar seekBar = null;

	/**
	 * The offset and scale from the frame's laid-out position to the launch rectangle passed in
	 * the intent. animateEntry computes them, animateIn animates from them and animateOut animates
	 * back to them.
	 */
	private int translateX;
	private int translateY;
	private float scaleX;
	private float scaleY;
	private ColorDrawable overlayDrawable;

	/**
	 * Given to slots that already hold a photo by showSlotPhoto. Touching such a photo makes it
	 * selectedImage, so a photo chosen after a double tap replaces the photo in that same slot.
	 */
	TouchHandler.TouchCallback frameTouchCallback = new TouchHandler.TouchCallback() {

		@Override
		public void onTouchCallback(View view) {
			selectedImage = (ImageView) view;
		}

		@Override
		public void onTouchUpCallback(View view) {
		}
	};

	@SuppressWarnings("deprecation")
	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fullscreen is set before setContentView so the first layout already uses the whole
		// screen.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_create_picture);
		getDelegate().getSupportActionBar();
		NativeExpressAdView mAdView = (NativeExpressAdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// The interstitial is requested now so it may already be loaded when a save finishes. The
		// dismiss listener in saveImage shows it only if it has loaded.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		loadAd2();
		activity = this;
		typeface = Typeface.createFromAsset(getAssets(), "Daiichi.ttf");
		Typeface header = Typeface.createFromAsset(getAssets(), "PICOWA_.TTF");
		panelSlideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up);
		panelSlideDown = AnimationUtils.loadAnimation(this, R.anim.slide_down);
		scaleAnim = AnimationUtils.loadAnimation(this, R.anim.scale_anim1);
		decodeOptions.inScaled = false;

		// Screen rectangle the frame is animated out of, passed by the launching screen. Without
		// extras all four stay 0.
		final Bundle extras = getIntent().getExtras();
		if (extras != null) {
			extraTop = extras.getInt("top");
			extraLeft = extras.getInt("left");
			extraWidth = extras.getInt("width");
			extraHeight = extras.getInt("height");
		}

		centerLayout = (RelativeLayout) findViewById(R.id.center_rel);
		mainLayout = (RelativeLayout) findViewById(R.id.main_rel);
		shapeLayer = (RelativeLayout) findViewById(R.id.shape_rel);
		stickerLayer = (RelativeLayout) findViewById(R.id.txt_stkr_rel);
		textLayer = (RelativeLayout) findViewById(R.id.txt_text_rel);
		stickerPanel = (RelativeLayout) findViewById(R.id.lay_sticker);
		framesPanel = (RelativeLayout) findViewById(R.id.frames_container);
		resourcesPanel = (RelativeLayout) findViewById(R.id.res_container);
		defaultTab = (RelativeLayout) findViewById(R.id.tabdefault);
		userTab = (RelativeLayout) findViewById(R.id.tabuser);
		defaultFrameScroll = (HorizontalScrollView) findViewById(R.id.default_frame);
		userFrameScroll = (HorizontalScrollView) findViewById(R.id.user_frame);
		userFrameContainer = (LinearLayout) findViewById(R.id.user_frame_container);
		defaultFrameContainer = (LinearLayout) findViewById(R.id.default_frame_container);
		logoLayout = (LinearLayout) findViewById(R.id.logo_ll);
		selectFrameButton = (ImageButton) findViewById(R.id.select_frame);
		addImageView = (ImageView) findViewById(R.id.img_add);
		addStickerButton = (ImageButton) findViewById(R.id.add_sticker);
		selectEditButton = (ImageButton) findViewById(R.id.select_edit);
		addTextButton = (ImageButton) findViewById(R.id.add_text);
		colorPanel = (RelativeLayout) findViewById(R.id.lay_color);
		findViewById(R.id.select_frame).setOnClickListener(this);
		findViewById(R.id.add_sticker).setOnClickListener(this);
		findViewById(R.id.add_text).setOnClickListener(this);
		doneButton = (Button) findViewById(R.id.btn_done);
		doneButton.setOnClickListener(this);
		addImageView.setOnClickListener(this);

		frameImage = (ImageView) findViewById(R.id.frame);
		// PhotoTouchListener lets touches on transparent frame pixels fall through to the photo
		// slots underneath and consumes touches on opaque pixels.
		frameImage.setOnTouchListener(new PhotoTouchListener());
		((TextView) findViewById(R.id.txtheader)).setTypeface(header);
		((TextView) findViewById(R.id.txtdefframe)).setTypeface(typeface,Typeface.BOLD);
		((TextView) findViewById(R.id.txtmyframe)).setTypeface(typeface,Typeface.BOLD);
		((TextView) findViewById(R.id.txt_select_edit)).setTypeface(typeface,Typeface.BOLD);
		((TextView) findViewById(R.id.txt_select_dframe)).setTypeface(typeface,Typeface.BOLD);
		((TextView) findViewById(R.id.txt_add_sticker)).setTypeface(typeface,Typeface.BOLD);
		((TextView) findViewById(R.id.txt_add_text)).setTypeface(typeface,Typeface.BOLD);

		initTabs();
		// Both frame lists are read while the database is open, and it is closed right after the
		// second query.
		FrameDatabase database = FrameDatabase.getInstance(getApplicationContext());
		userFrames = database.getFrames("USER");
		defaultFrames = database.getFrames("DEFAULT");
		database.close();

		// Thumbnail edge length in pixels for both strips.
		int size = ImageUtils.dpToPx(this, 45);
        openingAnimation = getIntent().getBooleanExtra("openingAnim", false);
        findViewById(R.id.activity_create_picture).setBackgroundColor(Color.parseColor("#303828"));

		// Each user thumbnail is a serialized FrameImageData file, and its bytes are decoded as an
		// image. A file that fails to load adds no view. The tag still records i, so it points to
		// the right FrameItem even when earlier entries are missing.
		for (int i = 0; i < userFrames.size(); i++) {
			ImageView imageView = new ImageView(this);
			FrameImageData frameImageData = loadUserFrameFile(userFrames.get(i).getThumbnailUri());
			if (frameImageData != null) {

				imageView.setImageBitmap(BitmapFactory.decodeStream(new ByteArrayInputStream(frameImageData.data)));
				imageView.setBackgroundColor(Color.WHITE);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);

				layoutParams.setMargins(5, 5, 5, 5);
				imageView.setPadding(2, 2, 2, 2);
				imageView.setLayoutParams(layoutParams);
				imageView.setTag("" + i);
				imageView.setOnClickListener(new UserFrameClickListener());
				userFrameContainer.addView(imageView);
			}
		}
		// The default strip starts at index 1, so entry 0 gets no thumbnail. A thumbnail that
		// fails to decode still adds a white tile that can be clicked.
		for (int i = 1; i < defaultFrames.size(); i++) {
			ImageView imageView = new ImageView(this);
			try {
				imageView
						.setImageBitmap(BitmapFactory.decodeStream(getResources()
								.openRawResource(
										getResources().getIdentifier(
												defaultFrames.get(i).getThumbnailUri(), "raw",
												getPackageName()))));
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}
			imageView.setBackgroundColor(Color.WHITE);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
			layoutParams.setMargins(5, 5, 5, 5);
			imageView.setPadding(2, 2, 2, 2);
			imageView.setLayoutParams(layoutParams);
			imageView.setTag("" + i);
			imageView.setOnClickListener(new DefaultFrameClickListener());
			defaultFrameContainer.addView(imageView);
		}

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		canvasWidth = displayMetrics.widthPixels;
		// Example: on a 1080 by 1920 screen, canvasWidth is 1080 and canvasHeight is 1920 less the
		// pixel size of 110 dp.
		canvasHeight = displayMetrics.heightPixels - ImageUtils.dpToPx(this, 110);

		// Custom-background launch: the photo comes from MainActivity.sourceBitmap, is shown at
		// once and is stored under key 0 like a picked background.
		if (getIntent().getBooleanExtra("loadUserFrame", false)) {
			currentBitmap = MainActivity.sourceBitmap;
			addImageView.setVisibility(View.GONE);
			frameImage.setVisibility(View.VISIBLE);
			customFrame = true;
			showBitmap(currentBitmap);
			stickerBitmaps.put(0, currentBitmap);
		}else{
			customFrame = false;
			currentBitmap = null;
			// Index 0 opens the empty "add image" state. A negative index picks a random index
			// from 0 to 23, because Math.random() times 24 is truncated. Any other value opens
			// that default frame.
			int selectedFrame = getIntent().getIntExtra("index", 0);
			if (selectedFrame != 0) {

				if (selectedFrame < 0) {
					selectedFrame = 0 + (int) (Math.random() * ((23 - 0) + 1));
				}
				findViewById(R.id.tabdefault).performClick();
				final int fremeIndex = selectedFrame;
				// loadFrame scales the frame to centerLayout's width and height, which are only
				// known after layout, so it is posted to run once the view has been laid out.
				centerLayout.post(new Runnable() {

					@Override
					public void run() {
						loadFrame(defaultFrames.get(fremeIndex));
					}
				});

			} else {
				addImageView.setVisibility(View.VISIBLE);
				frameImage.setVisibility(View.GONE);
				
			}
		}
		seekBar = (SeekBar) findViewById(R.id.seekBar2);
		colorPicker = (LineColorPicker) findViewById(R.id.picker);
		bottomPanel = (LinearLayout) findViewById(R.id.bottom);
		slideUpAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_up);
		slideDownAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_down);
		seekBar.setOnSeekBarChangeListener(this);
		seekBar.setTag("seek");
		// Hex strings become color ints in palette order. The first one, white, is the initial
		// selection.
		int colors[] = new int[colorHexes.length];
		for (int i = 0; i < colors.length; i++) {
			colors[i] = Color.parseColor(colorHexes[i]);
		}
		colorPicker.setColors(colors);
		colorPicker.setSelectedColor(colors[0]);
		colorPicker.getColor();
		colorPicker
				.setOnColorChangedListener(new PickerColorListener());

		// A touch on the empty area around the picture closes the open panels and clears any
		// selection.
		centerLayout.setOnTouchListener(new LayoutTouchListener());
	}

	/**
	 * Closes bottomPanel and clears selection borders and slot highlights. Toolbar icons go back
	 * to inactive only when the frames panel is already hidden. In frame mode the "remove"
	 * argument also drops currentBitmap; in custom-frame mode currentBitmap stays, because it is
	 * the background the editor works on.
	 */
	private void resetPanels() {
		if (bottomPanel.getVisibility() == View.VISIBLE) {
			bottomPanel.startAnimation(slideDownAnim);
			bottomPanel.setVisibility(View.GONE);
		}
		if (resourcesPanel.getVisibility() != View.VISIBLE) {

			selectEditButton.setBackgroundResource(R.drawable.def_edt_inact);
			selectFrameButton.setBackgroundResource(R.drawable.def_frm_inact);
			addStickerButton.setBackgroundResource(R.drawable.sticker_inactive);
			addTextButton.setBackgroundResource(R.drawable.text_inactive);
		}
		clearSelectionBorders();
		if (customFrame) {
			clearShapeFilters("");
		} else {
			clearShapeFilters("remove");

		}

	}

	private int extraWidth;
	private int extraHeight;
	private int extraLeft;
	private int extraTop;

	/**
	 * Scales b to fit the canvas bounds, sizes mainLayout to the scaled result and shows it in
	 * frameImage. An exception is printed and leaves the previous image and size as they were.
	 */
	private void showBitmap(Bitmap b) {

		try {
			Bitmap scaledImage = ImageUtils.scaleBitmap(b, (int) canvasWidth, (int) canvasHeight);
			imageWidth = scaledImage.getWidth();
			imageHeight = scaledImage.getHeight();
			// mainLayout takes the scaled image's size, so the saved capture holds the picture and
			// no empty border.
			mainLayout.getLayoutParams().height = imageHeight;
			mainLayout.getLayoutParams().width = imageWidth;
			mainLayout.postInvalidate();
			mainLayout.requestLayout();
			frameImage.setImageBitmap(scaledImage);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The argument "remove" also sets currentBitmap to null; any other string leaves it. Every
	 * shapeLayer child is expected to be a MaskFrameLayout whose first child carries an Integer
	 * shape-id tag, as addShape builds them.
	 */
	private void clearShapeFilters(String isUsed) {
		if (isUsed.equals("remove")) {
			currentBitmap=null;
		}
		int shapeChilds = shapeLayer.getChildCount();
		for(int i=0;i<shapeChilds;i++){
			View child = ((MaskFrameLayout)shapeLayer.getChildAt(i)).getChildAt(0);
			if (child instanceof ImageView) {
				ImageView visibleChild = (ImageView) child;
				Bitmap cur = stickerBitmaps.get((int)visibleChild.getTag());
				Log.e("bitmap is",""+cur);
				// Only slots that already hold a photo lose the green highlight added when the
				// photo was touched. Placeholder icons are left as they are.
				if (cur != null) {
					
					visibleChild.setColorFilter(Color.TRANSPARENT);
				}
			}
		}
	}

	/**
	 * Connects the pager adapter to the tab strip and opens on the first page. The
	 * PageChangeListener attached here has empty callbacks.
	 */
	private void initTabs() {
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		viewPager = (ViewPager) findViewById(R.id.imageviewPager);
		pagerAdapter = new ShapePagerAdapter(this,getFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
		viewPager.setCurrentItem(0);

	
		viewPager.setOnPageChangeListener(new PageChangeListener());
	}

	/**
	 * Pixel size of the frame or background now shown. The long-press hit tests use it as their
	 * bounds.
	 */
	private int imageWidth, imageHeight;
	private int categoryId;
	private float imageScale = 1.0f;
	public Bitmap frameBitmap;

	/**
	 * The frame image is decoded from a user frame file or from a raw resource, depending on the
	 * item type. It is then scaled to centerLayout and shown. The two scale factors that map
	 * stored overlay coordinates to the screen are recorded. The overlays are rebuilt only after
	 * the entry animation ends, so they are placed against the final frame size.
	 */
	private void loadFrame(FrameItem info) {
		final int id = info.getId();
		final String fileName = info.getImageUri();
		if (info.getType().equals("USER")) {
			FrameImageData frameImageData = loadUserFrameFile(fileName);
			// A user frame whose file cannot be read leaves the current frame and overlays
			// unchanged.
			if (frameImageData == null) {
				return;
			}

			Bitmap scaledBitmap;
			ByteArrayInputStream stream = new ByteArrayInputStream(frameImageData.data);

			try {
				scaledBitmap = BitmapFactory.decodeStream(stream);

			} catch (OutOfMemoryError e1) {

				// retry with a sample size that fits the screen width, each pass reading the
				// bytes from the start
				BitmapFactory.Options o2 = new BitmapFactory.Options();
				o2.inJustDecodeBounds = true;
				stream.reset();
				BitmapFactory.decodeStream(stream, null, o2);

				// calculateSampleSize keeps the decoded width near the screen width, so the second
				// decode uses far less memory.
				int scale = calculateSampleSize(o2.outWidth, o2.outHeight, (int)canvasWidth);

				BitmapFactory.Options o3 = new BitmapFactory.Options();
				o3.inSampleSize = scale;
				stream.reset();
				scaledBitmap = BitmapFactory.decodeStream(stream, null, o3);
			}

			int frameWidth = scaledBitmap.getWidth();
			int frameHeight = scaledBitmap.getHeight();

			scaledBitmap = ImageUtils.scaleBitmap(scaledBitmap, centerLayout.getWidth(),
					centerLayout.getHeight());

			int newHeight = scaledBitmap.getHeight();

			// Both factors compare the shown size with the decoded size. Example: a frame decoded
			// at 1200 by 1600 and shown at 900 by 1200 gives imageScale 0.75 and frameRatio 0.75,
			// so a stored x of 400 is placed at 300.
			imageScale = (float) scaledBitmap.getWidth() / (float) frameWidth;
			frameRatio = (float) newHeight / (float) (frameHeight);
			this.frameBitmap = scaledBitmap;
		}

		if (info.getType().equals("DEFAULT")) {
			InputStream inputStream = getResources().openRawResource(
					getResources().getIdentifier(fileName, "raw", getPackageName()));

			Bitmap scaledBitmap;
			try {
				scaledBitmap = BitmapFactory.decodeStream(inputStream);

			} catch (OutOfMemoryError e1) {
				Log.e("error", "" + e1.getMessage());
				// retry with a sample size that fits the screen width
				BitmapFactory.Options o2 = new BitmapFactory.Options();
				o2.inJustDecodeBounds = true;
				BitmapFactory.decodeStream(inputStream, null, o2);

				int scale = calculateSampleSize(o2.outWidth, o2.outHeight, (int)canvasWidth);
				BitmapFactory.Options o3 = new BitmapFactory.Options();
				o3.inSampleSize = scale;
				scaledBitmap = BitmapFactory.decodeStream(inputStream, null, o3);
			}
			ImageUtils.closeQuietly(inputStream);
			int myFrameWidth = scaledBitmap.getWidth();
			int myFrameHeight = scaledBitmap.getHeight();

			scaledBitmap = ImageUtils.scaleBitmap(scaledBitmap, centerLayout.getWidth(),
					centerLayout.getHeight());

			int newFrameHeight = scaledBitmap.getHeight();

			imageScale = (float) scaledBitmap.getWidth() / (float) myFrameWidth;
			frameRatio = (float) newFrameHeight / (float) (myFrameHeight);
			this.frameBitmap = scaledBitmap;
		}

		// mainLayout follows the shown frame's size, so the layers over it and the saved capture
		// match the frame.
		frameImage.setImageBitmap(frameBitmap);
		imageWidth = frameBitmap.getWidth();
		imageHeight = frameBitmap.getHeight();
		mainLayout.getLayoutParams().width = imageWidth;
		mainLayout.getLayoutParams().height = imageHeight;
		mainLayout.postInvalidate();
		mainLayout.requestLayout();

		// From Lollipop on, animateEntry may animate the frame out of the launch rectangle. Older
		// versions clear the layers, play the scale animation, and load overlays when it ends.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			animateEntry(id);
		} else {
			stickerLayer.removeAllViews();
			textLayer.removeAllViews();
			shapeLayer.removeAllViews();
			scaleAnim.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {

					loadOverlays(id);
				}
			});
			frameImage.startAnimation(scaleAnim);
		}
	}

	/**
	 * Returns the largest i for which i times reqSize is no more than the larger side, and at
	 * least 1. Example: a 3000 by 2000 image with reqSize 1080 gives 2, because 3 times 1080 is
	 * 3240, which is more than 3000. An image smaller than reqSize gives 1.
	 */
	private static int calculateSampleSize(int width, int height, int reqSize) {
		int originalSize = Math.max(width, height);
		int sampleSize = Integer.MAX_VALUE;
		for (int i = 1; i < Integer.MAX_VALUE; i++) {
			if (i * reqSize > originalSize) {
				sampleSize = i - 1;
				break;
			}
		}
		if (sampleSize <= 0) {
			sampleSize = 1;
		}

		return sampleSize;
	}

	/**
	 * Reads the shapes, texts and stickers stored for frame id and recreates them as views scaled
	 * by imageScale and frameRatio. Stickers and texts get a TouchHandler that calls back into
	 * onTouchCallback. Texts also get the gesture detector that opens the text editor on a double
	 * tap.
	 */
	private void loadOverlays(int id) {
		categoryId = id;
		FrameDatabase database = FrameDatabase.getInstance(getApplicationContext());
		final ArrayList<StickerInfo> shapeList = database.getItems(id, "SHAPE");
		final ArrayList<TextInfo> stickerTextViews = database.getTexts(id);
		final ArrayList<StickerInfo> stickerViews = database.getItems(id, "STICKER");
		database.close();
		Log.e("info is",""+stickerViews.size()+" ,"+id);
		// Texts and stickers share one map keyed by id, so a sticker with the same id as a text
		// replaces the text.
		HashMap<Integer, Object> innerLayerObjects = new HashMap<Integer, Object>();
		for (int i = 0; i < stickerTextViews.size(); i++) {
			innerLayerObjects.put(stickerTextViews.get(i).getId(), stickerTextViews.get(i));
		}
		for (int i = 0; i < stickerViews.size(); i++) {
			innerLayerObjects.put(stickerViews.get(i).getId(), stickerViews.get(i));
			Log.e("sticker info",stickerViews.get(i).getResourceName()+" ,"+stickerViews.get(i).getWidth()+" ,"+stickerViews.get(i).getHeight());
		}

		// stickers and texts are added sorted by id, so higher ids end up on top
		List<Integer> keys = new ArrayList<Integer>(innerLayerObjects.keySet());
		Collections.sort(keys);
		int innerLayerSize = keys.size();
		stickerLayer.removeAllViews();
		textLayer.removeAllViews();
		for (int i = 0; i < innerLayerSize; i++) {
			Object obj = innerLayerObjects.get(keys.get(i));
			Log.e("obj is",""+obj);
			if (obj instanceof StickerInfo) {
				StickerView stickerView = new StickerView(this);
				stickerLayer.addView(stickerView);
				stickerView.setComponentInfo((StickerInfo) obj);
				stickerView.setScale(imageScale, frameRatio);
				stickerView.setOnTouchListener(new TouchHandler().setMoveEnabled(true)
						.setCallback(CreatePictureActivity.this));
				stickerView.setBorderVisibility(false);
			} else {
				TextOverlayView textView = new TextOverlayView(this);
				textLayer.addView(textView);
				textView.setTextInfo((TextInfo) obj);
				textView.setScale(imageScale, frameRatio);
				textView.setOnTouchListener(new TouchHandler().setMoveEnabled(true)
						.setCallback(CreatePictureActivity.this)
						.setGestureDetector(createTextGestureDetector()));
				textView.setBorderVisibility(false);
			}
		}

		// Shapes are rebuilt last. addShape puts back any photo already stored for a shape id.
		shapeLayer.removeAllViews();
		for (int i = 0; i < shapeList.size(); i++) {
			addShape(shapeList.get(i));
		}
	}

	/**
	 * Creates one photo slot: a MaskFrameLayout with the shape's mask, positioned and rotated as
	 * stored, holding a centered placeholder image. Example: x 100, y 200, size 300 by 400, with
	 * imageScale 0.75 and frameRatio 0.8, gives position 75, 160 and size 225 by 320.
	 */
	private void addShape(StickerInfo stickerInfo) {
		final float x1 = imageScale * stickerInfo.getX();
		final float y1 = frameRatio * stickerInfo.getY();
		final int width = (int)(imageScale * stickerInfo.getWidth());
		final int height = (int)(frameRatio * stickerInfo.getHeight());
		final float rotation = stickerInfo.getRotation();
		int drawableId = getResources().getIdentifier(stickerInfo.getResourceName(), "drawable", getPackageName());
		MaskFrameLayout userImage = new MaskFrameLayout(this);
		userImage.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
		userImage.setMaskResource(drawableId);
		// The drawable id is kept as the tag because the photo touch listener decodes the mask
		// from it for its pixel test.
		userImage.setTag(drawableId);
		userImage.setOnDragListener(this);

		// create inner image view that contains select image button
		ImageView innerImage = new ImageView(this);
		FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		imageLayoutParams.gravity = Gravity.CENTER;
		innerImage.setLayoutParams(imageLayoutParams);

		innerImage.setImageResource(R.drawable.cam_gal);
		innerImage.setTag(stickerInfo.getId());
		// The inner image is turned opposite to the slot, so the placeholder icon stays upright
		// inside a rotated shape.
		innerImage.setRotation(-rotation);
		innerImage.setOnClickListener(frameClickListener);
		shapeLayer.addView(userImage);
		userImage.addView(innerImage);
		userImage.setX(x1);
		userImage.setY(y1);
		userImage.setRotation(rotation);
		// A photo already chosen for this shape id is restored.
		if (stickerBitmaps.containsKey(stickerInfo.getId())) {
			showSlotPhoto(innerImage, stickerBitmaps.get(stickerInfo.getId()));
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void animateEntry(final int id) {
		if (openingAnimation && !animationDone) {

			frameImage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

				@Override
				public boolean onPreDraw() {
					// The listener removes itself first, so the measurement and animation happen
					// only once. Returning true lets that first frame draw.
					frameImage.getViewTreeObserver().removeOnPreDrawListener(this);

					// measure horizontal and vertical scales
					int[] frameLoc = new int[2];
					frameImage.getLocationOnScreen(frameLoc);
					// Example: with extraLeft 100 and the frame drawn at x 40, translateX is 60.
					// With extraWidth 300 and a frame 900 wide, scaleX is about 0.33.
					translateX = extraLeft - frameLoc[0];
					translateY = extraTop - frameLoc[1];
					scaleX = (float) extraWidth / frameImage.getWidth();
					scaleY = (float) extraHeight / frameImage.getHeight();
					animateIn(id);
					animationDone = true;

					return true;
				}
			});
		} else {
			openingAnimation = false;
			stickerLayer.removeAllViews();
			textLayer.removeAllViews();
			shapeLayer.removeAllViews();
			scaleAnim.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {

					loadOverlays(id);
				}
			});
			frameImage.startAnimation(scaleAnim);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * isFrame 1 sends the result into the selected slot (request 9072 or 9062). Any other value
	 * makes the photo the custom background (request 9073 or 9063). The dialog is dismissed after
	 * the chosen intent is started.
	 */
	private void showImageSourceDialog(final int isFrame) {

		final Dialog dialog = new Dialog(CreatePictureActivity.this);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.camgal_dialog);
		((TextView) dialog.findViewById(R.id.headertext)).setTypeface(typeface,
				Typeface.BOLD);
		dialog.findViewById(R.id.cam).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				captureFromCamera(isFrame);
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.gal).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pickFromGallery(isFrame);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Adds a 100 dp square sticker centered on mainLayout, with its border shown so color and
	 * opacity changes apply to it. The color string becomes the tag that onTouchCallback reads.
	 * Every sticker added here gets id 100.
	 */
	private void addSticker(String resName, String color) {
		StickerInfo stickerInfo = new StickerInfo();
		stickerInfo.setX(mainLayout.getWidth() / 2 - ImageUtils.dpToPx(this, 50));
		stickerInfo.setY(mainLayout.getHeight() / 2 - ImageUtils.dpToPx(this, 50));
		stickerInfo.setWidth(ImageUtils.dpToPx(this, 100));
		stickerInfo.setHeight(ImageUtils.dpToPx(this, 100));
		stickerInfo.setRotation(0);
		stickerInfo.setResourceName(resName);
		stickerInfo.setFlag(0);
		stickerInfo.setId(100);
		stickerInfo.setType("STICKER");

		StickerView stickerView = new StickerView(this);
		stickerView.setTag(color);
		stickerView.setComponentInfo(stickerInfo);
		stickerLayer.addView(stickerView);
		stickerView.setOnTouchListener(new TouchHandler().setMoveEnabled(true).setCallback(this));
		stickerView.setBorderVisibility(true);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_done:
				// Highlights and borders are cleared before the capture so they are not saved.
				// "remove" also drops currentBitmap.
				clearShapeFilters("remove");
				clearSelectionBorders();
				if (bottomPanel.getVisibility() == View.VISIBLE) {
					bottomPanel.startAnimation(slideDownAnim);
					bottomPanel.setVisibility(View.GONE);
				} else if (resourcesPanel.getVisibility() == View.VISIBLE) {
					resourcesPanel.startAnimation(slideDownAnim);
					resourcesPanel.setVisibility(View.GONE);
				}
				snapshot = captureView(mainLayout);
				logoLayout.setVisibility(View.VISIBLE);
				logoLayout.setDrawingCacheEnabled(true);
				Bitmap.createBitmap(logoLayout.getDrawingCache());
				logoLayout.setDrawingCacheEnabled(false);
				logoLayout.setVisibility(View.INVISIBLE);

				// true selects PNG output.
				saveImage(true);
				break;
			// Switches to custom-background mode and removes all overlays. The background shown is
			// currentBitmap, else the photo stored under key 0, else the add-image prompt.
			case R.id.btn_cFrame:
				customFrame = true;
				stickerLayer.removeAllViews();
				textLayer.removeAllViews();
				shapeLayer.removeAllViews();
				if (currentBitmap != null) {
					showBitmap(currentBitmap);
				} else {
					currentBitmap = stickerBitmaps.get(0);
					if (currentBitmap != null) {
						showBitmap(stickerBitmaps.get(0));

					} else {
						addImageView.setVisibility(View.VISIBLE);
						frameImage.setVisibility(View.GONE);
					}
				}
				break;
			case R.id.img_add:
			
				showImageSourceDialog(2);
				break;
			case R.id.btn_bck:
				onBackPressed();
				break;
			// Toggles the frames panel. hidePanel hides it only after its slide-down animation
			// ends.
			case R.id.btn_up_down:
				if (resourcesPanel.getVisibility() == View.VISIBLE) {
					hidePanel();
				} else {
					showFramePanel();
				}
				break;

			case R.id.add_text:
				clearShapeFilters("");
				clearSelectionBorders();
				if (bottomPanel.getVisibility() == View.VISIBLE) {
					bottomPanel.startAnimation(slideDownAnim);
					bottomPanel.setVisibility(View.GONE);
				}
				
				if (resourcesPanel.getVisibility() == View.VISIBLE) {
					resourcesPanel.startAnimation(slideDownAnim);
					resourcesPanel.setVisibility(View.GONE);
								
				}
				
				openTextEditor();
				break;
			case R.id.btn_color:
				// The color dialog starts at 0. A confirmed color goes to every bordered sticker
				// and text through applyColor.
				new AmbilWarnaDialog(CreatePictureActivity.this, 0,
						new AmbilWarnaDialog.OnAmbilWarnaListener() {
							@Override
							public void onOk(AmbilWarnaDialog dialog,
									int color) {
								applyColor(color);
							}

							@Override
							public void onCancel(AmbilWarnaDialog dialog) {
							}
						}).show();
				break;

			case R.id.btn_cancel:
				// A transparent color is applied to the bordered stickers and texts.
				applyColor(Color.TRANSPARENT);
				break;
			// Opens the sticker picker and hides the Done button until a sticker is picked or back
			// is pressed.
			case R.id.add_sticker:
				clearShapeFilters("");
				framesPanel.setVisibility(View.GONE);							
									
				selectEditButton.setBackgroundResource(R.drawable.def_edt_inact);
				selectFrameButton.setBackgroundResource(R.drawable.def_frm_inact);
				addStickerButton.setBackgroundResource(R.drawable.sticker_active);
				addTextButton.setBackgroundResource(R.drawable.text_inactive);
				doneButton.setVisibility(View.GONE);
				clearSelectionBorders();
				if (bottomPanel.getVisibility() == View.VISIBLE) {
					bottomPanel.startAnimation(slideDownAnim);
					bottomPanel.setVisibility(View.GONE);		
				}
				if (resourcesPanel.getVisibility() == View.VISIBLE) {
					framesPanel.startAnimation(slideDownAnim);
					framesPanel.setVisibility(View.GONE);	
					resourcesPanel.setVisibility(View.GONE);
					
				}
				stickerPanel.setVisibility(View.VISIBLE);
				break;
			case R.id.select_frame:
				clearSelectionBorders();
				if (bottomPanel.getVisibility() == View.VISIBLE) {
					bottomPanel.startAnimation(slideDownAnim);
					bottomPanel.setVisibility(View.GONE);
				}
				// Nothing more is done when the frames strip and its panel are both already open,
				// so the slide-up animation does not replay.
				if(framesPanel.getVisibility() == View.VISIBLE && resourcesPanel.getVisibility() == View.VISIBLE){
					break;
				}
				framesPanel.startAnimation(slideUpAnim);
				framesPanel.setVisibility(View.VISIBLE);
				selectFrameButton.setBackgroundResource(R.drawable.def_frm_act);
				addStickerButton.setBackgroundResource(R.drawable.sticker_inactive);
				selectEditButton.setBackgroundResource(R.drawable.def_edt_inact);
				addTextButton.setBackgroundResource(R.drawable.text_inactive);
				showFramePanel();
				break;

			case R.id.select_edit:
				selectEditButton.setBackgroundResource(R.drawable.def_edt_act);
				selectFrameButton.setBackgroundResource(R.drawable.def_frm_inact);
				addStickerButton.setBackgroundResource(R.drawable.sticker_inactive);
				addTextButton.setBackgroundResource(R.drawable.text_inactive);
				clearSelectionBorders();
				if (bottomPanel.getVisibility() == View.VISIBLE) {
					bottomPanel.startAnimation(slideDownAnim);
					bottomPanel.setVisibility(View.GONE);
				} else if (resourcesPanel.getVisibility() == View.VISIBLE) {
					framesPanel.startAnimation(slideDownAnim);
					framesPanel.setVisibility(View.GONE);					
					resourcesPanel.setVisibility(View.GONE);
					
				}
				// The editor opens only when there is a bitmap to edit: a custom background or a
				// slot photo touched earlier.
				if (currentBitmap != null) {
					Intent intent = new Intent(CreatePictureActivity.this, PhotoEditor.class);
					intent.setAction(Intent.ACTION_MAIN);
					startActivity(intent);
				} else {
					Toast.makeText(
							CreatePictureActivity.this,
							getResources().getString(
									R.string.add_phpto), Toast.LENGTH_SHORT).show();
				}
				break;

			// The two tabs switch which thumbnail strip is visible and which tab shows the active
			// strip background.
			case R.id.tabdefault:
				defaultTab.setBackgroundResource(R.drawable.act_strip);
				userTab.setBackgroundResource(R.drawable.inact_strip);
				defaultFrameScroll.setVisibility(View.VISIBLE);
				userFrameScroll.setVisibility(View.GONE);
				break;
			case R.id.tabuser:
				defaultTab.setBackgroundResource(R.drawable.inact_strip);
				userTab.setBackgroundResource(R.drawable.act_strip);
				defaultFrameScroll.setVisibility(View.GONE);
				userFrameScroll.setVisibility(View.VISIBLE);
				break;
		}
	}

	/**
	 * Made visible before the animation starts, so the slide-up can be seen.
	 */
	private void showFramePanel() {
		resourcesPanel.setVisibility(View.VISIBLE);
		resourcesPanel.startAnimation(panelSlideUp);

	}

	private void hidePanel() {
		// The panel becomes GONE only in onAnimationEnd. Hiding it earlier would cut off the
		// slide-down.
		panelSlideDown.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				resourcesPanel.setVisibility(View.GONE);

			}
		});
		resourcesPanel.startAnimation(panelSlideDown);
	}

	/**
	 * Opens TextActivity for a new text, in a 200 dp box centered on mainLayout with white text
	 * and a black shadow. Request 908 sends the result to the text branch of onActivityResult, and
	 * editingText is false here, so the result is added as a new view.
	 */
	private void openTextEditor() {
		Intent intent = new Intent(this, TextActivity.class);

		Bundle b = new Bundle();

		b.putInt("X", mainLayout.getWidth() / 2 - ImageUtils.dpToPx(this, 100));
		b.putInt("Y", mainLayout.getHeight() / 2 - ImageUtils.dpToPx(this, 100));
		b.putInt("wi", ImageUtils.dpToPx(this, 200));
		b.putInt("he", ImageUtils.dpToPx(this, 200));
		b.putString("text", "");
		b.putString("fontName", "");
		b.putInt("tColor", Color.WHITE);
		b.putInt("tAlpha", 100);
		b.putInt("shadowColor", Color.BLACK);
		b.putInt("shadowProg", 5);
		b.putInt("bgDrawable", 0);
		b.putInt("bgColor", 0);
		b.putInt("bgAlpha", 255);
		b.putFloat("rotation", 0f);
		intent.putExtras(b);
		startActivityForResult(intent, 908);

	}

	private void pickFromGallery(int isFrame) {
		Intent intent = new Intent();

		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		// The request code records where the photo goes: 9072 for a slot, 9073 for the background.
		if (isFrame == 1) {
			startActivityForResult(Intent.createChooser(intent,
					getString(R.string.select_picture)), 9072);
		} else {

			startActivityForResult(Intent.createChooser(intent,
					getString(R.string.select_picture)), 9073);
		}
	}

	private void captureFromCamera(int isFrame) {
		Intent cameraIntent = new Intent(
				android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		// A slot uses the small thumbnail returned in the "data" extra (9062). The background asks
		// the camera to write a full-size image to temp.jpg on external storage (9063).
		if (isFrame == 1) {
			startActivityForResult(cameraIntent, 9062);
		} else {
			cameraFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
			cameraIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
			startActivityForResult(cameraIntent, 9063);
		}

	}

	/**
	 * Puts the photo into a shape's image view. The view's tag is the shape id, so the photo is
	 * stored under that shape. The slot then switches from tap-to-pick to move, pinch, and
	 * double-tap to pick again.
	 */
	private void showSlotPhoto(ImageView slot, Bitmap photo) {
		stickerBitmaps.put((Integer) slot.getTag(), photo);
		slot.setScaleX(1f);
		slot.setScaleY(1f);
		slot.setImageBitmap(photo);
		slot.setOnClickListener(null);
		slot.setOnTouchListener(new TouchHandler()
				.setMoveEnabled(true).setScaleEnabled(true)
				.setCallback(frameTouchCallback)
				.setGestureDetector(createStickerGestureDetector())
				.setTouchListener(createPhotoTouchListener()));
		slot.setLayoutParams(new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.CENTER));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Results are handled only on RESULT_OK, and each request code has its own branch. Any
		// load failure shows the image error dialog instead of changing the picture.
		if (resultCode == RESULT_OK) {
			// Gallery photo for the slot in selectedImage, loaded at screen size with EXIF
			// rotation applied.
			if (requestCode == 9072) {

				try {
					Bitmap updatedImage = loadBitmapFromUri(data.getData());
					if (updatedImage != null) {
						showSlotPhoto(selectedImage, updatedImage);
					} else {

						showImageError();
					}
				} catch (Exception e) {
					e.printStackTrace();
					showImageError();
				}
			}

			// Camera thumbnail for the selected slot, read from the "data" extra.
			if (requestCode == 9062) {
				try {
					Bitmap b = (Bitmap) data.getExtras().get("data");

					if (b != null) {
						Toast.makeText(activity, "Ok", Toast.LENGTH_SHORT).show();

						showSlotPhoto(selectedImage, b);
					} else {

						showImageError();
					}
				} catch (Exception e) {
					e.printStackTrace();
					showImageError();
				}
			}
			// Gallery photo as the custom background. It becomes currentBitmap, replaces the
			// add-image prompt and is stored under key 0.
			if (requestCode == 9073) {
				try {

					Bitmap updatedImage = loadBitmapFromUri(data.getData());
					if (updatedImage != null) {
						
						currentBitmap = updatedImage;
						addImageView.setVisibility(View.GONE);
						frameImage.setVisibility(View.VISIBLE);
						customFrame = true;
						showBitmap(updatedImage);
						stickerBitmaps.put(0, updatedImage);
					} else {

						showImageError();
					}
				} catch (Exception e) {
					e.printStackTrace();
					showImageError();
				}
			}
			// Full-size camera photo read back from cameraFile, handled the same way as a gallery
			// background.
			if (requestCode == 9063) {
				try {
					Bitmap b = ImageUtils.loadBitmap(Uri.fromFile(cameraFile),
							this);
					currentBitmap = b;
					addImageView.setVisibility(View.GONE);
					frameImage.setVisibility(View.VISIBLE);
					customFrame = true;
					showBitmap(b);
					stickerBitmaps.put(0, b);
				} catch (Exception e) {
					e.printStackTrace();
					showImageError();
				}
			}
			// Text result from TextActivity. Every value falls back to a default when the key is
			// missing.
			if (requestCode == 908) {
				Bundle bundle = data.getExtras();
				TextInfo textInfo = new TextInfo();
				textInfo.setX(bundle.getInt("X", 0));
				textInfo.setY(bundle.getInt("Y", 0));
				textInfo.setWidth(bundle.getInt("wi",ImageUtils.dpToPx(this, 200)));
				textInfo.setHeight(bundle.getInt("he",ImageUtils.dpToPx(this, 200)));
				textInfo.setText(bundle.getString("text", ""));
				textInfo.setFontName(bundle.getString("fontName", ""));
				textInfo.setTextColor(bundle.getInt("tColor", Color.parseColor("#4149b6")));
				textInfo.setTextAlpha(bundle.getInt("tAlpha", 100));
				textInfo.setShadowColor(bundle.getInt("shadowColor", Color.parseColor("#7641b6")));
				textInfo.setShadowProgress(bundle.getInt("shadowProg", 5));
				textInfo.setBgColor(bundle.getInt("bgColor", 0));
				textInfo.setBgDrawable(bundle.getString("bgDrawable", ""+0));
				textInfo.setBgAlpha(bundle.getInt("bgAlpha", 255));
				textInfo.setRotation(bundle.getFloat("rotation", 0));

				// Editing applies to the last child of textLayer: the touched text, which its
				// TouchHandler brought to the front and onDoubleTap read its values from.
				if (editingText) {
					TextOverlayView textView = (TextOverlayView) textLayer
							.getChildAt(textLayer.getChildCount() - 1);
					textView.setTextInfo(textInfo);
					editingText = false;
				} else {
					// A new text is added on top, with its border shown so it becomes the target
					// of the color panel and seek bar. Those panels open, and the seek bar is set
					// from the existing layers.
					final TextOverlayView textView = new TextOverlayView(this);
					textLayer.addView(textView);
					textView.setTextInfo(textInfo);
					textView.setOnTouchListener(new TouchHandler()
							.setMoveEnabled(true)
							.setCallback(CreatePictureActivity.this)
							.setGestureDetector(createTextGestureDetector()));
					textView.setBorderVisibility(true);
					clearShapeFilters("");
					colorPanel.setVisibility(View.VISIBLE);
					showBottomPanel();
					if (resourcesPanel.getVisibility() == View.VISIBLE) {
						resourcesPanel.startAnimation(slideDownAnim);
						resourcesPanel.setVisibility(View.GONE);
						selectFrameButton
						.setBackgroundResource(R.drawable.def_frm_inact);
					}
					addStickerButton
							.setBackgroundResource(R.drawable.sticker_inactive);

					syncSeekBarProgress();

				}
			}
		} // End of resultCode == RESULT_OK
		else if (requestCode == 908) {
			editingText = false;
		}
	}

	/**
	 * Decodes a content Uri to at most the larger canvas side, then corrects its orientation.
	 * Example: with a 1590 maximum, a 4000 by 3000 photo gets sample size 2 and decodes to 2000 by
	 * 1500. That is still over 1590, so the matrix scales it down using the sizes from
	 * calculateSampleOptions. Out of memory returns null, and the descriptor is closed in every
	 * case.
	 */
	private Bitmap loadBitmapFromUri(Uri selectedImage) throws IOException {
		int IMAGE_MAX_SIZE = (int) (canvasWidth > canvasHeight ? canvasWidth
				: canvasHeight);

		ParcelFileDescriptor parcelFileDescriptor = getContentResolver()
				.openFileDescriptor(selectedImage, "r");
		try {
			FileDescriptor fileDescriptor = parcelFileDescriptor
					.getFileDescriptor();

			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inJustDecodeBounds = true;
			// The first decode reads only the dimensions, so the sample size can be chosen before
			// any pixels are held in memory.
			BitmapFactory.decodeFileDescriptor(fileDescriptor, null, o2);

			int REQUIRED_SIZE = IMAGE_MAX_SIZE;
			int scale = calculateSampleSize(o2.outWidth, o2.outHeight,REQUIRED_SIZE);
			BitmapFactory.Options o3 = new BitmapFactory.Options();
			o3.inSampleSize = scale;

			Bitmap currenImage = BitmapFactory.decodeFileDescriptor(fileDescriptor,
					null, o3);

			// Resizing image to ensure that the screen quality is maintained
			Matrix m = new Matrix();

			if (currenImage.getWidth() > IMAGE_MAX_SIZE
					|| currenImage.getHeight() > IMAGE_MAX_SIZE) {
				BitmapFactory.Options options = ImageUtils.calculateSampleOptions(
						currenImage.getWidth(), currenImage.getHeight(),
						IMAGE_MAX_SIZE);
				float scaleWidth = ((float) options.outWidth)
						/ currenImage.getWidth();
				float scaleHeight = ((float) options.outHeight)
						/ currenImage.getHeight();
				m.postScale(scaleWidth, scaleHeight);

			}
			// The rotation is read from the file's EXIF data through its real path and added to
			// the same matrix, so scaling and rotation happen in one createBitmap call.
			String filePath = ImageUtils.getRealPath(selectedImage, this);
			if (new Integer(Build.VERSION.SDK).intValue() > 4) {
				int angle = ExifRotationUtils.getExifRotation(filePath);
				if (angle != 0) {
					m.postRotate(angle);
				}
			}

			return Bitmap.createBitmap(currenImage, 0, 0,currenImage.getWidth(), currenImage.getHeight(), m,true);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			return null;
		} finally {
			parcelFileDescriptor.close();
		}
	}

	/**
	 * Builds a new listener for each filled slot, each with its own mask bitmap and drag flag. A
	 * touch first selects the photo. It then tests whether the finger went down on a transparent
	 * pixel of the slot's rotated mask, and a long press may start a drag to another slot.
	 */
	private TouchHandler.TouchListener createPhotoTouchListener() {

		return new TouchHandler.TouchListener() {

			Bitmap imageBitmap;
			boolean stopDragging = true;

			@Override
			public boolean onTouchEvent(View v, MotionEvent event) {
				if (v instanceof ImageView) {
					// Touching a shape photo makes it the target of the photo editor. Its tag id
					// becomes selectedIndex and its stored bitmap becomes currentBitmap, which
					// onEditResult later writes back.
					selectedImage = (ImageView) v;
					int curent = (int) selectedImage.getTag();
					selectedIndex = curent;
					currentBitmap = stickerBitmaps.get(curent);
					selectedImage.setColorFilter(0x3300FF00);
				}

				// Only single-finger events are tested. Multi-finger events return false.
				int countFingers = event.getPointerCount();

				try {
					if (countFingers == 1) {
						MaskFrameLayout maskWrapper = (MaskFrameLayout) v.getParent();

						// Finger position relative to the slot. From raw X take the left of
						// shapeLayer's parent and the slot's X. From raw Y take that parent's top,
						// the slot's Y and a fixed 50 dp.
						int xposition = (int) (event.getRawX() - (((RelativeLayout) maskWrapper.getParent().getParent()).getLeft()
								+ maskWrapper.getX()));
						int yposition = (int) (event.getRawY() - (((RelativeLayout) maskWrapper.getParent().getParent()).getTop()
								+ maskWrapper.getY()
								+ ImageUtils.dpToPx(CreatePictureActivity.this, 50)));

						Log.i("MOVE_TESTs", v.getTag() + "  touched positions: "
								+ String.valueOf(xposition) + " / "
								+ String.valueOf(yposition)+" "+stopDragging);

						// on touch down, check whether the touched pixel of the rotated mask is transparent
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							int wi = maskWrapper.getWidth();
							int he = maskWrapper.getHeight();
							float rotation = maskWrapper.getRotation();

							// On each down the mask named by the slot's tag is decoded, scaled to
							// the slot size and rotated by the slot's rotation. It is then passed
							// to cropBitmap with the slot size, so the test uses the shape as it
							// is drawn. A down outside the bitmap leaves stopDragging as it was.
							imageBitmap = BitmapFactory.decodeResource(
									getResources(), (int) maskWrapper.getTag());

							imageBitmap = Bitmap.createScaledBitmap(imageBitmap,
									wi, he, true);

							Matrix mtx = new Matrix();
							mtx.postRotate(rotation);
							imageBitmap = Bitmap.createBitmap(imageBitmap, 0, 0,
									wi, he, mtx, true);
							imageBitmap = ImageUtils.cropBitmap(imageBitmap, wi,
									he);
							
							if (xposition >= 0
									&& yposition >= 0
									&& xposition <= imageBitmap.getWidth()
									&& yposition <= imageBitmap.getHeight()) {

								stopDragging = imageBitmap.getPixel(xposition,
										yposition) == 0;

								Log.i("MOVE_TESTs",
										"Color  " + stopDragging + "  "
												+ imageBitmap.getWidth() + "  "
												+ imageBitmap.getHeight());
							}

						}

						// While stopDragging is set, moves return true. The up returns true once
						// and clears the flag. Every other case returns false.
						if (event.getAction() == MotionEvent.ACTION_MOVE) {
							if (stopDragging) {
								return true;
							}
						}

						if (event.getAction() == MotionEvent.ACTION_UP) {
							if (stopDragging) {
								stopDragging = false;
								return true;
							}
						}
					}

				} catch (Exception e) {
				}
				return false;
			}

			@Override
			public void onLongPressEvent(View v, MotionEvent event) {
				try {
					if (event.getPointerCount() == 1) {
						// Position relative to mainLayout, less the same fixed 50 dp as in the
						// touch test, so it can be compared with frameBitmap pixels.
						int xPos = (int) (event.getRawX() - (mainLayout.getLeft()));
						int yPos = (int) (event.getRawY() - (mainLayout.getTop() + ImageUtils
								.dpToPx(CreatePictureActivity.this, 50)));

						// A drag starts only when the finger is inside the frame's bounds and over
						// a transparent frame pixel, where the slot shows through.
						if (xPos >= 0 && yPos >= 0 && xPos <= imageWidth
								&& yPos <= imageHeight) {
							int curPixel = frameBitmap.getPixel(xPos, yPos);
							if (curPixel == Color.TRANSPARENT) {
								View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
										v);
								// The dragged view is passed as local state, so onDrag can find it
								// and its parent slot when it is dropped.
								v.startDrag(null, shadowBuilder, v, 0);
							}
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		};
	}

	/**
	 * onDown returns true so the detector keeps the gesture and can report double taps. A double
	 * tap reopens the editor for the last text view, the touched one that its TouchHandler
	 * brought to the front.
	 */
	private GestureDetector createTextGestureDetector() {

		return new GestureDetector(CreatePictureActivity.this,
				new GestureDetector.SimpleOnGestureListener() {

					@Override
					public boolean onDown(MotionEvent e) {
						clearShapeFilters("");
						return true;
					}

					@Override
					public boolean onDoubleTapEvent(MotionEvent e) {
						return true;
					}

					@Override
					public boolean onDoubleTap(MotionEvent e) {
						editingText = true;
						TextOverlayView textOverlayView = (TextOverlayView) textLayer
								.getChildAt(textLayer.getChildCount() - 1);
						TextInfo textInfo = textOverlayView.getTextInfo();

						Intent intent = new Intent(CreatePictureActivity.this,
								TextActivity.class);

						Bundle b = new Bundle();
						b.putInt("X", (int) textInfo.getX());
						b.putInt("Y", (int) textInfo.getY());
						b.putInt("wi", textInfo.getWidth());
						b.putInt("he", textInfo.getHeight());
						// The placeholder hint is sent as empty text, so the editor opens blank
						// and not with the hint to delete.
						if (textInfo.getText().equals(
								getResources().getString(R.string.hint_text))
								|| textInfo.getText().equals("YOUR TEXT HERE")) {
							b.putString("text", "");
						} else {
							b.putString("text", textInfo.getText());
						}
						b.putString("fontName", textInfo.getFontName());
						b.putInt("tColor", textInfo.getTextColor());
						b.putInt("tAlpha", textInfo.getTextAlpha());
						b.putInt("shadowColor", textInfo.getShadowColor());
						b.putInt("shadowProg", textInfo.getShadowProgress());
						b.putString("bgDrawable", textInfo.getBgDrawable());
						b.putInt("bgColor", textInfo.getBgColor());
						b.putInt("bgAlpha", textInfo.getBgAlpha());
						b.putFloat("rotation", textInfo.getRotation());
						intent.putExtras(b);
						startActivityForResult(intent, 908);
						return true;
					}

					@Override
					public void onLongPress(MotionEvent e) {
						super.onLongPress(e);
					}

				});
	}

	/**
	 * Used by slots that hold a photo. onDown returns true so double taps are reported, and a
	 * double tap offers camera or gallery again. The new photo goes into selectedImage, which the
	 * touch has already set to this slot.
	 */
	private GestureDetector createStickerGestureDetector() {

		return new GestureDetector(CreatePictureActivity.this,
				new GestureDetector.SimpleOnGestureListener() {

					@Override
					public boolean onDown(MotionEvent e) {
						return true;
					}

					@Override
					public boolean onDoubleTapEvent(MotionEvent e) {

						return true;
					}

					@Override
					public boolean onDoubleTap(MotionEvent e) {
						showImageSourceDialog(1);
						return true;
					}

					@Override
					public void onLongPress(MotionEvent e) {
						super.onLongPress(e);
					}

				});
	}

	/**
	 * A visible border works as the selection mark. applyColor and onProgressChanged change only
	 * bordered views, so clearing the borders leaves nothing selected.
	 */
	public void clearSelectionBorders() {
		int size = stickerLayer.getChildCount();
		for (int i = 0; i < size; i++) {
			View child = stickerLayer.getChildAt(i);
			if (child instanceof StickerView) {
				((StickerView) child).setBorderVisibility(false);
			}
		}
		size = textLayer.getChildCount();
		for (int i = 0; i < size; i++) {
			View child = textLayer.getChildAt(i);
			if (child instanceof TextOverlayView) {
				((TextOverlayView) child).setBorderVisibility(false);
			}
		}
	}

	/**
	 * Sets the seek bar from every sticker and then every text in turn. The value left is the last
	 * text's alpha, or the last sticker's opacity when there are no texts. Each change of progress
	 * also calls onProgressChanged.
	 */
	public void syncSeekBarProgress() {
		int size = stickerLayer.getChildCount();
		for (int i = 0; i < size; i++) {
			View child = stickerLayer.getChildAt(i);
			if (child instanceof StickerView) {
				seekBar.setProgress(((StickerView) child).getComponentInfo()
						.getOpacity());
			}
		}
		size = textLayer.getChildCount();
		for (int i = 0; i < size; i++) {
			View child = textLayer.getChildAt(i);
			if (child instanceof TextOverlayView) {
				seekBar.setProgress(((TextOverlayView) child).getTextInfo()
						.getTextAlpha());
			}
		}
	}

	TouchHandler.TouchListener photoTouchListener = new TouchHandler.TouchListener() {

		Bitmap bitmap;
		boolean touchable = true;

		@Override
		public void onLongPressEvent(View v, MotionEvent event) {
			int countFingers = event.getPointerCount();
			if (countFingers == 1) {

				int xStartPos = (int) (event.getRawX() - mainLayout.getLeft());
				int yStartPos = (int) (event.getRawY() - (mainLayout.getTop() 
						+ ImageUtils.dpToPx(CreatePictureActivity.this, 50)));

				if (xStartPos >= 0
						&& yStartPos >= 0
						&& xStartPos <= imageWidth
						&& yStartPos <= imageHeight
						&& frameBitmap.getPixel(xStartPos, yStartPos) != Color.TRANSPARENT) {
					View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
							v);
					v.startDrag(null, shadowBuilder, v, 0);
				}

			}
		}

		@Override
		public boolean onTouchEvent(View v, MotionEvent event) {
			int countFingers = event.getPointerCount();

			try {
				if (countFingers == 1) {
					int xposition = (int) (event.getRawX() - ((MaskFrameLayout) v.getParent()).getX());
					int yposition = (int) (event.getRawY() - (((MaskFrameLayout) v.getParent()).getY()
							+ ImageUtils.dpToPx(CreatePictureActivity.this, 50)));

					Log.i("MOVE_TESTs",
							"touched positions: "
									+ String.valueOf(xposition) + " / "
									+ String.valueOf(yposition));

					// on touch down, check whether the touched pixel of the rotated mask is transparent
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						MaskFrameLayout maskWrapper = (MaskFrameLayout) v.getParent();
						int wi = maskWrapper.getWidth();
						int he = maskWrapper.getHeight();
						float rotation = maskWrapper.getRotation();

						bitmap = BitmapFactory.decodeResource(
								getResources(), (int) maskWrapper.getTag());

						bitmap = Bitmap.createScaledBitmap(bitmap, wi,
								he, true);

						Matrix mtx = new Matrix();
						mtx.postRotate(rotation);
						bitmap = Bitmap.createBitmap(bitmap, 0, 0, wi,
								he, mtx, true);

						if (xposition >= 0 && yposition >= 0
								&& xposition <= bitmap.getWidth()
								&& yposition <= bitmap.getHeight()) {

							touchable = bitmap.getPixel(xposition,
									yposition) == 0;

							Log.i("MOVE_TESTs", "Color  " + touchable + "  "
									+ bitmap.getWidth() + "  "
									+ bitmap.getHeight());
						}

					}

					if (event.getAction() == MotionEvent.ACTION_MOVE) {
						if (touchable) {
							return true;
						}
					}

					if (event.getAction() == MotionEvent.ACTION_UP) {
						if (touchable) {
							touchable = false;
							return true;
						}
					}
				}

			} catch (Exception e) {
			}
			return false;
		}
	};

	/**
	 * Only bordered views change: stickers through setColor and texts through setTextColor.
	 */
	private void applyColor(int color) {
		int size = stickerLayer.getChildCount();
		for (int i = 0; i < size; i++) {
			View child = stickerLayer.getChildAt(i);
			if (child instanceof StickerView) {
				if (((StickerView) child).getBorderVisbilty()) {
					((StickerView) child).setColor(color);
				}
			}
		}
		size = textLayer.getChildCount();
		for (int i = 0; i < size; i++) {
			View child = textLayer.getChildAt(i);
			if (child instanceof TextOverlayView) {
				if (((TextOverlayView) child).getBorderVisbilty()) {
					((TextOverlayView) child).setTextColor(color);
				}
			}
		}
	}

	@Override
	public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
		// seekProgress keeps the last value, so onTouchCallback can restore it when a sticker or
		// text is touched.
		if (bar.getTag().equals("seek")) {
			seekProgress = progress;
			int size = stickerLayer.getChildCount();
			for (int i = 0; i < size; i++) {
				View child = stickerLayer.getChildAt(i);
				if (child instanceof StickerView) {
					if (((StickerView) child).getBorderVisbilty()) {
						((StickerView) child).setOpacity(progress);
					}
				}
			}
			size = textLayer.getChildCount();
			for (int i = 0; i < size; i++) {
				View child = textLayer.getChildAt(i);
				if (child instanceof TextOverlayView) {
					if (((TextOverlayView) child).getBorderVisbilty()) {
						((TextOverlayView) child).setOpacity(progress);
					}
				}
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	class PageChangeListener
			implements
				ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int value) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int value) {
		}
	}

	@Override
	public void onTouchCallback(View view) {
		clearShapeFilters("");
		clearSelectionBorders();
		if (resourcesPanel.getVisibility() == View.VISIBLE) {
			resourcesPanel.startAnimation(slideDownAnim);
			resourcesPanel.setVisibility(View.GONE);
			selectFrameButton
					.setBackgroundResource(R.drawable.def_frm_inact);
		}
		addStickerButton.setBackgroundResource(R.drawable.sticker_inactive);
		try {
			if (view.getTag().equals("white")) {
				colorPanel.setVisibility(View.VISIBLE);
			} else {
				colorPanel.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (seekProgress != 0) {
			seekBar.setProgress(seekProgress);
		}
		showBottomPanel();
		syncSeekBarProgress();
	}

	@Override
	public void onTouchUpCallback(View view) {

	}

	@Override
	public boolean onDrag(View targetView, DragEvent event) {
		switch (event.getAction()) {
			case DragEvent.ACTION_DROP :
				Log.d("MOVE_TEST", "Dropped");
				View draggedView = (View) event.getLocalState();
				ViewGroup root = (ViewGroup) draggedView.getParent();

				// swap the dragged image with the image of the shape it was dropped on
				if (targetView != root) {
					root.removeView(draggedView);
					MaskFrameLayout mp = (MaskFrameLayout) targetView;
					View iv = mp.getChildAt(0);
					float secRot = draggedView.getRotation();
					float firstRot = iv.getRotation();
					mp.removeAllViews();

					draggedView.setScaleX(1f);
					draggedView.setScaleY(1f);
					iv.setScaleX(1f);
					iv.setScaleY(1f);
					draggedView.setTranslationX(0);
					draggedView.setTranslationY(0);
					iv.setTranslationX(0);
					iv.setTranslationY(0);

					draggedView.setRotation(firstRot);
					iv.setRotation(secRot);

					FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					lp.gravity = Gravity.CENTER;
					FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					lp1.gravity = Gravity.CENTER;

					draggedView.setLayoutParams(lp);
					iv.setLayoutParams(lp1);
					
					mp.addView(draggedView);
					root.addView(iv);
					
				}
				return true;

			default :
				break;

		}
		return true;
	}

	private void showImageError() {
		AlertDialog alert = new AlertDialog.Builder(CreatePictureActivity.this,
				android.R.style.Theme_DeviceDefault_Dialog)
				.setMessage(
						ImageUtils.styledText(
								CreatePictureActivity.this,
								Typeface.DEFAULT,
								R.string.error_NotImage))
				.setPositiveButton(
						ImageUtils.styledText(this, typeface, R.string.ok),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						}).create();
		alert.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
		alert.show();
	}

	/**
	 * Draws the view into an ARGB_8888 bitmap of its current size. A view that has not been laid
	 * out has a width or height of 0, and createBitmap throws for that.
	 */
	private Bitmap captureView(View view) {
		Bitmap bitmap = null;
		try {
			// get screen shot
			int width = view.getWidth();
			int height = view.getHeight();
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			view.draw(canvas);
		} finally {
			// clear cache

			view.destroyDrawingCache();
		}
		return bitmap;
	}

	/**
	 * Writes snapshot on a worker thread into "Baby Pics" under the public DCIM folder. It uses
	 * PNG when isImageFormat is true and JPEG otherwise, with a file name built from the current
	 * time in milliseconds. Dismissing the progress dialog opens the share screen with savedPath
	 * and shows the interstitial if it has loaded; a failed save shows its error and clears
	 * savedPath, so the dismiss opens nothing.
	 */
	private void saveImage(final boolean isImageFormat) {

		final ProgressDialog ringProgressDialog = ProgressDialog
				.show(CreatePictureActivity.this, "", ImageUtils.styledText(
						CreatePictureActivity.this, typeface,
						R.string.save_image_), true);
		// Not cancelable, so only the saving thread dismisses the dialog, and the dismiss listener
		// runs after the file exists or the error has been shown.
		ringProgressDialog.setCancelable(false);
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					File imagesFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),"/Baby Pics");
					// The folder is created on first use. If it can neither be found nor created,
					// nothing is written and the dialog closes without opening the share screen.
					if (imagesFolder.exists() || (imagesFolder.mkdirs())) {

						String filname = "Photo_"
								+ System.currentTimeMillis();
						if (isImageFormat) {
							filname += ".png";
						} else {
							filname += ".jpg";
						}

						savedPath = imagesFolder.getPath() + File.separator
								+ filname;

						File image = new File(savedPath);
						FileOutputStream outstr = null;
						try {
							if (!image.exists()) {

								image.createNewFile();

							}
							outstr = new FileOutputStream(
									image);

							if (isImageFormat) {
								snapshot.compress(
										Bitmap.CompressFormat.PNG, 100,
										outstr);
							} else {
								// JPEG has no alpha, so draw the snapshot on white first
								Bitmap outPut = Bitmap
										.createBitmap(
												snapshot.getWidth(),
												snapshot.getHeight(),
												snapshot.getConfig());
								Canvas canvas = new Canvas(
										outPut);
								canvas.drawColor(Color.WHITE);
								canvas.drawBitmap(snapshot, 0, 0,
										null);
								outPut.compress(
										Bitmap.CompressFormat.JPEG,
										100, outstr);
								outPut.recycle();
							}

							outstr.flush();
							outstr.close();

							saved = true;
							// The media scanner broadcast makes the new file appear in gallery
							// apps.
							sendBroadcast(new Intent(
									Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
									Uri.fromFile(image)));

						} catch (Exception e) {
							e.printStackTrace();
							// The stream is closed and the partial file removed. With no path,
							// the dismiss opens no share screen.
							ImageUtils.closeQuietly(outstr);
							image.delete();
							savedPath = null;
							showSaveError(R.string.save_err);
						}
						// Keeps the progress dialog visible for at least a second before it is
						// dismissed.
						Thread.sleep(1000);
						ringProgressDialog.dismiss();
					} else {

						Log.d("",
								"Can't create directory to save image.");
						savedPath = null;
						showSaveError(R.string.create_dir_err);
						ringProgressDialog.dismiss();

					}
				} catch (Exception e) {
				}
			}

		}).start();

		ringProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				if (savedPath == null) {
					return;
				}
				Toast.makeText(
						getApplicationContext(),
						getString(R.string.saved) + " " + savedPath,
						Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(CreatePictureActivity.this,
						ShareActivity.class);
				intent.putExtra("path", savedPath);
				startActivity(intent);
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}
		});

	}

	/**
	 * Shows a save error from the saving thread; a toast needs the main thread.
	 */
	private void showSaveError(final int message) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getApplicationContext(), getString(message),
						Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Returns false so the touch still reaches the views under the layout after the panels are
	 * reset.
	 */
	class LayoutTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				resetPanels();
			}
			return false;
		}
	}

	/**
	 * Each palette tap is applied at once to the bordered stickers and texts.
	 */
	class PickerColorListener
			implements
				OnColorChangedListener {
		@Override
		public void onColorChanged(int color) {
			applyColor(color);
		}
	}

	/**
	 * Animates only when the panel is hidden, so repeated touches do not restart the slide.
	 */
	private void showBottomPanel() {
		if (bottomPanel.getVisibility() != View.VISIBLE) {
			bottomPanel.setVisibility(View.VISIBLE);
			bottomPanel.startAnimation(slideUpAnim);
		}
	}

	/**
	 * Shape id of the slot photo touched last. onEditResult stores the edited bitmap under it.
	 */
	private int selectedIndex;
	private int seekProgress;

	@Override
	public void onItemSelected(int position,int categoryId) {

		stickerPanel.setVisibility(View.GONE);
		addStickerButton.setBackgroundResource(R.drawable.sticker_inactive);
		doneButton.setVisibility(View.VISIBLE);
		if (bottomPanel.getVisibility() == View.VISIBLE) {
			bottomPanel.startAnimation(slideDownAnim);
			bottomPanel.setVisibility(View.GONE);
		}
		if (resourcesPanel.getVisibility() == View.VISIBLE) {
			resourcesPanel.startAnimation(slideDownAnim);
			resourcesPanel.setVisibility(View.GONE);			
						
		}
		if (categoryId == 0) {
			addFrameOverlay("white", "f_" + String.valueOf(position + 1));
		} else if (categoryId == 1) {
			addFrameOverlay("white", "a_" + String.valueOf(position + 1));
		} else if (categoryId == 2) {
			addFrameOverlay("white", "d_" + String.valueOf(position + 1));
		} else if (categoryId == 3) {
			addFrameOverlay("white", "m_" + String.valueOf(position + 1));
		} else if (categoryId == 4) {
			addFrameOverlay("white", "b_" + String.valueOf(position + 1));
		} else if (categoryId == 5) {
			addFrameOverlay("white", "e_" + String.valueOf(position + 1));
		} else if (categoryId == 6) {
			addFrameOverlay("white", "p_" + String.valueOf(position + 1));
		} else if (categoryId == 7) {
			addFrameOverlay("white", "i_" + String.valueOf(position + 1));
		} else if (categoryId == 8) {
			addFrameOverlay("white", "k_" + String.valueOf(position + 1));
		} else if (categoryId == 9) {
			addFrameOverlay("white", "l_" + String.valueOf(position + 1));
		} else if (categoryId == 10) {
			addFrameOverlay("colored", "c_" + String.valueOf(position + 1));
		} else if (categoryId == 11) {
			addFrameOverlay("white", "h_" + String.valueOf(position + 1));
		} else if (categoryId == 12) {
			addFrameOverlay("white", "j_" + String.valueOf(position + 1));
		} else if (categoryId == 13) {
			addFrameOverlay("white", "n_" + String.valueOf(position + 1));
		} else if (categoryId == 14) {
			addFrameOverlay("white", "g_" + String.valueOf(position + 1));
		} else if (categoryId == 15) {
			addFrameOverlay("white", "r_" + String.valueOf(position + 1));
		}
	}

	/**
	 * getIdentifier returns 0 for a name with no drawable, and then no sticker is added.
	 */
	private void addFrameOverlay(String color, String resName) {
		int drawableId = getResources().getIdentifier(resName, "drawable",
				getPackageName());
		if (drawableId != 0) {
			addSticker(resName, color);
		}
	}

	private void loadAd2() {
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * A user frame file holds one Java-serialized FrameImageData with the image bytes. A missing,
	 * unreadable or incompatible file returns null, and callers skip that frame.
	 */
	private FrameImageData loadUserFrameFile(String filePath) {

		FileInputStream fileStream = null;
		try {
			fileStream = new FileInputStream(new File(filePath));
			ObjectInputStream objectInputStream = new ObjectInputStream(fileStream);
			return (FrameImageData) objectInputStream.readObject();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			// The file is closed on success and on error.
			ImageUtils.closeQuietly(fileStream);
		}
		return null;
	}

	/**
	 * The pivot is the top-left corner, matching the top-left screen position used to compute the
	 * offset. The frame therefore starts over the launch rectangle and grows into place over 600
	 * ms, and the overlays load when it ends.
	 */
	public void animateIn(int categoryId) {
		frameImage.setPivotX(0f);
		frameImage.setPivotY(0f);
		frameImage.setScaleX(scaleX);
		frameImage.setScaleY(scaleY);
		frameImage.setTranslationX(translateX);
		frameImage.setTranslationY(translateY);
		frameImage.animate().setDuration(600).scaleX(1f).scaleY(1f)
				.translationX(0).translationY(0)
				.setInterpolator(new DecelerateInterpolator())
				.setListener(new Animator.AnimatorListener() {

					@Override
					public void onAnimationStart(Animator animation) {
					}

					@Override
					public void onAnimationRepeat(Animator animation) {

					}

					@Override
					public void onAnimationEnd(Animator animation) {
						loadOverlays(categoryId);
					}

					@Override
					public void onAnimationCancel(Animator animation) {

					}
				});

		final ObjectAnimator backgroundAnimator = ObjectAnimator.ofInt(
				overlayDrawable, "alpha", 0, 255);
		backgroundAnimator.setDuration(600);
		backgroundAnimator.start();
	}

	/**
	 * Plays the entry animation in reverse and runs runnable when it ends. Before Lollipop the
	 * activity finishes at once, without running runnable.
	 */
	public void animateOut(Runnable runnable) {
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			frameImage.animate().setDuration(600).scaleX(scaleX).scaleY(scaleY)
					.translationX(translateX).translationY(translateY)
					.setInterpolator(new AccelerateInterpolator())
					.withEndAction(runnable);

			final ObjectAnimator backgroundAnimator = ObjectAnimator.ofInt(
					overlayDrawable, "alpha", 0);
			backgroundAnimator.setDuration(600);
			backgroundAnimator.start();
		} else {
			finish();
		}
	}

	/**
	 * Stores currentBitmap back under the selected shape id, or under key 0 as the background in
	 * custom-frame mode. It is then shown either as the background or inside the selected shape.
	 */
	@Override
	public void onEditResult(int resultCode) {
		stickerBitmaps.put(customFrame ? 0 : selectedIndex, currentBitmap);
		if(customFrame){
			showBitmap(currentBitmap);
		}else{
			
			selectedImage.setImageBitmap(currentBitmap);
			
		}
	}

	/**
	 * Tests whether the touch is on a transparent pixel of frameImage and returns true when it is.
	 * The touch is first rotated back by the view's rotation, so it lines up with the unrotated
	 * drawing cache. On a down the cache is copied into snapshot, scaled by the view's scale, and
	 * touchActive records the result. Moves during an active gesture return true without a new
	 * test, and the up ends the gesture. Any other event is tested again.
	 */
	public boolean handlePhotoTouch(View v, MotionEvent event) {
		boolean clicked = true;
		try {
			Log.i("MOVE_TESTs", "touch test: " + v.getX() + " / " + v.getY());
			if (event.getAction() == MotionEvent.ACTION_MOVE && touchActive) {

			} else if (event.getAction() == MotionEvent.ACTION_UP && touchActive) {
				touchActive = false;
				if (snapshot != null) {
					snapshot.recycle();
				}
			} else {

				int[] location = new int[2];
				v.getLocationOnScreen(location);
				int xposition, yposition;

				xposition = (int) (event.getRawX() - location[0]);
				yposition = (int) (event.getRawY() - location[1]);

				float rotation = v.getRotation();

				Matrix mtx = new Matrix();

				mtx.postRotate(-rotation);

				float[] xy = new float[2];

				xy[0] = xposition; // x position
				xy[1] = yposition; // y position

				mtx.mapPoints(xy);

				xposition = (int) xy[0];// new x position
				yposition = (int) xy[1];// new y position

				Log.i("MOVE_TESTs", "New Points " + xposition + " / "
						+ yposition);

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					touchActive = false;
					v.setDrawingCacheEnabled(true);
					snapshot = Bitmap.createBitmap(v.getDrawingCache());
					snapshot = Bitmap.createScaledBitmap(snapshot,
							(int) (snapshot.getWidth() * v.getScaleX()),
							(int) (snapshot.getHeight() * v.getScaleY()), false);
					v.setDrawingCacheEnabled(false);
				}
				Log.i("MOVE_TESTs",
						"Bitmap Width Height: " + snapshot.getWidth() + "  "
								+ snapshot.getHeight());

				// A point outside the snapshot counts as opaque, so the touch is consumed by
				// frameImage.
				boolean inBounds = xposition >= 0 && yposition >= 0
						&& xposition <= snapshot.getWidth()
						&& yposition <= snapshot.getHeight();
				clicked = false;
				if (inBounds) {
					clicked = snapshot.getPixel(xposition, yposition) == 0;
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						touchActive = clicked;
					}
				}

				Log.i("MOVE_TESTs",
						inBounds
								+ " Color  " + clicked + "  "
								+ snapshot.getWidth() + "  "
								+ snapshot.getHeight());
			}
			return clicked;

		} catch (Exception e) {
			return false;
		}

	}

	/**
	 * Inverts handlePhotoTouch: a touch on a transparent frame pixel returns false and reaches the
	 * slots underneath, and a touch on an opaque pixel is consumed. A thrown exception leaves
	 * clicked false, so the touch is consumed.
	 */
	class PhotoTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				resetPanels();
			}
			boolean clicked = false;
			try {
				clicked = handlePhotoTouch(v, event);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return !clicked;
		}

	}

	/**
	 * Leaves custom-background mode and drops currentBitmap, then loads the default frame whose
	 * list index is the thumbnail's tag. The frame view replaces the add-image prompt before
	 * loading.
	 */
	class DefaultFrameClickListener implements OnClickListener {

		@Override
		public void onClick(View view) {
			customFrame = false;
			try {
				clearShapeFilters("remove");
				int clicked = Integer.parseInt(view.getTag().toString());
				addImageView.setVisibility(View.GONE);
				frameImage.setVisibility(View.VISIBLE);
				loadFrame(defaultFrames.get(clicked));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Same as the default listener, for the user frame list.
	 */
	class UserFrameClickListener implements OnClickListener {

		@Override
		public void onClick(View view) {
			customFrame = false;
			clearShapeFilters("remove");
			int clicked = Integer.parseInt(view.getTag().toString());
			loadFrame(userFrames.get(clicked));
		}

	}

	/**
	 * "Yes" is the negative button. It hides the layers, clears the background and plays
	 * animateOut, which finishes the activity when it ends. "No" only closes the dialog.
	 */
	private void confirmExit() {
		AlertDialog alert = new AlertDialog.Builder(
				CreatePictureActivity.this,
				android.R.style.Theme_DeviceDefault_Dialog)
				.setTitle(
						ImageUtils.styledText(this, typeface, R.string.alert))
				.setIcon(R.mipmap.ic_launcher)
				.setMessage(
						ImageUtils.styledText(this, typeface,
								R.string.exitAddquotePage))
				.setNegativeButton(
						ImageUtils.styledText(this, typeface, R.string.yes),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(
									DialogInterface dialog,
									int which) {
								shapeLayer.setVisibility(View.INVISIBLE);
								stickerLayer.setVisibility(View.INVISIBLE);
								textLayer.setVisibility(View.INVISIBLE);
								findViewById(R.id.activity_create_picture).setBackgroundColor(Color.TRANSPARENT);
								animateOut(new ExitFinishRunnable());
							}

							class ExitFinishRunnable implements Runnable {

								@Override
								public void run() {
									finish();
								}
							}
						})
				.setPositiveButton(
						ImageUtils.styledText(this, typeface, R.string.no),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(
									DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						}).create();
		alert.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
		alert.show();
		

	}

	@Override
	public void onBackPressed() {
		if (bottomPanel.getVisibility() == View.VISIBLE) {
			bottomPanel.startAnimation(slideDownAnim);
			bottomPanel.setVisibility(View.GONE);
		} else if (stickerPanel.getVisibility() == View.VISIBLE) {
			stickerPanel.setVisibility(View.GONE);
			addStickerButton.setBackgroundResource(R.drawable.sticker_inactive);
			doneButton.setVisibility(View.VISIBLE);
		}else  if (resourcesPanel.getVisibility() == View.VISIBLE) {
			resourcesPanel.startAnimation(slideDownAnim);
			resourcesPanel.setVisibility(View.GONE);			
						selectFrameButton
					.setBackgroundResource(R.drawable.def_frm_inact);
		}  else if (openingAnimation) {
			
			confirmExit();
		} else {
			confirmExit();
		}

	
	}
}
