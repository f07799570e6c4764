/*
 * Declares the empty view and presenter interfaces that link the single-value editor screen to its
 * presenter.
 */
package com.valnorix.yeyuhaiba.activity.util.singleeditor;

import com.valnorix.yeyuhaiba.base.IPresenter;
import com.valnorix.yeyuhaiba.base.IView;

public class SingleEditorContract {
    interface View extends IView {
    }

    interface Presenter extends IPresenter<View> {

    }
}
