/*
 * Shows a paged, pull-to-refresh help list with a feedback entry. getData requests a page through
 * HelpListPresenter, GetHelpListReturn merges the result, and onActivityResult shows a thank-you
 * toast when the request and result codes are both 1.
 */
package com.valnorix.yeyuhaiba.activity.main.me.help;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.StartIntentActivity;
import com.valnorix.yeyuhaiba.adapter.HelpListAdapter;
import com.valnorix.yeyuhaiba.base.BaseListActivity;
import com.valnorix.yeyuhaiba.bean.Help;
import com.valnorix.yeyuhaiba.util.ToastUtil;
import com.valnorix.yeyuhaiba.view.LightActionBar;

import java.util.List;

public class HelpListActivity extends BaseListActivity<HelpListContract.View, HelpListPresenter> implements HelpListContract.View {

	@Override
	public void onError(Throwable e) {

	}

	@Override
	protected HelpListPresenter bindPresenter() {
		return new HelpListPresenter(this);
	}

	private HelpListAdapter helpListAdapter;

	@Override
	public void setTitle(LightActionBar fragmentListActionbar) {
		// The feedback view is made visible here, in setTitle; clicking it calls
		// StartFeedBackActivity with 1, 1, an empty string and null.
		fragmentListFeedBack.setVisibility(View.VISIBLE);
		fragmentListFeedBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StartIntentActivity.StartFeedBackActivity(1,1,"",null);
			}
		});
		fragmentListActionbar.reset().setTitle("帮助与反馈").setLeftIcon(R.mipmap.left).addLeftIconAction(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public BaseQuickAdapter bindAdapter() {
		helpListAdapter = new HelpListAdapter(this);
		return helpListAdapter;
	}

	@Override
	public void getData(int mPage) {
		getPresenter().GetHelpList(mPage+"");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only requestCode 1 together with resultCode 1 shows the toast; any other pair is
		// ignored.
		if(requestCode==1){
			if(resultCode==1){
				ToastUtil.getInstance().show("感谢您的反馈，一经采用将给您更多奖励",ToastUtil.OK);
			}
		}
	}

	@Override
	public void GetHelpListReturn(List<Help> helpList) {
		// Page 1 replaces the data, later non-null pages append, and a null or empty page, such as
		// page 4 with no entries, ends load-more before the refresh spinner is stopped.
		if (mPage == 1) {
			baseQuickAdapter.setNewData(helpList);
		} else if (helpList != null) {
			baseQuickAdapter.addData(helpList);
		}
		if (helpList == null || helpList.size() == 0) {
			baseQuickAdapter.loadMoreEnd();
		} else {
			baseQuickAdapter.loadMoreComplete();
		}
		fragmentListRefresh.setEnabled(true);
		fragmentListRefresh.setRefreshing(false);
	}
}
