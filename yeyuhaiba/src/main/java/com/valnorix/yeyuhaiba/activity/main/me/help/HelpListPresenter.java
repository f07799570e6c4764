/*
 * Fetches one page of help entries through GetHelpListRequestImpl, passing the page with the
 * lifecycle provider from the constructor.
 */
package com.valnorix.yeyuhaiba.activity.main.me.help;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.base.BasePresenter;
import com.valnorix.yeyuhaiba.bean.Help;
import com.valnorix.yeyuhaiba.http.impl.GetHelpListRequestImpl;

import java.util.List;

public class HelpListPresenter extends BasePresenter<HelpListContract.View> implements HelpListContract.Presenter  {

	public HelpListPresenter(LifecycleProvider mProvider) {
		super(mProvider);
	}


	private GetHelpListRequestImpl getHelpListRequest;
	@Override
	public void GetHelpList(String p) {
		// Every call replaces the field with a fresh request whose success override hands the list
		// to the view unchanged.
		getHelpListRequest  = new GetHelpListRequestImpl(){
			@Override
			public void requestOnSuccess(List<Help> helpList) {
				getView().GetHelpListReturn(helpList);
			}
		};
		getHelpListRequest.GetHelpList(getProvider(),p);
	}
}
