/*
 * Lets the user edit one remark text and returns it over the default EventBus, not as an activity
 * result. The intent extra "EventRemark" fills the EditText first. The right toolbar text posts
 * the current text and closes the screen. The left back icon closes it without posting anything.
 */
package com.valnorix.giftbook.ui.add.remark;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnorix.giftbook.R;
import com.valnorix.giftbook.base.BaseActivity;
import com.valnorix.giftbook.entity.Config;
import com.valnorix.giftbook.event.EventEventClassify;
import com.valnorix.giftbook.view.ImmerseToolBar;

import org.greenrobot.eventbus.EventBus;

public class EventRemarkActivity extends BaseActivity<EventRemarkContract.View, EventRemarkPresenter> implements EventRemarkContract.View {


    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.activity_event_remark)
    EditText activityEventRemark;

    private String EventRemark;

    @Override
    protected EventRemarkPresenter bindPresenter() {
        return new EventRemarkPresenter(this);
    }

    @Override
    protected void onViewInit() {
        initToolBar(toolbar);
        mActionBar.reset().
                setActionbarTitle("备注")
                .setActionbarLeftImage(R.mipmap.nav_icon_back)
                .addActionbarLeftImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       finish();
                    }
                })
                .setActionbarRightText("完成")
                .addActionbarRightTextListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The Config's cname "EventRemark" is all that marks this value as a
                        // remark inside an EventEventClassify event. The text is posted even when
                        // it is empty.
                        Config mConfig = new Config();
                        mConfig.setCname("EventRemark");
                        mConfig.setValue(activityEventRemark.getText().toString());
                        EventBus.getDefault().post(new EventEventClassify(mConfig));
                        finish();
                    }
                });
        // A missing extra yields null, and TextView.setText treats null as empty text.
        EventRemark=getIntent().getStringExtra("EventRemark");
        activityEventRemark.setText(EventRemark);
        // Puts the cursor after the pre-filled text, so "abc" places it at 3. TextUtils.isEmpty
        // covers null, so length() is never called on a null string.
        activityEventRemark.setSelection(TextUtils.isEmpty(EventRemark)?0:EventRemark.length());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills toolbar and activityEventRemark through EventRemarkActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_event_remark;
    }

    @Override
    public void onError(Throwable e) {

    }
}
