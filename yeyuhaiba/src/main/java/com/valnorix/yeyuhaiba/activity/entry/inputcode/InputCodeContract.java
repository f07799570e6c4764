/*
 * Defines the code screen's calls in both directions: the presenter is asked to send a code or log
 * in, and the view receives the result string of each success.
 */
package com.valnorix.yeyuhaiba.activity.entry.inputcode;

import com.valnorix.yeyuhaiba.base.IPresenter;
import com.valnorix.yeyuhaiba.base.IView;

public class InputCodeContract {
    interface View extends IView {
        void GetCodeRetuen(String data);

        void LoginReturn(String data);
    }

    interface Presenter extends IPresenter<View> {
        void GetCode(String phone);

        void Login(String phone, String code);
    }
}
