/*
 * Shows a paged list of dynamic entries for the site passed in the launching Intent, using the
 * refresh and load-more machinery of the base list screen. setTitle stores the "site" extra and
 * wires the action bar. getData then asks the presenter for one page by site id. The presenter
 * calls back GetDynamicListReturn, which replaces or extends the adapter data and stops the
 * refresh spinner. Because getData dereferences site, setTitle must run before the first page is
 * requested.
 */
package com.valnorix.yeyuhaiba.activity.main.index.details.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.StartIntentActivity;
import com.valnorix.yeyuhaiba.adapter.DynamicListAdapter;
import com.valnorix.yeyuhaiba.base.BaseListActivity;
import com.valnorix.yeyuhaiba.bean.Dynamic;
import com.valnorix.yeyuhaiba.bean.Site;
import com.valnorix.yeyuhaiba.util.ToastUtil;
import com.valnorix.yeyuhaiba.view.LightActionBar;

import java.util.List;

public class DynamicListActivity extends BaseListActivity<DynamicListContract.View,DynamicListresneter>  implements DynamicListContract.View{
    private Site site;
    private DynamicListAdapter dynamicListAdapter;

    @Override
    protected DynamicListresneter bindPresenter() {
        return new DynamicListresneter(this);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void setTitle(LightActionBar fragmentListActionbar) {
        // Only place site is assigned; getData and the publish button both depend on it.
        site = (Site) getIntent().getSerializableExtra("site");
        fragmentListActionbar.reset().setTitle("场所动态").setLeftIcon(R.mipmap.left).addLeftIconAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setRightText("发布").addRightTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request code RESULT_FIRST_USER is the one onActivityResult checks for the
                // publish screen's reply.
                StartIntentActivity.StartFeedBackActivity(Activity.RESULT_FIRST_USER,4,"",site);
            }
        });
    }

    @Override
    public BaseQuickAdapter bindAdapter() {
        dynamicListAdapter = new DynamicListAdapter(this);
        return dynamicListAdapter;
    }

    @Override
    public void getData(int mPage) {
        // The page number goes as a string, so page 2 is sent as "2".
        getPresenter().GetDynamicList(site.getId(), ""+mPage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must equal RESULT_FIRST_USER, matching the publish screen launched from the
        // action bar; the reply only raises a toast.
        if (requestCode == Activity.RESULT_FIRST_USER && resultCode == Activity.RESULT_FIRST_USER){
            ToastUtil.getInstance().show("将发布的动态添加到列表中",ToastUtil.OK);
        }
    }

    @Override
    public void GetDynamicListReturn(List<Dynamic> dynamicList) {
        // Page 1 replaces the whole list, so a pull-to-refresh drops old rows. Later pages append,
        // and a null later page adds nothing.
        if (mPage == 1){
            baseQuickAdapter.setNewData(dynamicList);
        }else if (dynamicList != null){
            baseQuickAdapter.addData(dynamicList);
        }
        // A null or empty page marks the end, so load-more stops asking; any rows mark this page
        // done and allow the next one.
        if (dynamicList == null || dynamicList.size() == 0){
            baseQuickAdapter.loadMoreEnd();
        }else{
            baseQuickAdapter.loadMoreComplete();
        }
        // Refresh is re-enabled and its spinner stopped after every reply, whichever page it was.
        fragmentListRefresh.setEnabled(true);
        fragmentListRefresh.setRefreshing(false);
    }
}
