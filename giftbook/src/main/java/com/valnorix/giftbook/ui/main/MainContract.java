/*
 * Declares the empty view and presenter interfaces that pair MainActivity with MainPresenter.
 */
package com.valnorix.giftbook.ui.main;

import com.valnorix.giftbook.base.IPresenter;
import com.valnorix.giftbook.base.IView;

public class MainContract {
    interface View extends IView {

    }

    interface Presenter extends IPresenter<View> {

    }
}
