/*
 * Declares the festival list screen's two sides: presenter requests to delete a festival or load a
 * page, answered on the view by delFestivalReturn and getFestivalSystemReturn.
 */
package com.valnorix.giftbook.ui.main.singin;

import com.valnorix.giftbook.base.IPresenter;
import com.valnorix.giftbook.base.IView;
import com.valnorix.giftbook.entity.Festival;

import java.util.List;

public class SigninContract {
    interface View extends IView {
        void getFestivalSystemReturn(List<Festival> mFestivals);

        void delFestivalReturn(Festival festival);
    }

    interface Presenter extends IPresenter<View> {
        void delFestival(Festival festival);

        void getFestivalList(int limit);
    }

}
