/*
 * Shows the signed-in user's orders as a paged list and lets either party to an order change its
 * status code. The presenter fetches pages and sends status changes. The adapter's button
 * callbacks pick the new status from two things: whether the current user started the order, and
 * the order's present status. The clicked order, the target status and its label are held in
 * fields until UpdataOrderReturn arrives, which then patches the matching row in place instead of
 * reloading the list. mUser is parsed in setTitle and read by every callback that compares ids.
 */
package com.valnorix.yeyuhaiba.activity.main.me.order;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.api.NimUIKit;
import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.StartIntentActivity;
import com.valnorix.yeyuhaiba.adapter.OrderListAdapter;
import com.valnorix.yeyuhaiba.base.BaseListActivity;
import com.valnorix.yeyuhaiba.bean.Order;
import com.valnorix.yeyuhaiba.bean.StatusOrder;
import com.valnorix.yeyuhaiba.bean.User;
import com.valnorix.yeyuhaiba.util.Preferences;
import com.valnorix.yeyuhaiba.util.ToastUtil;
import com.valnorix.yeyuhaiba.view.DialogHelper;
import com.valnorix.yeyuhaiba.view.LightActionBar;

import java.util.List;

public class OrderListActivity extends BaseListActivity<OrderListContract.View, OrderListPresenter> implements OrderListContract.View {

    /**
     * Kept in a field so the paging and update callbacks can reach the rows after bindAdapter has
     * created the adapter.
     */
    private OrderListAdapter orderListAdapter;
    /**
     * The signed-in member, parsed from the JSON stored in Preferences; its id decides which side
     * of an order the user is on.
     */
    private User mUser;
    /**
     * mOrder, status and label together hold the pending change: the click callbacks write them,
     * and UpdataOrderReturn reads them once the server answers.
     */
    private Order mOrder;
    private String status;
    private String label;
    private StatusOrder statusOrder;

    @Override
    public void onError(Throwable e) {

    }

    @Override
    protected OrderListPresenter bindPresenter() {
        return new OrderListPresenter(this);
    }

