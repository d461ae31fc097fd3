package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for editor overlays: a touch brings the view to the front, one finger drags it,
 * two fingers pinch-scale it.
 * The setters return the handler so they can be chained.
 */
public class TouchHandler implements View.OnTouchListener {

    private boolean moveEnabled;
    private boolean scaleEnabled;
    private TouchCallback callback;
    private GestureDetector gestureDetector;
    private TouchListener touchListener;
    private GestureDetector longPressDetector;
    private View touchedView;

    private float lastRawX = Float.NaN, lastRawY;
    private float startDistance, startScale;

    public TouchHandler setMoveEnabled(boolean moveEnabled) {
        this.moveEnabled = moveEnabled;
        return this;
    }

    public TouchHandler setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
        return this;
    }

    public TouchHandler setCallback(TouchCallback callback) {
        this.callback = callback;
        return this;
    }

    public TouchHandler setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
        return this;
    }

    public TouchHandler setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
        return this;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The touched view goes on top, so it is its layer's last child.
            v.bringToFront();
        }
        if (touchListener != null) {
            touchedView = v;
            if (longPressDetector == null) {
                longPressDetector = new GestureDetector(v.getContext(),
                        new GestureDetector.SimpleOnGestureListener() {
                            @Override
                            public void onLongPress(MotionEvent e) {
                                touchListener.onLongPressEvent(touchedView, e);
                            }
                        });
            }
            // Fed even with events the listener takes, so that lifting the finger always cancels
            // a pending long press.
            longPressDetector.onTouchEvent(event);
            if (touchListener.onTouchEvent(v, event)) {
                return true;
            }
        }
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                if (callback != null) {
                    callback.onTouchCallback(v);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance(v, event);
                startScale = v.getScaleX();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left may become pointer 0, so the next move only records its place.
                lastRawX = Float.NaN;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    // Raw screen coordinates do not change as the view itself moves.
                    if (moveEnabled && !Float.isNaN(lastRawX)) {
                        v.setTranslationX(v.getTranslationX() + event.getRawX() - lastRawX);
                        v.setTranslationY(v.getTranslationY() + event.getRawY() - lastRawY);
                    }
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                } else if (scaleEnabled && startDistance > 0) {
                    float scale = startScale * distance(v, event) / startDistance;
                    v.setScaleX(scale);
                    v.setScaleY(scale);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (callback != null) {
                    callback.onTouchUpCallback(v);
                }
                break;
        }
        return true;
    }

    /**
     * Distance between the first two fingers on screen. Event coordinates are in the view's own
     * unscaled space, so they are multiplied by its scale; rotation does not change distances.
     */
    private static float distance(View v, MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.hypot(dx, dy) * v.getScaleX();
    }

    public interface TouchCallback {
        /** Called when a touch starts on the view. */
        void onTouchCallback(View view);

        /** Called when the last finger leaves the view. */
        void onTouchUpCallback(View view);
    }

    public interface TouchListener {
        /** Gets every event first; returning true takes the event from the handler. */
        boolean onTouchEvent(View v, MotionEvent event);

        void onLongPressEvent(View v, MotionEvent event);
    }
}
