/*
 * Inflates a fixed layout into itself and offers a chainable API to fill it in. Callers start from
 * reset(), which hides every optional element and drops the click handlers, then show only what
 * they set. Left and right taps are received by the surrounding layouts rather than by the icons
 * themselves.
 */
package com.valnorix.yeyuhaiba.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnorix.yeyuhaiba.R;

/**
 * The app's action bar: a centred title, a left icon or text, right icons, a right text and a
 * bottom divider. Every setter returns the bar so calls can be chained after reset().
 */
public class LightActionBar extends FrameLayout {

    /**
     * Package-private view references that must all be bound before reset or any setter runs.
     */
    TextView mTitle;
    ImageView mLeftIcon;
    TextView mLeftText;
    ImageView mRightIcon;
    RoundImageView mRightIconHead;
    TextView mRightText;
    RelativeLayout mRoot;
    TextView mDivider;
    TextView mLeftDot;
    TextView mRightDot;
    FrameLayout mLeftLayout;
    FrameLayout mRightLayout;
    TextView mRightDot2;
    ImageView mRightIcon2;
    FrameLayout mRightLayout2;

    public LightActionBar(Context context) {
        super(context);
        // attachToRoot true makes the layout's children part of this bar before
        // LightActionBar_ViewBinding receives it.
        LayoutInflater.from(context).inflate(R.layout.light_action_bar, this, true);
        new LightActionBar_ViewBinding(this);
    }

    //隐藏所有图标和文字，清除点击事件
    public LightActionBar reset() {
        mTitle.setText("");
        // The title is only emptied, not hidden, and the left and right layouts stay visible; only
        // their children are hidden.
        for (View view : new View[]{mLeftIcon, mLeftText, mRightIcon, mRightIconHead, mRightText, mDivider,
                mLeftDot, mRightDot, mRightDot2, mRightIcon2}) {
            view.setVisibility(GONE);
        }
        // setOnClickListener(null) leaves a view clickable, so setClickable(false) is needed to
        // stop it taking touches; the add…Action methods turn clicks back on because
        // setOnClickListener makes a view clickable.
        for (View view : new View[]{mLeftLayout, mRightLayout, mRightText}) {
            view.setOnClickListener(null);
            view.setClickable(false);
        }
        return this;
    }

    public LightActionBar setTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    public LightActionBar setLeftIcon(int resId) {
        mLeftIcon.setImageResource(resId);
        mLeftIcon.setVisibility(VISIBLE);
        return this;
    }

    public LightActionBar addLeftIconAction(OnClickListener listener) {
        // Set on the layout around the icon, so the whole left area is the tap target.
        mLeftLayout.setOnClickListener(listener);
        return this;
    }

    public LightActionBar setRightIcon(int resId) {
        mRightIcon.setImageResource(resId);
        mRightIcon.setVisibility(VISIBLE);
        return this;
    }

    public LightActionBar addRightIconAction(OnClickListener listener) {
        mRightLayout.setOnClickListener(listener);
        return this;
    }

    public LightActionBar setRightText(String text) {
        mRightText.setText(text);
        mRightText.setVisibility(VISIBLE);
        return this;
    }

    public LightActionBar addRightTextAction(OnClickListener listener) {
        // Does not make the text visible; call setRightText as well.
        mRightText.setOnClickListener(listener);
        return this;
    }

    public TextView getRightTextView() {
        return mRightText;
    }

    public View getDividerView() {
        return mDivider;
    }
}
