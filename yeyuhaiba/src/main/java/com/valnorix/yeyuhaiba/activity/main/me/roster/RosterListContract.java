/*
 * Declares the roster screen's view callbacks for user and visitor pages, and its three presenter
 * requests, each taking the page number as a string.
 */
package com.valnorix.yeyuhaiba.activity.main.me.roster;

import com.valnorix.yeyuhaiba.base.IPresenter;
import com.valnorix.yeyuhaiba.base.IView;
import com.valnorix.yeyuhaiba.bean.User;
import com.valnorix.yeyuhaiba.bean.Visitor;

import java.util.List;

public class RosterListContract {
    interface View extends IView{
        /**
         * Receives relation lists as well as employee lists.
         */
        void GetEmployeeListReturn(List<User> userList);
        void GetSiteVisitorListReturn(List<Visitor> visitorList);
    }

    interface Presenter extends IPresenter<RosterListContract.View>{
        void GetRelationList(String type,String mPage);
        void GetEmployeeList(String sid,String mPage);
        void GetSiteVisitorList(String sId, String mPage);
    }
}
