/*
 * Lets the user pick one GPU filter from a row of effect buttons, preview it live on the shared
 * edited bitmap, tune it with a seek bar, and write the rendered result back. onCreate reads the
 * source from PhotoEditor.editedBitmap and shows it in the GPUImageView. It also wires each effect
 * button to applyFilter, which swaps in the new filter and a FilterFactory.Adjuster only when the
 * filter's class changes. The seek bar feeds its progress into that adjuster, the compare button
 * shows the untouched source while held, and Done captures the rendered view into
 * PhotoEditor.editedBitmap before finishing. Meanwhile ThumbnailTask renders every effect onto a
 * small copy of the source on a background thread and sets the bordered results as the button
 * backgrounds.
 */
package com.valvitix.babypics.edit_image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.valvitix.babypics.R;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import unnamed.FilterFactory;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Fields are shared by onCreate, the click and seek bar listeners and ThumbnailTask, so every view
 * is looked up in onCreate before any of them can run.
 */
public class EffectsActivity extends Activity {

    /**
     * Both are loaded from asset fonts in onCreate; the header text uses headerTypeface and only
     * the compare button uses buttonTypeface.
     */
    Typeface headerTypeface;
    Typeface buttonTypeface;

    TextView headerText;
    RelativeLayout relativeLayout, footerLayout, headerLayout;
    GPUImageView gpuImageView;
    Button doneButton;
    Button compareButton;
    /**
     * One button per filter type; its click handler applies that filter, and ThumbnailTask later
     * replaces its background with a bordered preview of the same filter.
     */
    Button sepiaButton, bulgeDistortionButton, pixelationButton, grayscaleButton;
    Button gammaButton, posterizeButton, embossButton;
    Button highlightShadowButton, rgbButton,monochromeButton, whiteBalanceButton;
    Button vignetteButton, toneCurveButton, lookupAmatorkaButton;
    Button gaussianBlurButton, dilationButton, kuwaharaButton;
    Button rgbDilationButton, toonButton, hueButton;
    Button exposureButton, swirlButton, falseColorButton;
    Button colorBalanceButton, levelsFilterMinButton;

    Animation bottomUpAnimation, bottomDownAnimation;
    /**
     * Shows the unfiltered source bitmap and stays invisible except while the compare button is
     * held down.
     */
    ImageView previewImage;
    /**
     * Drives the active filter's adjuster; applyFilter resets it to 50 for each new filter and
     * hides it when that filter has nothing to adjust.
     */
    SeekBar seekBar;
    /**
     * Taken from PhotoEditor.editedBitmap in onCreate; it feeds the live view, the compare preview
     * and the thumbnails, and Done writes the captured result to the shared field rather than to
     * this one.
     */
    Bitmap sourceBitmap;

    /**
     * A separate GPUImage used off screen for thumbnails only, so setting filters on it leaves the
     * filter shown in gpuImageView alone; it is created in ThumbnailTask.onPreExecute.
     */
    GPUImage thumbnailProcessor;
    /**
     * Filter now set on gpuImageView; null until the first effect button is pressed, and
     * applyFilter compares its class against each new filter.
     */
    private GPUImageFilter currentFilter;
    /**
     * Adjuster built around currentFilter; the seek bar listener checks it for null because the
     * bar can be moved before any filter is chosen.
     */
    private FilterFactory.Adjuster filterAdjuster;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView or the framework throws; together
        // with the fullscreen flag this hides both the title bar and the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_effects);

        headerLayout = (RelativeLayout) findViewById(R.id.header);
        relativeLayout = (RelativeLayout) findViewById(R.id.rel);
        footerLayout = (RelativeLayout) findViewById(R.id.footer);

        footerLayout.setVisibility(View.INVISIBLE);

        gpuImageView = (GPUImageView) findViewById(R.id.gpuimage);

        doneButton = (Button) findViewById(R.id.done);
        seekBar = (SeekBar) findViewById(R.id.seek);
        // Set before the change listener is attached further down, so this starting value of 50
        // triggers no adjustment or render.
        seekBar.setProgress(50);

         headerText = (TextView) findViewById(R.id.headertext);
        compareButton = (Button) findViewById(R.id.compare);
        previewImage = (ImageView) findViewById(R.id.image1);

