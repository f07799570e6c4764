/*
 * Wraps an inflated action bar layout in a FrameLayout and exposes setters for its left text, left
 * image, title, right text and two right images. Each setter returns the same instance, so calls
 * can be chained. The child views are looked up once in field initializers and kept for the life
 * of the view. reset clears all texts and images and hides the three images, after which a caller
 * sets only the slots it needs; setting an image makes it visible again. Click listeners are
 * attached per slot and are not touched by reset.
 */
package com.valnorix.giftbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnorix.giftbook.R;

public class ActionBar extends FrameLayout {

    /**
     * Field initializers run after the FrameLayout super constructor returns, so getContext() is
     * already available here; inflating with a null parent means the layout is not attached until
     * the constructor adds it.
     */
    private View view = LayoutInflater.from(getContext()).inflate(R.layout.actionbar, null);
    TextView actionbarLeftText = view.findViewById(R.id.actionbar_left_text);
    ImageView actionbarLeftImage = view.findViewById(R.id.actionbar_left_image);
    TextView actionbarTitle = view.findViewById(R.id.actionbar_title);
    ImageView actionbarRightImage = view.findViewById(R.id.actionbar_right_image);
    ImageView actionbarRightLeftImage = view.findViewById(R.id.actionbar_right_left_image);
    TextView actionbarRightText = view.findViewById(R.id.actionbar_right_text);
    RelativeLayout actionbarRoot = view.findViewById(R.id.actionbar_root);

    public ActionBar(Context context) {
        this(context, null);
    }

    public ActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The constructor body runs only after every field above is assigned, so all view lookups
        // are complete before the inflated layout is added.
        addView(view);
    }

    /**
     * Passing resource 0 to setImageResource clears the drawable, and GONE also removes the
     * image's space from the layout; listeners set earlier stay attached.
     */
    public ActionBar reset() {
        actionbarLeftText.setText("");
        actionbarTitle.setText("");
        actionbarLeftImage.setImageResource(0);
        actionbarLeftImage.setVisibility(GONE);
        actionbarRightText.setText("");
        actionbarRightImage.setImageResource(0);
        actionbarRightImage.setVisibility(GONE);
        actionbarRightLeftImage.setImageResource(0);
        actionbarRightLeftImage.setVisibility(GONE);
        return this;
    }

    ///////////////////////////////一组动作///////////////////////////////
    public TextView getActionbarTitle() {
        return actionbarTitle;
    }

    public ImageView getActionbarRightImage() {
        return actionbarRightImage;
    }

    /**
     * An image setter is the only thing that makes an image visible again after reset, so call it
     * after reset rather than before.
     */
    public ActionBar setActionbarLeftImage(int ref) {
        actionbarLeftImage.setImageResource(ref);
        actionbarLeftImage.setVisibility(VISIBLE);
        return this;
    }

    public ActionBar addActionbarLeftImageListener(OnClickListener onClickListener) {
        actionbarLeftImage.setOnClickListener(onClickListener);
        return this;
    }

    public ActionBar setActionbarTitle(String title) {
        actionbarTitle.setText(title);
        return this;
    }

    public ActionBar setActionbarRightImage(int ref) {
        actionbarRightImage.setImageResource(ref);
        actionbarRightImage.setVisibility(VISIBLE);
        return this;
    }

    public ActionBar addActionbarRightImageListener(OnClickListener onClickListener) {
        actionbarRightImage.setOnClickListener(onClickListener);
        return this;
    }

    public ActionBar setActionbarRightLeftImage(int ref) {
        actionbarRightLeftImage.setImageResource(ref);
        actionbarRightLeftImage.setVisibility(VISIBLE);
        return this;
    }

    public ActionBar addActionbarRightLeftImageListener(OnClickListener onClickListener) {
        actionbarRightLeftImage.setOnClickListener(onClickListener);
        return this;
    }

    public ActionBar setActionbarRightText(String text) {
        actionbarRightText.setText(text);
        return this;
    }

    public ActionBar addActionbarRightTextListener(OnClickListener onClickListener) {
        actionbarRightText.setOnClickListener(onClickListener);
        return this;
    }

    public ActionBar setActionbarLeftText(String text) {
        actionbarLeftText.setText(text);
        return this;
    }

    public ActionBar addActionbarLeftTextListener(OnClickListener onClickListener) {
        actionbarLeftText.setOnClickListener(onClickListener);
        return this;
    }
}
