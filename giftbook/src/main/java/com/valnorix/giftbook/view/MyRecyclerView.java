package com.valnorix.giftbook.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class MyRecyclerView extends RecyclerView {
    private OnScrollListener listener;

    public interface OnScrollListener {
        void onScroll(int currentY);
    }

    public MyRecyclerView(Context context) {
        this(context, null);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * This overloads RecyclerView's own setOnScrollListener rather than overriding it, because the
     * parameter is the nested interface. It holds one listener, and null removes it.
     */
    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Framework handling runs first, and then the listener gets the new vertical scroll offset,
        // which RecyclerView computes from its rows (t stays 0, as RecyclerView never scrolls itself).
        super.onScrollChanged(l, t, oldl, oldt);

        if (this.listener != null) {
            listener.onScroll(computeVerticalScrollOffset());
        }
    }

}
