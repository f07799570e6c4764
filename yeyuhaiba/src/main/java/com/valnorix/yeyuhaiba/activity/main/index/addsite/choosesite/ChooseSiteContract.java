/*
 * Declares the empty presenter and view interfaces that pair ChooseSitePresneter with
 * ChooseSiteActivity.
 */
package com.valnorix.yeyuhaiba.activity.main.index.addsite.choosesite;

import com.valnorix.yeyuhaiba.base.IPresenter;
import com.valnorix.yeyuhaiba.base.IView;

public class ChooseSiteContract {

    interface Presenter extends IPresenter<ChooseSiteContract.View> {
    }

    interface View extends IView {
    }
}
