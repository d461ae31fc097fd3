package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Shows a TextInfo inside a RelativeLayout: its text in its asset font, color, shadow and
 * background, placed like a StickerView and sized to fill its box.
 */
public class TextOverlayView extends TextView {

    private TextInfo info;
    private float xScale = 1f, yScale = 1f;
    private boolean borderVisible;
    private final Paint borderPaint = new Paint();

    public TextOverlayView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3);
        borderPaint.setColor(Color.WHITE);
    }

    public void setTextInfo(TextInfo info) {
        this.info = info;
        setText(info.getText());
        setTypeface(info.getFontName().isEmpty() ? Typeface.DEFAULT
                : Typeface.createFromAsset(getContext().getAssets(), info.getFontName()));
        setShadowLayer(info.getShadowProgress(), 0, 0, info.getShadowColor());
        setBackgroundColor(withAlpha(info.getBgColor(), info.getBgAlpha()));
        applyTextColor();
        applyPlacement();
    }

    /**
     * Returns the info with the view's current place written back in frame pixels.
     */
    public TextInfo getTextInfo() {
        info.setX((int) (getX() / xScale));
        info.setY((int) (getY() / yScale));
        return info;
    }

    /**
     * Stored places are in frame pixels: x and width are multiplied by sx, y and height by sy.
     * The scale is kept for later setTextInfo calls.
     */
    public void setScale(float sx, float sy) {
        xScale = sx;
        yScale = sy;
        applyPlacement();
    }

    /**
     * Sizes and places the view, and picks the largest text size whose widest line fits the
     * width and whose lines fit the height.
     */
    private void applyPlacement() {
        int width = (int) (info.getWidth() * xScale);
        int height = (int) (info.getHeight() * yScale);
        setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        setX(info.getX() * xScale);
        setY(info.getY() * yScale);
        setRotation(info.getRotation());

        Paint paint = new Paint(getPaint());
        paint.setTextSize(100);
        String[] lines = info.getText().split("\n");
        float widest = 1;
        for (String line : lines) {
            widest = Math.max(widest, paint.measureText(line));
        }
        float size = Math.min(90f * width / widest, height / (lines.length * 1.2f));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(size, 1));
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        invalidate();
    }

    public boolean getBorderVisbilty() {
        return borderVisible;
    }

    /**
     * Sets the text color; Color.TRANSPARENT, the color panel's "no color", gives white text.
     */
    @Override
    public void setTextColor(int color) {
        info.setTextColor(color == Color.TRANSPARENT ? Color.WHITE : color);
        applyTextColor();
    }

    /** Text opacity from 0 to 100. */
    public void setOpacity(int opacity) {
        info.setTextAlpha(opacity);
        applyTextColor();
    }

    private void applyTextColor() {
        super.setTextColor(withAlpha(info.getTextColor(), info.getTextAlpha() * 255 / 100));
    }

    /** Scales the color's own alpha by alpha (0 to 255). */
    private static int withAlpha(int color, int alpha) {
        return (Color.alpha(color) * alpha / 255) << 24 | (color & 0xffffff);
    }

    /**
     * The touch callback deselects every overlay on touch down, so the touched text selects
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
