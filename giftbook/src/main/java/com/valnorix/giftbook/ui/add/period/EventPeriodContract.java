/*
 * Declares empty view and presenter roles that only tie EventPeriodActivity to
 * EventPeriodPresenter.
 */
package com.valnorix.giftbook.ui.add.period;

import com.valnorix.giftbook.base.IPresenter;
import com.valnorix.giftbook.base.IView;

public class EventPeriodContract {
    interface View extends IView {

    }

    interface Presenter extends IPresenter<View> {

    }
}
