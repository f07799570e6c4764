/*
 * Declares empty view and presenter interfaces that link the login screen to its presenter.
 */
package com.valnorix.yeyuhaiba.activity.entry.login;

import com.valnorix.yeyuhaiba.base.IPresenter;
import com.valnorix.yeyuhaiba.base.IView;

public class LoginContract {
    interface View extends IView {

    }

    interface Presenter extends IPresenter<View> {

    }
}
