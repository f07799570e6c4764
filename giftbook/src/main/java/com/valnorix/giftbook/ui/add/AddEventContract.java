/*
 * Pairs the add-event presenter, which takes an Event to store, with the view it notifies through
 * addEventReturn on success.
 */
package com.valnorix.giftbook.ui.add;

import com.valnorix.giftbook.base.IPresenter;
import com.valnorix.giftbook.base.IView;
import com.valnorix.giftbook.entity.Event;

public class AddEventContract {

    interface Presenter extends IPresenter<View> {

        void addEvent(final Event event);
    }

    interface View extends IView {

        void addEventReturn();

    }
}
