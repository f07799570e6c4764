// Stand-in for mcxtzhang SwipeDelMenuLayout: the first child fills the row, the other children form
// a menu to its right that a swipe to the left reveals. Only one row is open at a time.
package com.mcxtzhang.swipemenulib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeMenuLayout extends ViewGroup {
    private static SwipeMenuLayout viewCache;
    private final int touchSlop;
    private int menuWidth;
    private float downX, lastX;
    private ValueAnimator animator;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        // The attributes go only to ViewGroup, so the library's own switches (swipe on or off,
        // menu on the left, iOS-style blocking) are never read and every row swipes to the left.
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The open row, or null when every row is closed. */
    public static SwipeMenuLayout getViewCache() {
        return viewCache;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int height = content.getMeasuredHeight();
        menuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getLayoutParams().width;
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), width > 0 ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            menuWidth += child.getMeasuredWidth();
        }
        setMeasuredDimension(resolveSize(content.getMeasuredWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = i == 0 ? getMeasuredWidth() : child.getMeasuredWidth();
            child.layout(left, 0, left + width, child.getMeasuredHeight());
            left += width;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touching an open row's content does not close it here; a new touch closes only a
        // different open row. The library closes the open row on a tap on its content.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = lastX = ev.getX();
            if (viewCache != null && viewCache != this) {
                viewCache.smoothClose();
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollTo((int) Math.max(0, Math.min(menuWidth, getScrollX() + lastX - ev.getX())), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Whether the menu opens depends only on being past half the menu width, with no
                // fling speed. For example, with a 200 px menu, a release at scrollX 101 opens it
                // and at 100 closes it. The library also opens or closes on a fast swipe.
                if (getScrollX() > menuWidth / 2) {
                    smoothExpand();
                } else {
                    smoothClose();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void smoothExpand() {
        viewCache = this;
        smoothScrollTo(menuWidth);
    }

    public void smoothClose() {
        if (viewCache == this) {
            viewCache = null;
        }
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(getScrollX(), x).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (viewCache == this) {
            viewCache = null;
        }
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }
}
