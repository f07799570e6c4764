/*
 * Pairs the edit screen's presenter requests with the view callbacks that answer them.
 * UploadPictures answers through UploadPicturesReturn, and UpdataUserDetails answers through
 * UpdataUserDetailsReturn. The picker requests are answered by setSinglePicker, setDatePicker and
 * setThreePicker; the activity passes a key with each picker request and matches that key in the
 * answer.
 */
package com.valnorix.yeyuhaiba.activity.main.me.userdetails.edit;

import android.content.Context;

import com.valnorix.yeyuhaiba.base.IPresenter;
import com.valnorix.yeyuhaiba.base.IView;
import com.valnorix.yeyuhaiba.bean.Avatarrealpath;
import com.valnorix.yeyuhaiba.bean.Province;

import java.io.File;
import java.util.Date;
import java.util.List;

public class EditUserDetailsContract {
    interface Presenter extends IPresenter<View> {
        /*上传头像/相册*/
        void UploadPictures(File file, int type);

        /*修改资料*/
        void UpdataUserDetails(String phone, String password, String code, String nick, String status, String avatar, String longitudeandlatitude, String gender, String birth, String address, String occupation, String manifesto, String photo, String alipayaccount, String invitecode, String chatid, String flag);

        /*性别选择*/
        void getSinglePicker(Context context, int key);

        /**
         * The two-value picker; the activity's setDoublePicker does nothing with its answer.
         */
        void getDoublePicker(Context context, int key);

        /*生日选择*/
        void getDatePicker(Context context, String defDate);

        /*地址选择*/
        void getThreePicker(Context context, int key, List<Province> provinceList);

    }

    interface View extends IView {

        /**
         * Receives the uploaded address for both avatar and photo uploads; the view tells them
         * apart by its own state.
         */
        void UploadPicturesReturn(Avatarrealpath data);

        void UpdataUserDetailsReturn(String msg);

        void setSinglePicker(int key, String value);

        void setDoublePicker(int key, String value1, String value2);

        void setDatePicker(Date value);

        void setThreePicker(int key, String value1, String value2, String value3);
    }
}
