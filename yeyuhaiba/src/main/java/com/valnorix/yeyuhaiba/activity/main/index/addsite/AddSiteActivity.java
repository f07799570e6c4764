/*
 * Form screen for adding a site. The user must pick a site type first. Name, city and location all
 * open the same chooser, whose result fills the name, district, address and coordinates; hours
 * come from the presenter's picker and the two phone numbers from an editor screen. Images sit in
 * pathList behind a grid adapter, with an add entry at the end while there are fewer than four
 * entries. On submit the fields are checked in order and each image is uploaded on its own; once
 * every uploaded path has come back, the paths are joined and sent with the form through AddSite,
 * and success sets result 1 and closes the screen. avi_layout is shown while uploads run and
 * hidden on an error or on success.
 */
package com.valnorix.yeyuhaiba.activity.main.index.addsite;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.help.Tip;
import com.bigkoo.pickerview.OptionsPickerView;
import com.valnorix.yeyuhaiba.MyApplication;
import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.StartIntentActivity;
import com.valnorix.yeyuhaiba.activity.main.index.IndexFragment;
import com.valnorix.yeyuhaiba.activity.main.index.sitelist.SiteListActivity;
import com.valnorix.yeyuhaiba.adapter.SquareImageAdapter;
import com.valnorix.yeyuhaiba.base.BaseActivity;
import com.valnorix.yeyuhaiba.bean.Avatarrealpath;
import com.valnorix.yeyuhaiba.util.GlideLoader;
import com.valnorix.yeyuhaiba.util.TextUtil;
import com.valnorix.yeyuhaiba.util.ToastUtil;
import com.valnorix.yeyuhaiba.view.ImmerseToolBar;
import com.yancy.imageselector.ImageSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddSiteActivity extends BaseActivity<AddSiteContract.View, AddSitePresneter> implements AddSiteContract.View {

    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;

    @BindView(R.id.addsite_type)
    TextView addsiteType;
    @BindView(R.id.addsite_name)
    TextView addsiteName;
    @BindView(R.id.addsite_city)
    TextView addsiteCity;
    @BindView(R.id.addsite_time)
    TextView addsiteTime;
    @BindView(R.id.addsite_location)
    TextView addsiteLocation;
    @BindView(R.id.addsite_label)
    TextView addsiteLabel;
    @BindView(R.id.addsite_cellphonenumber)
    TextView addsiteCellphonenumber;
    @BindView(R.id.addsite_phonenumber)
    TextView addsitePhonenumber;
    @BindView(R.id.addsite_images)
    RecyclerView addsiteImages;
    private SquareImageAdapter squareImageAdapter;
    /**
     * Image paths plus the "{IMAGE_ITEM_ADD}" entry, which the adapter shows as the add tile. The
     * same list is handed to the adapter and to the image selector.
     */
    private ArrayList<String> pathList;
    /**
     * Read from the starting intent, with a default of 1. It is only used to pick the result
     * intent's target class in AddSiteReturn.
     */
    private int requestCode;
    private OptionsPickerView<String> pickerView;
    private List<String> oneOptions;
    /**
     * Set by selectSiteType to the chosen type's 1-based position as text. The name, city and
     * location clicks check it before opening the chooser.
     */
    private String type_site;
    /**
     * Place returned by the chooser. Its district is read in UploadPicturesReturn, and addsiteName
     * is only filled from this object, so a non-empty name on submit means it is set.
     */
    private Tip tip;
    private double Latitude, Longitude;
    /**
     * Server paths of uploaded images, in the order the upload responses arrive; the list is reset
     * at each submit.
     */
    private List<String> images;
    private StringBuilder urls;
    @BindView(R.id.addsite_submit)
    TextView addsiteSubmit;
    @BindView(R.id.avi_layout)
    LinearLayout avi_layout;
    @Override
    protected AddSitePresneter bindPresenter() {

        return new AddSitePresneter(this);
    }

    @Override
    protected int bindLayout() {

        return R.layout.activity_addsite;
    }

    @Override
    protected void onViewInit() {
        // Giving the overlay a click listener makes it take taps, so the form behind it can't be
        // used while the overlay is shown.
        avi_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        requestCode = getIntent().getIntExtra("requestCode", 1);
        initToolBar(toolbar);
        mActionBar.reset()
                .setTitle("添加场所")
                .setLeftIcon(R.mipmap.left)
                .addLeftIconAction(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        squareImageAdapter = new SquareImageAdapter(this);
        //设置使用场景
        squareImageAdapter.setLocal(true);
        squareImageAdapter.setiReportImageAdapter(new SquareImageAdapter.IReportImageAdapter() {
            @Override
            public void chooseImage() {

                // The add entry is taken out before the list goes to the selector, so it holds
                // only image paths; onActivityResult puts the entry back.
                pathList.remove("{IMAGE_ITEM_ADD}");
                GlideLoader.open(AddSiteActivity.this, pathList == null ? pathList = new ArrayList<>() : pathList);
            }

            @Override
            public void lookImage() {
                ToastUtil.getInstance().show("查看大图", ToastUtil.OK);
            }

            @Override
            public void removeImage(int index) {
                pathList.remove(index);
                // The label shows only when at most one entry is left. This is checked before
                // pretreatment may add the add entry back.
                addsiteLabel.setVisibility(pathList.size() > 1 ? View.GONE : View.VISIBLE);
                pretreatment(pathList);
                squareImageAdapter.setNewData(pathList);
            }
        });

        // The grid starts with just the add entry, four columns wide.
        pathList = pathList == null ? new ArrayList<String>() : pathList;
        pathList.add("{IMAGE_ITEM_ADD}");
        addsiteImages.setLayoutManager(new GridLayoutManager(this, 4));
        addsiteImages.setAdapter(squareImageAdapter);
        squareImageAdapter.setNewData(pathList);

    }

    /**
     * Name, city and location share one chooser launch with request code 1, and each opens only
     * once a type has been picked.
     */
    @OnClick({R.id.addsite_type, R.id.addsite_name, R.id.addsite_city, R.id.addsite_location, R.id.addsite_time, R.id.addsite_cellphonenumber, R.id.addsite_phonenumber, R.id.addsite_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addsite_type:

                selectSiteType();
                break;
            case R.id.addsite_name:

                if (type_site != null && !"".equals(type_site)) {

                    StartIntentActivity.StartChooseSiteActivity(1);
                } else {

                    ToastUtil.getInstance().show("请选择场所类型", ToastUtil.ERR);
                }
                break;
            case R.id.addsite_city:
                if (type_site != null && !"".equals(type_site)) {

                    StartIntentActivity.StartChooseSiteActivity(1);
                } else {

                    ToastUtil.getInstance().show("请选择场所类型", ToastUtil.ERR);
                }
                break;
            case R.id.addsite_location:
                if (type_site != null && !"".equals(type_site)) {

                    StartIntentActivity.StartChooseSiteActivity(1);
                } else {

                    ToastUtil.getInstance().show("请选择场所类型", ToastUtil.ERR);
                }
                break;
            case R.id.addsite_time:

                getPresenter().getTime(this);
                break;
            case R.id.addsite_cellphonenumber:

                // Both phone fields open the same editor with the same title. Request codes 1 and
                // 2 tell their results apart in onActivityResult.
                StartIntentActivity.StartSingleEditorActivity(1, "订位电话", "");
                break;
            case R.id.addsite_phonenumber:

                StartIntentActivity.StartSingleEditorActivity(2, "订位电话", "");
                break;
            case R.id.addsite_submit:

                // Checks stop at the first failure, in this order: type, name, hours, at least one
                // of the two numbers, then the mobile number's format when one is given. The
                // landline number gets no format check.
                if (TextUtil.isNull(addsiteType)) {

                    ToastUtil.getInstance().show("请选择场所类型", ToastUtil.ERR);
                    return;
                }
                if (TextUtil.isNull(addsiteName)) {

                    ToastUtil.getInstance().show("请输入场所名称", ToastUtil.ERR);
                    return;
                }
                if (TextUtil.isNull(addsiteTime)) {

                    ToastUtil.getInstance().show("请选择场所营业时间", ToastUtil.ERR);
                    return;
                }
                if (TextUtil.isNull(addsiteCellphonenumber) && TextUtil.isNull(addsitePhonenumber)) {

                    ToastUtil.getInstance().show("订位的手机号码和座机号码不能同时为空", ToastUtil.ERR);
                    return;
                }
                if (!TextUtil.isNull(addsiteCellphonenumber) && !TextUtil.isTelPhoneNumber(addsiteCellphonenumber)) {

                    ToastUtil.getInstance().show("手机号码格式不正确", ToastUtil.ERR);
                    return;
                }

                // The add entry is removed, and put back only if there is no image, so pathList
                // holds only real paths while uploads run. UploadPicturesReturn relies on this when
                // it compares sizes.
                if (pathList.contains("{IMAGE_ITEM_ADD}")) {

                    pathList.remove("{IMAGE_ITEM_ADD}");
                }

                // An empty list gets the add entry back, so the grid still offers the add tile.
                if (pathList == null || pathList.size() == 0) {

                    pathList.add("{IMAGE_ITEM_ADD}");
                    ToastUtil.getInstance().show("请添加图片信息", ToastUtil.ERR);
                    return;
                } else {

                    images = new ArrayList<>();
                    for (String path : pathList) {

                        // One upload is started per path. If starting one throws, the overlay is
                        // hidden, a toast is shown and the loop stops.
                        try {
                            avi_layout.setVisibility(View.VISIBLE);
                            getPresenter().UploadPictures(new File(path));
                        } catch (Exception e) {
                            avi_layout.setVisibility(View.GONE);
                            ToastUtil.getInstance().show("图片本地转码失败", ToastUtil.ERR);
                            break;
                        }
                    }
                }

                break;
        }
    }

    /**
     * Called for a failed upload or a failed AddSite. It only hides the overlay; images collected
     * so far stay until the next submit resets them.
     */
    @Override
    public void onError(Throwable e) {
        avi_layout.setVisibility(View.GONE);
    }

    /**
     * 图片适配器的一些处理
     */
    private void pretreatment(List<String> items) {
        //如果不包含，添加加号图
        if (!items.contains("{IMAGE_ITEM_ADD}")) {
            //最大数为4个时，不添加加号图标
            if (items.size() < 4)
                //添加加号图
                items.add(items.size(), "{IMAGE_ITEM_ADD}");
        } else {
            //如果图片数量，添加，已经大于最大数量，移除，加号图
            if (items.size() == 5)
                items.remove("{IMAGE_ITEM_ADD}");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the selector returns, the label hides once any image is present. The add entry
        // goes back at the end only when there are fewer than four entries.
        if (requestCode == ImageSelector.IMAGE_REQUEST_CODE && resultCode == RESULT_OK && null != data) {

            addsiteLabel.setVisibility(pathList.size() > 0 ? View.GONE : View.VISIBLE);
            if (pathList.size() < 4) {
                //添加加号图
                pathList.add(pathList.size(), "{IMAGE_ITEM_ADD}");
            }
            squareImageAdapter.setNewData(pathList);

        }
        // Request code 1 is shared: the chooser answers with result code 1 and the mobile editor
        // with RESULT_OK (-1), so the result code decides which branch runs.
        if (requestCode == 1 && resultCode == 1) {

            tip = data.getParcelableExtra("tip");

            addsiteName.setText(tip.getName());

            addsiteCity.setText(tip.getDistrict());

            addsiteLocation.setText(tip.getAddress());

            // Coordinates are kept in fields because only text values go into the views.
            Latitude = tip.getPoint().getLatitude();

            Longitude = tip.getPoint().getLongitude();
        }
        if (requestCode == 1 && resultCode == RESULT_OK) {

            addsiteCellphonenumber.setText(data.getStringExtra("value"));
        }
        if (requestCode == 2 && resultCode == RESULT_OK) {

            addsitePhonenumber.setText(data.getStringExtra("value"));
        }
    }

    @Override
    public void getTimeReturn(String time) {

        addsiteTime.setText(time);
    }

    @Override
    public void UploadPicturesReturn(Avatarrealpath data) {

        images.add(data.getAvatarrealpath());

        // The form is sent only once the response count equals the path count. Paths are joined in
        // arrival order; for example, two uploads returning ua and ub give "ua;ub".
        if (images.size() == pathList.size()) {
            urls = new StringBuilder();
            // The first flag puts ";" between entries but not before the first one.
            boolean first = true;

            for (String string : images) {
                if (first) {
                    first = false;
                } else {
                    urls.append(";");
                }
                urls.append(string);
            }
            Log.d("urls", urls.toString());
            // Province and city come from MyApplication, while the district is the text after the
            // first "市" in the chosen tip's district, e.g. "X市Y区" gives "Y区", "X市" gives "" and a
            // text without "市" is sent whole. Coordinates are sent as "latitude,longitude".
            getPresenter().AddSite(addsiteName.getText().toString(), type_site, MyApplication.mProvince, MyApplication.mCity, tip.getDistrict().substring(tip.getDistrict().indexOf("市") + 1), addsiteLocation.getText().toString(), Latitude + "," + Longitude, addsiteTime.getText().toString(), addsiteCellphonenumber.getText().toString(), addsitePhonenumber.getText().toString(), urls.toString());
        }
    }

    @Override
    public void AddSiteReturn(String message) {

        avi_layout.setVisibility(View.GONE);

        // Result code 1 tells the caller a site was added. The intent targets IndexFragment when
        // the screen was opened with request code 1, and SiteListActivity otherwise.
        setResult(1, new Intent(this, (requestCode == 1) ? IndexFragment.class : SiteListActivity.class));

        finish();
    }

    private void selectSiteType() {
        // The one-column list is rebuilt from the type_site string array each time the picker
        // opens.
        oneOptions = Arrays.asList(getResources().getStringArray(R.array.type_site));

        OptionsPickerView.OnOptionsSelectListener listener = new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                addsiteType.setText(oneOptions.get(options1));

                // Stores the position as 1-based text, so the third type gives "3".
                type_site = (options1 + 1) + "";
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
