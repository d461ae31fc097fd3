/*
 * Lets the user crop PhotoEditor.editedBitmap in a CropImageView. The photo is first rescaled by
 * fitToScreen to suit the display width and the display height less the "forcal" intent extra, and
 * it is this rescaled copy that is shown and cropped. Each ratio button fixes the crop box to a
 * width:height pair, Square fixes it to 1:1, and the custom button turns the fixed ratio off. Done
 * stores the cropped bitmap in the shared field and finishes, while Back finishes without changing
 * it.
 */
package com.valvitix.babypics.edit_image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edmodo.cropper.CropImageView;
import com.valvitix.babypics.R;

public class CropActivity extends Activity {
    RelativeLayout header, container, footer;
    CropImageView cropView;
    Bitmap workingBitmap;
    Button doneButton, customRatioButton, squareButton, ratio1To2Button, ratio2To1Button, ratio2To3Button, ratio3To2Button, ratio3To4Button, ratio3To5Button, ratio4To3Button, ratio4To5Button, ratio4To7Button, ratio5To3Button, ratio5To4Button, ratio5To6Button, ratio5To7Button, ratio9To16Button, ratio16To9Button;

    TextView headerText;
    Animation slideUpAnim, slideDownAnim;
    //Typeface
    Typeface fontAspergit, fontPicowa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_crop);
        header = (RelativeLayout) findViewById(R.id.header);
        container = (RelativeLayout) findViewById(R.id.rel);
        footer = (RelativeLayout) findViewById(R.id.footer);
        footer.setVisibility(View.INVISIBLE);
        cropView = (CropImageView) findViewById(R.id.cropimage);
        doneButton = (Button) findViewById(R.id.done);
        customRatioButton = (Button) findViewById(R.id.cutom);
        squareButton = (Button) findViewById(R.id.square);
        // Layout ids ratio1 to ratio15 are bound in order to 1:2, 2:1, 2:3, 3:2, 3:4, 3:5, 4:3,
        // 4:5, 4:7, 5:3, 5:4, 5:6, 5:7, 9:16 and 16:9.
        ratio1To2Button = (Button) findViewById(R.id.ratio1);
        ratio2To1Button = (Button) findViewById(R.id.ratio2);
        ratio2To3Button = (Button) findViewById(R.id.ratio3);
        ratio3To2Button = (Button) findViewById(R.id.ratio4);
        ratio3To4Button = (Button) findViewById(R.id.ratio5);
        ratio3To5Button = (Button) findViewById(R.id.ratio6);
        ratio4To3Button = (Button) findViewById(R.id.ratio7);
        ratio4To5Button = (Button) findViewById(R.id.ratio8);
        ratio4To7Button = (Button) findViewById(R.id.ratio9);
        ratio5To3Button = (Button) findViewById(R.id.ratio10);
        ratio5To4Button = (Button) findViewById(R.id.ratio11);
        ratio5To6Button = (Button) findViewById(R.id.ratio12);
        ratio5To7Button = (Button) findViewById(R.id.ratio13);
        ratio9To16Button = (Button) findViewById(R.id.ratio14);
        ratio16To9Button = (Button) findViewById(R.id.ratio15);

        headerText = (TextView) findViewById(R.id.headertext);

        //Animation
        slideUpAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.bottom_up);
        slideDownAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.bottom_down);
        footer.setVisibility(View.VISIBLE);
        footer.startAnimation(slideUpAnim);

        //Typeface
        fontAspergit = Typeface.createFromAsset(this.getAssets(), "Aspergit.otf");
        fontPicowa = Typeface.createFromAsset(this.getAssets(), "PICOWA_.TTF");
        headerText.setTypeface(fontPicowa);

        // Only these two buttons get the custom font; the ratio buttons keep the layout's
        // typeface.
        customRatioButton.setTypeface(fontAspergit,
                Typeface.BOLD);
        squareButton.setTypeface(fontAspergit,
                Typeface.BOLD);





        workingBitmap = PhotoEditor.editedBitmap;
        // When the intent has no "forcal" extra, 102 is used as the offset taken off the screen
        // height.
        workingBitmap = fitToScreen(workingBitmap, getIntent().getIntExtra("forcal", 102));
        cropView.setImageBitmap(workingBitmap);
        findViewById(R.id.btn_bck).setOnClickListener(new BackClickListener());
        doneButton.setOnClickListener(new CropDoneClickListener());
        // Custom unlocks the crop box so it can be resized freely.
        customRatioButton.setOnClickListener(new FixedRatioOffListener());
        squareButton.setOnClickListener(new SquareListener());
        ratio1To2Button.setOnClickListener(new Ratio1To2Listener());
        ratio2To1Button.setOnClickListener(new Ratio2To1Listener());
        ratio2To3Button.setOnClickListener(new Ratio2To3Listener());
        ratio3To2Button.setOnClickListener(new Ratio3To2Listener());
        ratio3To4Button.setOnClickListener(new Ratio3To4Listener());
        ratio3To5Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns on the fixed ratio, then sets it as width 3 to height 5. The remaining
                // anonymous listeners follow the same pattern with their own pair.
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(3, 5);
            }
        });
        ratio4To3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(4, 3);
            }
        });
        ratio4To5Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(4, 5);
            }
        });
        ratio4To7Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(4, 7);
            }
        });
        ratio5To3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(5, 3);
            }
        });
        ratio5To4Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(5, 4);
            }
        });
        ratio5To6Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(5, 6);
            }
        });
        ratio5To7Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(5, 7);
            }
        });
        ratio9To16Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(9, 16);
            }
        });
        ratio16To9Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(16, 9);
            }
        });
    }

    /**
     * Returns a copy of input scaled to a size chosen from the screen size and the photo's own
     * ratio. The first branch fits a photo wider than the screen, and the second fits one that is
     * too tall. A photo that fits both ways is scaled to full width or full height depending on
     * its shape.
     */
    Bitmap fitToScreen(Bitmap input, int offset) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // With a 1080x1920 display and the default offset, this gives 1080 by 1818.
        float screenWidth = displayMetrics.widthPixels, screenHeight = displayMetrics.heightPixels - offset;
        float photoWidth = input.getWidth(), photoHeight = input.getHeight();
        float photoRatio = photoWidth / photoHeight;
        // The photo's height divided by its width, the inverse of photoRatio.
        float heightToWidth = photoHeight / photoWidth;

        // A photo wider than the screen is set to the screen width, and its height follows its own
        // ratio. For example, 2160x1440 on a 1080-wide screen becomes 1080x720. A height that is
        // then still too tall is capped to the screen height, the width following it.
        if (photoWidth > screenWidth) {
            photoWidth = screenWidth;
            photoHeight = photoWidth * heightToWidth;
            if (photoHeight > screenHeight) {
                photoHeight = screenHeight;
                photoWidth = photoHeight * photoRatio;
            }
        } else if (photoHeight > screenHeight) {
            photoHeight = screenHeight;
            photoWidth = photoHeight * photoRatio;
        } else if (photoRatio > 3f / 4f) {
            photoHeight = screenWidth * heightToWidth;
            photoWidth = screenWidth;
        } else if (heightToWidth > 3f / 2f) {
            photoWidth = screenHeight * photoRatio;
            photoHeight = screenHeight;
        } else {
            photoWidth = screenWidth;
            photoHeight = screenWidth * heightToWidth;
        }
        // The int casts truncate the sizes, and passing false turns off bilinear filtering during
        // the scale.
        return Bitmap.createScaledBitmap(input, (int) photoWidth, (int) photoHeight, false);
    }


    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            CropActivity.this.finish();
        }
    }


    class Ratio1To2Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Fixes the box at width 1 to height 2. The class-based listeners below follow the
            // same pattern with their own pair.
            cropView.setFixedAspectRatio(true);
            cropView.setAspectRatio(1, 2);
        }


    }

    class Ratio2To1Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            cropView.setFixedAspectRatio(true);
            cropView.setAspectRatio(2, 1);
        }
    }

    class Ratio2To3Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            cropView.setFixedAspectRatio(true);
            cropView.setAspectRatio(2, 3);
        }
    }

    class Ratio3To2Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            cropView.setFixedAspectRatio(true);
            cropView.setAspectRatio(3, 2);
        }
    }

    class Ratio3To4Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            cropView.setFixedAspectRatio(true);
            cropView.setAspectRatio(3, 4);
        }
    }

    class SquareListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            cropView.setFixedAspectRatio(true);
            // A 1:1 fixed ratio gives a square crop box.
            cropView.setAspectRatio(1, 1);
        }
    }

    class FixedRatioOffListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Only clears the fixed flag; the crop box can then take any shape.
            cropView.setFixedAspectRatio(false);
        }
    }


    class CropDoneClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The crop is taken from the rescaled bitmap shown in cropView, so the result is at
            // most the size fitToScreen produced.
            workingBitmap = cropView.getCroppedImage();
            PhotoEditor.editedBitmap = workingBitmap;
            CropActivity.this.finish();

        }

    }


}