        sepiaButton = (Button) findViewById(R.id.e1);
        bulgeDistortionButton = (Button) findViewById(R.id.e20);
        pixelationButton = (Button) findViewById(R.id.e3);
        grayscaleButton = (Button) findViewById(R.id.e4);
        gammaButton = (Button) findViewById(R.id.e5);
        posterizeButton = (Button) findViewById(R.id.e6);
        embossButton = (Button) findViewById(R.id.e7);
        highlightShadowButton = (Button) findViewById(R.id.e8);
        rgbButton = (Button) findViewById(R.id.e9);
        monochromeButton = (Button) findViewById(R.id.e10);
        whiteBalanceButton = (Button) findViewById(R.id.e11);
        vignetteButton = (Button) findViewById(R.id.e12);
        toneCurveButton = (Button) findViewById(R.id.e13);
        lookupAmatorkaButton = (Button) findViewById(R.id.e14);
        gaussianBlurButton = (Button) findViewById(R.id.e15);
        dilationButton = (Button) findViewById(R.id.e16);
        kuwaharaButton = (Button) findViewById(R.id.e17);
        rgbDilationButton = (Button) findViewById(R.id.e18);
        toonButton = (Button) findViewById(R.id.e19);
        hueButton = (Button) findViewById(R.id.e2);
        exposureButton = (Button) findViewById(R.id.e21);
        swirlButton = (Button) findViewById(R.id.e22);
        falseColorButton = (Button) findViewById(R.id.e23);
        colorBalanceButton = (Button) findViewById(R.id.e24);
        levelsFilterMinButton = (Button) findViewById(R.id.e25);

