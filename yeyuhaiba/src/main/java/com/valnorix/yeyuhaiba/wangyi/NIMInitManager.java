package com.valnorix.yeyuhaiba.wangyi;

/**
 * Start-up hook of the IM glue. The app's screens query the IM state when they need it, so there
 * are no global observers to register.
 */
public class NIMInitManager {

    private static final NIMInitManager instance = new NIMInitManager();

    public static NIMInitManager getInstance() {
        return instance;
    }

    public void init(boolean register) {
    }
}
