/*
 * Pairs the goods-list presenter, which takes a festival id and a page number, with the view that
 * receives each page of TGoods.
 */
package com.valnorix.giftbook.ui.goods;

import com.valnorix.giftbook.base.IPresenter;
import com.valnorix.giftbook.base.IView;
import com.valnorix.giftbook.entity.TGoods;

import java.util.List;

public class GoodsContract {
    interface Presenter extends IPresenter<GoodsContract.View> {

        void getGoodsList(String objectId, int limit);
    }

    interface View extends IView {

        void getGoodsListReturn(List<TGoods> list);
    }
}