        bottomUpAnimation = AnimationUtils
                .loadAnimation(getApplicationContext(), R.anim.bottom_up);
        bottomDownAnimation = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.bottom_down);


        // Reveals the footer hidden above and slides it in with the bottom_up animation.
        footerLayout.setVisibility(View.VISIBLE);
        footerLayout.startAnimation(bottomUpAnimation);
        // PhotoEditor.editedBitmap must already hold a bitmap when this activity starts; its width
        // is read on the next line, so a null value throws here.
        sourceBitmap = PhotoEditor.editedBitmap;


        // Gives the view the source's aspect ratio; for a 1200x900 image this is 1200/900 = 1.333,
        // and the float cast keeps that fraction where integer division would yield 1.
        gpuImageView.setRatio((float) sourceBitmap.getWidth() / sourceBitmap.getHeight());
        gpuImageView.setImage(sourceBitmap);


        // Loaded with the untouched source so the compare button can show it later; hidden until
        // that button is pressed.
        previewImage.setImageBitmap(sourceBitmap);
        previewImage.setVisibility(View.INVISIBLE);

        buttonTypeface = Typeface.createFromAsset(getAssets(),"Aspergit.otf");

        headerTypeface =  Typeface.createFromAsset(getAssets(),"PICOWA_.TTF");

        headerText.setTypeface(headerTypeface);
		compareButton.setTypeface(buttonTypeface,Typeface.BOLD);

        // onPreExecute runs right away on the UI thread and builds the thumbnail inputs, then the
        // filtering moves to a background thread and onPostExecute sets the button backgrounds
        // once all of them are done.
        new ThumbnailTask().execute();

        // Back only finishes, leaving PhotoEditor.editedBitmap as it was, so any filter applied
        // here is dropped.
        findViewById(R.id.btn_bck).setOnClickListener(new BackClickListener());

        // The named listener classes here and the anonymous ones below all do the same thing:
        // build a fresh filter of one type, hand it to applyFilter, then request a redraw.
        sepiaButton.setOnClickListener(new SepiaClickListener());
        hueButton.setOnClickListener(new HueClickListener());
        pixelationButton.setOnClickListener(new PixelationClickListener());
        grayscaleButton.setOnClickListener(new GrayscaleClickListener());
        gammaButton.setOnClickListener(new GammaClickListener());
        posterizeButton.setOnClickListener(new PosterizeClickListener());
        embossButton.setOnClickListener(new EmbossClickListener());
        highlightShadowButton.setOnClickListener(new HighlightShadowClickListener());


        rgbButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new filter object is built on each click, but applyFilter keeps the current
				// one when its class matches, so repeated clicks do not reset the seek bar.
				applyFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.RGB));
				// This extra render still runs when applyFilter changed nothing, so a repeat press
				// of the same button redraws the view anyway.
				gpuImageView.requestRender();

			}
		});
        monochromeButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                applyFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.MONOCHROME));
                gpuImageView.requestRender();

            }
        });

        whiteBalanceButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                applyFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.WHITE_BALANCE));
                gpuImageView.requestRender();

            }
        });

        vignetteButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                applyFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.VIGNETTE));
                gpuImageView.requestRender();

            }
        });

        toneCurveButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                applyFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.TONE_CURVE));
                gpuImageView.requestRender();

            }
        });

        lookupAmatorkaButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                applyFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.LOOKUP_AMATORKA));
                gpuImageView.requestRender();

            }
        });

        gaussianBlurButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                applyFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.GAUSSIAN_BLUR));
                gpuImageView.requestRender();

            }
        });

        dilationButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                applyFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.DILATION));
                gpuImageView.requestRender();

            }
        });

        kuwaharaButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                applyFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.KUWAHARA));
                gpuImageView.requestRender();

            }
        });

        rgbDilationButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                applyFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.RGB_DILATION));
                gpuImageView.requestRender();

            }
        });

        toonButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                applyFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.TOON));
                gpuImageView.requestRender();

            }
        });

        bulgeDistortionButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                applyFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.BULGE_DISTORTION));
                gpuImageView.requestRender();

            }
        });

        exposureButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                applyFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.EXPOSURE));
                gpuImageView.requestRender();

            }
        });

        swirlButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                applyFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.SWIRL));
                gpuImageView.requestRender();

            }
        });

        falseColorButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                applyFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.FALSE_COLOR));
                gpuImageView.requestRender();

            }
        });

        colorBalanceButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                applyFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.COLOR_BALANCE));
                gpuImageView.requestRender();

            }
        });

        levelsFilterMinButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                applyFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.LEVELS_FILTER_MIN));
                gpuImageView.requestRender();

            }
        });




        // Only progress changes matter; the start and stop tracking callbacks are required by the
        // interface but do nothing.
        seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Before any effect is chosen there is no adjuster, so moving the bar only redraws
                // the unfiltered image.
                if (filterAdjuster != null) {
                    filterAdjuster.adjust(progress);
                }
                gpuImageView.requestRender();
            }
        });


        doneButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // capture() waits for the GL view to render and returns its frame, including
                    // the filter at its current seek bar value; that frame replaces the shared
                    // bitmap read by PhotoEditor.
                    PhotoEditor.editedBitmap = gpuImageView.capture();
                    finish();
                } catch (InterruptedException e) {
                    // If the wait is interrupted the trace is printed and the activity stays open
                    // with the shared bitmap unchanged.
                    e.printStackTrace();
                }


            }
        });

        // Press and hold to compare: the source preview shows while the finger is down and hides
        // again on release.
        compareButton.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        previewImage.setVisibility(View.VISIBLE);
                        break;

                    // CANCEL is handled like UP so the preview does not stay visible when the
                    // system takes the gesture away, for example when a parent starts scrolling.
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        previewImage.setVisibility(View.INVISIBLE);
                        break;
                }
                // Returning true claims the touch at ACTION_DOWN; without it the view would get no
                // ACTION_UP or ACTION_CANCEL and the preview would never hide again.
                return true;
            }
        });


    }
    /**
     * Makes filter the active one on gpuImageView, builds a FilterFactory.Adjuster for it, sets
     * seek bar visibility from whether that adjuster is adjustable, and pushes the middle value 50
     * into it before rendering. When the new filter has the same class as the current one, nothing
     * at all changes, so the user's seek bar setting is kept.
     */
    private void applyFilter(final GPUImageFilter filter) {
        // The swap happens when no filter is set yet, or when a non-null filter of another class
        // arrives. Sepia then Grayscale switches; Sepia then Sepia is skipped. A null filter is
        // ignored once a filter is set, and two types whose filters share one class count as the
        // same filter here.
        if (currentFilter == null
                || (filter != null && !currentFilter.getClass().equals(
                filter.getClass()))) {
            currentFilter = filter;
            gpuImageView.setFilter(currentFilter);
            // A new adjuster for each new filter, since the old one still points at the filter
            // that was replaced.
            filterAdjuster = new FilterFactory.Adjuster(currentFilter);
            // GONE rather than INVISIBLE, so a filter with nothing to tune gives up the bar's
            // space in the layout instead of leaving an empty gap.
            seekBar.setVisibility(filterAdjuster.isAdjustable() ? View.VISIBLE
                    : View.GONE);
            // If progress was not already 50, this call fires onProgressChanged, which already
            // sees the new filterAdjuster because it was assigned above.
            seekBar.setProgress(50);
            // Needed because setProgress(50) raises no change callback when the bar is already at
            // 50, and the new filter would then never get its starting value.
            filterAdjuster.adjust(seekBar.getProgress());
            gpuImageView.requestRender();
        }
    }
    /**
     * One named listener per effect; each one applies its own filter type, the same way as the
     * anonymous listeners in onCreate.
     */
    class SepiaClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            applyFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.SEPIA));
            gpuImageView.requestRender();

        }

    }

    class HueClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            applyFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.HUE));
            gpuImageView.requestRender();

        }

    }

    class PixelationClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            applyFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.PIXELATION));
            gpuImageView.requestRender();

        }

    }

    class GrayscaleClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            applyFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.GRAYSCALE));
            gpuImageView.requestRender();

        }

    }

    class GammaClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            applyFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.GAMMA));
            gpuImageView.requestRender();

        }

    }

    class PosterizeClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            applyFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.POSTERIZE));
            gpuImageView.requestRender();

        }

    }

    class EmbossClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            applyFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.EMBOSS));
            gpuImageView.requestRender();

        }

    }

    class HighlightShadowClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            applyFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.HIGHLIGHT_SHADOW));
            gpuImageView.requestRender();

        }

    }

    /**
     * Closes the screen without capturing, so PhotoEditor.editedBitmap keeps whatever it held on
     * entry.
     */
    class BackClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            finish();

        }

    }

    // Renders a bordered preview of every effect as the background of its button.
    class ThumbnailTask extends AsyncTask<Void, Void, Void> {

        /**
         * One thumbnail per effect button; each starts as the shared scaled input and is replaced
         * by its own filtered, bordered result in doInBackground.
         */
        Bitmap hueThumb, pixelationThumb, grayscaleThumb, gammaThumb,
                posterizeThumb, embossThumb, highlightShadowThumb, rgbThumb,monochromeThumb,whiteBalanceThumb, vignetteThumb, toneCurveThumb,
                lookupAmatorkaThumb, gaussianBlurThumb,dilationThumb,kuwaharaThumb, rgbDilationThumb,toonThumb,bulgeDistortionThumb,
                exposureThumb, swirlThumb, falseColorThumb, colorBalanceThumb, levelsFilterMinThumb, sepiaThumb;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A fixed 200x200 square regardless of the source's aspect, so wide or tall photos are
            // squashed in their previews; false turns off bilinear filtering, which makes scaling
            // cheaper and the result rougher.
            Bitmap smallBitmap = Bitmap.createScaledBitmap(sourceBitmap, 200,
                    200, false);
            // Every field points at the same scaled bitmap, so each filter below starts from this
            // unfiltered input before its field is reassigned to that filter's output.
            hueThumb = pixelationThumb = grayscaleThumb = gammaThumb = posterizeThumb = embossThumb = highlightShadowThumb
                    = rgbThumb= monochromeThumb= whiteBalanceThumb= vignetteThumb= toneCurveThumb= lookupAmatorkaThumb
                    = gaussianBlurThumb = dilationThumb = kuwaharaThumb = rgbDilationThumb =toonThumb=
                    bulgeDistortionThumb = exposureThumb = swirlThumb = falseColorThumb = colorBalanceThumb
                    = levelsFilterMinThumb = sepiaThumb = smallBitmap;
            // Built here on the UI thread with the application context, before doInBackground
            // starts using it.
            thumbnailProcessor = new GPUImage(getApplicationContext());
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Filters are applied one after another on a single processor, so each setFilter must
            // come before its own getBitmapWithFilterApplied call. Reordering these pairs would give
            // a button the wrong preview.
            thumbnailProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.SEPIA));
            // The output for the sepia preview; the same set, filter and border steps repeat below
            // for each remaining type.
            sepiaThumb = thumbnailProcessor.getBitmapWithFilterApplied(sepiaThumb);
            // With a 3-pixel border the 200x200 thumbnail becomes 206x206, framed in white.
            sepiaThumb=addBorder(sepiaThumb,3,Color.WHITE);

            thumbnailProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.HUE));
            hueThumb = thumbnailProcessor.getBitmapWithFilterApplied(hueThumb);
            hueThumb=addBorder(hueThumb,3,Color.WHITE);

            thumbnailProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.PIXELATION));
            pixelationThumb = thumbnailProcessor.getBitmapWithFilterApplied(pixelationThumb);
            pixelationThumb=addBorder(pixelationThumb,3,Color.WHITE);

            thumbnailProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.GRAYSCALE));
            grayscaleThumb = thumbnailProcessor.getBitmapWithFilterApplied(grayscaleThumb);
            grayscaleThumb=addBorder(grayscaleThumb,3,Color.WHITE);

            thumbnailProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.GAMMA));
            gammaThumb = thumbnailProcessor.getBitmapWithFilterApplied(gammaThumb);
            gammaThumb=addBorder(gammaThumb,3,Color.WHITE);

            thumbnailProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.POSTERIZE));
            posterizeThumb = thumbnailProcessor.getBitmapWithFilterApplied(posterizeThumb);
            posterizeThumb=addBorder(posterizeThumb,3,Color.WHITE);

            thumbnailProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.EMBOSS));
            embossThumb = thumbnailProcessor.getBitmapWithFilterApplied(embossThumb);
            embossThumb=addBorder(embossThumb,3,Color.WHITE);

            thumbnailProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.HIGHLIGHT_SHADOW));
            highlightShadowThumb = thumbnailProcessor.getBitmapWithFilterApplied(highlightShadowThumb);
            highlightShadowThumb=addBorder(highlightShadowThumb,3,Color.WHITE);

            thumbnailProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.RGB));
            rgbThumb = thumbnailProcessor.getBitmapWithFilterApplied(rgbThumb);
            rgbThumb=addBorder(rgbThumb,3,Color.WHITE);


            thumbnailProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.MONOCHROME));
            monochromeThumb = thumbnailProcessor.getBitmapWithFilterApplied(monochromeThumb);
            monochromeThumb=addBorder(monochromeThumb,3,Color.WHITE);

            thumbnailProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.WHITE_BALANCE));
            whiteBalanceThumb = thumbnailProcessor.getBitmapWithFilterApplied(whiteBalanceThumb);
            whiteBalanceThumb=addBorder(whiteBalanceThumb,3,Color.WHITE);

            thumbnailProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.VIGNETTE));
            vignetteThumb = thumbnailProcessor.getBitmapWithFilterApplied(vignetteThumb);
            vignetteThumb=addBorder(vignetteThumb,3,Color.WHITE);

            thumbnailProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.TONE_CURVE));
            toneCurveThumb = thumbnailProcessor.getBitmapWithFilterApplied(toneCurveThumb);
            toneCurveThumb=addBorder(toneCurveThumb,3,Color.WHITE);

            thumbnailProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.LOOKUP_AMATORKA));
            lookupAmatorkaThumb = thumbnailProcessor.getBitmapWithFilterApplied(lookupAmatorkaThumb);
            lookupAmatorkaThumb=addBorder(lookupAmatorkaThumb,3,Color.WHITE);


            thumbnailProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.GAUSSIAN_BLUR));
            gaussianBlurThumb = thumbnailProcessor.getBitmapWithFilterApplied(gaussianBlurThumb);
            gaussianBlurThumb=addBorder(gaussianBlurThumb,3,Color.WHITE);

            thumbnailProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.DILATION));
            dilationThumb = thumbnailProcessor.getBitmapWithFilterApplied(dilationThumb);
            dilationThumb=addBorder(dilationThumb,3,Color.WHITE);

            thumbnailProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.KUWAHARA));
            kuwaharaThumb = thumbnailProcessor.getBitmapWithFilterApplied(kuwaharaThumb);
            kuwaharaThumb=addBorder(kuwaharaThumb,3,Color.WHITE);

            thumbnailProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.RGB_DILATION));
            rgbDilationThumb = thumbnailProcessor.getBitmapWithFilterApplied(rgbDilationThumb);
            rgbDilationThumb=addBorder(rgbDilationThumb,3,Color.WHITE);

            thumbnailProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.TOON));
            toonThumb = thumbnailProcessor.getBitmapWithFilterApplied(toonThumb);
            toonThumb=addBorder(toonThumb,3,Color.WHITE);

            thumbnailProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.BULGE_DISTORTION));
            bulgeDistortionThumb = thumbnailProcessor.getBitmapWithFilterApplied(bulgeDistortionThumb);
            bulgeDistortionThumb=addBorder(bulgeDistortionThumb,3,Color.WHITE);

            thumbnailProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.EXPOSURE));
            exposureThumb = thumbnailProcessor.getBitmapWithFilterApplied(exposureThumb);
            exposureThumb=addBorder(exposureThumb,3,Color.WHITE);

            thumbnailProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.SWIRL));
            swirlThumb = thumbnailProcessor.getBitmapWithFilterApplied(swirlThumb);
            swirlThumb=addBorder(swirlThumb,3,Color.WHITE);

            thumbnailProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.FALSE_COLOR));
            falseColorThumb = thumbnailProcessor.getBitmapWithFilterApplied(falseColorThumb);
            falseColorThumb=addBorder(falseColorThumb,3,Color.WHITE);

            thumbnailProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.COLOR_BALANCE));
            colorBalanceThumb = thumbnailProcessor.getBitmapWithFilterApplied(colorBalanceThumb);
            colorBalanceThumb=addBorder(colorBalanceThumb,3,Color.WHITE);

            thumbnailProcessor.setFilter(FilterFactory.createFilter(EffectsActivity.this,FilterFactory.Type.LEVELS_FILTER_MIN));
            levelsFilterMinThumb = thumbnailProcessor.getBitmapWithFilterApplied(levelsFilterMinThumb);
            levelsFilterMinThumb=addBorder(levelsFilterMinThumb,3,Color.WHITE);


            // Void task, so there is no result; onPostExecute reads the thumbnail fields instead.
            return null;
        }

        /**
         * Runs on the UI thread after doInBackground, the only place these views can safely be
         * changed.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // View.setBackground exists only from API 16 (Jelly Bean), so older devices use the
            // deprecated setBackgroundDrawable; both branches set the same thumbnail on the same
            // buttons.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
                // Wrapping with getResources() lets the drawable scale the bitmap for the screen
                // density.
                sepiaButton.setBackgroundDrawable(new BitmapDrawable(
                        getResources(), sepiaThumb));
                hueButton.setBackgroundDrawable(new BitmapDrawable(
                        getResources(), hueThumb));
                pixelationButton.setBackgroundDrawable(new BitmapDrawable(
                        getResources(), pixelationThumb));
                grayscaleButton.setBackgroundDrawable(new BitmapDrawable(
                        getResources(), grayscaleThumb));
                gammaButton.setBackgroundDrawable(new BitmapDrawable(
                        getResources(), gammaThumb));
                posterizeButton.setBackgroundDrawable(new BitmapDrawable(
                        getResources(), posterizeThumb));
                embossButton.setBackgroundDrawable(new BitmapDrawable(
                        getResources(), embossThumb));
                highlightShadowButton.setBackgroundDrawable(new BitmapDrawable(
                        getResources(), highlightShadowThumb));
                rgbButton.setBackgroundDrawable(new BitmapDrawable(
                        getResources(), rgbThumb));
                monochromeButton.setBackgroundDrawable(new BitmapDrawable(
                        getResources(), monochromeThumb));
                whiteBalanceButton.setBackgroundDrawable(new BitmapDrawable(
                        getResources(), whiteBalanceThumb));
                vignetteButton.setBackgroundDrawable(new BitmapDrawable(
                        getResources(), vignetteThumb));
                toneCurveButton.setBackgroundDrawable(new BitmapDrawable(
                        getResources(), toneCurveThumb));
                lookupAmatorkaButton.setBackgroundDrawable(new BitmapDrawable(
                        getResources(), lookupAmatorkaThumb));
                gaussianBlurButton.setBackgroundDrawable(new BitmapDrawable(
                        getResources(), gaussianBlurThumb));
                dilationButton.setBackgroundDrawable(new BitmapDrawable(
                        getResources(), dilationThumb));
                kuwaharaButton.setBackgroundDrawable(new BitmapDrawable(
                        getResources(), kuwaharaThumb));
                rgbDilationButton.setBackgroundDrawable(new BitmapDrawable(
                        getResources(), rgbDilationThumb));
                toonButton.setBackgroundDrawable(new BitmapDrawable(
                        getResources(), toonThumb));
                bulgeDistortionButton.setBackgroundDrawable(new BitmapDrawable(
                        getResources(), bulgeDistortionThumb));
                exposureButton.setBackgroundDrawable(new BitmapDrawable(
                        getResources(), exposureThumb));
                swirlButton.setBackgroundDrawable(new BitmapDrawable(
                        getResources(), swirlThumb));
                falseColorButton.setBackgroundDrawable(new BitmapDrawable(
                        getResources(), falseColorThumb));
                colorBalanceButton.setBackgroundDrawable(new BitmapDrawable(
                        getResources(), colorBalanceThumb));
                levelsFilterMinButton.setBackgroundDrawable(new BitmapDrawable(
                        getResources(), levelsFilterMinThumb));
            }
            else
            {
                // API 16 and later take the non-deprecated call; keep this list in step with the
                // one above when adding a button.
                sepiaButton.setBackground(new BitmapDrawable(
                        getResources(), sepiaThumb));
                hueButton.setBackground(new BitmapDrawable(
                        getResources(), hueThumb));
                pixelationButton.setBackground(new BitmapDrawable(
                        getResources(), pixelationThumb));
                grayscaleButton.setBackground(new BitmapDrawable(
                        getResources(), grayscaleThumb));
                gammaButton.setBackground(new BitmapDrawable(
                        getResources(), gammaThumb));
                posterizeButton.setBackground(new BitmapDrawable(
                        getResources(), posterizeThumb));
                embossButton.setBackground(new BitmapDrawable(
                        getResources(), embossThumb));
                highlightShadowButton.setBackground(new BitmapDrawable(
                        getResources(), highlightShadowThumb));
                rgbButton.setBackground(new BitmapDrawable(
                        getResources(), rgbThumb));
                monochromeButton.setBackground(new BitmapDrawable(
                        getResources(), monochromeThumb));
                whiteBalanceButton.setBackground(new BitmapDrawable(
                        getResources(), whiteBalanceThumb));
                vignetteButton.setBackground(new BitmapDrawable(
                        getResources(), vignetteThumb));
                toneCurveButton.setBackground(new BitmapDrawable(
                        getResources(), toneCurveThumb));
                lookupAmatorkaButton.setBackground(new BitmapDrawable(
                        getResources(), lookupAmatorkaThumb));
                gaussianBlurButton.setBackground(new BitmapDrawable(
                        getResources(), gaussianBlurThumb));
                dilationButton.setBackground(new BitmapDrawable(
                        getResources(), dilationThumb));
                kuwaharaButton.setBackground(new BitmapDrawable(
                        getResources(), kuwaharaThumb));
                rgbDilationButton.setBackground(new BitmapDrawable(
                        getResources(), rgbDilationThumb));
                toonButton.setBackground(new BitmapDrawable(
                        getResources(), toonThumb));
                bulgeDistortionButton.setBackground(new BitmapDrawable(
                        getResources(), bulgeDistortionThumb));
                exposureButton.setBackground(new BitmapDrawable(
                        getResources(), exposureThumb));
                swirlButton.setBackground(new BitmapDrawable(
                        getResources(), swirlThumb));
                falseColorButton.setBackground(new BitmapDrawable(
                        getResources(), falseColorThumb));
                colorBalanceButton.setBackground(new BitmapDrawable(
                        getResources(), colorBalanceThumb));
                levelsFilterMinButton.setBackground(new BitmapDrawable(
                        getResources(), levelsFilterMinThumb));
            }

        }

    }

    /**
     * Returns a new bitmap larger than bmp by borderSize on every side, with bmp centered and the
     * margin filled with borderColor. For a 200x200 input, a border of 3 gives 206x206, with the
     * image at offsets 3 to 202 on each axis.
     */
    private Bitmap addBorder(Bitmap bmp, int borderSize,int borderColor) {

        // Width and height each grow by twice the border, once for each side, and the pixel config
        // of the input is kept.
        Bitmap bmpWithBorder = Bitmap.createBitmap(bmp.getWidth() + borderSize
                * 2, bmp.getHeight() + borderSize * 2, bmp.getConfig());

        Canvas canvas = new Canvas(bmpWithBorder);
        // Fills the whole canvas with the border color first; the image drawn next covers
        // everything but the outer ring.
        canvas.drawColor(borderColor);
        // Drawing at (borderSize, borderSize) with a null paint copies the pixels unscaled,
        // leaving exactly borderSize pixels of color on each edge.
        canvas.drawBitmap(bmp, borderSize, borderSize, null);
        return bmpWithBorder;

    }

}
