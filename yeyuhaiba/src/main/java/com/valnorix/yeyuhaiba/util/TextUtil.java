/*
 * Static validators for form text: password shape, eleven-digit mobile numbers, four-digit codes
 * and blank fields, each compiled with java.util.regex on every call. TextView overloads mirror
 * the EditText ones, so either widget type can be checked.
 */
package com.valnorix.yeyuhaiba.util;

import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 常用文本验证集合
 *
 */

public class TextUtil {

    public static boolean isPassword(String password) {

        // Accepts six to sixteen characters from letters, digits and ~!@#$%^&*(),.;_+| but not
        // digits only. For example, "abc123" passes, "123456" fails the lookahead and "ab12" is
        // too short.
        String regx = "^(?![0-9]+$)[0-9A-Za-z~!@#$%^&*(),.;_+|]{6,16}";
        Pattern pattern = Pattern.compile(regx);
        Matcher isPassword = pattern.matcher(password);
        return isPassword.matches();
    }

    public static boolean isPassword(EditText editText) {
        String regx = "^(?![0-9]+$)[0-9A-Za-z~!@#$%^&*(),.;_+|]{6,16}";
        Pattern pattern = Pattern.compile(regx);
        // Text is not trimmed, so a space anywhere fails, because space is outside the allowed
        // set.
        Matcher isPassword = pattern.matcher(editText.getText().toString());
        return isPassword.matches();
    }

    /**
     * 是否是电话号码
     */
    public static boolean isTelPhoneNumber(EditText editText) {
        boolean isMobile = false;
        // Spaces are removed before both checks, so "138 0000 0000" counts as the 11 characters
        // "13800000000".
        if (editText.getText().toString() == null || editText.getText().toString().replace(" ", "").length() != 11) {
            return isMobile;
        }
        // Requires a leading 1, a second digit from 3 to 9, then nine more digits: "13800000000"
        // matches and "12800000000" does not.
        Pattern pattern = Pattern.compile("^1[3-9][0-9]\\d{8}$");
        Matcher isMobileNo = pattern.matcher(editText.getText().toString().replace(" ", ""));
        isMobile = isMobileNo.matches();
        return isMobile;
    }

    /**
     * 是否是电话号码
     */
    public static boolean isTelPhoneNumber(TextView editText) {
        boolean isMobile = false;
        if (editText.getText().toString() == null || editText.getText().toString().replace(" ", "").length() != 11) {
            return isMobile;
        }
        Pattern pattern = Pattern.compile("^1[3-9][0-9]\\d{8}$");
        Matcher isMobileNo = pattern.matcher(editText.getText().toString().replace(" ", ""));
        isMobile = isMobileNo.matches();
        return isMobile;
    }

    /**
     * 是否是验证码
     */
    public static boolean isCode(EditText editText) {
        boolean isCode = false;
        // The text is trimmed and must then be exactly four digits: " 0427 " passes, and "12a4"
        // fails the pattern.
        if (editText.getText().toString() == null || editText.getText().toString().trim().length() != 4) {

            return isCode;
        }
        Pattern pattern = Pattern.compile("[0-9][0-9][0-9][0-9]");
        Matcher isMobileNo = pattern.matcher(editText.getText().toString().trim());
        isCode = isMobileNo.matches();
        return isCode;


    }
    /**
     * 内容是否为空
     */
    public static boolean isNull(EditText editText) {
        // Returns true for empty or whitespace-only text such as "   ".
        if (editText.getText().toString() == null || "".equals(editText.getText().toString().trim())) {
            return true;
        }
        return false;
    }
    /**
     * 内容是否为空
     */
    public static boolean isNull(TextView editText) {
        if (editText.getText().toString() == null || "".equals(editText.getText().toString().trim())) {
            return true;
        }
        return false;
    }

}
