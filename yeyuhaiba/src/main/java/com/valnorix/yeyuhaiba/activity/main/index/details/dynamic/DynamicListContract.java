/*
 * Pairs the dynamic-list view callback with the presenter request, so the activity and presenter
 * talk only through these two methods.
 */
package com.valnorix.yeyuhaiba.activity.main.index.details.dynamic;

import com.valnorix.yeyuhaiba.base.IPresenter;
import com.valnorix.yeyuhaiba.base.IView;
import com.valnorix.yeyuhaiba.bean.Dynamic;

import java.util.List;

public class DynamicListContract {
    interface View extends IView{
        void GetDynamicListReturn(List<Dynamic> dynamicList);
    }
    interface Presenter extends IPresenter<View>{
        /**
         * Both the site id and the page number are passed as strings.
         */
        void GetDynamicList(String sid, String mPage);
    }
}
