/*
 * Contract between the message list and its presenter: the view only needs a recent-contact change
 * callback.
 */
package com.valnorix.yeyuhaiba.activity.main.message;

import com.valnorix.yeyuhaiba.base.IPresenter;
import com.valnorix.yeyuhaiba.base.IView;

public class MessageContract {

    interface View extends IView {
        void onRecentContactChanged();
    }

    interface Presenter extends IPresenter<View> {

    }
}
