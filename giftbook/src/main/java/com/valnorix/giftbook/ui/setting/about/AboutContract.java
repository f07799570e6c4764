/*
 * Empty interfaces that tie the contact screen's view and presenter to IView and IPresenter.
 */
package com.valnorix.giftbook.ui.setting.about;

import com.valnorix.giftbook.base.IPresenter;
import com.valnorix.giftbook.base.IView;

public class AboutContract {
    interface View extends IView {

    }

    interface Presenter extends IPresenter<View> {

    }
}
