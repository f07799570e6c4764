/*
 * Home tab: a paged list of sites under a header with a banner and four site-type shortcuts,
 * topped by a custom toolbar for region, back-to-top and search. A page-1 load requests the banner
 * and starts a one-shot AMap location. A good fix sets the region in MyApplication if none is
 * chosen yet and then requests site types; their callback requests the site list, and that
 * callback fills the adapter. Later pages ask for the site list directly. The region lives in
 * MyApplication's static fields, and choosing one in setProvinceCity restarts from page 1.
 */
package com.valnorix.yeyuhaiba.activity.main.index;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnorix.yeyuhaiba.Config;
import com.valnorix.yeyuhaiba.MyApplication;
import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.StartIntentActivity;
import com.valnorix.yeyuhaiba.adapter.IndexAdapter;
import com.valnorix.yeyuhaiba.base.BaseListFragment;
import com.valnorix.yeyuhaiba.bean.AddSite;
import com.valnorix.yeyuhaiba.bean.Province;
import com.valnorix.yeyuhaiba.bean.Site;
import com.valnorix.yeyuhaiba.bean.TypeSite;
import com.valnorix.yeyuhaiba.util.ScreenUtil;
import com.valnorix.yeyuhaiba.util.ToastUtil;
import com.valnorix.yeyuhaiba.view.ImmerseToolBar;
import com.valnorix.yeyuhaiba.view.LightActionBar;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment extends BaseListFragment<IndexContract.View, IndexPresenter> implements IndexContract.View {

    private View ToolbarIndex;
    TextView toolbarIndexLocationValue;
    LinearLayout toolbarIndexLocation;
    private View toolbarIndexToTop;
    ImageView toolbarIndexSearch;
    private View mHeader;
    private Banner mBanner;
    private LinearLayout mBannerIndicator;
    private ImageView mIndexTypeImage1;
    private TextView mIndexTypeLabel1;
    private ImageView mIndexTypeImage2;
    private TextView mIndexTypeLabel2;
    private ImageView mIndexTypeImage3;
    private TextView mIndexTypeLabel3;
    private ImageView mIndexTypeImage4;
    private TextView mIndexTypeLabel4;
    /**
     * Created in setOtherView and started only by a page-1 getData, so each refresh asks for one
     * new fix.
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    private List<Province> mProvinceList;
    private List<String> mBannerString;
    private IndexAdapter indexAdapter;

    @Override
    public void onError(Throwable e) {

    }

    @Override
    protected IndexPresenter bindPresenter() {
        NoOtherToolbar = false;
        return new IndexPresenter(this);
    }

    @Override
    public void setTitle(LightActionBar fragmentListActionbar) {

    }

    @Override
    public void setOtherView(ImmerseToolBar toolBar) {
        ToolbarIndex = LayoutInflater.from(getActivity()).inflate(R.layout.toolbar_index, null);
        toolbarIndexLocationValue = ToolbarIndex.findViewById(R.id.toolbar_index_location_value);
        toolbarIndexLocation = ToolbarIndex.findViewById(R.id.toolbar_index_location);
        toolbarIndexLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mProvinceList is parsed at the end of setOtherView, the same call that sets this
                // listener.
                getPresenter().getProvinceCity(getActivity(), mProvinceList);
            }
        });
        toolbarIndexToTop = ToolbarIndex.findViewById(R.id.toolbar_index_totop);
        toolbarIndexToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentListRecycler.scrollToPosition(0);
            }
        });
        toolbarIndexSearch = ToolbarIndex.findViewById(R.id.toolbar_index_search);
        toolbarIndexSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartIntentActivity.StartSiteListActivity(1,0);
            }
        });
        toolBar.setToolbar(ToolbarIndex).
                setActionBarBackgroud(R.drawable.actionbar_bg).
                setStatusBarHeight(ScreenUtil.getStatusBarHeight(getActivity()));
        mlocationClient = new AMapLocationClient(getActivity());
        mLocationOption = new AMapLocationClientOption();
        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // A null result is ignored. Only error code 0 counts as a fix; any other code is
                // just logged, so no site-type or site-list request follows it.
                if (amapLocation == null) {
                    return;
                }
                if (amapLocation.getErrorCode() == 0) {
                    MyApplication.mAmapLocation = amapLocation;
                    // Province, city and area are taken from the fix only while no province is
                    // set, so a region picked through setProvinceCity stays in place on later
                    // fixes. The area starts as "不限".
                    if (MyApplication.mProvince == null) {
                        MyApplication.mProvince = MyApplication.mAmapLocation.getProvince();
                        MyApplication.mCity = MyApplication.mAmapLocation.getCity();
                        MyApplication.mArea = "不限";
                    }
                    // The label shows the city when the area is "不限" and the area otherwise; for
                    // example, area "不限" with city C shows C.
                    toolbarIndexLocationValue.setText("不限".equals(MyApplication.mArea) ? MyApplication.mCity : MyApplication.mArea);
                    // Site types are requested only after a good fix, and GetSiteTypeReturn then
                    // asks for the site list with the region just stored.
                    getPresenter().GetSiteType();
                } else {
                    Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                }
            }
        });
        // High accuracy with setOnceLocation(true) returns a single fix per startLocation call.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(0);
        mLocationOption.setOnceLocation(true);
        mlocationClient.setLocationOption(mLocationOption);
        mProvinceList = JSON.parseArray(readJson(getActivity()), Province.class);
    }

    @Override
    protected View addHeaderView() {
        // Inflates the list header. The banner and indicator views are kept for setBanner, and the
        // four image/label pairs are filled later by GetSiteTypeReturn.
        mHeader = LayoutInflater.from(getActivity()).inflate(R.layout.head_index, null);
        mBanner = mHeader.findViewById(R.id.index_banner);
        mBannerIndicator = mHeader.findViewById(R.id.index_banner_indicator);
        LinearLayout mIndexType1 = mHeader.findViewById(R.id.index_type_1);
        mIndexTypeImage1 = mHeader.findViewById(R.id.index_type_image_1);
        mIndexTypeLabel1 = mHeader.findViewById(R.id.index_type_label_1);
        mIndexType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shortcut k passes 2 and k while it shows element k-1 of the type list; for
                // example, this first shortcut passes (2,1) and shows typeSiteList.get(0).
                StartIntentActivity.StartSiteListActivity(2,1);
            }
        });
        LinearLayout mIndexType2 = mHeader.findViewById(R.id.index_type_2);
        mIndexTypeImage2 = mHeader.findViewById(R.id.index_type_image_2);
        mIndexTypeLabel2 = mHeader.findViewById(R.id.index_type_label_2);
        mIndexType2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartIntentActivity.StartSiteListActivity(2,2);
            }
        });
        LinearLayout mIndexType3 = mHeader.findViewById(R.id.index_type_3);
        mIndexTypeImage3 = mHeader.findViewById(R.id.index_type_image_3);
        mIndexTypeLabel3 = mHeader.findViewById(R.id.index_type_label_3);
        mIndexType3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartIntentActivity.StartSiteListActivity(2,3);
            }
        });
        LinearLayout mIndexType4 = mHeader.findViewById(R.id.index_type_4);
        mIndexTypeImage4 = mHeader.findViewById(R.id.index_type_image_4);
        mIndexTypeLabel4 = mHeader.findViewById(R.id.index_type_label_4);
        mIndexType4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartIntentActivity.StartSiteListActivity(2,4);
            }
        });
        return mHeader;
    }

    @Override
    public BaseQuickAdapter bindAdapter() {
        indexAdapter = new IndexAdapter(getActivity());
        // Callback from the adapter's add-site entry that opens the add-site screen.
        indexAdapter.setiIndexAdapter(new IndexAdapter.IIndexAdapter() {
            @Override
            public void addSite() {
                StartIntentActivity.StartAddSiteActivity(1);
            }
        });
        return indexAdapter;
    }

    @Override
    public void getData(int mPage) {
        // Page 1 starts two chains: the banner request, and the location fix that leads to site
        // types and then the site list. Other pages query the list directly. They send an empty
        // area for "不限", an empty level, sort "0" and the page as text, so page 3 becomes "3".
        if (mPage == 1) {
            getPresenter().GetBanner();
            mlocationClient.startLocation();
        } else {
            getPresenter().GetSiteList(MyApplication.mProvince,MyApplication.mCity,"不限".equals(MyApplication.mArea)?"":MyApplication.mArea,"",
                    "0",mPage+"");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 reaches this fragment through MainActivity's routing, and only result
        // code 1 shows the success toast.
        if (requestCode == 1 && resultCode == 1){
            ToastUtil.getInstance().show("首页场所添加场所成功",ToastUtil.OK);
        }
    }

    @Override
    public void setProvinceCity(String province, String city, String area) {
        MyApplication.mProvince = province;
        MyApplication.mCity = city;
        MyApplication.mArea = area;
        toolbarIndexLocationValue.setText("不限".equals(MyApplication.mArea) ? MyApplication.mCity : MyApplication.mArea);
        // The shared mPage field is reset before reloading, because GetSiteTypeReturn and
        // GetSiteListReturn read that field, not getData's argument.
        mPage = 1;
        getData(1);
    }

    @Override
    public void GetBannerReturn(List<com.valnorix.yeyuhaiba.bean.Banner> bannerList) {
        // A new list is built each time, so a reload replaces earlier banner URLs instead of
        // adding to them.
        mBannerString = new ArrayList<>();
        for (com.valnorix.yeyuhaiba.bean.Banner banner : bannerList) {
            mBannerString.add(banner.getUrl());
        }
        getPresenter().setBanner(getActivity(), mBanner, mBannerString, mBannerIndicator);
    }

    @Override
    public void GetSiteTypeReturn(List<TypeSite> typeSiteList) {
        // Needs at least four types: entries 0 to 3 fill shortcuts 1 to 4, and a shorter list
        // throws IndexOutOfBoundsException. Each URL is prefixed with Config.IMAGE_PATH.
        Glide.with(getActivity()).load(Config.IMAGE_PATH + typeSiteList.get(0).getUrl()).into(mIndexTypeImage1);
        Glide.with(getActivity()).load(Config.IMAGE_PATH + typeSiteList.get(1).getUrl()).into(mIndexTypeImage2);
        Glide.with(getActivity()).load(Config.IMAGE_PATH + typeSiteList.get(2).getUrl()).into(mIndexTypeImage3);
        Glide.with(getActivity()).load(Config.IMAGE_PATH + typeSiteList.get(3).getUrl()).into(mIndexTypeImage4);
        mIndexTypeLabel1.setText(typeSiteList.get(0).getLabel());
        mIndexTypeLabel2.setText(typeSiteList.get(1).getLabel());
        mIndexTypeLabel3.setText(typeSiteList.get(2).getLabel());
        mIndexTypeLabel4.setText(typeSiteList.get(3).getLabel());
        // The site list for the current mPage is requested only after the types arrive, using the
        // same region rules as getData.
        getPresenter().GetSiteList(MyApplication.mProvince,MyApplication.mCity,"不限".equals(MyApplication.mArea)?"":MyApplication.mArea,"",
                "0",mPage+"");
    }

    @Override
    public void GetSiteListReturn(List<Site> siteList) {
        // Page 1 replaces the list, while page 2 first appends one AddSite entry and then its
        // sites, so the add-site entry sits after the first page. For example, if page 1 returns
        // 10 sites, that gives ten rows and completes load-more. If page 2 then returns none, only
        // the AddSite row is added and load-more ends.
        if (mPage == 1) {
            baseQuickAdapter.setNewData(siteList);
        } else {
            if(mPage == 2){
                baseQuickAdapter.addData(new AddSite());
            }
            if (siteList != null) {
                baseQuickAdapter.addData(siteList);
            }
        }
        if (siteList == null || siteList.size() == 0) {
            // An empty first page still gets an AddSite row, appended after setNewData and before
            // load-more ends.
            if(mPage == 1){
                baseQuickAdapter.addData(new AddSite());
            }
            baseQuickAdapter.loadMoreEnd();
        } else {
            baseQuickAdapter.loadMoreComplete();
        }
        // Every response enables pull-to-refresh again and stops its spinner.
        fragmentListRefresh.setEnabled(true);
        fragmentListRefresh.setRefreshing(false);
    }
}
