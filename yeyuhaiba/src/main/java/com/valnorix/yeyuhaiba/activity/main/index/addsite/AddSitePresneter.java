/*
 * Presenter for the add-site screen: it shows the opening-hours picker, uploads one image per call
 * and sends the finished form. Each success goes to the matching view method, and each request
 * error goes to the view's onError as a Throwable wrapping the message. Requests use the
 * presenter's lifecycle provider.
 */
package com.valnorix.yeyuhaiba.activity.main.index.addsite;

import android.content.Context;

import com.bigkoo.pickerview.OptionsPickerView;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.base.BasePresenter;
import com.valnorix.yeyuhaiba.bean.Avatarrealpath;
import com.valnorix.yeyuhaiba.http.impl.AddSiteRequestImpl;
import com.valnorix.yeyuhaiba.http.impl.UploadPicturesRequestImpl;
import com.valnorix.yeyuhaiba.util.D;

import java.io.File;
import java.util.ArrayList;

public class AddSitePresneter extends BasePresenter<AddSiteContract.View> implements AddSiteContract.Presenter {

    private UploadPicturesRequestImpl uploadPicturesRequest;
    private AddSiteRequestImpl addSiteRequest;

    public AddSitePresneter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void getTime(Context context) {

        OptionsPickerView.OnOptionsSelectListener listener = (options1, options2, options3, v) -> {
            // The second list is read as one list per first-column index. The value is "start --
            // end", built from the picked first entry and the picked entry in that entry's list.
            String value = D.getTimeRangeOptions()[0].get(options1) + " -- " + ((ArrayList) D.getTimeRangeOptions()[1].get(options1)).get(options2);
            getView().getTimeReturn(value);
        };

        OptionsPickerView<String> pickerView = new OptionsPickerView.Builder(context,
                listener)
                .setCancelColor(context.getResources().getColor(android.R.color.holo_red_light))
                .setSubCalSize(14)
                .setContentTextSize(14)
                .setLineSpacingMultiplier(4.5f)
                .setLabels("--", null, null)//设置SelectOption的Label
                .build();
        // Two linked columns: the second list holds one list of choices for each entry in the
        // first.
        pickerView.setPicker(D.getTimeRangeOptions()[0], D.getTimeRangeOptions()[1]);
        pickerView.show();
    }

    @Override
    public void UploadPictures(File file) {

        // A new request object is made per file, and each file's callback reports on its own; the
        // view counts the results.
        uploadPicturesRequest = new UploadPicturesRequestImpl() {
            @Override
            public void requestOnError(String message) {
                getView().onError(new Throwable(message));
            }

            @Override
            public void requestOnSuccess(Avatarrealpath data) {

                getView().UploadPicturesReturn(data);
            }
        };
        uploadPicturesRequest.UploadPictures(getProvider(), file, 3);
    }

    @Override
    public void AddSite(String name, String type, String province, String city, String district, String address, String longitudeandlatitude, String opentime, String cellphonenumber, String phonenumber, String urls) {

        addSiteRequest = new AddSiteRequestImpl() {
            @Override
            public void requestOnError(String message) {

                getView().onError(new Throwable(message));
            }

            @Override
            public void requestOnSuccess(String data) {
                getView().AddSiteReturn(data);
            }
        };
        // Arguments are passed through in the same order. longitudeandlatitude receives the
        // "latitude,longitude" text that the activity builds.
        addSiteRequest.AddSite(getProvider(),name, type, province, city, district, address, longitudeandlatitude, opentime, cellphonenumber, phonenumber, urls);
    }
}
