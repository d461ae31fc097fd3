/*
 * Keeps a view shifted by chosen top and left offsets relative to where layout last placed it.
 * onViewLayout must be called after each layout pass: it records the new base position and applies
 * the offsets again. The setters move the view at once, and only when the offset actually changes.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.view.View;

class ViewOffsetHelper {

    private final View view;

    private int layoutTop;
    private int layoutLeft;
    private int offsetTop;
    private int offsetLeft;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public void onViewLayout() {
        layoutTop = view.getTop();
        layoutLeft = view.getLeft();

        applyOffsets();
    }


    private void applyOffsets() {
        // Moves by the gap between the wanted offset and the current one. For example, with
        // offsetTop 10 and the view already 4 below layoutTop, it moves 6 further down.
        ViewCompat.offsetTopAndBottom(view, offsetTop - (view.getTop() - layoutTop));


        ViewCompat.offsetLeftAndRight(view, offsetLeft - (view.getLeft() - layoutLeft));
    }


    public boolean setTopAndBottomOffset(int offset) {
        if (offsetTop != offset) {
            offsetTop = offset;
            applyOffsets();
            return true;
        }
        return false;
    }


    public boolean setLeftAndRightOffset(int offset) {
        if (offsetLeft != offset) {
            offsetLeft = offset;
            applyOffsets();
            return true;
        }
        return false;
    }

    public int getTopAndBottomOffset() {
        return offsetTop;
    }


}
