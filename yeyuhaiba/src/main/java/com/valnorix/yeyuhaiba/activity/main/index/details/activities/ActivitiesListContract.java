/*
 * Declares the activities screen's contract: the presenter runs two paged list requests and the
 * view receives each result.
 */
package com.valnorix.yeyuhaiba.activity.main.index.details.activities;

import com.valnorix.yeyuhaiba.base.IPresenter;
import com.valnorix.yeyuhaiba.base.IView;
import com.valnorix.yeyuhaiba.bean.Activitie;

import java.util.List;

public class ActivitiesListContract {
    interface View extends IView {
        void GetActivitieListReturn(List<Activitie> activitieList);

        void GetPreferentialListReturn(List<Activitie> activitieList);
    }

    /**
     * The page number is passed as a string; the activity always asks for page "1".
     */
    interface Presenter extends IPresenter<View> {
        void GetActivitieList(String sid, String pageNumber);

        void GetPreferentialList(String sid, String pageNumber);
    }
}
