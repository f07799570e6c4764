/*
 * Pairs the gift screen with its presenter: a mid and a page string go in, and the Gift list comes
 * back through the view.
 */
package com.valnorix.yeyuhaiba.activity.main.me.gift;

import com.valnorix.yeyuhaiba.base.IPresenter;
import com.valnorix.yeyuhaiba.base.IView;
import com.valnorix.yeyuhaiba.bean.Gift;

import java.util.List;

public class GiftListContract {

	interface View extends IView{
		void GetGiftListReturn(List<Gift> giftList);
	}

	interface Presenter extends IPresenter<GiftListContract.View>{
		void GetGiftList(String mid,String p);
	}
}
