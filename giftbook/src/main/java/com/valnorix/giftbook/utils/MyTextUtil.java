/*
 * Empty-text checks: both overloads return true only for null or zero-length text, so
 * whitespace-only text counts as filled. One reads an EditText's current text.
 */
package com.valnorix.giftbook.utils;

import android.widget.EditText;

public class MyTextUtil {
    public static boolean isNull(EditText editText) {
        if (editText.getText().toString() == null || "".equals(editText.getText().toString())) {
            return true;
        } else {
            return false;
        }
    }
    public static boolean isNull(String text) {
        if (text == null || "".equals(text)) {
            return true;
        } else {
            return false;
        }
    }
}
