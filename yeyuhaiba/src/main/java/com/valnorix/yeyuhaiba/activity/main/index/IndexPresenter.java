/*
 * Prepares data for the index screen and passes server results to its view. getProvinceCity turns
 * a province list into three parallel nested name lists and shows a three-column picker, whose
 * selection goes back to the view as names. setBanner builds a row of dot views and keeps it in
 * step with the carousel's page changes. GetBanner, GetSiteType and GetSiteList each start one
 * request with the presenter's lifecycle provider and forward its success result to the matching
 * view callback. The option lists and the dot array are fields that the picker and page listeners
 * read after the method returns, so a later call replaces what an earlier listener sees.
 */
package com.valnorix.yeyuhaiba.activity.main.index;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.OptionsPickerView;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.base.BasePresenter;
import com.valnorix.yeyuhaiba.bean.Banner;
import com.valnorix.yeyuhaiba.bean.City;
import com.valnorix.yeyuhaiba.bean.District;
import com.valnorix.yeyuhaiba.bean.Province;
import com.valnorix.yeyuhaiba.bean.Site;
import com.valnorix.yeyuhaiba.bean.TypeSite;
import com.valnorix.yeyuhaiba.http.impl.GetBannerRequestImpl;
import com.valnorix.yeyuhaiba.http.impl.GetSiteListRequestImpl;
import com.valnorix.yeyuhaiba.http.impl.GetSiteTypeRequestImpl;
import com.valnorix.yeyuhaiba.util.DensityUtil;
import com.valnorix.yeyuhaiba.util.GlideImageLoader;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

public class IndexPresenter extends BasePresenter<IndexContract.View> implements IndexContract.Presenter {

    private GetBannerRequestImpl getBannerRequest;
    private GetSiteTypeRequestImpl getSiteTypeRequest;
    private GetSiteListRequestImpl getSiteListRequest;

