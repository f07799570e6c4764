/*
 * Couples the event list fragment to its presenter: the fragment calls updataPeriodEvent,
 * setEventNum and deleteEvent with pages counted from 1, and results come back through the three
 * View callbacks.
 */
package com.valnorix.giftbook.ui.main.event;

import com.valnorix.giftbook.base.IPresenter;
import com.valnorix.giftbook.base.IView;
import com.valnorix.giftbook.entity.Event;

import java.util.List;

public class EventContract {
    interface View extends IView {
        void getEventListReturn(List<Event> list);

        void setEventNumReturn();

        void deleteEventReturn(Event event);
    }

    interface Presenter extends IPresenter<View> {
        void getEventList(int page);

        void updataPeriodEvent(int page);

        void setEventNum(int num);

        void deleteEvent(Event event);

    }
}
