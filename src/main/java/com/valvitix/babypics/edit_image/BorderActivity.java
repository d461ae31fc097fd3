/*
 * Lets the user frame the shared photo in PhotoEditor.editedBitmap with a solid border, previewing
 * it in an ImageView. The seek bar sets the width and the AmbilWarna dialog sets the color. Each
 * change calls addBorder on the unframed originalBitmap, so only one border ever shows, never one
 * border stacked on an older one. Done writes the framed bitmap back to the shared field before
 * finishing, while Back finishes without touching it. Holding Compare shows the unframed photo.
 */
package com.valvitix.babypics.edit_image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valvitix.babypics.R;

import yuku.ambilwarna.AmbilWarnaDialog;

public class BorderActivity extends Activity {

    RelativeLayout header,container,footer;
    ImageView imageView;
    Button doneButton,colorButton,compareButton;
    SeekBar seekBar;
    /**
     * Border thickness in pixels added to each side. It is also the seek bar's starting progress,
     * and after setMax(100) the bar keeps it within 0 to 100.
     */
    int borderWidth=5;
    /**
     * Packed ARGB int used as the fill by drawColor and as the starting color of the picker
     * dialog.
     */
    int borderColor=-4738125;
    Bitmap originalBitmap,borderedBitmap;
    TextView headerText;
    Animation slideUpAnim, slideDownAnim;
    //Typeface
    private Typeface fontAspergit,fontPicowa;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_borber);
        header = (RelativeLayout) findViewById(R.id.header);
        container = (RelativeLayout) findViewById(R.id.rel);
        footer = (RelativeLayout) findViewById(R.id.footer);
        footer.setVisibility(View.INVISIBLE);
        imageView=(ImageView) findViewById(R.id.image);
        doneButton=(Button) findViewById(R.id.done);
        colorButton=(Button) findViewById(R.id.color_button);
        seekBar=(SeekBar) findViewById(R.id.seek);
        headerText = (TextView) findViewById(R.id.headertext);
        compareButton = (Button) findViewById(R.id.compare);
        //Animation
        slideUpAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.bottom_up);
        slideDownAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.bottom_down);
        footer.setVisibility(View.VISIBLE);
        footer.startAnimation(slideUpAnim);

        // originalBitmap keeps the shared bitmap, and borderedBitmap is a framed copy of it, so
        // originalBitmap is left as it was.
        originalBitmap=PhotoEditor.editedBitmap;
        borderedBitmap=addBorder(originalBitmap,borderWidth,borderColor);
        imageView.setImageBitmap(borderedBitmap);
        seekBar.setMax(100);
        // This runs before the seek listener is attached below, so it triggers no second rebuild
        // of the preview.
        seekBar.setProgress(borderWidth);

        fontAspergit = Typeface.createFromAsset(this.getAssets(), "Aspergit.otf");
        fontPicowa = Typeface.createFromAsset(this.getAssets(), "PICOWA_.TTF");
        headerText.setTypeface(fontPicowa);
        compareButton.setTypeface(fontAspergit,
                Typeface.BOLD);

        findViewById(R.id.btn_bck).setOnClickListener(new BackClickListener());
        colorButton.setOnClickListener(new ColorClickListener());
        seekBar.setOnSeekBarChangeListener(new BorderSeekListener());
        doneButton.setOnClickListener(new DoneClickListener());
        compareButton.setOnTouchListener(new CompareTouchListener());

    }

    /**
     * Builds a new bitmap 2*width larger in each dimension with the same config, fills it with
     * color, then draws original at (width, width) so an equal band shows on all four sides. For
     * example, a 400x300 photo with width 5 gives 410x310 with the photo at (5,5). Width 0 yields
     * a same-size copy.
     */
    private Bitmap addBorder(Bitmap original, int width, int color) {

        int canvasWidth =  original.getWidth() + 2*width;
        int canvasHeight = original.getHeight() + 2*width;

        Bitmap newBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, original.getConfig());
        Canvas targetCanvas = new Canvas(newBitmap);
        targetCanvas.drawColor(color);
        targetCanvas.drawBitmap(original, width, width, null);
        return newBitmap;

    }

    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Leaves PhotoEditor.editedBitmap as it was, so the border is discarded.
            BorderActivity.this.finish();
        }
    }


    class ColorClickListener implements View.OnClickListener {
        class ColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                // The stored color is reused by later seek-bar rebuilds and as the dialog's start
                // color next time.
                borderColor = color;
                borderedBitmap=addBorder(originalBitmap,borderWidth,borderColor);
                imageView.setImageBitmap(borderedBitmap);
            }

            /**
             * Cancelling keeps the previous color and preview.
             */
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {

            }
        }
        @Override
        public void onClick(View v) {
            AmbilWarnaDialog colorPicker = new AmbilWarnaDialog(
                    BorderActivity.this,
                    borderColor, new ColorPickListener()
            );
            colorPicker.show();
        }
    }


    class BorderSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress is used directly as the pixel width, and the frame is rebuilt from the
            // unframed original on every step of the drag.
            borderWidth=progress;
            borderedBitmap=addBorder(originalBitmap,borderWidth,borderColor);
            imageView.setImageBitmap(borderedBitmap);

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }



    class DoneClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Later editors read the framed bitmap from this shared field.
            PhotoEditor.editedBitmap=borderedBitmap;
            BorderActivity.this.finish();
        }
    }


    class CompareTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Shows the unbordered image while pressed and restores the framed one on release or
            // cancel. Returning true keeps the gesture, so ACTION_UP is delivered.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    imageView.setImageBitmap(originalBitmap);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    imageView.setImageBitmap(borderedBitmap);
                    break;
            }
            return true;
        }
    }
}
