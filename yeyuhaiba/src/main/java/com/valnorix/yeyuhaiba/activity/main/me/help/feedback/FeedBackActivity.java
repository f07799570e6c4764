/*
 * Collects text plus up to four local pictures and submits them as one of several kinds of
 * request, chosen by the integer "type" extra: feedback, a site or user report, a post, an
 * activity or a discount. Submitting uploads each picture separately through FeedBackPresenter.
 * Each upload reply lands in UploadPicturesReturn, and once every picture has a returned path the
 * paths are joined and one final request is sent. That request's reply callback sets a result for
 * the caller and closes the screen. pathList is shared by the picture grid, the picker and the
 * submit step, and holds a marker entry at its end while there is room for more pictures.
 */
package com.valnorix.yeyuhaiba.activity.main.me.help.feedback;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.activity.main.index.details.SiteDetailsActivity;
import com.valnorix.yeyuhaiba.activity.main.index.details.activities.ActivitiesListActivity;
import com.valnorix.yeyuhaiba.activity.main.index.details.dynamic.DynamicListActivity;
import com.valnorix.yeyuhaiba.activity.main.me.help.HelpListActivity;
import com.valnorix.yeyuhaiba.activity.main.me.userdetails.UserDetailsActivity;
import com.valnorix.yeyuhaiba.adapter.SquareImageAdapter;
import com.valnorix.yeyuhaiba.base.BaseActivity;
import com.valnorix.yeyuhaiba.bean.Avatarrealpath;
import com.valnorix.yeyuhaiba.bean.Site;
import com.valnorix.yeyuhaiba.util.GlideLoader;
import com.valnorix.yeyuhaiba.util.S;
import com.valnorix.yeyuhaiba.util.TextUtil;
import com.valnorix.yeyuhaiba.util.ToastUtil;
import com.valnorix.yeyuhaiba.view.ImmerseToolBar;
import com.yancy.imageselector.ImageSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 提出建议和举报
 */

