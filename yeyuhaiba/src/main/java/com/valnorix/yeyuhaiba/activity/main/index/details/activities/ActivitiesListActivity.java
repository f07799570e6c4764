/*
 * Shows a swipeable pager of activities or offers for one site, choosing which from the intent's
 * "type" extra. onViewInit reads the site and type, sets up the toolbar, and asks the presenter
 * for page "1" of the matching list. The presenter's success callback then lands in one of the two
 * Return methods, which inflate one page per item, put them in a new adapter and bind the
 * indicator to the pager.
 */
package com.valnorix.yeyuhaiba.activity.main.index.details.activities;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.StartIntentActivity;
import com.valnorix.yeyuhaiba.adapter.MyViewPagerAdapter;
import com.valnorix.yeyuhaiba.base.BaseActivity;
import com.valnorix.yeyuhaiba.bean.Activitie;
import com.valnorix.yeyuhaiba.bean.Site;
import com.valnorix.yeyuhaiba.util.D;
import com.valnorix.yeyuhaiba.util.ToastUtil;
import com.valnorix.yeyuhaiba.view.ImmerseToolBar;
import com.valnorix.yeyuhaiba.view.IndicatorView;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesListActivity extends BaseActivity<ActivitiesListContract.View, ActivitiesLisPresneter> implements ActivitiesListContract.View {

    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.activity_activities_pager)
    ViewPager activityActivitiesPager;

    /**
     * Both come from the starting intent in onViewInit and are read again by the toolbar's add
     * action.
     */
    private Site site;
    private int type;

    @BindView(R.id.activity_activities_indicator)
    IndicatorView activityActivitiesIndicator;

    @Override
    public void onError(Throwable e) {

    }

    @Override
    protected ActivitiesLisPresneter bindPresenter() {
        return new ActivitiesLisPresneter(this);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_activities;
    }

    @Override
    protected void onViewInit() {
        site = (Site) getIntent().getSerializableExtra("site");
        // Type defaults to 0; only 1 and 2 start a request, so any other value leaves the pager
        // empty, and every value except 1 gets the offers title.
        type = getIntent().getIntExtra("type", 0);
        initToolBar(toolbar);
        mActionBar.reset().setTitle(type == 1 ? "场所活动" : "场所优惠")
                .setLeftIcon(R.mipmap.left)
                .addLeftIconAction(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightText("添加")
                .addRightTextAction(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The second argument follows the same type choice as the title: 5 when
                        // type is 1, 6 otherwise.
                        StartIntentActivity.StartFeedBackActivity(1, type == 1 ? 5 : 6, "", site);
                    }
                });
        if (type == 1) {
            getPresenter().GetActivitieList(site.getId(), "1");
        } else if (type == 2) {
            getPresenter().GetPreferentialList(site.getId(), "1");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled; result code 1 or 2 picks which message is shown, and
        // other results are ignored.
        if (requestCode == 1 && resultCode == 1) {
            ToastUtil.getInstance().show("将添加的场所活动添加到列表中", ToastUtil.OK);
        } else if (requestCode == 1 && resultCode == 2) {
            ToastUtil.getInstance().show("将添加的场所优惠添加到列表中", ToastUtil.OK);
        }
    }

    private MyViewPagerAdapter myViewPagerAdapter;
    /**
     * Raw list of inflated page views, rebuilt from scratch on each Return call.
     */
    private ArrayList datas;

    @Override
    public void GetActivitieListReturn(List<Activitie> activitieList) {
        // One page is inflated per item without a parent, with its image loaded by Glide and its
        // text set from the item's content; an empty list yields an adapter with no pages.
        datas = new ArrayList<View>();
        for (int i = 0; i < activitieList.size(); i++) {
            View view = getLayoutInflater().inflate(R.layout.item_activities, null);
            Glide.with(this)
                    .load(D.getAvatarPath(activitieList.get(i).getUrls()))
                    .into((ImageView) view.findViewById(R.id.item_activities_image));
            ((TextView) view.findViewById(R.id.item_activities_value)).setText(activitieList.get(i).getContent());
            datas.add(view);
        }

        // A new adapter replaces any earlier pages, and the indicator is bound after the adapter
        // is set on the pager.
        myViewPagerAdapter = new MyViewPagerAdapter(datas);
        activityActivitiesPager.setAdapter(myViewPagerAdapter);
        activityActivitiesIndicator.setViewPager(activityActivitiesPager);
    }

    @Override
    public void GetPreferentialListReturn(List<Activitie> activitieList) {

        // Same page building as the activities list, since offers use the same item layout and
        // fields.
        datas = new ArrayList<View>();
        for (int i = 0; i < activitieList.size(); i++) {
            View view = getLayoutInflater().inflate(R.layout.item_activities, null);
            Glide.with(this)
                    .load(D.getAvatarPath(activitieList.get(i).getUrls()))
                    .into((ImageView) view.findViewById(R.id.item_activities_image));
            ((TextView) view.findViewById(R.id.item_activities_value)).setText(activitieList.get(i).getContent());
            datas.add(view);
        }

        myViewPagerAdapter = new MyViewPagerAdapter(datas);
        activityActivitiesPager.setAdapter(myViewPagerAdapter);
        activityActivitiesIndicator.setViewPager(activityActivitiesPager);
    }
}
