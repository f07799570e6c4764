/*
 * Marker interfaces that pair the remark screen's view with its presenter; they add no methods.
 */
package com.valnorix.giftbook.ui.add.remark;

import com.valnorix.giftbook.base.IPresenter;
import com.valnorix.giftbook.base.IView;

public class EventRemarkContract {
    interface View extends IView{}
    interface Presenter extends IPresenter<EventRemarkContract.View>{}
}