public class FeedBackActivity extends BaseActivity<FeedBackContract.View,FeedBackPresenter> implements FeedBackContract.View {
    @BindView(R.id.feedback_content)
    EditText feedbackContent;
    @BindView(R.id.feedback_iamges)
    RecyclerView feedbackIamges;
    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.avi_layout)
    LinearLayout avi_layout;

    private SquareImageAdapter squareImageAdapter;
    private int type;//1-建议反馈；2-举报场所；3-发布动态；4-发布动态；5-添加活动 6-添加优惠；7-举报用户
    /**
     * Read from the "mid" extra; only type 7 uses it, as the mid argument of PostFeedBack.
     */
    private String mid;
    /**
     * Read from the "site" extra; its id is sent for types 2 through 6, so those types need it
     * set.
     */
    private Site site;
    private ArrayList<String> pathList;//添加图片的路径
    /**
     * Server paths returned by uploads, appended in the order the replies arrive; reset on each
     * submit.
     */
    private List<String> images;
    /**
     * The entries of images joined with ";", built once every upload has replied.
     */
    private StringBuilder urls;

    @Override
    public void onError(Throwable e) {
        // Hides the loading overlay shown during uploads; the presenter routes upload errors here.
        avi_layout.setVisibility(View.GONE);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected FeedBackPresenter bindPresenter() {
        return new FeedBackPresenter(this);
    }

    @Override
    protected void onViewInit() {
        avi_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //什么都不做,只拦截点击
            }
        });
        // A missing type extra defaults to 0, which is treated as invalid.
        type=getIntent().getIntExtra("type",0);
        mid=getIntent().getStringExtra("mid");
        site=(Site) getIntent().getSerializableExtra("site");
        if (type==0){
            ToastUtil.getInstance().show("操作错误",ToastUtil.ERR);
            S.getInstance().removeActivity(this);
            finish();
        }
        initToolBar(toolbar);
        // Types 3 and 4 share a title; any type outside 1 to 7 gets an empty one.
        mActionBar.reset()
                .setTitle(type==1?"建议反馈":
                        type==2?"举报场所":
                                type==3?"发布动态":
                                        type==4?"发布动态":
                                                type==5?"添加活动":
                                                        type==6?"添加优惠":
                                                                type==7?"举报用户":
                                                                        "")
                .setLeftIcon(R.mipmap.left)
                .addLeftIconAction(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        squareImageAdapter=new SquareImageAdapter(this);
        squareImageAdapter.setLocal(true);//说明图片需要本地加载
        squareImageAdapter.setiReportImageAdapter(new SquareImageAdapter.IReportImageAdapter() {
            @Override
            public void chooseImage() {
                // The marker is dropped before opening the picker so only real paths are passed;
                // types 5 and 6 use the single-image picker.
                pathList.remove("{IMAGE_ITEM_ADD}");
                if (type==5||type==6){
                    GlideLoader.openOne(FeedBackActivity.this,pathList==null?(pathList=new ArrayList<String>()):pathList);
                }else {
                    GlideLoader.open(FeedBackActivity.this,pathList==null?(pathList=new ArrayList<String>()):pathList);
                }
            }

            @Override
            public void lookImage() {
                //查看图片
                ToastUtil.getInstance().show("查看大图",ToastUtil.OK);
            }

            @Override
            public void removeImage(int position) {
                // After an image is removed, pretreatment restores the marker if there is room;
                // removing one of four images leaves three paths plus the marker.
                pathList.remove(position);
                pretreatment(pathList);
                squareImageAdapter.setNewData(pathList);
            }
        });
        // The list starts with only the marker, so an empty grid still has one entry.
        pathList=pathList==null?new ArrayList<String>():pathList;
        pathList.add("{IMAGE_ITEM_ADD}");
        // Four columns match the four-entry limit kept by pretreatment and onActivityResult.
        feedbackIamges.setLayoutManager(new GridLayoutManager(this,4));
        feedbackIamges.setAdapter(squareImageAdapter);
        squareImageAdapter.setNewData(pathList);
    }
    //图片预处理
    private void pretreatment(List<String> pathList) {
        // Keeps at most four entries. With no marker and fewer than four paths it appends one, so
        // 3 paths become 3 paths plus the marker. With the marker present and five entries it
        // removes the marker, leaving four paths.
        if (!pathList.contains("{IMAGE_ITEM_ADD}")){
            if (pathList.size()<4){
                pathList.add(pathList.size(),"{IMAGE_ITEM_ADD}");
            }
        }else {
            if (pathList.size()==5){
                pathList.remove("{IMAGE_ITEM_ADD}");
            }
        }
    }

    @OnClick(R.id.submit)
    public void onViewClicked() {
        // Text is required for every type before any upload starts.
        if (TextUtil.isNull(feedbackContent)){
            ToastUtil.getInstance().show("内容不能为空",ToastUtil.ERR);
            return;
        }
        //图片不能为空
        if (pathList.contains("{IMAGE_ITEM_ADD}")){
            // The marker must go so it is not uploaded as a file, and so the count check in
            // UploadPicturesReturn compares only real paths.
            pathList.remove("{IMAGE_ITEM_ADD}");
        }
        // With no pictures the marker is put back, returning the list to its starting state, and
        // nothing is sent.
        if (pathList==null||pathList.size()==0){
            pathList.add("{IMAGE_ITEM_ADD}");
            ToastUtil.getInstance().show("请添加图片信息",ToastUtil.ERR);
            return;
        }
        // images is reset before uploads start so the count reached in UploadPicturesReturn covers
        // only this submission.
        images=new ArrayList<>();
        for (String path:pathList){
            try {
                avi_layout.setVisibility(View.VISIBLE);
                // One upload per picture. The second argument comes from type: 1 gives 7, 2 gives
                // 8, 3 and 4 give 6, 5 gives 4, 6 gives 5, and any other type gives 9.
                getPresenter().UploadPictures(new File(path),type==1?7:type==2?8:type==3?6:type==4?6:type==5?4:type==6?5:9);
            }catch (Exception e){
                // A failure thrown while starting one upload hides the overlay and shows a toast;
                // the loop still goes on to the remaining pictures.
                avi_layout.setVisibility(View.GONE);
                ToastUtil.getInstance().show("图片本地转码失败",ToastUtil.ERR);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code is handled. The marker is re-added when fewer than four
        // entries remain, so a full set of four has no marker.
        if (requestCode==ImageSelector.IMAGE_REQUEST_CODE){
            if (pathList.size()<4){
                pathList.add(pathList.size(),"{IMAGE_ITEM_ADD}");
            }
            squareImageAdapter.setNewData(pathList);
        }
    }

    //上传单个图片成功的返回
    @Override
    public void UploadPicturesReturn(Avatarrealpath data) {
        images.add(data.getAvatarrealpath());
        // The final request waits until the number of returned paths equals the number of picked
        // pictures; for example, two pictures need two replies.
        if (images.size()==pathList.size()){
            urls=new StringBuilder();
            // flag puts a ";" before every path except the first, so ["a","b"] becomes "a;b".
            boolean flag=true;
            for (String s : images) {
                if (flag) {
                    flag=false;
                } else {
                    urls.append(";");
                }
                urls.append(s);
            }
            Log.d("urls",urls.toString());
            // Types 1, 2 and 7 share PostFeedBack and differ only in which id they send: none, the
            // site id, or mid. Types 3 and 4 both post with the site id.
            switch (type) {
                case 1:
                    getPresenter().PostFeedBack("" + type, "" , "", feedbackContent.getText().toString(), urls.toString());
                    break;
                case 2:
                    getPresenter().PostFeedBack("" + type, site.getId(), "", feedbackContent.getText().toString(), urls.toString());
                    break;
                case 3:
                    getPresenter().PostDynamic(site.getId(), feedbackContent.getText().toString(), urls.toString());
                    break;
                case 4:
                    getPresenter().PostDynamic(site.getId(), feedbackContent.getText().toString(), urls.toString());
                    break;
                case 5:
                    getPresenter().AddActivitie(site.getId(),feedbackContent.getText().toString(),urls.toString());
                    break;
                case 6:
                    getPresenter().AddPreferential(site.getId(),feedbackContent.getText().toString(),urls.toString());
                    break;
                case 7:
                    getPresenter().PostFeedBack("" + type, "", mid, feedbackContent.getText().toString(), urls.toString());
                    break;
            }
        }
    }

    //提交建议和提交举报的返回
    @Override
    public void PostFeedBackReturn(String data) {
        // Types 1, 2 and 7 set result code 1, and every type then closes. The intent's class is
        // not started; the intent only carries the result back to the caller.
        if (type==1){
            setResult(1,new Intent(this,HelpListActivity.class));
        }else if (type==2){
            setResult(1,new Intent(this,SiteDetailsActivity.class));
        }else if (type==7){
            setResult(1,new Intent(this,UserDetailsActivity.class));
        }
        finish();
    }

    //发布动态的返回状态
    @Override
    public void PostDynamicReturn(String data) {
        // The server message is shown first. Type 3 then returns code 2 and type 4 returns code 1;
        // other types never call PostDynamic.
        ToastUtil.getInstance().show(data,ToastUtil.OK);
        switch (type){
            case 3:
                setResult(2,new Intent(this,SiteDetailsActivity.class));
                finish();
                break;
            case 4:
                setResult(1,new Intent(this,DynamicListActivity.class));
                finish();
                break;
        }
    }

    //添加活动
    @Override
    public void AddActivitieReturn(String data) {
        // Returns code 1, while AddPreferentialReturn returns code 2 with the same target class,
        // so the caller can tell the two apart by code.
        setResult(1,new Intent(this, ActivitiesListActivity.class));
        finish();
    }

    //添加优惠
    @Override
    public void AddPreferentialReturn(String data) {
        setResult(2,new Intent(this, ActivitiesListActivity.class));
        finish();
    }

}
