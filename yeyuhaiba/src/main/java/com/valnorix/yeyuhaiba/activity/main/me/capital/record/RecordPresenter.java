/*
 * Loads one page of Food records for RecordActivity through GetTicketAndFoodListRequestImpl, using
 * the lifecycle provider given at construction.
 */
package com.valnorix.yeyuhaiba.activity.main.me.capital.record;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.base.BasePresenter;
import com.valnorix.yeyuhaiba.bean.Food;
import com.valnorix.yeyuhaiba.http.impl.GetTicketAndFoodListRequestImpl;

import java.util.List;

public class RecordPresenter extends BasePresenter<RecordContract.View> implements RecordContract.Presenter  {

	public RecordPresenter(LifecycleProvider mProvider) {
		super(mProvider);
	}


	private GetTicketAndFoodListRequestImpl getTicketAndFoodListRequest;
	@Override
	public void GetTicketAndFoodList(String type, String p) {
		// Each call builds a fresh request and replaces the field; only the success callback is
		// overridden, and it passes the list straight to the view.
		getTicketAndFoodListRequest  = new GetTicketAndFoodListRequestImpl(){
			@Override
			public void requestOnSuccess(List<Food> foodList) {
				getView().GetTicketAndFoodListReturn(foodList);
			}
		};
		getTicketAndFoodListRequest.GetTicketAndFoodList(getProvider(),type,p);
	}
}
