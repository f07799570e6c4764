package com.valnorix.giftbook.view;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.valnorix.giftbook.utils.ScreenUtil;

/**
 * Title bar for screens drawn under the status bar: a spacer of the status bar's height above the
 * ActionBar, both on the toolbar's background.
 */
public class ImmerseToolBar extends LinearLayout {

    private View statusBar;

    public ImmerseToolBar(Context context) {
        this(context, null);
    }

    public ImmerseToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        statusBar = new View(context);
        addView(statusBar, LayoutParams.MATCH_PARENT, 0);
    }

    public ImmerseToolBar setToolbar(ActionBar actionBar) {
        addView(actionBar, LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(getContext(), 48));
        return this;
    }

    public ImmerseToolBar setActionBarBackgroud(@ColorRes int color) {
        setBackgroundResource(color);
        return this;
    }

    public ImmerseToolBar setStatusBarHeight(int height) {
        statusBar.getLayoutParams().height = height;
        statusBar.requestLayout();
        return this;
    }
}
