/*
 * Runs the photo editor's main screen. It loads a picture from an image shared in with
 * ACTION_SEND, or from CreatePictureActivity.currentBitmap on ACTION_MAIN, and shows it. Each tool
 * button opens a tool screen, and the tools exchange the picture through the static editedBitmap
 * field. onResume shows that field again when a tool returns, and originalBitmap keeps the first
 * loaded picture for the compare button. Done publishes editedBitmap to
 * CreatePictureActivity.currentBitmap. For a shared image it then opens the frame editor;
 * otherwise it reports back through the listener.
 */
package com.valvitix.babypics.edit_image;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import com.valvitix.babypics.CreatePictureActivity;
import com.valvitix.babypics.MainActivity;
import com.valvitix.babypics.R;

import unnamed.EditResultListener;
import unnamed.FileCopier;

public class PhotoEditor extends Activity {

    /**
     * Static so that tool screens can read and replace it. It is shared by every instance and
     * stays set after this screen closes.
     */
    static Bitmap editedBitmap = null;
    Button doneButton;
    Typeface picowaTypeface, aspergitTypeface;
    Button enhancerButton, cropButton, orientationButton, effectsButton,
            overlaysButton, framesButton, borderButton, stickersButton,
            textButton, compareButton;
    RelativeLayout footer;
    RelativeLayout header;
    /**
     * Used only by Done when the screen was not opened through a share.
     */
    EditResultListener resultListener;
    RelativeLayout relLayout;
    /**
     * Its measured height is passed to the crop screen.
     */
    RelativeLayout calibrationLayout;
    ImageView imageView;
    TextView headerText;
    /**
     * The picture as first loaded, scaled to the screen for shares. The compare button shows it.
     */
    Bitmap originalBitmap;
    HorizontalScrollView scrollView;
    LinearLayout logoLayout, linearLayout;
    Animation bottomUpAnimation, bottomDownAnimation,blinkAnimation;
    RelativeLayout rootLayout;
    ImageView blinkImage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photoeditor);
        rootLayout=(RelativeLayout) findViewById(R.id.allrel);
        header = (RelativeLayout) findViewById(R.id.header);
        footer = (RelativeLayout) findViewById(R.id.footer);
        footer.setVisibility(View.INVISIBLE);
        relLayout = (RelativeLayout) findViewById(R.id.rel);
        // The cast throws ClassCastException unless CreatePictureActivity.activity is null or
        // implements EditResultListener.
        resultListener = (EditResultListener) CreatePictureActivity.activity;
        calibrationLayout = (RelativeLayout) findViewById(R.id.forcalrel);

        headerText = (TextView) findViewById(R.id.headertext);

        enhancerButton = (Button) findViewById(R.id.enhancer);
        cropButton = (Button) findViewById(R.id.crop);
        orientationButton = (Button) findViewById(R.id.orientation);
        effectsButton = (Button) findViewById(R.id.effects);
        overlaysButton = (Button) findViewById(R.id.overlays);
        framesButton = (Button) findViewById(R.id.frames);
        borderButton = (Button) findViewById(R.id.border);
        stickersButton = (Button) findViewById(R.id.stickers);
        textButton = (Button) findViewById(R.id.text);
        doneButton = (Button) findViewById(R.id.done);
        compareButton = (Button) findViewById(R.id.compare);

        imageView = (ImageView) findViewById(R.id.image);
        logoLayout = (LinearLayout) findViewById(R.id.logo_ll);
        scrollView = (HorizontalScrollView) findViewById(R.id.scrollview);
        linearLayout = (LinearLayout) findViewById(R.id.linearlayout);
        blinkImage=(ImageView) findViewById(R.id.img_blink);

        bottomUpAnimation = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.bottom_up);
        bottomDownAnimation = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.bottom_down);
        blinkAnimation=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);

        footer.setVisibility(View.VISIBLE);
        footer.startAnimation(bottomUpAnimation);
        blinkImage.startAnimation(blinkAnimation);
        Intent intent = getIntent();
        String action = intent.getAction();
        // Only ACTION_SEND and ACTION_MAIN load a picture. Under any other action, originalBitmap
        // stays null.
        if (action.equals(Intent.ACTION_SEND)) {
            Uri selectedImageUri = intent
                    .getParcelableExtra(Intent.EXTRA_STREAM);
            // A share without a stream leaves originalBitmap null and shows no picture.
            if (selectedImageUri != null) {
                try {
                    String selectedImagePath = getRealPathFromUri(selectedImageUri);
                    // The canonical path is checked against the app's own data directory. The
                    // SecurityException lands in the outer catch, which shows the not-an-image
                    // message and closes.
                    if (isInAppDataDir(selectedImagePath)) {
                        throw new SecurityException(selectedImagePath);
                    }
                    // Every share is copied to this one fixed file on external storage, so each
                    // new share overwrites the last.
                    String musPath = Environment.getExternalStorageDirectory()
                            + "/MUS.png";
                    try {
                        FileCopier.copy(selectedImagePath, musPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failed copy must not show the file from an earlier share.
                        throw e;
                    }
                    // If the file can't be decoded, decodeFile returns null. The getWidth call
                    // below then throws, and the outer catch reports it as not an image.
                    originalBitmap = BitmapFactory.decodeFile(musPath);
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    int screenWidth = metrics.widthPixels;
                    int screenHeight = metrics.heightPixels;
                    int bitmapWidth = originalBitmap.getWidth();
                    int bitmapHeight = originalBitmap.getHeight();
                    float width = bitmapWidth;
                    float height = bitmapHeight;
                    float ratio_w_h = width / height;
                    float ratio_h_w = height / width;

                    // Fit the shared image to the screen, keeping its aspect ratio
                    float w = 0;
                    float h = 0;
                    // For a 1080x1920 screen and a 2000x1000 bitmap, w=1080 and h=540. For
                    // 1500x4000, h would be 2880, which is more than 1920, so h=1920 and w=720.
                    if (bitmapWidth > screenWidth) {
                        w = screenWidth;
                        h = w * ratio_h_w;
                        if (h > screenHeight) {
                            h = screenHeight;
                            w = h * ratio_w_h;
                        }
                    } else {
                        // Narrower than the screen but taller: for 800x3000 on 1080x1920, h=1920
                        // and w=512.
                        if (bitmapHeight > screenHeight) {
                            h = screenHeight;
                            w = h * ratio_w_h;
                        } else {
                            // A picture smaller than the screen both ways is scaled up. If
                            // width/height is above 0.75, it fills the width: 600x600 becomes
                            // 1080x1080. If height/width is above 1.5, it fills the height:
                            // 300x600 becomes 960x1920. Anything left, such as 700x1000, also
                            // fills the width and becomes 1080x1542.
                            if (ratio_w_h > 0.75f) {
                                w = screenWidth;
                                h = w * ratio_h_w;
                            } else if (ratio_h_w > 1.5f) {
                                h = screenHeight;
                                w = h * ratio_w_h;
                            } else {
                                w = screenWidth;
                                h = w * ratio_h_w;
                            }
                        }

                    }
                    // The casts cut off fractions, so 1542.86 becomes 1542. Passing false scales
                    // without filtering.
                    originalBitmap = Bitmap.createScaledBitmap(originalBitmap,
                            (int) w, (int) h, false);
                    // Both fields start as the same object. Compare shows a difference only once a
                    // tool has replaced editedBitmap.
                    editedBitmap = originalBitmap;

                } catch (Exception e) {
                    e.printStackTrace();
                    // Nothing could be loaded: the editor closes with a message and keeps no
                    // earlier picture to hand back.
                    editedBitmap = null;
                    Toast.makeText(this, getString(R.string.error_NotImage),
                            Toast.LENGTH_LONG).show();
                    // finish() only schedules the close. The setup below still runs during this
                    // call.
                    finish();
                }
            }
        } else if (action.equals(Intent.ACTION_MAIN)) {
            // The main flow uses CreatePictureActivity's bitmap object directly, as both the
            // original and the starting edit.
            originalBitmap = CreatePictureActivity.currentBitmap;
            editedBitmap = CreatePictureActivity.currentBitmap;
        }

        imageView.setImageBitmap(originalBitmap);

        aspergitTypeface = Typeface.createFromAsset(getAssets(),
                "Aspergit.otf");
        picowaTypeface = Typeface.createFromAsset(getAssets(), "PICOWA_.TTF");

        headerText.setTypeface(picowaTypeface);
        doneButton.setTypeface(aspergitTypeface, Typeface.BOLD);
        compareButton.setTypeface(aspergitTypeface, Typeface.BOLD);
        enhancerButton.setTypeface(aspergitTypeface, Typeface.BOLD);
        cropButton.setTypeface(aspergitTypeface, Typeface.BOLD);
        orientationButton.setTypeface(aspergitTypeface, Typeface.BOLD);
        effectsButton.setTypeface(aspergitTypeface, Typeface.BOLD);
        overlaysButton.setTypeface(aspergitTypeface, Typeface.BOLD);
        borderButton.setTypeface(aspergitTypeface, Typeface.BOLD);
        framesButton.setTypeface(aspergitTypeface, Typeface.BOLD);
        stickersButton.setTypeface(aspergitTypeface, Typeface.BOLD);
        textButton.setTypeface(aspergitTypeface, Typeface.BOLD);

        findViewById(R.id.btn_bck).setOnClickListener(new BackClickListener());
        // Any scroll of the tool strip hides the blinking hint for the rest of this screen's life.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(
                new ScrollChangedListener());
        enhancerButton.setOnClickListener(new EnhancerClickListener());
        cropButton.setOnClickListener(new CropClickListener());
        orientationButton.setOnClickListener(new OrientationClickListener());
        effectsButton.setOnClickListener(new EffectsClickListener());
        overlaysButton.setOnClickListener(new OverlaysClickListener());
        framesButton.setOnClickListener(new FramesClickListener());
        borderButton.setOnClickListener(new BorderClickListener());
        stickersButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        textButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        doneButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Runs on both paths, so the caller's current picture always becomes the edited
                // one.
                CreatePictureActivity.currentBitmap = editedBitmap;
                if (Intent.ACTION_SEND.equals(getIntent().getAction())) {
                    // An image shared in goes to the frame editor in custom-frame mode, as the
                    // main screen's picks do.
                    MainActivity.sourceBitmap = editedBitmap;
                    Intent goEditPhoto = new Intent(PhotoEditor.this, CreatePictureActivity.class);
                    // These extras select custom-frame mode with no preset index, -1.
                    goEditPhoto.putExtra("loadUserFrame", true);
                    goEditPhoto.putExtra("index", -1);
                    startActivity(goEditPhoto);
                } else {
                    // Reports result code 1 to the screen that opened the editor.
                    resultListener.onEditResult(1);
                }
                finish();
            }
        });
        // Show the original while the compare button is held down
        compareButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning true takes every touch event for the button. ACTION_CANCEL is handled
                // like ACTION_UP, so an interrupted press doesn't leave the original on screen.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        imageView.setImageBitmap(originalBitmap);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        imageView.setImageBitmap(editedBitmap);
                        break;
                }
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and each time a tool screen returns. It shows whatever editedBitmap
        // now holds, including a bitmap a tool wrote back.
        imageView.setImageBitmap(editedBitmap);
    }



    class BackClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            finish();
        }

    }

    class ScrollChangedListener implements
            ViewTreeObserver.OnScrollChangedListener {

        @Override
        public void onScrollChanged() {
            // The animation is cleared first so the blink stops, then the view is removed from the
            // layout.
            blinkImage.clearAnimation();
            blinkImage.setVisibility(View.GONE);

        }
    }


    class EnhancerClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            startActivity(new Intent(PhotoEditor.this, CBSSActivity.class));
        }

    }

    class CropClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            Intent i = new Intent(PhotoEditor.this, CropActivity.class);
            // The height is in pixels and is passed under the "forcal" key.
            i.putExtra("forcal", calibrationLayout.getHeight());
            startActivity(i);
        }

    }

    class OrientationClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            startActivity(new Intent(PhotoEditor.this, OrientationActivity.class));
        }

    }

    class EffectsClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            startActivity(new Intent(PhotoEditor.this, EffectsActivity.class));
        }

    }

    class OverlaysClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            startActivity(new Intent(PhotoEditor.this, OverlaysActivity.class));
        }

    }

    class FramesClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            startActivity(new Intent(PhotoEditor.this, FramesActivity.class));
        }

    }

    class BorderClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            startActivity(new Intent(PhotoEditor.this, BorderActivity.class));
        }

    }

    /**
     * Both paths are made canonical, which resolves ".." and symbolic links, before they are
     * compared. A null path gives false. The separator suffix keeps a sibling such as a directory
     * ending "app2" from matching the data directory "app". An IOException from canonicalizing
     * propagates to onCreate's catch.
     */
    private boolean isInAppDataDir(String path) throws IOException {
        if (path == null) {
            return false;
        }
        String canonical = new File(path).getCanonicalPath();
        String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
        return canonical.equals(dataDir)
                || canonical.startsWith(dataDir + File.separator);
    }

    /**
     * With no cursor, the raw path of the URI is returned. Otherwise the MediaStore data column of
     * the first row is returned. Any exception from reading the row propagates to onCreate's
     * catch, which reports the share as not an image.
     */
    private String getRealPathFromUri(Uri uri) {

        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        } else {
            // The cursor is closed even when it is empty or has no data column.
            try {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                return cursor.getString(idx);
            } finally {
                cursor.close();
            }
        }

    }


}
