/*
 * Squares a frame container by measuring it with its width spec for both sides.
 */
package com.valvitix.babypics;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout whose height always equals its width.
 */
public class CustomSquareFrameLayout extends FrameLayout {

	public CustomSquareFrameLayout(Context context) {
		super(context);
	}

	public CustomSquareFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width spec is reused for height, so a 200-pixel-wide slot measures 200 tall,
		// whatever height was offered.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}
}
