/*
 * Declares the home screen's presenter requests and the view callbacks that deliver their results.
 * Banner, site types and site list each have a request and a matching Return callback, and picking
 * a region ends in setProvinceCity.
 */
package com.valnorix.yeyuhaiba.activity.main.index;

import android.content.Context;
import android.widget.LinearLayout;

import com.valnorix.yeyuhaiba.base.IPresenter;
import com.valnorix.yeyuhaiba.base.IView;
import com.valnorix.yeyuhaiba.bean.Province;
import com.valnorix.yeyuhaiba.bean.Site;
import com.valnorix.yeyuhaiba.bean.TypeSite;
import com.youth.banner.Banner;

import java.util.List;

public class IndexContract {
    interface Presenter extends IPresenter<View> {
        void getProvinceCity(Context context, List<Province> provinceList);

        void GetBanner();

        void setBanner(Context context, Banner mBanner, List<String> mBannerList, LinearLayout mBannerIndicator);

        void GetSiteType();

        /**
         * Every argument is a string, page included; IndexFragment sends the page number as text
         * and an empty area in place of "不限".
         */
        void GetSiteList(String province, String city, String area, String level, String sort, String page);
    }

    interface View extends IView {
        void setProvinceCity(String province, String city, String area);

        void GetBannerReturn(List<com.valnorix.yeyuhaiba.bean.Banner> imageList);

        void GetSiteTypeReturn(List<TypeSite> logoList);

        void GetSiteListReturn(List<Site> siteList);
    }
}
