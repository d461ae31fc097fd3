/*
 * Holds one placed shape or sticker as mutable fields that callers read and change through getters
 * and setters. The frame id can be set only by the full constructor. The no-arg constructor leaves
 * every field zero or null except opacity, which defaults to 100, fully opaque.
 */
package unnamed;

/**
 * A shape ("SHAPE", a photo slot masked by a drawable) or a sticker ("STICKER") on a frame.
 * Position and size are in frame pixels; the resource name is a drawable name. The flag is 0, or
 * -180 for a mirrored sticker. Opacity runs from 0 to 100.
 */
public class StickerInfo {
    /**
     * This has a getter but no setter, so an instance built with the no-arg constructor keeps
     * frame id 0.
     */
    private int frameId;
    private float x;
    private float y;
    private int width;
    private int height;
    private float rotation;
    private int flag;
    private String resourceName;
    private String type;
    private int id;
    private int color;
    /**
     * The default of 100 applies only to the no-arg constructor, because the full constructor
     * overwrites it with its argument.
     */
    private int opacity = 100;

    /**
     * Callers fill the fields afterwards through setters. The frame id cannot be set this way.
     */
    public StickerInfo() {
    }

    /**
     * Arguments are taken in field order: frame, x, y, width, height, rotation, flag, resource
     * name, type, id, colour and opacity. No value is checked or clamped, so an opacity outside 0
     * to 100 is stored as given.
     */
    public StickerInfo(int frameId, float x, float y, int width, int height, float rotation, int flag,
            String resourceName, String type, int id, int color, int opacity) {
        this.frameId = frameId;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.flag = flag;
        this.resourceName = resourceName;
        this.type = type;
        this.id = id;
        this.color = color;
        this.opacity = opacity;
    }

    public int getFrameId() {
        return frameId;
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

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getOpacity() {
        return opacity;
    }

    /**
     * The value is stored without clamping to the 0 to 100 range.
     */
    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }
}
