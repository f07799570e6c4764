/*
 * Shows a paged, pull-to-refresh list of Food records whose category comes from the launching
 * intent's "type" extra. getData passes the type and page as strings to RecordPresenter, which
 * calls back GetTicketAndFoodListReturn to fill the adapter.
 */
package com.valnorix.yeyuhaiba.activity.main.me.capital.record;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.adapter.RecordAdapter;
import com.valnorix.yeyuhaiba.base.BaseListActivity;
import com.valnorix.yeyuhaiba.bean.Food;
import com.valnorix.yeyuhaiba.view.LightActionBar;

import java.util.List;

public class RecordActivity extends BaseListActivity<RecordContract.View, RecordPresenter> implements RecordContract.View {

	@Override
	public void onError(Throwable e) {

	}

	@Override
	protected RecordPresenter bindPresenter() {
		return new RecordPresenter(this);
	}

	private RecordAdapter recordAdapter;

	/**
	 * Read from the intent in setTitle, defaulting to 1 when the extra is absent; bindAdapter and
	 * getData see 0 if they run before setTitle.
	 */
	private int type;

	@Override
	public void setTitle(LightActionBar fragmentListActionbar) {

		type = getIntent().getIntExtra("type",1);

		fragmentListActionbar.reset().setTitle("消费记录").setLeftIcon(R.mipmap.left).addLeftIconAction(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public BaseQuickAdapter bindAdapter() {
		recordAdapter = new RecordAdapter(this,type);
		return recordAdapter;
	}

	@Override
	public void getData(int mPage) {
		getPresenter().GetTicketAndFoodList(type+"",mPage+"");
	}

	@Override
	public void GetTicketAndFoodListReturn(List<Food> foodList) {
		// Page 1 replaces the data, even with null; a later page appends only a non-null list. A
		// null or empty page, say page 3 with no rows, calls loadMoreEnd.
		if (mPage == 1) {
			baseQuickAdapter.setNewData(foodList);
		} else if (foodList != null) {
			baseQuickAdapter.addData(foodList);
		}
		if (foodList == null || foodList.size() == 0) {
			baseQuickAdapter.loadMoreEnd();
		} else {
			baseQuickAdapter.loadMoreComplete();
		}
		fragmentListRefresh.setEnabled(true);
		fragmentListRefresh.setRefreshing(false);
	}
}
