/*
 * Empty view and presenter contracts for the about screen that only fix their generic types.
 */
package com.valnorix.yeyuhaiba.activity.setting.about;

import com.valnorix.yeyuhaiba.base.IPresenter;
import com.valnorix.yeyuhaiba.base.IView;

/**
 * 关于界面
 */

public class AboutContract {

    interface View extends IView {

    }

    interface Presenter extends IPresenter<View> {

    }

}
