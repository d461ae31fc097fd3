/*
 * Shows the editor's shared working picture, PhotoEditor.editedBitmap, and lets the user turn it
 * by quarter turns or mirror it. Each button replaces the local bitmap with a transformed copy and
 * shows it at once. Changes stay local until Done writes the bitmap back to the shared static
 * field and closes the screen. Back closes without writing, so the editor keeps the picture it
 * had. PhotoEditor's onResume then shows whatever that field holds.
 */
package com.valvitix.babypics.edit_image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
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

public class OrientationActivity extends Activity {

	Typeface picowaTypeface, aspergitTypeface;

	LinearLayout footer;
	RelativeLayout header;

	RelativeLayout contentLayout;

	ImageView image;

	Animation bottomUpAnimation, bottomDownAnimation;

	Button leftRotateButton, rightRotateButton, verticalFlipButton,
			horizontalFlipButton ,doneButton;
	TextView headerText;

	/**
	 * Local working picture. It starts as the shared edited bitmap and each transform replaces it,
	 * so transforms stack in click order.
	 */
	Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_orientation);

		header = (RelativeLayout) findViewById(R.id.header);
		footer = (LinearLayout) findViewById(R.id.footer);
		footer.setVisibility(View.INVISIBLE);

		contentLayout = (RelativeLayout) findViewById(R.id.rel);

		image = (ImageView) findViewById(R.id.image);

		leftRotateButton = (Button) findViewById(R.id.leftrotate);
		rightRotateButton = (Button) findViewById(R.id.rightrotate);
		verticalFlipButton = (Button) findViewById(R.id.verticalflip);
		horizontalFlipButton = (Button) findViewById(R.id.horizontalflip);
		doneButton = (Button) findViewById(R.id.done);

		headerText = (TextView) findViewById(R.id.headertext);

		bottomUpAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.bottom_up);
		bottomDownAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.bottom_down);

		footer.setVisibility(View.VISIBLE);
		footer.startAnimation(bottomUpAnimation);
		
		// PhotoEditor.editedBitmap must be set before this screen starts, because every transform
		// handler reads this bitmap's width and height.
		bitmap = PhotoEditor.editedBitmap;
		image.setImageBitmap(bitmap);

		aspergitTypeface = Typeface.createFromAsset(getAssets(),
				"Aspergit.otf");
		picowaTypeface = Typeface.createFromAsset(getAssets(), "PICOWA_.TTF");

		headerText.setTypeface(picowaTypeface);
		leftRotateButton.setTypeface(aspergitTypeface, Typeface.BOLD);
		rightRotateButton.setTypeface(aspergitTypeface, Typeface.BOLD);
		verticalFlipButton.setTypeface(aspergitTypeface, Typeface.BOLD);
		horizontalFlipButton.setTypeface(aspergitTypeface, Typeface.BOLD);

		findViewById(R.id.btn_bck).setOnClickListener(new BackClickListener());
		leftRotateButton.setOnClickListener(new RotateLeftClickListener());
		rightRotateButton.setOnClickListener(new RotateRightClickListener());
		verticalFlipButton.setOnClickListener(new VerticalFlipClickListener());
		horizontalFlipButton
				.setOnClickListener(new HorizontalFlipClickListener());
		doneButton.setOnClickListener(new DoneClickListener());
	}

	class BackClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// Leaves without writing back, so every rotation and flip made here is dropped.
			finish();
		}

	}

	class RotateRightClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {

			Matrix matrix = new Matrix();
			 // A positive angle turns clockwise, and width and height swap: a 400x300 bitmap
			 // becomes 300x400. Passing true to createBitmap filters the resampled pixels.
			 matrix.postRotate(90);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), matrix, true);
			image.setImageBitmap(bitmap);
		}

	}

	class RotateLeftClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {

			Matrix matrix = new Matrix();
			// 270 degrees clockwise is one quarter turn to the left, so two clicks here undo two
			// clicks of rotate right.
			matrix.postRotate(270);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), matrix, true);
			image.setImageBitmap(bitmap);
		}

	}

	class VerticalFlipClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {

			Matrix matrix = new Matrix();
			// Scaling y by -1 mirrors top to bottom and keeps the size. createBitmap moves the
			// mirrored result back into positive coordinates, so no manual translate is needed.
			matrix.preScale(1.0f, -1.0f);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), matrix, true);
			image.setImageBitmap(bitmap);
		}

	}

	class HorizontalFlipClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {

			Matrix matrix = new Matrix();
			// Scaling x by -1 mirrors left to right. A second click restores the earlier picture.
			matrix.preScale(-1.0f, 1.0f);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), matrix, true);
			image.setImageBitmap(bitmap);
		}

	}

	class DoneClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// Hand the transformed bitmap back to the editor
			PhotoEditor.editedBitmap = bitmap;
			// Closes only after the write-back, so the editor's onResume already sees the new
			// bitmap.
			finish();
		}

	}
}
