/*
 * Pairs the help screen with its presenter: only the page goes in, as a string, and the Help list
 * returns to the view.
 */
package com.valnorix.yeyuhaiba.activity.main.me.help;

import com.valnorix.yeyuhaiba.base.IPresenter;
import com.valnorix.yeyuhaiba.base.IView;
import com.valnorix.yeyuhaiba.bean.Help;

import java.util.List;

public class HelpListContract {

	interface View extends IView{
		void GetHelpListReturn(List<Help> helpList);
	}

	interface Presenter extends IPresenter<HelpListContract.View>{
		void GetHelpList(String p);
	}
}
