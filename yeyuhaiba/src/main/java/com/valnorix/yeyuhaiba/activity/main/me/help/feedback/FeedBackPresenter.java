/*
 * Turns each screen request into an HTTP request object whose success callback forwards the server
 * reply to the matching view method. Every call builds a fresh anonymous request and stores it in
 * its field, replacing the previous one, then starts it with the lifecycle provider. Only the
 * upload request overrides requestOnError, wrapping the message in a Throwable for the view's
 * onError.
 */
package com.valnorix.yeyuhaiba.activity.main.me.help.feedback;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.base.BasePresenter;
import com.valnorix.yeyuhaiba.bean.Avatarrealpath;
import com.valnorix.yeyuhaiba.http.impl.AddActivitieRequestImpl;
import com.valnorix.yeyuhaiba.http.impl.AddPreferentialRequestImpl;
import com.valnorix.yeyuhaiba.http.impl.PostDynamicRequestImpl;
import com.valnorix.yeyuhaiba.http.impl.PostFeedBackRequestImpl;
import com.valnorix.yeyuhaiba.http.impl.UploadPicturesRequestImpl;

import java.io.File;

public class FeedBackPresenter extends BasePresenter<FeedBackContract.View> implements FeedBackContract.Presenter {

    private PostFeedBackRequestImpl postFeedBackRequest;
    private UploadPicturesRequestImpl uploadPicturesRequest;
    private PostDynamicRequestImpl postDynamicRequest;
    private AddActivitieRequestImpl addActivitieRequest;
    private AddPreferentialRequestImpl addPreferentialRequest;

    /**
     * The screen passes itself as the lifecycle provider.
     */
    public FeedBackPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void PostFeedBack(String type, String sid, String mid, String content, String urls) {
        // Type, site id and user id all arrive as strings; the screen sends empty strings for the
        // ids a type does not use.
        postFeedBackRequest=new PostFeedBackRequestImpl() {
            @Override
            public void requestOnSuccess(String data) {
                getView().PostFeedBackReturn(data);
            }
        };
        postFeedBackRequest.PostFeedBack(getProvider(),type,sid,mid,content,urls);
    }

    @Override
    public void UploadPictures(File file, int mediaType) {
        // Called once per picture, so each call replaces this field with a new request; every
        // request keeps its own callback to the view.
        uploadPicturesRequest=new UploadPicturesRequestImpl() {
            @Override
            public void requestOnError(String message) {
                // On the screen, onError hides the loading overlay.
                getView().onError(new Throwable(message));
            }

            @Override
            public void requestOnSuccess(Avatarrealpath data) {
                getView().UploadPicturesReturn(data);
            }
        };
        uploadPicturesRequest.UploadPictures(getProvider(),file,mediaType);
    }

    @Override
    public void PostDynamic(String sid, String content, String images) {
        postDynamicRequest=new PostDynamicRequestImpl() {
            @Override
            public void requestOnSuccess(String data) {
                getView().PostDynamicReturn(data);
            }
        };
        // images here is the ";"-joined path string built by the screen.
        postDynamicRequest.PostDynamic(getProvider(),sid,content,images);
    }

    //添加活动
    @Override
    public void AddActivitie(String sid, String content, String urls) {
        addActivitieRequest=new AddActivitieRequestImpl() {
            @Override
            public void requestOnSuccess(String data) {
                getView().AddActivitieReturn(data);
            }
        };
        addActivitieRequest.AddActivitie(getProvider(),sid,content,urls);
    }
    //添加优惠
    @Override
    public void AddPreferential(String sid, String content, String urls) {
        addPreferentialRequest=new AddPreferentialRequestImpl() {
            @Override
            public void requestOnSuccess(String data) {
                getView().AddPreferentialReturn(data);
            }
        };
        addPreferentialRequest.AddPreferential(getProvider(),sid,content,urls);
    }
}
