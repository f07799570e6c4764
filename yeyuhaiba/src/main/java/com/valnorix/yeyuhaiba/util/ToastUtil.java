/*
 * Lazily created singleton that keeps one Toast and reuses it for every message. The Toast is
 * built once in init with a custom full-width layout pinned to the top. show swaps its text and
 * sets its background by level. init must run before show, and destroy drops the context and toast
 * until init runs again.
 */
package com.valnorix.yeyuhaiba.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.IntDef;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valnorix.yeyuhaiba.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ToastUtil {
    public static final int ERR = 0;
    public static final int OK = 1;

    @IntDef({ERR, OK})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Lv {
    }


    private Context mContext;
    private Toast mToast;

    /**
     * The static reference holds the init context until destroy clears it.
     */
    @SuppressLint("StaticFieldLeak")
    private static ToastUtil INSTANCE;

    private ToastUtil() {}

    public static ToastUtil getInstance() {
        if (INSTANCE == null) {
            synchronized (ToastUtil.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ToastUtil();
                }
            }
        }
        return INSTANCE;
    }

    @SuppressLint("ShowToast")
    public void init(Context context) {
        this.mContext = context;
        mToast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
        // 使用自定义布局，并铺满顶部
        mToast.setView(LayoutInflater.from(mContext).inflate(R.layout.view_toast2, null));
        mToast.getView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        mToast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        ((TextView) mToast.getView().findViewById(android.R.id.message)).setTextColor(Color.WHITE);
    }

    public void destroy() {
        mContext = null;
        mToast = null;
    }

    public void show(@StringRes int resId, @Lv int level) {
        show(mContext.getString(resId), level);
    }

    public void show(String text, @Lv int level) {
        // Updates the text on the single shared Toast instead of creating a new one.
        mToast.setText(text);
        setLevel(level);
        mToast.show();
    }

    private void setLevel(@Lv int level) {
        // ERR and OK each set their own color resource; any other level keeps whatever background
        // the last call left.
        if (level == ERR) {
            mToast.getView().setBackgroundResource(R.color.c_fd6566);
        }
        if (level == OK) {
            mToast.getView().setBackgroundResource(R.color.c_5c5e5e);
        }
    }

}