    public IndexPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    /**
     * Picker data indexed as [province], [province][city] and [province][city][district]. The
     * selection listener reads these fields, so the lists must line up at every level: each
     * province index needs a city list, and each city index needs a district list.
     */
    List<String> oneOptions;
    List<List<String>> twoOptions;
    /**
     * Scratch lists, made fresh for each province and each city while the nested lists are built,
     * then stored inside the outer lists.
     */
    List<String> twoOptionsItem;
    List<List<List<String>>> threeOptions;
    List<List<String>> threeOptionsList;
    List<String> threeOptionsItem;
    @Override
    public void getProvinceCity(Context context, List<Province> mProvinceList) {
        threeOptions = new ArrayList();// 所有城区(三级)
        twoOptions = new ArrayList();// 所有地市(二级)
        oneOptions = new ArrayList();// 所有省(一级)
        for (Province province : mProvinceList) {
            twoOptionsItem = new ArrayList<>();// 地市class
            threeOptionsList = new ArrayList<>();
            // A province without cities still gets one "" city holding one "" district, so every
            // province index has at least one entry in the second and third columns.
            if (province.getCities() != null && province.getCities().size() > 0) {

                for (City city : province.getCities()) {

                    twoOptionsItem.add(city.getName());// 该地市
                    // 城区数据组
                    threeOptionsItem = new ArrayList<>();// 城区class
                    // Each city's district list starts with "不限", so district index 0 is that
                    // entry and real districts begin at 1. A city with no districts gets only that
                    // entry. Example: city A with districts d1 and d2 gives ["不限", d1, d2].
                    if (city.getDistricts() != null && city.getDistricts().size() > 0) {
                        threeOptionsItem.add("不限");
                        for (District district : city.getDistricts()) {
                            threeOptionsItem.add(district.getName());// 该地市 地区
                        }
                        threeOptionsList.add(threeOptionsItem);
                    } else {
                        threeOptionsItem.add("不限");
                        threeOptionsList.add(threeOptionsItem);
                    }
                }
            } else {
                twoOptionsItem.add("");
                threeOptionsItem = new ArrayList<>();// 城区class
                threeOptionsItem.add("");
                threeOptionsList.add(threeOptionsItem);
            }
            threeOptions.add(threeOptionsList);
            oneOptions.add(province.getName());
            twoOptions.add(twoOptionsItem);


        }

        // Turns the three picked indices back into names; for example, indices (0, 1, 0) give the
        // first province, its second city and that city's "不限" entry.
        OptionsPickerView.OnOptionsSelectListener listener = new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                getView().setProvinceCity(oneOptions.get(options1), twoOptions.get(options1).get(options2), threeOptions.get(options1).get(options2).get(options3));
            }
        };

        OptionsPickerView<String> pickerView = new OptionsPickerView.Builder(context,
                listener)
                .setCancelColor(context.getResources().getColor(android.R.color.holo_red_light))
                .setSubCalSize(14)
                .setContentTextSize(14)
                .setLineSpacingMultiplier(4.5f)
                .setLabels(null, null, null).build();//设置SelectOption的Label为空

        pickerView.setPicker(oneOptions, twoOptions, threeOptions);
        pickerView.show();

    }

    /**
     * Dot views for the banner, one per image URL, shared with the page-change listener below.
     */
    private ImageView imgView;
    private ImageView[] indicator_imgs;

    @Override
    public void setBanner(Context context, com.youth.banner.Banner banner, List<String> imageUrl, LinearLayout topMainPoint) {

        // Clears dots left by an earlier call, so the row matches the new image count.
        topMainPoint.removeAllViews();
        indicator_imgs = new ImageView[imageUrl.size()];
        for (int i = 0; i < imageUrl.size(); i++) {

            {
                // 循环加入底部圆点
                imgView = new ImageView(context);
                // Each dot is 5dp square with 5dp of space on both sides. Only the first one
                // starts in the highlighted drawable.
                LinearLayout.LayoutParams params_linear = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 5));
                params_linear.setMargins(DensityUtil.dip2px(context, 5), 0, DensityUtil.dip2px(context, 5), 0);
                imgView.setLayoutParams(params_linear);
                indicator_imgs[i] = imgView;
                if (i == 0) {
                    indicator_imgs[i].setBackgroundResource(R.drawable.dot_c29b60);
                } else {
                    indicator_imgs[i].setBackgroundResource(R.drawable.dot_e4d4bf);
                }
                topMainPoint.addView(indicator_imgs[i]);
            }
        }
        banner.setBannerStyle(1);
        banner.setBannerStyle(6);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片网址
        banner.setImages(imageUrl);
        //设置指示器的位置，小点点，居中显示
        banner.setIndicatorGravity(6);
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置点击事件

        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Resets every dot, then maps the carousel page to a dot index. Page p lights dot p-1,
            // page 0 lights the last dot, and a page beyond the image count lights the first. With
            // three images, pages 1, 2 and 3 light dots 0, 1 and 2, page 0 lights dot 2, and page
            // 4 lights dot 0.
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < indicator_imgs.length; i++) {
                    indicator_imgs[i].setBackgroundResource(R.drawable.dot_e4d4bf);
                }
                if (position > indicator_imgs.length) {
                    indicator_imgs[0].setBackgroundResource(R.drawable.dot_c29b60);
                } else if (position == 0) {
                    indicator_imgs[indicator_imgs.length - 1].setBackgroundResource(R.drawable.dot_c29b60);
                } else {
                    indicator_imgs[position - 1].setBackgroundResource(R.drawable.dot_c29b60);
                }
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    @Override
    public void GetBanner() {

        // A new request object is made on each call; its success callback hands the banner list
        // straight to the view.
        getBannerRequest = new GetBannerRequestImpl() {
            @Override
            public void requestOnSuccess(List<Banner> bannerList) {
                getView().GetBannerReturn(bannerList);
            }
        };
        getBannerRequest.GetBanner(getProvider());
    }

    @Override
    public void GetSiteType() {

        // Same shape as GetBanner, but for the site-type list.
        getSiteTypeRequest = new GetSiteTypeRequestImpl() {

            @Override
            public void requestOnSuccess(List<TypeSite> typeSiteList) {
                getView().GetSiteTypeReturn(typeSiteList);
            }
        };
        getSiteTypeRequest.GetSiteType(getProvider());
    }

    @Override
    public void GetSiteList(String province, String city, String district, String keyword, String type, String mPage) {

        // The location, keyword, type and page strings are passed through unchanged, and the
        // returned sites reach the view as one list.
        getSiteListRequest = new GetSiteListRequestImpl() {
            @Override
            public void requestOnSuccess(List<Site> siteList) {
                getView().GetSiteListReturn(siteList);
            }
        };
        getSiteListRequest.GetSiteList(getProvider(), province, city, district, keyword, type, mPage);
    }
}
