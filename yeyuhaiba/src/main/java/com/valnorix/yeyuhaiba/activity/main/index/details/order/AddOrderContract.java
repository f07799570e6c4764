/*
 * Links the booking screen with its presenter: getTime opens a time picker answered by
 * getTimeReturn, and PostReservation sends the booking, whose server message returns through
 * PostReservationReturn.
 */
package com.valnorix.yeyuhaiba.activity.main.index.details.order;

import android.content.Context;

import com.valnorix.yeyuhaiba.base.IPresenter;
import com.valnorix.yeyuhaiba.base.IView;

public class AddOrderContract {
    interface View extends IView {
        void getTimeReturn(String value);

        void PostReservationReturn(String message);
    }

    interface Presenter extends IPresenter<View> {
        void getTime(Context context);

        /**
         * clerk receives the clerk's id and room the chosen room's id.
         */
        void PostReservation(String clerk, String room, String time, String nick, String phone);

    }
}
