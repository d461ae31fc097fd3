package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Shows a sticker drawable at the place, size and rotation of its StickerInfo inside a
 * RelativeLayout. The info also keeps the sticker's current color and opacity.
 */
public class StickerView extends ImageView {

    private StickerInfo info;
    private float xScale = 1f, yScale = 1f;
    private boolean borderVisible;
    private final Paint borderPaint = new Paint();

    public StickerView(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3);
        borderPaint.setColor(Color.WHITE);
    }

    public void setComponentInfo(StickerInfo info) {
        this.info = info;
        setImageResource(getResources().getIdentifier(info.getResourceName(), "drawable",
                getContext().getPackageName()));
        setColor(info.getColor());
        setOpacity(info.getOpacity());
        applyPlacement();
    }

    public StickerInfo getComponentInfo() {
        return info;
    }

    /**
     * Stored places are in frame pixels: x and width are multiplied by sx, y and height by sy.
     */
    public void setScale(float sx, float sy) {
        xScale = sx;
        yScale = sy;
        applyPlacement();
    }

    private void applyPlacement() {
        setLayoutParams(new RelativeLayout.LayoutParams((int) (info.getWidth() * xScale),
                (int) (info.getHeight() * yScale)));
        setX(info.getX() * xScale);
        setY(info.getY() * yScale);
        setRotation(info.getRotation());
        // A flag of -180 turns the sticker over, mirroring it.
        setRotationY(info.getFlag());
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        invalidate();
    }

    public boolean getBorderVisbilty() {
        return borderVisible;
    }

    /**
     * Tints the sticker; Color.TRANSPARENT draws nothing over it, so it clears the tint.
     */
    public void setColor(int color) {
        info.setColor(color);
        setColorFilter(color);
    }

    /** Opacity from 0 to 100. */
    public void setOpacity(int opacity) {
        info.setOpacity(opacity);
        setImageAlpha(opacity * 255 / 100);
    }

    /**
     * The touch callback deselects every overlay on touch down, so the touched sticker selects
     * itself afterwards.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean handled = super.dispatchTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            setBorderVisibility(true);
        }
        return handled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderVisible) {
            canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, borderPaint);
        }
    }
}
