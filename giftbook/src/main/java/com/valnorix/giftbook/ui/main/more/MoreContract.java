/*
 * Declares empty view and presenter interfaces that pair the settings fragment with its presenter.
 */
package com.valnorix.giftbook.ui.main.more;

import com.valnorix.giftbook.base.IPresenter;
import com.valnorix.giftbook.base.IView;

public class MoreContract {
    interface View extends IView {

    }

    interface Presenter extends IPresenter<View> {

    }
}
