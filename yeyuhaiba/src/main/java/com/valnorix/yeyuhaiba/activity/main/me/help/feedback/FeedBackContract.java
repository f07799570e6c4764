/*
 * Defines both halves of the feedback screen's view and presenter pair: the presenter sends
 * uploads and submissions, and the view receives one callback per request kind. UploadPictures is
 * called once per picture and UploadPicturesReturn fires once per successful upload, while each of
 * the other four requests ends in its own return callback.
 */
package com.valnorix.yeyuhaiba.activity.main.me.help.feedback;

import com.valnorix.yeyuhaiba.base.IPresenter;
import com.valnorix.yeyuhaiba.base.IView;
import com.valnorix.yeyuhaiba.bean.Avatarrealpath;

import java.io.File;

public class FeedBackContract {
    interface View extends IView {
        void PostFeedBackReturn(String data);//提交建议和提交举报

        void UploadPicturesReturn(Avatarrealpath data);//上传单个图片成功的返回

        void PostDynamicReturn(String data);//发布动态的返回状态

        void AddActivitieReturn(String data);//添加活动

        void AddPreferentialReturn(String data);//添加优惠
    }

    interface Presenter extends IPresenter<View> {
        void PostFeedBack(String t, String sid, String mid, String content, String urls);//提交建议和提交举报

        void UploadPictures(File file, int mediaType);//上传单个图片

        void PostDynamic(String sid, String content, String images);//发布动态

        void AddActivitie(String sid, String content, String urls);//添加活动

        void AddPreferential(String sid, String content, String urls);//添加优惠
    }
}
