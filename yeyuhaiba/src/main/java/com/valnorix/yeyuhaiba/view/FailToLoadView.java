/*
 * Placeholder for a failed load: it inflates a fixed layout of an image, a title, a hint and a
 * button, keeps references to the four, and lets the caller fill them and react to the button
 * through setContentResource.
 */
package com.valnorix.yeyuhaiba.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnorix.yeyuhaiba.R;

public class FailToLoadView extends FrameLayout {

    private ImageView emptyImage;
    private TextView emptyTitle;
    private TextView emptyHint;
    private TextView emptyBtn;

    public FailToLoadView(@NonNull Context context) {
        this(context,null);
    }

    public FailToLoadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FailToLoadView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated without a parent and added afterwards; the four lookups must match ids in that
        // layout, or the fields stay null and setContentResource throws.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_fail_to_load, null);
        emptyImage = view.findViewById(R.id.empty_image);
        emptyTitle = view.findViewById(R.id.empty_title);
        emptyHint = view.findViewById(R.id.empty_hint);
        emptyBtn = view.findViewById(R.id.empty_btn);
        addView(view);
        invalidate();
    }

    public void setContentResource(int imageRes, String title, String hint, String btn, final OnEmptyViewButtonClickListener listener){
        emptyImage.setImageResource(imageRes);
        emptyTitle.setText(title);
        emptyHint.setText(hint);
        emptyBtn.setText(btn);
        // Each call replaces the previous button listener; the given listener is called without a
        // null check, so passing null makes a button tap throw.
        emptyBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
    }

    public  interface OnEmptyViewButtonClickListener{
        void onClick();
    }
}
