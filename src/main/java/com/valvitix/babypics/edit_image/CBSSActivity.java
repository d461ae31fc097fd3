/*
 * Adjusts contrast, brightness, saturation and sharpness of PhotoEditor.editedBitmap on a
 * GPUImageView, with one GPU filter attached at a time. When a drag starts on a different slider
 * from the one released last, the current rendered output is captured and loaded into a fresh
 * GPUImageView, so the earlier adjustment is baked into the pixels and the new filter works on top
 * of it. Four dirty flags record which slider was released last, and applyFilter swaps the filter
 * only when its class changes. Done captures the rendered result into the shared field. Compare
 * shows a hidden ImageView holding the unadjusted photo.
 */
package com.valvitix.babypics.edit_image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valvitix.babypics.R;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import unnamed.FilterFactory;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class CBSSActivity extends Activity {

    private FilterFactory.Adjuster filterAdjuster;
    private GPUImageFilter filter;

    RelativeLayout container;

    Button doneButton, compareButton;
    SeekBar contrastSeek, brightnessSeek, saturationSeek, sharpenSeek;
    TextView headerText, contrastText, brightnessText, saturationText, sharpenText;
    GPUImageView gpuImage;
    ImageView imageView;
    Bitmap workingBitmap;
    /**
     * True means the next drag on that slider must first bake in the current output. All start
     * true, so the very first drag on any slider captures the unfiltered image. Each
     * onStopTrackingTouch clears its own flag and sets the other three.
     */
    Boolean contrastDirty = true, brightnessDirty = true, saturationDirty = true, sharpenDirty = true;

    //Typeface
    Typeface fontAspergit, fontPicowa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_cbss);

        gpuImage = (GPUImageView) findViewById(R.id.gpuimage);
        container = (RelativeLayout) findViewById(R.id.rel);
        contrastSeek = (SeekBar) findViewById(R.id.coseek);
        brightnessSeek = (SeekBar) findViewById(R.id.brseek);
        saturationSeek = (SeekBar) findViewById(R.id.saseek);
        sharpenSeek = (SeekBar) findViewById(R.id.shseek);
        doneButton = (Button) findViewById(R.id.done);
        compareButton = (Button) findViewById(R.id.compare);
        imageView = (ImageView) findViewById(R.id.image1);
        // These run before the seek listeners are attached, so they call no adjuster.
        contrastSeek.setProgress(50);
        brightnessSeek.setProgress(50);
        saturationSeek.setProgress(50);
        sharpenSeek.setProgress(50);
        headerText = (TextView) findViewById(R.id.headertext);
        contrastText = (TextView) findViewById(R.id.cotext);
        brightnessText = (TextView) findViewById(R.id.brtext);
        saturationText = (TextView) findViewById(R.id.satext);
        sharpenText = (TextView) findViewById(R.id.shtext);

        //Typeface
        fontAspergit = Typeface.createFromAsset(this.getAssets(), "Aspergit.otf");
        fontPicowa = Typeface.createFromAsset(this.getAssets(), "PICOWA_.TTF");
        headerText.setTypeface(fontPicowa);
        compareButton.setTypeface(fontAspergit,
                Typeface.BOLD);
        contrastText.setTypeface(fontAspergit,
                Typeface.BOLD);
        brightnessText.setTypeface(fontAspergit,
                Typeface.BOLD);
        saturationText.setTypeface(fontAspergit,
                Typeface.BOLD);
        sharpenText.setTypeface(fontAspergit,
                Typeface.BOLD);

        //Set original photo
        workingBitmap = PhotoEditor.editedBitmap;
        // Width over height, so a 1200x800 photo gives 1.5 and the view takes the photo's shape.
        float photoRatio=(float)workingBitmap.getWidth()/workingBitmap.getHeight();
        gpuImage.setRatio(photoRatio);
        gpuImage.setImage(workingBitmap);


        // Keeps the unadjusted photo for Compare and stays invisible until it is pressed.
        imageView.setImageBitmap(workingBitmap);
        imageView.setVisibility(View.INVISIBLE);



        findViewById(R.id.btn_bck).setOnClickListener(new BackClickListener());
        contrastSeek.setOnSeekBarChangeListener(new ContrastSeekListener());
        brightnessSeek.setOnSeekBarChangeListener(new BrightnessSeekListener());
        saturationSeek.setOnSeekBarChangeListener(new SaturationSeekListener());
        sharpenSeek.setOnSeekBarChangeListener(new SharpenSeekListener());
        doneButton.setOnClickListener(new DoneClickListener());
        compareButton.setOnTouchListener(new CompareTouchListener());

    }


    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            CBSSActivity.this.finish();
        }
    }


    class ContrastSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // filterAdjuster stays null until a drag start has gone through applyFilter, and this
            // check skips the adjustment until then.
            if (filterAdjuster != null) {
                filterAdjuster.adjust(progress);
            }
            gpuImage.requestRender();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Runs only if another slider was released last, or on first use. It captures the
            // filtered output, removes all of the container's views, and adds a new GPUImageView
            // showing the capture. The filter field still holds the old filter, so applyFilter
            // sees a class change and attaches the new one to this view.
            if (contrastDirty) {
                Bitmap bitmap = null;
                try {
                    bitmap = gpuImage.capture();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                container.removeAllViews();
                gpuImage = new GPUImageView(getApplicationContext());
                float photoRatio=(float)bitmap.getWidth()/bitmap.getHeight();
                gpuImage.setRatio(photoRatio);
                gpuImage.setImage(bitmap);
                gpuImage.requestRender();
                container.addView(gpuImage);
            }
            // If contrast was also the last slider used, the same filter instance and adjuster are
            // kept, and dragging continues from its current strength.
            applyFilter(FilterFactory.createFilter(CBSSActivity.this, FilterFactory.Type.CONTRAST));
            gpuImage.requestRender();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Marks the other three sliders so that their next drag bakes in this contrast result
            // first.
            contrastDirty = false;
            brightnessDirty = true;
            saturationDirty = true;
            sharpenDirty = true;
        }
    }

    class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (filterAdjuster != null) {
                filterAdjuster.adjust(progress);
            }
            gpuImage.requestRender();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Same capture-and-rebuild step as the contrast listener, guarded by brightnessDirty.
            if (brightnessDirty) {
                Bitmap bitmap = null;
                try {
                    bitmap = gpuImage.capture();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                container.removeAllViews();
                gpuImage = new GPUImageView(getApplicationContext());
                float photoRatio=(float)bitmap.getWidth()/bitmap.getHeight();
                gpuImage.setRatio(photoRatio);
                gpuImage.setImage(bitmap);
                gpuImage.requestRender();
                container.addView(gpuImage);
            }
            applyFilter(FilterFactory.createFilter(CBSSActivity.this, FilterFactory.Type.BRIGHTNESS));
            gpuImage.requestRender();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            contrastDirty = true;
            brightnessDirty = false;
            saturationDirty = true;
            sharpenDirty = true;
        }
    }


    class SaturationSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (filterAdjuster != null) {
                filterAdjuster.adjust(progress);
            }
            gpuImage.requestRender();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Same capture-and-rebuild step, guarded by saturationDirty.
            if (saturationDirty) {
                Bitmap bitmap = null;
                try {
                    bitmap = gpuImage.capture();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                container.removeAllViews();
                gpuImage = new GPUImageView(getApplicationContext());
                float photoRatio=(float)bitmap.getWidth()/bitmap.getHeight();
                gpuImage.setRatio(photoRatio);
                gpuImage.setImage(bitmap);
                gpuImage.requestRender();
                container.addView(gpuImage);
            }
            applyFilter(FilterFactory.createFilter(CBSSActivity.this, FilterFactory.Type.SATURATION));
            gpuImage.requestRender();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            contrastDirty = true;
            brightnessDirty = true;
            saturationDirty = false;
            sharpenDirty = true;
        }
    }


    class SharpenSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (filterAdjuster != null) {
                filterAdjuster.adjust(progress);
            }
            gpuImage.requestRender();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Same capture-and-rebuild step, guarded by sharpenDirty.
            if (sharpenDirty) {
                Bitmap bitmap = null;
                try {
                    bitmap = gpuImage.capture();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                container.removeAllViews();
                gpuImage = new GPUImageView(getApplicationContext());
                float photoRatio=(float)bitmap.getWidth()/bitmap.getHeight();
                gpuImage.setRatio(photoRatio);
                gpuImage.setImage(bitmap);
                gpuImage.requestRender();
                container.addView(gpuImage);
            }
            applyFilter(FilterFactory.createFilter(CBSSActivity.this, FilterFactory.Type.SHARPEN));
            gpuImage.requestRender();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            contrastDirty = true;
            brightnessDirty = true;
            saturationDirty = true;
            sharpenDirty = false;
        }
    }

    /**
     * Replaces the filter when none is set yet, or when newFilter is non-null and of a different
     * class. It attaches the filter to the current gpuImage and wraps it in a new Adjuster that
     * the seek listeners drive. A request for the same class keeps the existing instance.
     */
    private void applyFilter(GPUImageFilter newFilter) {
        if (filter == null || (newFilter != null && !filter.getClass().equals(newFilter.getClass()))) {
            filter = newFilter;
            gpuImage.setFilter(filter);
            filterAdjuster = new FilterFactory.Adjuster(filter);
        }
    }

    class DoneClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // capture renders the current view with its active filter. The activity finishes only
            // when the capture returns; on InterruptedException it stays open and the shared
            // bitmap is unchanged.
            try {
                PhotoEditor.editedBitmap = gpuImage.capture();
                CBSSActivity.this.finish();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    class CompareTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Shows the unadjusted ImageView while pressed and hides it on release or cancel.
            // Returning true keeps the gesture, so ACTION_UP is delivered.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    imageView.setVisibility(View.VISIBLE);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    imageView.setVisibility(View.INVISIBLE);
                    break;
            }
            return true;
        }
    }


}
