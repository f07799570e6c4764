/*
 * Pairs an empty view interface with an empty presenter interface bound to that view.
 */
package com.valnorix.yeyuhaiba.activity.main.me;

import com.valnorix.yeyuhaiba.base.IPresenter;
import com.valnorix.yeyuhaiba.base.IView;

public class MeContract {
    interface View extends IView {
    }

    interface Presenter extends IPresenter<View> {
    }
}
