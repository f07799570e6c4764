/*
 * Pairs an empty view interface with an empty presenter interface typed to that view.
 */
package com.valnorix.yeyuhaiba.activity.entry.changepassword;

import com.valnorix.yeyuhaiba.base.IPresenter;
import com.valnorix.yeyuhaiba.base.IView;

public class ChangePasswordContract {
    interface View extends IView {

    }

    interface Presenter extends IPresenter<View> {

    }
}
