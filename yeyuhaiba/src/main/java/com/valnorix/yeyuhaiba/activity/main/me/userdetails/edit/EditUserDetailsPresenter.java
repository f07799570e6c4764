/*
 * Backs the edit-profile screen: it sends profile updates and picture uploads through request
 * objects and shows picker dialogs whose choices go back to the view. Each network call builds a
 * fresh request object whose success callback forwards the result to the view and whose error
 * callback wraps the message in a Throwable for onError. The three option pickers first fill the
 * shared option-list fields, then build an OptionsPickerView whose listener turns the selected row
 * indexes back into strings through those same fields. The date picker starts at the current birth
 * date, limits the range to between 100 and 18 years before today, and hands the chosen Date to
 * the view.
 */
package com.valnorix.yeyuhaiba.activity.main.me.userdetails.edit;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.base.BasePresenter;
import com.valnorix.yeyuhaiba.bean.Avatarrealpath;
import com.valnorix.yeyuhaiba.bean.City;
import com.valnorix.yeyuhaiba.bean.District;
import com.valnorix.yeyuhaiba.bean.Province;
import com.valnorix.yeyuhaiba.http.impl.UpdataUserDetailsRequestImpl;
import com.valnorix.yeyuhaiba.http.impl.UploadPicturesRequestImpl;
import com.valnorix.yeyuhaiba.util.D;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 修改资料
 */

public class EditUserDetailsPresenter extends BasePresenter<EditUserDetailsContract.View> implements EditUserDetailsContract.Presenter {

    /**
     * Replaced on every UpdataUserDetails call, so it holds only the most recent request.
     */
    private UpdataUserDetailsRequestImpl updataUserDetailsRequest;
    private UploadPicturesRequestImpl uploadPicturesRequest;
    /**
     * Option lists shared by all three option-picker methods. Each method reassigns them before
     * showing its dialog, but the selection listeners read them only when the user confirms, so
     * they must not be reassigned while a picker is still open. threeOptions is indexed
     * [province][city][district].
     */
    List<List<List<String>>> threeOptions;
    List<String> oneOptions;
    List<List<String>> twoOptions;
    /**
     * Scratch lists that getThreePicker reuses while building one province's cities and districts;
     * they only mean something inside that loop.
     */
    List<String> twoOptionsItem;
    List<List<String>> threeOptionsList;
    List<String> threeOptionsItem;

    public EditUserDetailsPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    /**
     * Sends every profile field in one request, passing the arguments through unchanged and in the
     * same order; the reply string goes to UpdataUserDetailsReturn.
     */
    @Override
    public void UpdataUserDetails(final String phone, final String password, final String code, final String nick, final String status, final String avatar, final String longitudeandlatitude, final String gender, final String birth, final String address, final String occupation, final String manifesto, final String photo, final String alipayaccount, final String invitecode, final String chatid, final String flag) {
        updataUserDetailsRequest = new UpdataUserDetailsRequestImpl() {
            @Override
            public void requestOnSuccess(String data) {
                getView().UpdataUserDetailsReturn(data);
            }

            @Override
            public void requestOnError(String message) {
                // The view's onError takes a Throwable, so the plain error text is wrapped in one.
                getView().onError(new Throwable(message));
            }
        };
        updataUserDetailsRequest.UpdataUserDetails(getProvider(), phone, password, code, nick, status, avatar, longitudeandlatitude, gender, birth, address, occupation, manifesto, photo, alipayaccount, invitecode, chatid, flag);
    }

