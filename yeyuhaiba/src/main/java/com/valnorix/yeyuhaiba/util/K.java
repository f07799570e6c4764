/*
 * Gives an EditText focus and asks the input method to show the soft keyboard for it; the focus
 * request comes first so the keyboard is tied to that field.
 */
package com.valnorix.yeyuhaiba.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard helper.
 */
public class K {

    //输入框获取焦点并弹出软键盘
    public static void show(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
