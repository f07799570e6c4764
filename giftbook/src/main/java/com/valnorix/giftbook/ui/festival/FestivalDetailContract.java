/*
 * Declares the view callback and presenter request used to load a festival's goods list.
 */
package com.valnorix.giftbook.ui.festival;

import com.valnorix.giftbook.base.IPresenter;
import com.valnorix.giftbook.base.IView;
import com.valnorix.giftbook.entity.Goods;

import java.util.List;

public class FestivalDetailContract {

    interface View extends IView {

        void getGoodsListReturn(List<Goods> goodsList);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * The activity passes the festival's objectId and 1.
         */
        void getGoodsList(String festivalId, int skip);
    }
}
