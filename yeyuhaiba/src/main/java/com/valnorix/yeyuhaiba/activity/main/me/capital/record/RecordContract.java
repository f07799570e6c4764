/*
 * Pairs the record screen with its presenter: type and page go in as strings, and the Food list
 * comes back through the view callback.
 */
package com.valnorix.yeyuhaiba.activity.main.me.capital.record;

import com.valnorix.yeyuhaiba.base.IPresenter;
import com.valnorix.yeyuhaiba.base.IView;
import com.valnorix.yeyuhaiba.bean.Food;

import java.util.List;

public class RecordContract {

	interface View extends IView{
		void GetTicketAndFoodListReturn(List<Food> foodList);
	}

	interface Presenter extends IPresenter<RecordContract.View>{
		void GetTicketAndFoodList(String type,String p);
	}
}
