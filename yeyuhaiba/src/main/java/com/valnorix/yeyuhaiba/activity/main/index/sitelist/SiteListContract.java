/*
 * Declares the venue-list view, which receives loaded venues and a chosen location, and the
 * presenter, which loads a filtered page and opens the location picker.
 */
package com.valnorix.yeyuhaiba.activity.main.index.sitelist;

import android.content.Context;

import com.valnorix.yeyuhaiba.base.IPresenter;
import com.valnorix.yeyuhaiba.base.IView;
import com.valnorix.yeyuhaiba.bean.Province;
import com.valnorix.yeyuhaiba.bean.Site;

import java.util.List;

public class SiteListContract {

    interface View extends IView {
        void GetSiteListReturn(List<Site> siteList);

        void setProvinceCity(String province, String city, String area);
    }

    interface Presenter extends IPresenter<View> {
        void GetSiteList(String province,String city,String district,String keyword,String type,String page);
        void getProvinceCity(Context context,List<Province> provinceList);
    }
}
