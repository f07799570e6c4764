/*
 * Text view that falls back to a hint, in its own size and colour, when given empty text, and
 * reads that hint back as empty. The hint is the styled attribute or else the hint_choose string.
 */
package com.valnorix.yeyuhaiba.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.TextView;

import com.valnorix.yeyuhaiba.R;

/**
 * 没有内容时显示提示文本
 **/
public class AutoTextView  extends AppCompatTextView {

    private String hintText;
    private int activeColor;

    public AutoTextView(Context context) {
        this(context, null);
    }

    public AutoTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AutoTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Values are read by position in the AutoTextView styleable, index 0 for the hint and 1
        // for the text colour, so reordering the declared attributes changes what is read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoTextView);
        hintText = typedArray.getString(0);
        activeColor = typedArray.getColor(1, ContextCompat.getColor(getContext(), R.color.c_333434));
        typedArray.recycle();
        // The base constructor set the text before the hint was read: show the custom hint now.
        if (hintText != null && super.getText().toString().equals(getResources().getString(R.string.hint_choose))) {
            setText("");
        }
    }


    @Override
    public void setText(CharSequence text, BufferType type) {
        // Empty input re-enters setText with the hint, which takes the else branch and applies
        // activeColor; the size and colour set afterwards override it, so the hint shows at size
        // 16 in c_zhuse.
        if(text==null || text.equals("") || text.equals("VALUE_NULL")){
            if (hintText != null){
                setText(hintText);
            }else
                setText(R.string.hint_choose);
            setTextSize(16);
            setTextColor(getResources().getColor(R.color.c_zhuse));
        }else {
            super.setText(text, type);
            setTextColor(activeColor);
        }
    }

    @Override
    public CharSequence getText() {
        // Text equal to the current hint reads as empty, including a real value that happens to
        // match it.
        return super.getText().toString().equals(hintText != null ? hintText : getResources().getString(R.string.hint_choose))?"":super.getText();
    }
}
