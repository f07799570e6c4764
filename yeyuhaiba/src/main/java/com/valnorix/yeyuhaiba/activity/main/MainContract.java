/*
 * Groups the main screen's presenter and view interfaces; neither adds methods to its base.
 */
package com.valnorix.yeyuhaiba.activity.main;

import com.valnorix.yeyuhaiba.base.IPresenter;
import com.valnorix.yeyuhaiba.base.IView;

public class MainContract {
    interface Presenter extends IPresenter<View> {
    }

    interface View extends IView {
    }
}
