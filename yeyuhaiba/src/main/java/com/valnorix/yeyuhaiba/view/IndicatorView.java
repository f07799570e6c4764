/*
 * Draws one dot per ViewPager page and redraws whenever the selected page changes. It asks for a
 * width of one view height per dot, centres each dot in its slot, and gives it a radius of a
 * quarter of the height.
 */
package com.valnorix.yeyuhaiba.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots under a ViewPager, one per page; the current page's dot is highlighted.
 */
public class IndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        // The page count may differ with the new pager, so the view is measured again.
        requestLayout();
    }

    private int count() {
        // No dots until a pager with an adapter has been attached.
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    //每个点占一个高度的宽
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // resolveSize lets an exact or smaller width from the parent override the wanted count
        // times height.
        setMeasuredDimension(resolveSize(count() * height, widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        // x is the first dot's centre: with width 100, height 20 and 3 dots, x = (100 - 40) / 2 =
        // 30, giving centres at 30, 50 and 70.
        float step = getHeight(), x = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            // Opaque white for the current page, half-transparent white for the others.
            paint.setColor(i == viewPager.getCurrentItem() ? 0xFFFFFFFF : 0x80FFFFFF);
            canvas.drawCircle(x + i * step, getHeight() / 2f, getHeight() / 4f, paint);
        }
    }
}
