// Stand-in for LabelsView (com.donkingliang.labels): labels from a list, laid out in wrapping rows.
package com.donkingliang.labels;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class LabelsView extends ViewGroup {
    private final int gap;

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attrs reach only ViewGroup in this stub, so LabelsView's own XML attributes, such as
        // label background, text colour and margins, are not read.
        gap = Math.round(8 * getResources().getDisplayMetrics().density);
    }

    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        if (labels == null) return;
        for (int i = 0; i < labels.size(); i++) {
            TextView label = new TextView(getContext());
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(gap);
            background.setStroke(2, Color.GRAY);
            label.setBackground(background);
            label.setPadding(gap * 2, gap / 2, gap * 2, gap / 2);
            label.setText(provider.getLabelText(label, i, labels.get(i)));
            addView(label);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int[] size = flow(width, false);
        setMeasuredDimension(resolveSize(size[0], widthMeasureSpec), resolveSize(size[1], heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        flow(r - l, true);
    }

    /** Places the children row by row within width; returns the used width and height. */
    private int[] flow(int width, boolean layout) {
        int x = getPaddingLeft(), y = getPaddingTop(), line = 0, used = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w + getPaddingRight() > width) {
                x = getPaddingLeft();
                y += line + gap;
                line = 0;
            }
            if (layout) child.layout(x, y, x + w, y + h);
            used = Math.max(used, x + w + getPaddingRight());
            x += w + gap;
            line = Math.max(line, h);
        }
        return new int[]{used, y + line + getPaddingBottom()};
    }
}
