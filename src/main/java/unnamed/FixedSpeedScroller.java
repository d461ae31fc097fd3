/*
 * Makes both startScroll forms run over the same 400 ms, so the distance changes the speed but not
 * the time taken.
 */
package unnamed;

import android.content.Context;
import android.widget.Scroller;

/**
 * Scroller whose scrolls always take DURATION milliseconds, whatever duration is asked for.
 */
public class FixedSpeedScroller extends Scroller {

    private static final int DURATION = 400;

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, DURATION);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The requested duration is dropped; a 1000-pixel and a 100-pixel scroll both take 400 ms.
        super.startScroll(startX, startY, dx, dy, DURATION);
    }
}
