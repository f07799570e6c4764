/*
 * Pairs a presenter that logs in with an account and password with a view that is told only of
 * success.
 */
package com.valnorix.giftbook.ui.login;

import com.valnorix.giftbook.base.IPresenter;
import com.valnorix.giftbook.base.IView;

public class LoginContract {
    interface Presenter extends IPresenter<LoginContract.View> {

        void login(String username, String password);
    }

    interface View extends IView {
        void loginReturn();
    }
}
