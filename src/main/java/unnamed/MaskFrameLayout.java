package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

/**
 * Shows its children only where the mask drawable, stretched to the layout's size, is opaque.
 */
public class MaskFrameLayout extends FrameLayout {

    private Drawable mask;
    private final Paint maskPaint = new Paint();

    public MaskFrameLayout(Context context) {
        super(context);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setMaskResource(int resId) {
        mask = getContext().getResources().getDrawable(resId);
        invalidate();
    }

    /**
     * Children are drawn into an offscreen layer; the mask is then drawn in a second layer that
     * is composited onto the first with DST_IN, keeping the children only under opaque mask.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        if (mask != null) {
            canvas.saveLayer(0, 0, getWidth(), getHeight(), maskPaint);
            mask.setBounds(0, 0, getWidth(), getHeight());
            mask.draw(canvas);
        }
        canvas.restoreToCount(count);
    }
}
