/*
 * Pairs the job-list screen with its presenter: GetJobList fetches one page of a site's jobs and
 * GetJobListReturn delivers it.
 */
package com.valnorix.yeyuhaiba.activity.main.index.details.joinsite.choosejob;

import com.valnorix.yeyuhaiba.base.IPresenter;
import com.valnorix.yeyuhaiba.base.IView;
import com.valnorix.yeyuhaiba.bean.Job;

import java.util.List;

public class ChooseJobContract {

    interface View extends IView {

        void GetJobListReturn(List<Job> jobList);

    }

    interface Presenter extends IPresenter<View> {

        void GetJobList(String sid, String type, String mPage);

    }

}
