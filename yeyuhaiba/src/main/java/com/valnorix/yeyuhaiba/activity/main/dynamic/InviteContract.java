/*
 * Groups the invite tab's presenter and view interfaces; neither adds methods to its base.
 */
package com.valnorix.yeyuhaiba.activity.main.dynamic;

import com.valnorix.yeyuhaiba.base.IPresenter;
import com.valnorix.yeyuhaiba.base.IView;

public class InviteContract {

    interface Presenter extends IPresenter<View> {
    }

    interface View extends IView {

    }
}
