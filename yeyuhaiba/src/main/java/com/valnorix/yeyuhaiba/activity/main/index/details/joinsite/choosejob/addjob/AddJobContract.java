/*
 * Pairs the add-job form with its presenter: AddJob sends the site id, type and name, and
 * AddJobReturn delivers the server's reply.
 */
package com.valnorix.yeyuhaiba.activity.main.index.details.joinsite.choosejob.addjob;

import com.valnorix.yeyuhaiba.base.IPresenter;
import com.valnorix.yeyuhaiba.base.IView;

public class AddJobContract {

    interface View extends IView {

        void AddJobReturn(String msg);

    }

    interface Presenter extends IPresenter<View> {

        void AddJob(String sid, String type, String name);

    }

}
