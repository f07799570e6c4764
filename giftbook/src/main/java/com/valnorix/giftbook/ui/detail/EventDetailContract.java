/*
 * Marker interfaces that pair the detail screen's view with its presenter; they add no methods.
 */
package com.valnorix.giftbook.ui.detail;

import com.valnorix.giftbook.base.IPresenter;
import com.valnorix.giftbook.base.IView;

public class EventDetailContract {
    interface View extends IView{}
    interface Presenter extends IPresenter<EventDetailContract.View>{}
}
