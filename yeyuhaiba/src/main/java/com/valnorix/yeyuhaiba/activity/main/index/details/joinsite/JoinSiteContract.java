/*
 * Pairs the join-site view callback with the presenter's submit request; the selections are sent
 * as id strings.
 */
package com.valnorix.yeyuhaiba.activity.main.index.details.joinsite;

import com.valnorix.yeyuhaiba.base.IPresenter;
import com.valnorix.yeyuhaiba.base.IView;

public class JoinSiteContract {
    interface View extends IView{
        void AddEmployeeReturn(String message);
    }
    interface Presenter extends IPresenter<View>{
        /**
         * rooms and crews are comma-separated id lists, and leader may be an empty string.
         */
        void AddEmployee(String sid, String rooms, String leader, String crews);
    }
}
