/*
 * Invite tab: a list screen on BaseListFragment that titles its action bar, lists through an
 * IndexAdapter and answers each page request in getData. Its presenter only holds the lifecycle
 * provider, and onActivityResult does nothing with results.
 */
package com.valnorix.yeyuhaiba.activity.main.dynamic;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnorix.yeyuhaiba.adapter.IndexAdapter;
import com.valnorix.yeyuhaiba.base.BaseListFragment;
import com.valnorix.yeyuhaiba.view.LightActionBar;

import java.util.ArrayList;
import java.util.List;

public class InviteFragment extends BaseListFragment<InviteContract.View, InvitePresenter> implements InviteContract.View {

    @Override
    public void onError(Throwable e) {

    }

    @Override
    protected InvitePresenter bindPresenter() {
        return new InvitePresenter(this);
    }

    @Override
    public void setTitle(LightActionBar fragmentListActionbar) {
        fragmentListActionbar.reset().setTitle("邀约").setRightText("发布").addRightTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public BaseQuickAdapter bindAdapter() {
        return new IndexAdapter(getActivity());
    }

    @Override
    public void getData(int mPage) {
        List<String> stringList = new ArrayList<>();
        // Page 1 replaces the adapter contents and later pages append. An empty or null list ends
        // load-more, and otherwise load-more completes. Either way pull-to-refresh is enabled
        // again and its spinner is stopped.
        if (mPage == 1) {
            baseQuickAdapter.setNewData(stringList);
        } else if (stringList != null) {
            baseQuickAdapter.addData(stringList);
        }
        if (stringList == null || stringList.size() == 0) {
            baseQuickAdapter.loadMoreEnd();
        } else {
            baseQuickAdapter.loadMoreComplete();
        }
        fragmentListRefresh.setEnabled(true);
        fragmentListRefresh.setRefreshing(false);
    }
}
