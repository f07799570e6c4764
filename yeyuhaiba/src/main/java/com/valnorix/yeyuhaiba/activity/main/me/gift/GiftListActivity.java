/*
 * Shows a paged, pull-to-refresh list of Gift entries. getData asks GiftListPresenter for a page
 * with an empty mid, and GetGiftListReturn merges the result into the adapter and resets the
 * refresh state.
 */
package com.valnorix.yeyuhaiba.activity.main.me.gift;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.adapter.GiftListAdapter;
import com.valnorix.yeyuhaiba.base.BaseListActivity;
import com.valnorix.yeyuhaiba.bean.Gift;
import com.valnorix.yeyuhaiba.view.DialogHelper;
import com.valnorix.yeyuhaiba.view.LightActionBar;

import java.util.List;

public class GiftListActivity extends BaseListActivity<GiftListContract.View, GiftListPresenter> implements GiftListContract.View {

	@Override
	public void onError(Throwable e) {

	}

	@Override
	protected GiftListPresenter bindPresenter() {
		return new GiftListPresenter(this);
	}

	private GiftListAdapter giftListAdapter;


	@Override
	public void setTitle(LightActionBar fragmentListActionbar) {

		// The right-side text action only opens a notice dialog whose confirm and cancel callbacks
		// both do nothing. The text colour is applied last, on the view returned by
		// getRightTextView.
		fragmentListActionbar.reset().setTitle("我的礼物").setLeftIcon(R.mipmap.left).addLeftIconAction(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		}).setRightText("提现").addRightTextAction(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogHelper.showIOSDialog(GiftListActivity.this, "温馨提示", "提现功能将在下一个版本开放，敬请期待~", new DialogHelper.DialogHelperCallback() {
					@Override
					public void onConfirm() {

					}

					@Override
					public void onCancel() {

					}
				});
			}
		}).getRightTextView().setTextColor(getResources().getColor(R.color.c_D991FF));
	}

	@Override
	public BaseQuickAdapter bindAdapter() {
		giftListAdapter = new GiftListAdapter(this);
		return giftListAdapter;
	}

	@Override
	public void getData(int mPage) {
		getPresenter().GetGiftList("",mPage+"");
	}

	@Override
	public void GetGiftListReturn(List<Gift> giftList) {
		// Page 1 replaces the list, even with null; later pages append only a non-null list. A
		// null or empty page, e.g. page 2 returning zero gifts, calls loadMoreEnd so the adapter
		// stops asking for more.
		if (mPage == 1) {
			baseQuickAdapter.setNewData(giftList);
		} else if (giftList != null) {
			baseQuickAdapter.addData(giftList);
		}
		if (giftList == null || giftList.size() == 0) {
			baseQuickAdapter.loadMoreEnd();
		} else {
			baseQuickAdapter.loadMoreComplete();
		}
		fragmentListRefresh.setEnabled(true);
		fragmentListRefresh.setRefreshing(false);
	}
}
