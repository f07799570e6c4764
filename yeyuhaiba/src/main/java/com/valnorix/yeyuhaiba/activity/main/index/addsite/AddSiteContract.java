/*
 * Declares the add-site screen's presenter and view roles. The presenter offers a time lookup, a
 * picture upload and the site submission, and the view has one Return callback matching each of
 * those three requests by name.
 */
package com.valnorix.yeyuhaiba.activity.main.index.addsite;

import android.content.Context;

import com.valnorix.yeyuhaiba.base.IPresenter;
import com.valnorix.yeyuhaiba.base.IView;
import com.valnorix.yeyuhaiba.bean.Avatarrealpath;

import java.io.File;

public class AddSiteContract {
    interface Presenter extends IPresenter<View> {
        void getTime(Context context);

        void UploadPictures(File file);

        void AddSite(String name, String type, String province, String city, String district, String address, String longitudeandlatitude, String opentime, String cellphonenumber, String phonenumber, String urls);
    }

    interface View extends IView {
        void getTimeReturn(String time);

        void UploadPicturesReturn(Avatarrealpath data);

        void AddSiteReturn(String message);
    }
}
