/*
 * Loads venue pages through a request object and turns the province tree into a three-column
 * location picker. Loaded lists and picker selections reach the activity only through the view
 * interface.
 */
package com.valnorix.yeyuhaiba.activity.main.index.sitelist;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.base.BasePresenter;
import com.valnorix.yeyuhaiba.bean.City;
import com.valnorix.yeyuhaiba.bean.District;
import com.valnorix.yeyuhaiba.bean.Province;
import com.valnorix.yeyuhaiba.bean.Site;
import com.valnorix.yeyuhaiba.http.impl.GetSiteListRequestImpl;

import java.util.ArrayList;
import java.util.List;

public class SiteListPresneter extends BasePresenter<SiteListContract.View> implements SiteListContract.Presenter {
    public SiteListPresneter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    //场所列表
    private GetSiteListRequestImpl getSiteListRequest;

    @Override
    public void GetSiteList(String province, String city, String district, String keyword, String type, String mPage) {
        // A new request object is created per call, and its success callback forwards the list
        // unchanged to the view.
        getSiteListRequest = new GetSiteListRequestImpl() {
            @Override
            public void requestOnSuccess(List<Site> siteList) {
                getView().GetSiteListReturn(siteList);
            }
        };
        getSiteListRequest.GetSiteList(getProvider(), province, city, district, keyword, type, mPage);
    }

    //地址
    List<List<List<String>>> threeOptions;
    /**
     * These are parallel picker columns: index i of oneOptions, twoOptions and threeOptions
     * describes the same province, and index j inside twoOptions and threeOptions describes the
     * same city. The Item and List fields are scratch buffers reused while building.
     */
    List<List<String>> twoOptions;
    List<String> oneOptions;
    List<String> twoOptionsItem;
    List<String> threeOptionsItem;
    List<List<String>> threeOptionsList;

    @Override
    public void getProvinceCity(Context context, List<Province> mProvinceList) {
        // The columns are rebuilt from scratch on each call, so repeated clicks do not accumulate
        // entries.
        threeOptions = new ArrayList<>();
        twoOptions = new ArrayList<>();
        oneOptions = new ArrayList<>();

        for (Province province : mProvinceList) {
            twoOptionsItem = new ArrayList<>();
            threeOptionsList = new ArrayList<>();
            // Each city gets a district list led by the unrestricted entry, so district index 0
            // means the whole city. For example, city A with districts x and y and city B with
            // none give [A, B] and [[unrestricted, x, y], [unrestricted]].
            if (province.getCities() != null && province.getCities().size() > 0) {
                for (City city : province.getCities()) {
                    twoOptionsItem.add(city.getName());
                    threeOptionsItem = new ArrayList<>();
                    if (city.getDistricts() != null && city.getDistricts().size() > 0) {
                        threeOptionsItem.add("不限");
                        for (District district : city.getDistricts()) {
                            threeOptionsItem.add(district.getName());
                        }
                        threeOptionsList.add(threeOptionsItem);
                    } else {
                        threeOptionsItem.add("不限");
                        threeOptionsList.add(threeOptionsItem);
                    }
                }
            } else {
                // A province without cities gets one empty city and one empty district, so its
                // nested lists are not empty and the indices stay aligned.
                twoOptionsItem.add("");
                threeOptionsItem = new ArrayList<>();
                threeOptionsItem.add("");
                threeOptionsList.add(threeOptionsItem);
            }
            threeOptions.add(threeOptionsList);
            oneOptions.add(province.getName());
            twoOptions.add(twoOptionsItem);
        }

        OptionsPickerView.OnOptionsSelectListener listener = new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The three indices look up names in the parallel lists; picking district 0 sends
                // the unrestricted entry, which the activity maps to an empty district.
                getView().setProvinceCity(oneOptions.get(options1), twoOptions.get(options1).get(options2), threeOptions.get(options1).get(options2).get(options3));
            }
        };

        // A new picker is built on the passed context with cleared labels and is shown on every
        // call.
        OptionsPickerView<String> pickerView = new OptionsPickerView.Builder(context, listener)
                .setCancelColor(context.getResources().getColor(android.R.color.holo_red_light))
                .setSubCalSize(14)
                .setContentTextSize(14)
                .setLineSpacingMultiplier(4.5f)
                .setLabels(null, null, null)
                .build();
        pickerView.setPicker(oneOptions, twoOptions, threeOptions);
        pickerView.show();
    }
}
