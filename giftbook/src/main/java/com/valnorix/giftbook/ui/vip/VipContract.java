/*
 * Pairs the VIP presenter that saves an event count with the view it notifies.
 */
package com.valnorix.giftbook.ui.vip;

import com.valnorix.giftbook.base.IPresenter;
import com.valnorix.giftbook.base.IView;

public class VipContract {

    interface Presenter extends IPresenter<View> {
        /**
         * The activity passes -1 for the unlimited option.
         */
        void setEventNum(int num);

    }

    interface View extends IView {
        void setEventNumReturn();
    }

}
