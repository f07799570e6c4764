/*
 * Fetches one page of gifts via GetGiftListRequestImpl with the provider passed in, which
 * GiftListActivity supplies as itself.
 */
package com.valnorix.yeyuhaiba.activity.main.me.gift;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.base.BasePresenter;
import com.valnorix.yeyuhaiba.bean.Gift;
import com.valnorix.yeyuhaiba.http.impl.GetGiftListRequestImpl;

import java.util.List;

public class GiftListPresenter extends BasePresenter<GiftListContract.View> implements GiftListContract.Presenter  {

	public GiftListPresenter(LifecycleProvider mProvider) {
		super(mProvider);
	}


	private GetGiftListRequestImpl getGiftListRequest;
	@Override
	public void GetGiftList(String mid, String p) {
		// A new request replaces the field on every call; its success override forwards the list
		// unchanged to the view.
		getGiftListRequest  = new GetGiftListRequestImpl(){
			@Override
			public void requestOnSuccess(List<Gift> giftlist) {
				getView().GetGiftListReturn(giftlist);
			}
		};
		getGiftListRequest.GetGiftList(getProvider(),mid,p);
	}
}
