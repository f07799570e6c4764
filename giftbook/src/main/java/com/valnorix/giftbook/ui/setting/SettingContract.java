/*
 * Empty interfaces that tie the settings screen's view and presenter to IView and IPresenter.
 */
package com.valnorix.giftbook.ui.setting;

import com.valnorix.giftbook.base.IPresenter;
import com.valnorix.giftbook.base.IView;

public class SettingContract {
    interface View extends IView {

    }

    interface Presenter extends IPresenter<View> {

    }
}
