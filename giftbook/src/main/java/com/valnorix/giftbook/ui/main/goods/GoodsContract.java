/*
 * Declares the view/presenter contract for the goods screen. The view asks the presenter for
 * banners, grid items, paged goods lists, paged search results and a tkl string, and the presenter
 * answers through the matching *Return callbacks on the view.
 */
package com.valnorix.giftbook.ui.main.goods;

import com.valnorix.giftbook.base.IPresenter;
import com.valnorix.giftbook.base.IView;
import com.valnorix.giftbook.entity.Config;
import com.valnorix.giftbook.entity.TGoods;

import java.util.List;

public class GoodsContract {
    interface View extends IView {

        void getGoodsItemListReturn(List<Config> list);

        void getGoodsListReturn(List<TGoods> list);

        void getGoodsSearchListReturn(List<TGoods> mGoodsSearchList);

        void getTklReturn(String tkl);

        void getBannerListReturn(List<Config> configList);
    }

    interface Presenter extends IPresenter<View> {

        void getGoodsItemList();

        /**
         * limit acts as a page number: the fragment sends 1 for a fresh list and a larger value
         * for each load-more.
         */
        void getGoodsList(int limit);

        void getTkl(String tao_id);

        void getGoodsSearchList(String search, int searchLimit);

        void getBannerList();
    }
}
