/*
 * Lets the user pick one of two paid options on the VIP screen, pay for it through the Alipay SDK,
 * and then raise their stored event limit. Tapping a panel highlights it and builds an EventPay.
 * The toolbar's right text runs the payment on a new thread, and the result comes back through
 * mHandler on the main thread. A result status of "9000" makes the presenter save a new event
 * count, and the presenter then calls setEventNumReturn. mEventPay and mUser are shared by the
 * click handlers and the handler.
 */
package com.valnorix.giftbook.ui.vip;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bmob.v3.BmobUser;

import com.alipay.sdk.app.PayTask;
import com.valnorix.giftbook.R;
import com.valnorix.giftbook.ali.AliResult;
import com.valnorix.giftbook.ali.ToAliPayServlet;
import com.valnorix.giftbook.base.BaseActivity;
import com.valnorix.giftbook.entity.EventPay;
import com.valnorix.giftbook.entity.User;
import com.valnorix.giftbook.view.ImmerseToolBar;

import java.util.HashMap;
import java.util.Map;

/**
 * Serves both as the screen and as the view that VipPresenter reports back to.
 */
public class VipActivity extends BaseActivity<VipContract.View, VipPresenter> implements VipContract.View {

    @Override
    public void onError(Throwable e) {

    }

    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.activity_vip_event_1)
    RelativeLayout activityVipEvent1;
    @BindView(R.id.activity_vip_event_2)
    RelativeLayout activityVipEvent2;

    @Override
    protected VipPresenter bindPresenter() {
        return new VipPresenter(this);
    }

    private User mUser;

    @Override
    protected void onViewInit() {
        // Read once here; its event count is used both to block a purchase and to compute the new
        // count after paying.
        mUser = BmobUser.getCurrentUser(User.class);
        initToolBar(toolbar);
        mActionBar.reset().setActionbarTitle("会员权益").setActionbarLeftImage(R.mipmap.nav_icon_back).addActionbarLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setActionbarRightText("购买").addActionbarRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a tapped panel there is nothing to build an order from.
                if (mEventPay == null) {
                    Toast.makeText(VipActivity.this, "请选择要购买的项目", Toast.LENGTH_LONG).show();
                    return;
                }
                // -1 is the value stored for the unlimited option, so a user who already has it is
                // stopped before paying.
                if (mUser.getEventNum() == -1) {
                    Toast.makeText(VipActivity.this, "事件数量已无上限", Toast.LENGTH_LONG).show();
                    return;
                }
                // payV2 blocks until the payment finishes, so it runs off the main thread, and its
                // result map is handed back through mHandler.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(VipActivity.this);
                        Map<String, String> result = alipay.payV2(ToAliPayServlet.getOrderInfo(mEventPay), true);
                        Message msg = new Message();
                        // 1 is the only code that handleMessage acts on.
                        msg.what = 1;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        });


        toolbar.setActionBarBackgroud(R.color.transparent);
    }

    /**
     * Stays null until a panel is tapped, and each tap replaces it.
     */
    private EventPay mEventPay;

    @OnClick({R.id.activity_vip_event_1, R.id.activity_vip_event_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The tapped panel gets the highlighted drawable and the other is reset, so only one
            // looks selected.
            case R.id.activity_vip_event_1:
                activityVipEvent1.setBackgroundResource(R.drawable.shape_ffffffff_10_00cc99);
                activityVipEvent2.setBackgroundResource(R.drawable.shape_ffffffff_10);
                mEventPay = new EventPay();
                // The amount is kept as a string and turned into order info by
                // ToAliPayServlet.getOrderInfo.
                mEventPay.setMoney("10");
                mEventPay.setNum("【示例应用】添加10个事件上限");
                break;
            case R.id.activity_vip_event_2:
                activityVipEvent1.setBackgroundResource(R.drawable.shape_ffffffff_10);
                activityVipEvent2.setBackgroundResource(R.drawable.shape_ffffffff_10_00cc99);
                mEventPay = new EventPay();
                mEventPay.setMoney("15");
                mEventPay.setNum("【示例应用】事件无上限");
                break;
        }
    }

    private AliResult aliResult;
    /**
     * A Handler built without a Looper uses the looper of the thread that creates it, here the
     * activity's main thread, so toasts and presenter calls below run on the UI thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    aliResult = new AliResult();
                    // Copies the resultStatus, result and memo entries of the map that payV2
                    // returned.
                    aliResult.setResultStatus((String) ((HashMap) msg.obj).get("resultStatus"));
                    aliResult.setResult((String) ((HashMap) msg.obj).get("result"));
                    aliResult.setMemo((String) ((HashMap) msg.obj).get("memo"));

                    // Only this status saves a new count; any other shows the SDK's memo text.
                    if ("9000".equals(aliResult.getResultStatus())) {
                        // The unlimited option stores -1. Otherwise a count of 0 becomes 20, and
                        // any other count gains 10, for example 15 becomes 25.
                        getPresenter().setEventNum("【示例应用】事件无上限".equals(mEventPay.getNum()) ? -1 : (mUser.getEventNum() == 0 ? 20 : mUser.getEventNum() + 10));
                    } else {
                        Toast.makeText(VipActivity.this, aliResult.getMemo(), Toast.LENGTH_LONG).show();
                    }

                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int bindLayout() {
        return R.layout.activity_vip;
    }

    @Override
    public void setEventNumReturn() {
        Toast.makeText(this, "购买成功", Toast.LENGTH_LONG).show();
    }
}
