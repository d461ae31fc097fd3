package com.valvitix.babypics.edit_image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvitix.babypics.R;

/**
 * Screen that lays one picture from a row of choices over the shared PhotoEditor.editedBitmap,
 * stretched to the photo's size. Overlays are drawn translucent. The result is written back only
 * when Done is pressed.
 */
public class OverlaysActivity extends Activity {

    RelativeLayout footer;
    LinearLayout choicesLayout;
    ImageView imageView;
    Button doneButton,compareButton;
    /**
     * originalBitmap stays the untouched source, so every choice is drawn over it and choices
     * never stack.
     */
    Bitmap originalBitmap,overlaidBitmap;
    TextView headerText;
    Animation slideUpAnim;
    //Typeface
    private Typeface fontAspergit,fontPicowa;
    /** The drawables offered, their alpha (0 to 255) and the title. FramesActivity sets its own. */
    int[] choices = {R.drawable.overlay_1, R.drawable.overlay_2, R.drawable.overlay_3,
            R.drawable.overlay_4};
    int choiceAlpha = 100;
    int title = R.string.overlays_title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_overlays);
        footer = (RelativeLayout) findViewById(R.id.footer);
        footer.setVisibility(View.INVISIBLE);
        choicesLayout = (LinearLayout) findViewById(R.id.choices);
        imageView=(ImageView) findViewById(R.id.image);
        doneButton=(Button) findViewById(R.id.done);
        headerText = (TextView) findViewById(R.id.headertext);
        compareButton = (Button) findViewById(R.id.compare);
        //Animation
        slideUpAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.bottom_up);
        footer.setVisibility(View.VISIBLE);
        footer.startAnimation(slideUpAnim);

        originalBitmap=PhotoEditor.editedBitmap;
        overlaidBitmap=PhotoEditor.editedBitmap;
        imageView.setImageBitmap(overlaidBitmap);

        // One thumbnail per choice; its tag is the drawable id.
        int size = (int) (70 * getResources().getDisplayMetrics().density);
        for (int choice : choices) {
            ImageView choiceView = new ImageView(this);
            choiceView.setImageResource(choice);
            choiceView.setTag(choice);
            choiceView.setPadding(8, 8, 8, 8);
            choiceView.setOnClickListener(new ChoiceClickListener());
            choicesLayout.addView(choiceView, size, size);
        }

        fontAspergit = Typeface.createFromAsset(this.getAssets(), "Aspergit.otf");
        fontPicowa = Typeface.createFromAsset(this.getAssets(), "PICOWA_.TTF");
        headerText.setText(title);
        headerText.setTypeface(fontPicowa);
        compareButton.setTypeface(fontAspergit,
                Typeface.BOLD);

        findViewById(R.id.btn_bck).setOnClickListener(new BackClickListener());
        doneButton.setOnClickListener(new DoneClickListener());
        compareButton.setOnTouchListener(new CompareTouchListener());

    }

    /**
     * Copies the original and draws the drawable over the whole copy with the given alpha, so a
     * 400x300 photo gets the choice stretched to 400x300.
     */
    private Bitmap drawOver(Bitmap original, int drawableId, int alpha) {

        Bitmap newBitmap = original.copy(Bitmap.Config.ARGB_8888, true);
        Canvas targetCanvas = new Canvas(newBitmap);
        // mutate keeps the alpha off the shared drawable state the thumbnails use.
        Drawable choice = getResources().getDrawable(drawableId).mutate();
        choice.setBounds(0, 0, newBitmap.getWidth(), newBitmap.getHeight());
        choice.setAlpha(alpha);
        choice.draw(targetCanvas);
        return newBitmap;

    }

    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            OverlaysActivity.this.finish();
        }
    }


    class ChoiceClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            overlaidBitmap=drawOver(originalBitmap,(Integer) v.getTag(),choiceAlpha);
            imageView.setImageBitmap(overlaidBitmap);
        }
    }


    class DoneClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Only Done publishes the result. Back leaves the shared bitmap untouched.
            PhotoEditor.editedBitmap=overlaidBitmap;
            OverlaysActivity.this.finish();
        }
    }


    class CompareTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Shows the original while pressed and restores the chosen one on release or
            // cancel.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    imageView.setImageBitmap(originalBitmap);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    imageView.setImageBitmap(overlaidBitmap);
                    break;
            }
            return true;
        }
    }
}
