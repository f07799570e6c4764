/*
 * Pairs the settings view, which receives logoutReturn after sign-out, with a presenter that
 * exposes logout.
 */
package com.valnorix.yeyuhaiba.activity.setting;

import com.valnorix.yeyuhaiba.base.IPresenter;
import com.valnorix.yeyuhaiba.base.IView;

/**
 * 设置
 */

public class SettingContract {

    interface View extends IView {

        void logoutReturn();

    }
    interface Presenter extends IPresenter<View>{

        void logout();
    }
}