    /**
     * Shows a one-column picker. Only updataType 4 loads a list here, the gender choices from
     * resources; for any other type oneOptions must already hold the choices. The chosen string
     * goes back with the same updataType so the view knows which field to fill.
     */
    @Override
    public void getSinglePicker(Context context, final int updataType) {
        switch (updataType) {
            case 4:
                oneOptions = Arrays.asList(context.getResources().getStringArray(R.array.type_gender));
                break;
        }
        //选项选择器
        OptionsPickerView.OnOptionsSelectListener listener = new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the row index into oneOptions, e.g. row 1 of the gender array
                // returns its second entry.
                getView().setSinglePicker(updataType, oneOptions.get(options1));
            }
        };
        //条件选择器
        OptionsPickerView pickerView = new OptionsPickerView.Builder(context, listener)
                .setCancelColor(context.getResources().getColor(android.R.color.holo_red_light))
                .setSubCalSize(14)
                .setContentTextSize(14)
                .setLineSpacingMultiplier(4.5f)
                .build();
        pickerView.setPicker(oneOptions);
        pickerView.show();
    }

    /**
     * Shows a linked two-column picker. For updataType 1, both the first column and the per-row
     * second columns come from D.getAgeRangeOptions(), at index 0 and index 1.
     */
    @Override
    public void getDoublePicker(Context context, final int updataType) {
        switch (updataType) {
            case 1:
                oneOptions = D.getAgeRangeOptions()[0];
                twoOptions = D.getAgeRangeOptions()[1];
                break;
        }
        //在数组第一个位置添加 “不限”选项
        oneOptions.add(0, "不限");
        // A one-entry second column is inserted at index 0 to match the new first row, keeping
        // twoOptions aligned with oneOptions. Without it, every first-column row would point at
        // the wrong second-column list and the last row would fall out of range.
        List<String> list = new ArrayList<>();
        list.add("");
        twoOptions.add(0, list);

        //选项选择器
        OptionsPickerView.OnOptionsSelectListener listener = new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The second column depends on the first, so twoOptions is looked up by options1;
                // selecting (0, 0) yields "不限" and "".
                getView().setDoublePicker(updataType, oneOptions.get(options1), twoOptions.get(options1).get(options2));
            }
        };
        //条件选择器
        OptionsPickerView pickerView = new OptionsPickerView.Builder(context, listener)
                .setCancelColor(context.getResources().getColor(android.R.color.holo_red_light))
                .setSubCalSize(14)
                .setContentTextSize(14)
                .setLineSpacingMultiplier(4.5f)
                .setLabels(null, null, null)
                .build();
        pickerView.setPicker(oneOptions, twoOptions);
        pickerView.show();
    }

    /**
     * Shows a linked province/city/district picker built from mProvinceList for updataType 7. All
     * lists are rebuilt from scratch on each call, so opening it again does not add entries twice.
     */
    @Override
    public void getThreePicker(Context context, final int updataType, List<Province> mProvinceList) {
        //获取省市县地址列表
        threeOptions = new ArrayList<>();
        twoOptions = new ArrayList<>();
        oneOptions = new ArrayList<>();
        switch (updataType) {
            case 7:
                // Each province adds exactly one entry to oneOptions, twoOptions and threeOptions,
                // keeping the three lists aligned by province index.
                for (Province province : mProvinceList) {
                    twoOptionsItem = new ArrayList<>();
                    threeOptionsList = new ArrayList<List<String>>();
                    // A province with no cities, or a city with no districts, gets a single
                    // empty-string entry instead, so every column has at least one row and the
                    // listener's get() calls stay in range. Example: a province with city X
                    // (districts d1, d2) and city Y (none) gives twoOptions entry [X, Y] and
                    // threeOptions entry [[d1, d2], [""]]; selecting (0, 1, 0) returns the
                    // province, Y and "".
                    if (province.getCities() != null && province.getCities().size() > 0) {
                        for (City city : province.getCities()) {
                            twoOptionsItem.add(city.getName());
                            // Each city needs a new district list, because threeOptionsList keeps
                            // a reference to every one it was given.
                            threeOptionsItem = new ArrayList<>();
                            if (city.getDistricts() != null && city.getDistricts().size() > 0) {
                                for (District district : city.getDistricts()) {
                                    threeOptionsItem.add(district.getName());
                                }
                                threeOptionsList.add(threeOptionsItem);
                            } else {
                                threeOptionsItem.add("");
                                threeOptionsList.add(threeOptionsItem);
                            }
                        }
                    } else {
                        twoOptionsItem.add("");
                        threeOptionsItem = new ArrayList<>();
                        threeOptionsItem.add("");
                        threeOptionsList.add(threeOptionsItem);
                    }
                    threeOptions.add(threeOptionsList);
                    oneOptions.add(province.getName());
                    twoOptions.add(twoOptionsItem);
                }
                break;
        }
        //选项选择器
        OptionsPickerView.OnOptionsSelectListener listener = new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Each lookup is indexed by the selections of the columns above it, matching the
                // nesting the lists were built with.
                getView().setThreePicker(updataType, oneOptions.get(options1), twoOptions.get(options1).get(options2),
                        threeOptions.get(options1).get(options2).get(options3));
            }
        };
        //条件选择器
        OptionsPickerView pickerView = new OptionsPickerView.Builder(context, listener)
                .setCancelColor(context.getResources().getColor(android.R.color.holo_red_light))
                .setSubCalSize(14)
                .setContentTextSize(14)
                .setLineSpacingMultiplier(4.5f)
                .setLabels(null, null, null)
                .build();
        pickerView.setPicker(oneOptions, twoOptions, threeOptions);
        pickerView.show();
    }

    /**
     * Opens a year-month-day picker that starts at the given birth date.
     */
    @Override
    public void getDatePicker(Context context, String birth) {
        //可选日期限定在18至100年前
        Calendar calendar = Calendar.getInstance();

        // If birth is not in yyyy-MM-dd form, the ParseException is swallowed and the picker
        // starts at the current date and time.
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(birth));
        } catch (ParseException e) {
        }

        Calendar maxCalendar = Calendar.getInstance();
        // Only the year is shifted, so month and day stay today's: in year Y the latest date that
        // can be picked is today's month and day in Y-18, and the earliest is the same month and
        // day in Y-100.
        maxCalendar.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR) - 18);
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR) - 100);
        //时间选择器
        TimePickerView.OnTimeSelectListener listener = new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The selected Date is passed on unformatted.
                getView().setDatePicker(date);
            }
        };
        TimePickerView pickerView = new TimePickerView.Builder(context, listener)
                .setCancelColor(context.getResources().getColor(android.R.color.holo_red_light))
                .setSubCalSize(14)
                .setContentSize(14)
                .setLineSpacingMultiplier(4.5f)
                .setType(new boolean[]{true, true, true, false, false, false})//只显示年月日
                .setDate(calendar)
                .setRangDate(minCalendar, maxCalendar)//起始终止年月日设定
                .setLabel("", "", "", "", "", "")
                .build();
        pickerView.show();
    }

    /**
     * Uploads one file. type is passed straight to the request, and the returned Avatarrealpath
     * goes to UploadPicturesReturn.
     */
    @Override
    public void UploadPictures(File file, int type) {
        uploadPicturesRequest = new UploadPicturesRequestImpl() {
            @Override
            public void requestOnSuccess(Avatarrealpath data) {
                getView().UploadPicturesReturn(data);
            }

            @Override
            public void requestOnError(String message) {
                getView().onError(new Throwable(message));
            }
        };
        uploadPicturesRequest.UploadPictures(getProvider(), file, type);
    }
}
