/*
 * Squares an image view by measuring it with its width spec for both sides.
 */
package com.valvitix.babypics;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose height always equals its width.
 */
public class CustomSquareImageView extends ImageView {

	public CustomSquareImageView(Context context) {
		super(context);
	}

	public CustomSquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's height spec is dropped, so a 120-pixel-wide slot measures 120 tall.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}
}
