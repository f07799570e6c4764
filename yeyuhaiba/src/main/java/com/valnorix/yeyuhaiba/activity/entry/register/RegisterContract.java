/*
 * Empty presenter and view interfaces for the register screen, extending the base MVP contracts.
 */
package com.valnorix.yeyuhaiba.activity.entry.register;

import com.valnorix.yeyuhaiba.base.IPresenter;
import com.valnorix.yeyuhaiba.base.IView;

public class RegisterContract {
    interface Presenter extends IPresenter<View> {

    }

    interface View extends IView {

    }
}
