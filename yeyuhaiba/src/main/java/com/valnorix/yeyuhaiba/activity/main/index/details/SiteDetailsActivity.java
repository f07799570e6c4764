/*
 * Shows one site, passed in as the Serializable extra "site": a header with banner photos, name,
 * hours, address, recent visitors and shortcuts, above a list of the site's dynamics, with a
 * footer button to book. setTitle reads the site and wires the toolbar, the scroll fade and the
 * footer. addHeaderView relies on site already being set and builds the header. getData asks the
 * presenter for visitors on page 1 and for dynamics on every page, and the presenter answers
 * through GetSiteVisitorListReturn, GetDynamicListReturn or onError. Header taps go through
 * onClick to StartIntentActivity, and onActivityResult shows a toast for results that come back
 * with request code 1.
 */
package com.valnorix.yeyuhaiba.activity.main.index.details;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnorix.yeyuhaiba.Config;
import com.valnorix.yeyuhaiba.MyApplication;
import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.StartIntentActivity;
import com.valnorix.yeyuhaiba.adapter.DynamicListAdapter;
import com.valnorix.yeyuhaiba.base.BaseListActivity;
import com.valnorix.yeyuhaiba.bean.Dynamic;
import com.valnorix.yeyuhaiba.bean.Site;
import com.valnorix.yeyuhaiba.bean.Visitor;
import com.valnorix.yeyuhaiba.util.D;
import com.valnorix.yeyuhaiba.util.MapNaviUtils;
import com.valnorix.yeyuhaiba.util.ToastUtil;
import com.valnorix.yeyuhaiba.view.DialogHelper;
import com.valnorix.yeyuhaiba.view.LightActionBar;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class SiteDetailsActivity extends BaseListActivity<SiteDetailsContract.View, SiteDetailsPresneter> implements
        SiteDetailsContract.View, View.OnClickListener {

    /**
     * These result codes are compared in onActivityResult: 2 leads to the dynamic-replacement
     * toast and 1 to the report toast.
     */
    private static final int ChangeDynamicPageResultCode = 2;
    private static final int FeedBackActivityResultCode = 1;
    private Site site;


    //预定
    private TextView mFooterBtnOthreBtn;

    /**
     * Holds the banner image paths taken from site.getUrls(), one path for each ';'-separated
     * segment.
     */
    private List<String> mBannerString;

    @Override
    protected SiteDetailsPresneter bindPresenter() {
        showToolbar = true;
        setStatusBarCompat = false;
        return new SiteDetailsPresneter(this);
    }

    @Override
    public void setTitle(LightActionBar fragmentListActionbar) {

        // Every later use of site reads this field: the header, footer, clicks and getData. So it
        // must be set before any of them run.
        site = (Site) getIntent().getSerializableExtra("site");

        fragmentListActionbar.reset()
                .setLeftIcon(R.mipmap.icon_back_white)
                .addLeftIconAction(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightIcon(R.mipmap.icon_report)
                .addRightIconAction(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //举报
                        StartIntentActivity.StartFeedBackActivity(
                                1,
                                2,
                                "",
                                site
                        );
                    }
                });
        // The toolbar starts invisible over the banner, and controlAlpha fades it in as the list
        // scrolls.
        fragmentListToolbarR.setAlpha(0);
        fragmentListToolbarR.setActionBarBackgroud(R.color.c_9D92F3);
        fragmentListRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This cast assumes the recycler uses a LinearLayoutManager.
                int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                controlAlpha(recyclerView.computeVerticalScrollOffset(), firstVisibleItem);
            }
        });

        OthreFooterBtn = LayoutInflater.from(this).inflate(R.layout.footer_btn_othre, null);
        mFooterBtnOthreBtn = OthreFooterBtn.findViewById(R.id.footer_btn_othre_btn);
        mFooterBtnOthreBtn.setText("预定");
        mFooterBtnOthreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The footer button passes the whole site object to the booking screen.
                StartIntentActivity.StartAddOrderActivity(site);
            }
        });

        // Removing the old views first keeps a single footer even if setTitle runs again.
        fragmentListFooter.removeAllViews();
        fragmentListFooter.addView(OthreFooterBtn);
    }

    private View OthreFooterBtn;
    Banner headerSiteDetailsBanner;
    LinearLayout headerSiteDetailsBannerIndicator;
    ImageView headerSiteDetailsImage;
    TextView headerSiteDetailsName;
    TextView headerSiteDetailsTime;
    TextView headerSiteDetailsLocation;
    LinearLayout headerSiteDetailsLocationLayout;
    ImageView headerSiteDetailsLookOne;
    ImageView headerSiteDetailsLookTwo;
    ImageView headerSiteDetailsLookThree;
    ImageView headerSiteDetailsLookFour;
    LinearLayout headerSiteDetailsLook;
    TextView headerSiteDetailsLookMember;
    LinearLayout headerSiteDetailsActivities;
    LinearLayout headerSiteDetailsPreferential;
    LinearLayout headerSiteDetailsEmployee;
    LinearLayout headerSiteDetailsDynamics;
    TextView headerSiteDetailsDynamicPost;
    private View HeaderView;

    @Override
    protected View addHeaderView() {
        HeaderView = LayoutInflater.from(this).inflate(R.layout.head_site_details, null);
        headerSiteDetailsBanner = HeaderView.findViewById(R.id.header_site_details_banner);
        headerSiteDetailsBannerIndicator = HeaderView.findViewById(R.id.header_site_details_banner_indicator);

        // Example: urls "a.jpg;b.jpg" gives ["a.jpg", "b.jpg"], while a value without ';' gives a
        // single entry.
        mBannerString = new ArrayList<>();
        for (String str : site.getUrls().split(";")) {
            mBannerString.add(str);
        }
        getPresenter().setBanner(SiteDetailsActivity.this, headerSiteDetailsBanner, mBannerString, headerSiteDetailsBannerIndicator);


        headerSiteDetailsImage = HeaderView.findViewById(R.id.header_site_details_image);
        // Loads the first ';' segment, or the whole string when there is no ';', prefixed with
        // Config.IMAGE_PATH.
        Glide.with(this)
                .load(Config.IMAGE_PATH + (site.getUrls().contains(";") ? site.getUrls().split(";")[0] : site.getUrls()))
                .into(headerSiteDetailsImage);
        headerSiteDetailsName = HeaderView.findViewById(R.id.header_site_details_name);
        headerSiteDetailsName.setText(site.getName());
        headerSiteDetailsTime = HeaderView.findViewById(R.id.header_site_details_time);
        headerSiteDetailsTime.setText(site.getOpentime());
        headerSiteDetailsLocation = HeaderView.findViewById(R.id.header_site_details_location);
        headerSiteDetailsLocation.setText(site.getAddress());
        headerSiteDetailsLocationLayout = HeaderView.findViewById(R.id.header_site_details_location_layout);
        headerSiteDetailsLookOne = HeaderView.findViewById(R.id.header_site_details_look_one);
        headerSiteDetailsLookTwo = HeaderView.findViewById(R.id.header_site_details_look_two);
        headerSiteDetailsLookThree = HeaderView.findViewById(R.id.header_site_details_look_three);
        headerSiteDetailsLookFour = HeaderView.findViewById(R.id.header_site_details_look_four);
        headerSiteDetailsLook = HeaderView.findViewById(R.id.header_site_details_look);
        headerSiteDetailsLookMember = HeaderView.findViewById(R.id.header_site_details_look_member);
        headerSiteDetailsActivities = HeaderView.findViewById(R.id.header_site_details_activities);
        headerSiteDetailsPreferential = HeaderView.findViewById(R.id.header_site_details_preferential);
        headerSiteDetailsEmployee = HeaderView.findViewById(R.id.header_site_details_employee);
        headerSiteDetailsDynamics = HeaderView.findViewById(R.id.header_site_details_dynamics);
        headerSiteDetailsDynamicPost = HeaderView.findViewById(R.id.header_site_details_dynamic_post);

        // All seven clickable header views share one listener, this activity, and onClick tells
        // them apart by view id.
        headerSiteDetailsLocationLayout.setOnClickListener(this);
        headerSiteDetailsLook.setOnClickListener(this);
        headerSiteDetailsActivities.setOnClickListener(this);
        headerSiteDetailsPreferential.setOnClickListener(this);
        headerSiteDetailsEmployee.setOnClickListener(this);
        headerSiteDetailsDynamics.setOnClickListener(this);
        headerSiteDetailsDynamicPost.setOnClickListener(this);

        return HeaderView;
    }

    /**
     * Once any row below the header is the first visible item, the toolbar and divider are fully
     * opaque. Otherwise their alpha grows with the scroll offset y.
     */
    private void controlAlpha(int y, int firstVisibleItem) {
        if (firstVisibleItem >= 1) {
            mActionBar.getDividerView().setAlpha(1);
            fragmentListToolbarR.setAlpha(1);
            return;
        }
        int headerHeight = 500;// banner的高度,自己去量了布局高度
        int aspect = headerHeight - mActionBar.getHeight();
        // Worked example, taking an action bar height of 100: aspect = 400, so y = 200 gives alpha
        // 0.75 and divider alpha (0.75 - 1) * 2.5 = -0.625. The divider's alpha only turns
        // positive after the toolbar alpha passes 1, that is for y above 400 / 1.5 ≈ 267.
        float alpha = (float) (y * 1.0 / aspect) * 1.5f;
        mActionBar.getDividerView().setAlpha((alpha - 1) * 2.5f);
        fragmentListToolbarR.setAlpha(alpha);
    }

    private DynamicListAdapter dynamicListAdapter;

    @Override
    public BaseQuickAdapter bindAdapter() {
        dynamicListAdapter = new DynamicListAdapter(this);
        return dynamicListAdapter;
    }

    @Override
    public void getData(int mPage) {
        // Visitors are fetched only with the first page, so load-more calls fetch dynamics alone.
        if (mPage == 1) {
            getPresenter().GetSiteVisitorList(site.getId(), "" + mPage);
        }
        // Page numbers are sent as strings, so page 2 becomes "2".
        getPresenter().GetDynamicList(site.getId(), "" + mPage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_site_details_location_layout:
                // When the map app is present, the start point from MyApplication.mAmapLocation
                // and the site's point go to MapNaviUtils.openGaoDeNavi. Otherwise a dialog offers
                // to open the map download page in a browser.
                if (MapNaviUtils.isGdMapInstalled()) {
                    MapNaviUtils.openGaoDeNavi(this,
                            MyApplication.mAmapLocation.getLatitude(),
                            MyApplication.mAmapLocation.getLongitude(),
                            "我的位置 ",
                            Double.parseDouble(site.getLongitudeandlatitude().split(",")[0]),
                            Double.parseDouble(site.getLongitudeandlatitude().split(",")[1]),
                            site.getName());
                } else {
                    DialogHelper.showIOSDialog(this, "您还未安装高德地图", "下载高德地图", new DialogHelper.DialogHelperCallback() {
                        @Override
                        public void onConfirm() {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.autonavi.com/")));
                        }
                        @Override
                        public void onCancel() {

                        }
                    });

                }
                break;

            case R.id.header_site_details_look:
                // This opens the roster from the visitor strip. The employee entry below calls the
                // same method with 5 instead of 9.
                StartIntentActivity.StartRosterListActivity(
                        1,
                        9,
                        site
                );
                break;
            case R.id.header_site_details_activities:
                // The activities and preferential entries open the same list screen with 1 and 2
                // respectively.
                StartIntentActivity.StartActivitiesListActivity(
                        site,
                        1
                );
                break;
            case R.id.header_site_details_preferential:
                StartIntentActivity.StartActivitiesListActivity(
                        site,
                        2
                );
                break;
            case R.id.header_site_details_employee:
                StartIntentActivity.StartRosterListActivity(
                        1,
                        5,
                        site
                );
                break;
            case R.id.header_site_details_dynamics:
                StartIntentActivity.StartDynamicListActivity(site);
                break;
            case R.id.header_site_details_dynamic_post:
                StartIntentActivity.StartFeedBackActivity(
                        1,
                        3,
                        "",
                        site
                );
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled; any other result passes with no effect.
        if (requestCode == 1 && resultCode == FeedBackActivityResultCode) {
            //举报回调
            ToastUtil.getInstance().show("举报成功，一经采用将给您更多奖励", ToastUtil.OK);
        } else if (requestCode == 1 && resultCode == ChangeDynamicPageResultCode) {
            ToastUtil.getInstance().show("将发布的动态替换到列表中", ToastUtil.OK);
        }
    }

    @Override
    public void GetSiteVisitorListReturn(List<Visitor> visitorList) {
        // The count shown comes from the first visitor's getMember, not from the list size. An
        // empty list shows "0".
        headerSiteDetailsLookMember.setText(visitorList.size() == 0 ? "0" : visitorList.get(0).getMember());

        // Up to four avatar slots are filled in order, and any visitors beyond four are not shown.
        // For example, two visitors make slots one and two visible and leave slots three and four
        // as they were.
        if (visitorList.size() >= 1) {
            Glide.with(this).load(D.getAvatarPath(visitorList.get(0).getUser().getAvatar())).into(headerSiteDetailsLookOne);
            headerSiteDetailsLookOne.setVisibility(View.VISIBLE);
        }
        if (visitorList.size() >= 2) {
            Glide.with(this).load(D.getAvatarPath(visitorList.get(1).getUser().getAvatar())).into(headerSiteDetailsLookTwo);
            headerSiteDetailsLookTwo.setVisibility(View.VISIBLE);
        }
        if (visitorList.size() >= 3) {
            Glide.with(this).load(D.getAvatarPath(visitorList.get(2).getUser().getAvatar())).into(headerSiteDetailsLookThree);
            headerSiteDetailsLookThree.setVisibility(View.VISIBLE);
        }
        if (visitorList.size() >= 4) {
            Glide.with(this).load(D.getAvatarPath(visitorList.get(3).getUser().getAvatar())).into(headerSiteDetailsLookFour);
            headerSiteDetailsLookFour.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void GetDynamicListReturn(List<Dynamic> dynamicList) {

        // The post shortcut appears only when there are no dynamics, including a null list.
        headerSiteDetailsDynamicPost.setVisibility(dynamicList == null || dynamicList.size() == 0 ? View.VISIBLE : View.GONE);
        // Replaces the list with this response, and loadMoreEnd then stops further load-more
        // requests.
        baseQuickAdapter.setNewData(dynamicList);

        baseQuickAdapter.loadMoreEnd();
        fragmentListRefresh.setEnabled(true);
        fragmentListRefresh.setRefreshing(false);
    }

    @Override
    public void onError(Throwable e) {
        // Re-enables pull-to-refresh and stops its spinner so the user can try again.
        fragmentListRefresh.setEnabled(true);
        fragmentListRefresh.setRefreshing(false);
    }
}
