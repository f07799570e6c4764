/*
 * Declares the site-details pair: the presenter loads visitors and dynamics for a site id and
 * page, both passed as strings, and the view receives each resulting list.
 */
package com.valnorix.yeyuhaiba.activity.main.index.details;

import com.valnorix.yeyuhaiba.base.IPresenter;
import com.valnorix.yeyuhaiba.base.IView;
import com.valnorix.yeyuhaiba.bean.Dynamic;
import com.valnorix.yeyuhaiba.bean.Visitor;

import java.util.List;

public class SiteDetailsContract {

    interface Presenter extends IPresenter<View> {
        void GetSiteVisitorList(String site_id, String page);

        void GetDynamicList(String site_id, String page);

    }

    interface View extends IView {
        void GetSiteVisitorListReturn(List<Visitor> visitorList);

        void GetDynamicListReturn(List<Dynamic> dynamicList);
    }
}
