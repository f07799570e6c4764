/*
 * Pairs the start screen's presenter and view: getAppStart fetches startup data, which comes back
 * through the view's setAppStart.
 */
package com.valnorix.yeyuhaiba.activity.entry.start;

import com.valnorix.yeyuhaiba.base.IPresenter;
import com.valnorix.yeyuhaiba.base.IView;
import com.valnorix.yeyuhaiba.bean.AppStart;

public class StartContract {
    interface Presenter extends IPresenter<View> {
        void getAppStart();
    }

    interface View extends IView {
        void setAppStart(AppStart appStart);
    }
}
