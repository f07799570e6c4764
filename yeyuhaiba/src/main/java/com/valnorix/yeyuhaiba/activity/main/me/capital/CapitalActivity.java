/*
 * Lists ticket and food purchase options in two horizontal lists, shows both balances, and pays
 * for a chosen item through the Alipay SDK. At view init the presenter loads the balances and
 * options, which come back through GetTicketAndFoodReturn. Tapping an item sends its id to the
 * presenter, which returns an order string through ToAliPayReturn. That method runs the blocking
 * payment call on a new thread and posts the result to mHandler, which shows a toast on the main
 * thread.
 */
package com.valnorix.yeyuhaiba.activity.main.me.capital;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.StartIntentActivity;
import com.valnorix.yeyuhaiba.activity.main.me.capital.ali.AuthResult;
import com.valnorix.yeyuhaiba.activity.main.me.capital.ali.PayResult;
import com.valnorix.yeyuhaiba.adapter.CapitalTicketAdapter;
import com.valnorix.yeyuhaiba.base.BaseActivity;
import com.valnorix.yeyuhaiba.bean.GetTicketAndFoodReturn;
import com.valnorix.yeyuhaiba.util.ToastUtil;

import java.util.Map;

public class CapitalActivity extends BaseActivity<CapitalContract.View, CapitalPresenter> implements CapitalContract.View {


    @BindView(R.id.capital_ticket_list)
    RecyclerView capitalTicketList;
    @BindView(R.id.capital_food_list)
    RecyclerView capitalFoodList;
    @BindView(R.id.capital_ticket)
    TextView capitalTicket;
    @BindView(R.id.capital_food)
    TextView capitalFood;
    private CapitalTicketAdapter capitalTicketAdapter;
    private CapitalTicketAdapter capitalFoodAdapter;
    /**
     * Message codes that tell mHandler whether msg.obj holds a payment result or an authorisation
     * result.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Built during activity construction on the main thread, so the no-argument Handler runs
     * handleMessage on the main looper; this is how the pay thread's result reaches UI code such
     * as toasts.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by payV2, put there by the pay thread in
                    // ToAliPayReturn.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.getInstance().show("支付成功", Toast.LENGTH_LONG);
                    } else {
                        ToastUtil.getInstance().show("支付失败", Toast.LENGTH_SHORT);

                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    // The toast includes the auth code in both the success and the failure case.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);

                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtil.getInstance().show("授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_LONG);
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtil.getInstance().show("授权失败\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT);

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onError(Throwable e) {

    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_capital;
    }


    @Override
    protected void onViewInit() {
        // Both lists scroll horizontally and share one adapter class; they differ only in the data
        // each is given.
        capitalTicketList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        capitalFoodList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        capitalTicketAdapter = new CapitalTicketAdapter(this);
        // Ticket and food items send their id to the same presenter call, so the id alone tells
        // the two kinds apart.
        capitalTicketAdapter.setiCapitalTicketAdapter(new CapitalTicketAdapter.ICapitalTicketAdapter() {
            @Override
            public void OnClickListener(String ticketandfood_id) {
                getPresenter().ToAliPay(ticketandfood_id);
            }
        });
        capitalFoodAdapter = new CapitalTicketAdapter(this);
        capitalFoodAdapter.setiCapitalTicketAdapter(new CapitalTicketAdapter.ICapitalTicketAdapter() {
            @Override
            public void OnClickListener(String ticketandfood_id) {
                getPresenter().ToAliPay(ticketandfood_id);
            }
        });
        capitalTicketList.setAdapter(capitalTicketAdapter);
        capitalFoodList.setAdapter(capitalFoodAdapter);
        // Requested only after both adapters are attached, because GetTicketAndFoodReturn writes
        // straight into them.
        getPresenter().GetTicketAndFood();
    }

    @OnClick({R.id.capital_back, R.id.capital_ticket_layout, R.id.capital_food_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.capital_back:
                finish();
                break;
            case R.id.capital_ticket_layout:
                // The record screen receives 1 from the ticket layout and 2 from the food layout.
                StartIntentActivity.StartRecordActivity(1);
                break;
            case R.id.capital_food_layout:
                StartIntentActivity.StartRecordActivity(2);
                break;

        }
    }


    @Override
    protected CapitalPresenter bindPresenter() {
        // A BaseActivity field, assigned here inside the presenter factory that the base class
        // calls.
        setStatusBarCompat = false;
        return new CapitalPresenter(this);
    }

    @Override
    public void GetTicketAndFoodReturn(GetTicketAndFoodReturn getTicketAndFoodReturn) {
        // Each load fills both counters and replaces the full contents of both lists.
        capitalTicket.setText(getTicketAndFoodReturn.getTicketnum());
        capitalFood.setText(getTicketAndFoodReturn.getFoodnum());
        capitalTicketAdapter.setNewData(getTicketAndFoodReturn.getTicketpay());
        capitalFoodAdapter.setNewData(getTicketAndFoodReturn.getFoodpay());
    }

    @Override
    public void ToAliPayReturn(final String orderInfo) {
        // payV2 blocks until the payment flow finishes, so it runs on its own thread and passes
        // the result back through mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(CapitalActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                // Tagged SDK_PAY_FLAG so handleMessage builds a PayResult from the map.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
