/*
 * Vertical container whose first child is a spacer that starts at zero height, followed by at most
 * one bar view. Callers size the spacer with setStatusBarHeight, and any background set here shows
 * behind both the spacer and the bar.
 */
package com.valnorix.yeyuhaiba.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Tool bar container for a translucent status bar: a spacer as tall as the status bar above the
 * bar view given to setToolbar.
 */
public class ImmerseToolBar extends LinearLayout {

    private final View statusBar;
    private View toolbar;

    public ImmerseToolBar(Context context) {
        this(context, null);
    }

    public ImmerseToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        statusBar = new View(context);
        // Added in the constructor, so it always stays the first child and sits above whatever
        // setToolbar adds later.
        addView(statusBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public ImmerseToolBar setToolbar(View view) {
        // Replacing a bar removes the old one first, and the new view is detached from any
        // previous parent, because a view can have only one parent.
        if (toolbar != null) {
            removeView(toolbar);
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        toolbar = view;
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    //背景：drawable或颜色资源
    public ImmerseToolBar setActionBarBackgroud(int resId) {
        setBackgroundResource(resId);
        return this;
    }

    public ImmerseToolBar setStatusBarHeight(int height) {
        // Changes the existing layout params in place, so requestLayout is needed for the new
        // height to take effect.
        statusBar.getLayoutParams().height = height;
        statusBar.requestLayout();
        return this;
    }
}
