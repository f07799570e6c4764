/*
 * Shows a paged list of venues filtered by the application-wide province, city and area, plus
 * either a search keyword or a venue type, depending on how the screen was started. setTitle reads
 * the intent extras and builds one of two headers. Every filter change resets the page to 1 and
 * calls getData, which asks the presenter for results. The presenter answers through
 * GetSiteListReturn, which fills or extends the adapter and closes the refresh and load-more
 * state. Location choice goes through the presenter's picker and comes back in setProvinceCity,
 * while type choice uses a picker built here.
 */
package com.valnorix.yeyuhaiba.activity.main.index.sitelist;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnorix.yeyuhaiba.MyApplication;
import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.StartIntentActivity;
import com.valnorix.yeyuhaiba.adapter.IndexAdapter;
import com.valnorix.yeyuhaiba.base.BaseListActivity;
import com.valnorix.yeyuhaiba.bean.AddSite;
import com.valnorix.yeyuhaiba.bean.Province;
import com.valnorix.yeyuhaiba.bean.Site;
import com.valnorix.yeyuhaiba.util.ToastUtil;
import com.valnorix.yeyuhaiba.view.LightActionBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SiteListActivity extends BaseListActivity<SiteListContract.View, SiteListPresneter> implements SiteListContract.View {
    private View SearchHeaderView;
    private EditText headSearchEdit;
    private ImageView head_screen_clear;
    private TextView head_screen_cencel;
    private View ScreenHeaderView;
    private TextView mHeadScreenLocation;
    private TextView mHeadScreenType;

    private IndexAdapter indexAdapter;
    /**
     * Copied from the intent extra; 1 selects the search header, and any other value selects the
     * location and type filter header.
     */
    private int requestCode;
    /**
     * Starts empty so that, with type 0, getData shows an empty list instead of sending a request.
     */
    private String keyword="";
    //地址
    private List<Province> mProvinceList;
    private OptionsPickerView<String> pickerView;
    //类型
    private List<String> oneOptions;
    /**
     * Sent to the server as text; type 0 together with an empty keyword suppresses the request in
     * getData.
     */
    private int type;//类型(1.酒吧；2.会所；3.足浴；4.ktv)

    @Override
    protected SiteListPresneter bindPresenter() {
        return new SiteListPresneter(this);
    }

    @Override
    public void setTitle(LightActionBar fragmentListActionbar) {
        // The type extra defaults to 1 when absent, and requestCode defaults to 0, which leads to
        // the filter header.
        requestCode = getIntent().getIntExtra("requestCode", 0);
        type = getIntent().getIntExtra("type", 1);

        fragmentListActionbar.reset()
                .setTitle("场所列表")
                .setLeftIcon(R.mipmap.left)
                .addLeftIconAction(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
        ;

        // Clears the shared header container so that only the header chosen below is shown.
        fragmentListHeader.removeAllViews();

        //搜索
        SearchHeaderView = LayoutInflater.from(this).inflate(R.layout.head_search, null);
        headSearchEdit = SearchHeaderView.findViewById(R.id.head_search_edit);
        headSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including the clear button's reset, restarts from page 1 with the
                // new keyword, so each keystroke issues a request.
                keyword = headSearchEdit.getText().toString();
                mPage = 1;
                getData(1);
            }
        });
        head_screen_clear = SearchHeaderView.findViewById(R.id.head_screen_clear);
        head_screen_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which reloads the list with an empty
                // keyword.
                headSearchEdit.setText("");
            }
        });
        head_screen_cencel = SearchHeaderView.findViewById(R.id.head_screen_cencel);
        head_screen_cencel = SearchHeaderView.findViewById(R.id.head_screen_cencel);
        head_screen_cencel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        //筛选
        ScreenHeaderView = LayoutInflater.from(this).inflate(R.layout.head_screen, null);

        LinearLayout mHeadScreenLocationLayout = ScreenHeaderView.findViewById(R.id.head_screen_location_layout);
        mHeadScreenLocationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().getProvinceCity(SiteListActivity.this, mProvinceList);
            }
        });
        mHeadScreenLocation = ScreenHeaderView.findViewById(R.id.head_screen_location);

        // When the area is the unrestricted entry, the label falls back to the city name;
        // setProvinceCity applies the same rule.
        mHeadScreenLocation.setText("不限".equals(MyApplication.mArea) ? MyApplication.mCity : MyApplication.mArea);

        LinearLayout mHeadScreenTypeLayout = ScreenHeaderView.findViewById(R.id.head_screen_type_layout);
        mHeadScreenTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSiteType();
            }
        });
        mHeadScreenType = ScreenHeaderView.findViewById(R.id.head_screen_type);
        // Types outside 1 to 4 leave the label blank.
        mHeadScreenType.setText(type == 1 ? "酒吧  " : type == 2 ? "会所  " : type == 3 ? "足浴  " : type == 4 ? "KTV  " : "");

        // Both headers are built, but only the one chosen by requestCode is attached.
        fragmentListHeader.addView(requestCode == 1 ? SearchHeaderView : ScreenHeaderView);


        // Parses the province, city and district tree once; the presenter rebuilds the picker
        // columns from it on each location click.
        mProvinceList = JSON.parseArray(readJson(this), Province.class);

    }

    @Override
    public BaseQuickAdapter bindAdapter() {
        indexAdapter = new IndexAdapter(this);
        indexAdapter.setiIndexAdapter(new IndexAdapter.IIndexAdapter() {
            @Override
            public void addSite() {
                StartIntentActivity.StartAddSiteActivity(2);
            }
        });
        return indexAdapter;
    }

    @Override
    public void getData(int mPage) {
        if (type == 0 && "".equals(keyword)) {
            baseQuickAdapter.setNewData(new ArrayList<>());
        } else {
            getPresenter().GetSiteList(MyApplication.mProvince, MyApplication.mCity, "不限".equals(MyApplication.mArea) ? "" : MyApplication.mArea, keyword, type + "", mPage + "");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2 with result code 1 shows the success toast; all other results are
        // ignored.
        if (requestCode == 2 && resultCode == 1) {
            ToastUtil.getInstance().show("场所列表添加场所成功", ToastUtil.OK);
        }
    }

    @Override
    public void GetSiteListReturn(List<Site> siteList) {
        // Page 1 replaces the adapter contents. On page 2, an AddSite entry is added before that
        // page's items, so it sits between the first and second pages; later pages only append.
        if (mPage == 1) {
            baseQuickAdapter.setNewData(siteList);
        } else {
            if (mPage == 2) {
                baseQuickAdapter.addData(new AddSite());
            }
            if (siteList != null) {
                baseQuickAdapter.addData(siteList);
            }
        }
        // A null or empty page ends load-more, and on page 1 the AddSite entry is appended so that
        // an empty result still shows it.
        if (siteList == null || siteList.size() == 0) {
            if (mPage == 1) {
                baseQuickAdapter.addData(new AddSite());
            }
            baseQuickAdapter.loadMoreEnd();

        } else {
            baseQuickAdapter.loadMoreComplete();
        }
        // Re-enables pull-to-refresh and stops its spinner whether or not data arrived; onError
        // does the same, so a failed request also releases the control.
        fragmentListRefresh.setEnabled(true);
        fragmentListRefresh.setRefreshing(false);
    }

    @Override
    public void onError(Throwable e) {
        fragmentListRefresh.setEnabled(true);
        fragmentListRefresh.setRefreshing(false);
    }

    @Override
    public void setProvinceCity(String province, String city, String area) {
        // Writes the shared static location fields that getData reads on every request, then
        // reloads from page 1.
        MyApplication.mProvince = province;
        MyApplication.mCity = city;
        MyApplication.mArea = area;
        mHeadScreenLocation.setText("不限".equals(MyApplication.mArea) ? MyApplication.mCity : MyApplication.mArea);
        mPage = 1;
        getData(1);
    }

    /**
     * 选择
     */
    private void selectSiteType() {
        // The option list is reloaded from resources and a new picker is built on each click.
        oneOptions = Arrays.asList(getResources().getStringArray(R.array.type_site));
        OptionsPickerView.OnOptionsSelectListener listener = new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The picker index is zero-based while type is one-based, so the first option,
                // index 0, gives type 1.
                type = options1 + 1;
                mHeadScreenType.setText(type == 1 ? "酒吧  " : type == 2 ? "会所  " : type == 3 ? "足浴  " : type == 4 ? "KTV  " : "");
                mPage = 1;
                getData(1);
            }
        };

        pickerView = new OptionsPickerView.Builder(this, listener)
                .setCancelColor(getResources().getColor(android.R.color.holo_red_light))
                .setSubCalSize(14)
                .setContentTextSize(14)
                .setLineSpacingMultiplier(4.5f)
                .build();
        pickerView.setPicker(oneOptions);
        pickerView.show();
    }
}
