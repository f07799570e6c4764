/*
 * Pairs the callbacks the presenter reports results through with the two requests the activity
 * makes: sending an SMS code and registering.
 */
package com.valnorix.giftbook.ui.login.register;

import com.valnorix.giftbook.base.IPresenter;
import com.valnorix.giftbook.base.IView;

public class RegisterContract {
    interface View extends IView {
        void getCodeReturn();

        void registerReturn();
    }

    interface Presenter extends IPresenter<View> {
        void getCode(String phone);

        void register(String phone, String code, String password);
    }
}
