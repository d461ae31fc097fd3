package unnamed;

/**
 * Told by the color picker when a touch selects a different color.
 */
public interface ColorChangeListener {
    void onColorChanged(int color);
}
