/*
 * Holds one text overlay's settings as plain fields. The full constructor fills every field, while
 * the empty one leaves numbers at zero and strings null. TextOverlayView reads these fields to
 * draw the overlay and writes its color, alpha and position back through the setters. frameId,
 * type and id have getters but no setters, so they are fixed once constructed.
 */
package unnamed;

/**
 * A text overlay on a frame. Position and size are in frame pixels. The text alpha runs from 0
 * to 100 and the background alpha from 0 to 255; the background drawable is a name or "0" for
 * none.
 */
public class TextInfo {
    private int frameId;
    private String text;
    /**
     * An empty name makes TextOverlayView use the default typeface; any other value is loaded with
     * Typeface.createFromAsset, so it must be an asset path.
     */
    private String fontName;
    /**
     * The setter stores any value as given; only TextOverlayView.setTextColor swaps
     * Color.TRANSPARENT for white before calling it.
     */
    private int textColor;
    /**
     * TextOverlayView turns this into a 0 to 255 alpha as textAlpha * 255 / 100, so 40 becomes
     * 102.
     */
    private int textAlpha;
    private int shadowColor;
    /**
     * Passed to setShadowLayer as the shadow radius, with zero offsets.
     */
    private int shadowProgress;
    private String bgDrawable;
    private int bgColor;
    /**
     * Scales the background color's own alpha rather than replacing it: a color with alpha 255 and
     * bgAlpha 128 draws at 128.
     */
    private int bgAlpha;
    /**
     * Kept as float, but TextOverlayView.getTextInfo writes back values cut to whole frame pixels.
     */
    private float x;
    private float y;
    /**
     * Multiplied by the view's scale and cast to int, so the on-screen box rounds down.
     */
    private int width;
    private int height;
    private float rotation;
    private String type;
    private int id;

    /**
     * Leaves text and fontName null, and TextOverlayView.setTextInfo calls methods on both, so
     * they must be set before such an info is shown.
     */
    public TextInfo() {
    }

    public TextInfo(int frameId, String text, String fontName, int textColor, int textAlpha,
            int shadowColor, int shadowProgress, String bgDrawable, int bgColor, int bgAlpha,
            float x, float y, int width, int height, float rotation, String type, int id) {
        this.frameId = frameId;
        this.text = text;
        this.fontName = fontName;
        this.textColor = textColor;
        this.textAlpha = textAlpha;
        this.shadowColor = shadowColor;
        this.shadowProgress = shadowProgress;
        this.bgDrawable = bgDrawable;
        this.bgColor = bgColor;
        this.bgAlpha = bgAlpha;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.type = type;
        this.id = id;
    }

    public int getFrameId() {
        return frameId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextAlpha() {
        return textAlpha;
    }

    public void setTextAlpha(int textAlpha) {
        this.textAlpha = textAlpha;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public int getShadowProgress() {
        return shadowProgress;
    }

    public void setShadowProgress(int shadowProgress) {
        this.shadowProgress = shadowProgress;
    }

    public String getBgDrawable() {
        return bgDrawable;
    }

    public void setBgDrawable(String bgDrawable) {
        this.bgDrawable = bgDrawable;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getBgAlpha() {
        return bgAlpha;
    }

    public void setBgAlpha(int bgAlpha) {
        this.bgAlpha = bgAlpha;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public String getType() {
        return type;
    }

    public int getId() {
        return id;
    }
}
