package uz.shift.colorpicker;

/**
 * STAND-IN for the LineColorPicker library's listener, which is not served here. It is told by the
 * color picker when a touch selects a different color.
 */
public interface OnColorChangedListener {
    void onColorChanged(int color);
}
