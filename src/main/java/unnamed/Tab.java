/*
 * Builds one tab view, showing either text or an icon, and drives its selected look and touch
 * feedback. Below Ice Cream Sandwich the constructor inflates a plain layout; from that version on
 * it inflates a material layout with a RevealColorView, and later methods branch on the same API
 * check. Releasing a touch plays the feedback, calls the TabListener with onTabSelected or
 * onTabReselected, and then selects the tab. unselect dims the tab and reports onTabUnselected.
 * Colors should be set before select or unselect runs, because both read the stored values.
 */
package unnamed;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.markushi.ui.RevealColorView;

import com.valvitix.babypics.R;

import java.util.Locale;

@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
public class Tab implements View.OnTouchListener {
    private View view;
    public TextView textView;
    private ImageView selectorView;

    private ImageView iconView;
    private RevealColorView revealView;

    private Resources resources;
    private TabListener listener;

    // Set true by select and false by unselect; onTouch reads it to choose between reselect and
    // select.
    private boolean selected;

    private int backgroundColor;
    // Paints the selector bar when selected, and at alpha 128 it also colors the press highlight
    // and the ripple.
    private int rippleColor;
    private int textColor;
    private int iconColor;
    // Replaced on every touch, and read again when the first ripple ends; a new touch before then
    // moves where the second reveal starts.
    private Point touchPoint;

    // Only stored and returned here; the owner assigns it.
    private int position;
    private boolean hasIcon;
    private float density;

