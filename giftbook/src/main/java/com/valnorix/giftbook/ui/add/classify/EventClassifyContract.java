/*
 * Declares the view callback that receives the category list and the presenter call that loads it,
 * pairing EventClassifyActivity with EventClassifyPresenter.
 */
package com.valnorix.giftbook.ui.add.classify;

import com.valnorix.giftbook.base.IPresenter;
import com.valnorix.giftbook.base.IView;
import com.valnorix.giftbook.entity.Config;

import java.util.List;

public class EventClassifyContract {
    interface View extends IView {

        void getEventClassifyReturn(List<Config> list);

    }

    interface Presenter extends IPresenter<View> {

        void getEventClassify();

    }
}
