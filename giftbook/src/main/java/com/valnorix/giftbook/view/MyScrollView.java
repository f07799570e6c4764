/*
 * Extends ScrollView so that one registered listener hears the new vertical scroll position after
 * every scroll change.
 */
package com.valnorix.giftbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    private OnScrollListener listener;

    public interface OnScrollListener {
        void onScroll(int currentY);
    }

    public MyScrollView(Context context) {
        this(context, null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (this.listener != null) {
            // t is the new vertical scroll offset in pixels, passed on only after the ScrollView's
            // own handling has run; with no listener set the callback is skipped.
            listener.onScroll(t);
        }
    }

}