    public Tab(Context context, boolean hasIcon) {
        this.hasIcon = hasIcon;

        density = context.getResources().getDisplayMetrics().density;

        resources = context.getResources();

        // Below API 14 revealView stays null, and every later use of it is guarded by
        // isIcsOrLater.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Exactly one of textView and iconView is set and the other stays null; the null
            // checks in the color and selection methods rely on this.
            if (!hasIcon) {
                view = LayoutInflater.from(context).inflate(R.layout.tab, null);
                textView = (TextView) view.findViewById(R.id.text);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.tab_icon, null);
                iconView = (ImageView) view.findViewById(R.id.icon);
            }
            selectorView = (ImageView) view.findViewById(R.id.selector);
        } else {
            if (!hasIcon) {
                view = LayoutInflater.from(context).inflate(R.layout.material_tab, null);
                textView = (TextView) view.findViewById(R.id.text);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.material_tab_icon, null);
                iconView = (ImageView) view.findViewById(R.id.icon);
            }
            revealView = (RevealColorView) view.findViewById(R.id.reveal);
            selectorView = (ImageView) view.findViewById(R.id.selector);
        }


        // onTouch returns true for down, cancel and up, so this view keeps receiving the rest of
        // each gesture.
        view.setOnTouchListener(this);


        // The tab starts unselected with white text and icon, but without the dimmed look until
        // unselect is called.
        selected = false;
        textColor = Color.WHITE;
        iconColor = Color.WHITE;
    }


    // Also overwrites the text and icon colors. To keep a different color, call setTextColor or
    // setIconColor after this.
    public void setBaseColor(int rippleColor) {
        this.rippleColor = rippleColor;


        this.textColor = rippleColor;
        this.iconColor = rippleColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        // From API 14 the color goes to the reveal view, and the end of each ripple paints the
        // same backgroundColor back.
        if (isIcsOrLater()) {
            revealView.setBackgroundColor(backgroundColor);
        } else {
            view.setBackgroundColor(backgroundColor);
        }
    }


    public void setTextColor(int textColor) {
        this.textColor = textColor;
        if (textView != null) {
            textView.setTextColor(textColor);
        }
    }


    public void setIconColor(int iconColor) {
        this.iconColor = iconColor;
        if (iconView != null) {
            iconView.setColorFilter(iconColor);
        }
    }


    public Tab setText(CharSequence text) {
        if (hasIcon){
            // textView is null for icon tabs, so this stops the call before it could be
            // dereferenced.
            throw new RuntimeException("You had setted tabs with icons, uses icons instead text");
        }

        // Locale.US makes the upper-casing independent of the device locale.
        textView.setText(text.toString().toUpperCase(Locale.US));
        return this;
    }


    public void unselect() {
        if (textView != null) {
            // An alpha of 153 out of 255 is 60% opacity; for example, white 0xFFFFFFFF becomes
            // 0x99FFFFFF. The icon uses the same 0x99.
            textView.setTextColor(Color.argb(153, Color.red(textColor), Color.green(textColor), Color.blue(textColor)));
        }

        if (iconView != null) {
            setIconAlpha(0x99);
        }

        // Hides the selector bar; the listener is told only after the look has changed.
        selectorView.setBackgroundColor(resources.getColor(android.R.color.transparent));
        selected = false;
        if (listener != null) {
            listener.onTabUnselected(this);
        }

    }

    // Unlike unselect, this does not call the listener; onTouch notifies it before calling this.
    public void select() {
        if (textView != null) {
            textView.setTextColor(textColor);
        }

        if (iconView != null) {
            setIconAlpha(0xFF);
        }

        selectorView.setBackgroundColor(rippleColor);
        selected = true;

    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean onTouch(View touchedView, MotionEvent event) {
        boolean eventConsommed = false;
        // Coordinates are relative to the touched view and serve as the ripple's center.
        touchPoint = new Point();
        touchPoint.x = (int) event.getX();
        touchPoint.y = (int) event.getY();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            // Before API 14, the background takes the ripple color at alpha 128 while pressed and
            // is restored on cancel or release.
            if (!isIcsOrLater()) view.setBackgroundColor(Color.argb(128, Color.red(rippleColor), Color.green(rippleColor), Color.blue(rippleColor)));
            eventConsommed = true;

        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

            if (!isIcsOrLater()) view.setBackgroundColor(backgroundColor);
            eventConsommed = true;

        } else if (event.getAction() == MotionEvent.ACTION_UP) {

            if (!isIcsOrLater()) {
                view.setBackgroundColor(backgroundColor);
            } else {
                // Two-step ripple: the half-transparent ripple color spreads from the touch point
                // from radius 0 over 400 ms. When that ends, backgroundColor spreads over it for
                // 500 ms to clear it.
                revealView.reveal(touchPoint.x, touchPoint.y, Color.argb(128, Color.red(rippleColor), Color.green(rippleColor), Color.blue(rippleColor)), 0, 400, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        revealView.reveal(touchPoint.x, touchPoint.y, backgroundColor, 0, 500, null);

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }

            // The listener sees the old state: a tab that was already selected is reported as
            // reselected, otherwise as selected, and only then does select run.
            if (listener != null) {
                if (selected) {
                    listener.onTabReselected(this);
                } else {
                    listener.onTabSelected(this);
                }
            }

            // An already selected tab keeps its look, so select is not run again.
            if (!selected) {
                select();
            }
            eventConsommed = true;
        }


        return eventConsommed;
    }

    public View getView() {
        return view;
    }

    public Tab setOnTabListener(TabListener listener) {
        this.listener = listener;
        return this;
    }

    public TabListener getListener() {
        return listener;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @SuppressLint("NewApi")
    private void setIconAlpha(int alpha) {
        // setImageAlpha exists from API 16. On earlier versions iconColor is applied as a color
        // filter with that alpha instead, which also tints the icon.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            iconView.setImageAlpha(alpha);
        } else {
            iconView.setColorFilter(Color.argb(alpha, Color.red(iconColor), Color.green(iconColor), Color.blue(iconColor)));
        }
    }

    // Measures the pixel width of the drawn text with the view's own paint, which can differ from
    // the view's width.
    private int measureTextWidth() {
        String text = textView.getText().toString();
        Rect bounds = new Rect();
        textView.getPaint().getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }


    private boolean isIcsOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }


    private int getIconSize() {
        // 24 dp in pixels, truncated by the cast; for example 48 at density 2.0 and 63 at density
        // 2.625.
        return (int) (24.0f * density);
    }

    // Icon tabs report the fixed icon size; text tabs report the measured width of their current
    // text.
    public int getContentWidth()
    {
        if (hasIcon)
            return getIconSize();
        else
            return measureTextWidth();
    }






}