    @Override
    public void setTitle(LightActionBar fragmentListActionbar) {
        fragmentListActionbar.reset().setTitle("我的订单").setLeftIcon(R.mipmap.left).addLeftIconAction(new
                View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        // The adapter callbacks compare order ids against mUser, so it has to be parsed here
        // before the first click reaches them.
        mUser = JSON.parseObject(Preferences.getMemberDetails(), User.class);
    }

    @Override
    public BaseQuickAdapter bindAdapter() {
        orderListAdapter = new OrderListAdapter(this);
        orderListAdapter.setiOrderListAdapter(new OrderListAdapter.IOrderListAdapter() {
            @Override
            public void toSiteDetails(Order order) {
                StartIntentActivity.StartSiteDetailsActivity(order.getRoom().getSite());
            }

            @Override
            public void toUserDetails(Order order) {
                // Opens the other party's profile: the clerk when the current user started the
                // order, otherwise the initiator.
                StartIntentActivity.StartUserDetailsActivity(mUser.getId().equals(order.getInitiator().getId()) ?
                        order.getClerk().getId() : order.getInitiator().getId(), 1, 5);
            }

            @Override
            public void lookPhone(final Order order) {
                // The initiator sees the phone at any status; the other party sees it only once
                // the status is "2" (accepted). The null check covers orders with no status
                // object.
                if (mUser.getId().equals(order.getInitiator().getId())
                        || (order.getStatus() != null && "2".equals(order.getStatus().getStatus()))) {
                    DialogHelper.showIOSDialog(OrderListActivity.this, "联系方式", order.getNick() + "\n\n" + order.getPhone(), "拨打电话", new DialogHelper.DialogHelperCallback() {
                        @Override
                        public void onConfirm() {
                            // ACTION_DIAL only opens the dialer with the number filled in; the
                            // user still has to place the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + order.getPhone());
                            intent.setData(data);
                            startActivity(intent);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    DialogHelper.showIOSDialog(OrderListActivity.this, "联系方式", "只能查看已接受的订单的联系方式", new DialogHelper.DialogHelperCallback() {
                        @Override
                        public void onConfirm() {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });

                }
            }

            @Override
            public void OneClickListener(Order order) {
                mOrder = order;
                // For the initiator: a pending order ("1") is cancelled ("3"), an accepted one
                // ("2") opens a chat with the clerk, and any other status is set to deleted ("7").
                if (mUser.getId().equals(order.getInitiator().getId())) {
                    if ("1".equals(order.getStatus().getStatus())) {
                        //未处理  --> 已取消
                        status = "3";
                        label = "已取消";
                        getPresenter().UpdataOrder(order.getId(), status);
                    } else if ("2".equals(order.getStatus().getStatus())) {
                        //已接受 -->联系方式
                        if (!"".equals(order.getClerk().getChatid())) {
                            NimUIKit.startP2PSession(OrderListActivity.this, order.getClerk().getChatid());
                        } else {
                            //无chatId
                            DialogHelper.showIOSDialog(OrderListActivity.this, "聊天限制", "因系统限制，该用户无法与任何人聊天", new DialogHelper.DialogHelperCallback() {
                                @Override
                                public void onConfirm() {

                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                    } else {
                        //其他状态  --》已删除
                        status = "7";
                        label = "已删除";
                        getPresenter().UpdataOrder(order.getId(), status);
                    }
                } else {
                    // For the other party: a pending order ("1") is accepted ("2"), an accepted
                    // one opens a chat with the initiator, and other statuses do nothing.
                    if ("1".equals(order.getStatus().getStatus())) {
                        //未处理  -->已接受
                        status = "2";
                        label = "已接受";
                        getPresenter().UpdataOrder(order.getId(), status);
                    } else if ("2".equals(order.getStatus().getStatus())) {
                        //已接受 -->联系方式
                        if (!"".equals(order.getInitiator().getChatid())) {
                            NimUIKit.startP2PSession(OrderListActivity.this, order.getInitiator().getChatid());
                        } else {
                            //无chatId
                            DialogHelper.showIOSDialog(OrderListActivity.this, "聊天限制", "因系统限制，该用户无法与任何人聊天", new DialogHelper.DialogHelperCallback() {
                                @Override
                                public void onConfirm() {

                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                    }

                }
            }

            @Override
            public void TwoClickListener(Order order) {
                mOrder = order;
                // The second button lets the initiator end an accepted order ("2" to "6"). For the
                // other party it rejects a pending order ("1" to "4") or ends an accepted one.
                if (mUser.getId().equals(order.getInitiator().getId())) {
                    if ("2".equals(order.getStatus().getStatus())) {
                        //已接受 -->  已结束
                        status = "6";
                        label = "已结束";
                        getPresenter().UpdataOrder(order.getId(), status);
                    }
                } else {
                    if ("1".equals(order.getStatus().getStatus())) {
                        //未处理 --->已拒绝
                        status = "4";
                        label = "已拒绝";
                        getPresenter().UpdataOrder(order.getId(), status);
                    } else if ("2".equals(order.getStatus().getStatus())) {
                        //已接受 -->已结束
                        status = "6";
                        label = "已结束";
                        getPresenter().UpdataOrder(order.getId(), status);
                    }
                }
            }
        });
        return orderListAdapter;
    }

    @Override
    public void getData(int mPage) {
        // The page number is sent as a decimal string, so 3 becomes "3".
        getPresenter().GetOrderList("" + mPage);
    }

    @Override
    public void GetOrderListReturn(List<Order> orderList) {
        // Uses the inherited mPage. Page 1 replaces the rows, so a refresh drops the old list;
        // later pages append, and a null later page adds nothing.
        if (mPage == 1) {
            orderListAdapter.setNewData(orderList);
        } else if (orderList != null) {
            orderListAdapter.addData(orderList);
        }
        // An empty or null page tells the adapter nothing more is left. For example, page 4
        // returning 0 orders stops further load-more calls.
        if (orderList == null || orderList.size() == 0) {
            orderListAdapter.loadMoreEnd();
        } else {
            orderListAdapter.loadMoreComplete();
        }
        // Re-enables pull-to-refresh and stops its indicator after either a refresh or a
        // load-more.
        fragmentListRefresh.setEnabled(true);
        fragmentListRefresh.setRefreshing(false);
    }

    @Override
    public void UpdataOrderReturn(String msg) {
        // Finds the row whose id matches the saved mOrder and changes that row's own StatusOrder
        // to the saved status and label. For example, accepting sets "2" and "已接受", and the toast
        // shows that same label. If no row matches, nothing changes.
        for (int i = 0; i < orderListAdapter.getData().size(); i++) {
            if (orderListAdapter.getData().get(i).getId().equals(this.mOrder.getId())) {
                statusOrder = orderListAdapter.getData().get(i).getStatus();
                statusOrder.setStatus(status);
                statusOrder.setLabel(label);
                orderListAdapter.getData().get(i).setStatus(statusOrder);
                orderListAdapter.notifyDataSetChanged();
                ToastUtil.getInstance().show(label, ToastUtil.OK);
                break;
            }
        }
    }
}
