/*
 * Uploads one image file with an integer type under the "uploadPictures" action. The JSON reply
 * becomes an Avatarrealpath bean for requestOnSuccess, and errors go to requestOnError.
 */
package com.valnorix.yeyuhaiba.http.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.bean.Avatarrealpath;
import com.valnorix.yeyuhaiba.http.API;
import com.valnorix.yeyuhaiba.http.BaseRequestImpl;
import com.valnorix.yeyuhaiba.http.HTTPCallback;
import com.valnorix.yeyuhaiba.http.IRequestError;
import com.valnorix.yeyuhaiba.http.IRequestSuccess;

import java.io.File;

public abstract class UploadPicturesRequestImpl extends BaseRequestImpl implements IRequestSuccess<Avatarrealpath>, IRequestError {

   public void UploadPictures(LifecycleProvider mProvider, File file, int type) {
        params = API.getUserParams();
        params.put("file", file);
        // The type is sent as text, so 2 becomes "2" through string concatenation, while the File
        // object is put as is.
        params.put("type", type + "");
        API.buildRequest(params, "uploadPictures").execute(new HTTPCallback<JSONObject>(mProvider) {
            @Override
            public void onSuccess(JSONObject data, String message) {
                // The JSONObject is written back to text and re-parsed by fastjson into
                // Avatarrealpath, which matches JSON keys to the bean's fields.
                requestOnSuccess(JSON.parseObject(data.toJSONString(), Avatarrealpath.class));
            }
            @Override
            public void onError(String message){
                requestOnError(message);
            }
        });
    }
    
}
