package it.neokree.materialtabs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.Tab;

/**
 * STAND-IN for the MaterialTabs library's MaterialTabHost. The library is not served here, and its
 * host takes its own tab class, so this is a small bar for unnamed.Tab: tabs sit side by side in
 * equal widths on the theme's primary color (android:colorPrimary), with white text and the
 * theme's accent (android:colorAccent) as the selector. Without those theme colors it falls back
 * to the library's own defaults.
 */
public class MaterialTabHost extends LinearLayout {
    private final List<Tab> tabs = new ArrayList<Tab>();

    public MaterialTabHost(Context context) {
        super(context);
    }

    public MaterialTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The first tab added starts selected; the tab's own touch handling calls its listener.
    public void addTab(Tab tab) {
        TypedArray colors = getContext().obtainStyledAttributes(
                new int[] { android.R.attr.colorPrimary, android.R.attr.colorAccent });
        tab.setBackgroundColor(colors.getColor(0, Color.parseColor("#009688")));
        tab.setBaseColor(colors.getColor(1, Color.parseColor("#00b0ff")));
        colors.recycle();
        tab.setTextColor(Color.WHITE);
        tab.setIconColor(Color.WHITE);
        tab.setPosition(tabs.size());
        tabs.add(tab);
        addView(tab.getView(), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        if (tab.getPosition() == 0) {
            tab.select();
        } else {
            tab.unselect();
        }
    }

    public void setSelectedNavigationItem(int position) {
        for (Tab tab : tabs) {
            if (tab.getPosition() == position) {
                tab.select();
            } else {
                tab.unselect();
            }
        }
    }
}
