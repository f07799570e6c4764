package com.valnorix.yeyuhaiba.wangyi;

/**
 * Chat-window customisation hook; the app uses the UIKit's default P2P session.
 */
public class SessionHelper {

    public static void init() {
    }
}
