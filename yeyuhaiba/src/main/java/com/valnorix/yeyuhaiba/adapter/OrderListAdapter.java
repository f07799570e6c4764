/*
 * Binds order rows, each with its room, an optional site card, the clerk and initiator nicknames,
 * the times, and two action buttons. The current user is parsed once from the stored
 * member-details JSON. Comparing that user's id with the initiator's id decides which nickname is
 * tappable and which labels the buttons get for status codes "1" to "6". Every tap is handed to
 * the IOrderListAdapter listener, which decides what it means for that order.
 */
package com.valnorix.yeyuhaiba.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnorix.yeyuhaiba.Config;
import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.bean.Order;
import com.valnorix.yeyuhaiba.bean.User;
import com.valnorix.yeyuhaiba.util.Preferences;

public class OrderListAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {

    private Context context;
    /**
     * Captured when the adapter is built, so a later change to the stored member details does not
     * reach this adapter.
     */
    private User mUser;

    public OrderListAdapter(Context context) {
        super(R.layout.item_order);
        this.context = context;
        mUser= JSON.parseObject(Preferences.getMemberDetails(), User.class);
    }


    @Override
    protected void convert(BaseViewHolder helper, Order item) {
        // The site card is filled only when the room has a site. Otherwise its views keep whatever
        // they held from an earlier bind of this holder.
        if (item.getRoom().getSite() != null) {
            // Loads only the first path of a semicolon-separated url list: "x.jpg;y.jpg" gives
            // Config.IMAGE_PATH + "x.jpg".
            Glide.with(context).load(Config.IMAGE_PATH + (item.getRoom().getSite().getUrls().contains(";") ? item.getRoom().getSite().getUrls().split(";")[0] : item.getRoom().getSite().getUrls())).into((ImageView) helper.getView(R.id.item_order_site_image));
            helper.setText(R.id.item_order_site_name, item.getRoom().getSite().getName());
            helper.setText(R.id.item_order_site_type, item.getRoom().getSite().getType().getLabel());
            helper.setText(R.id.item_order_site_district, item.getRoom().getSite().getDistrict());
            helper.getView(R.id.item_order_site).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iOrderListAdapter != null) {
                        iOrderListAdapter.toSiteDetails(item);
                    }
                }
            });
        }

        helper.setText(R.id.item_order_room_name, item.getRoom().getName());
        helper.setText(R.id.item_order_clerk_nick, item.getClerk().getNick());
        helper.setText(R.id.item_order_createtime, item.getCreatetime());
        helper.setText(R.id.item_order_time, item.getTime());
        helper.setText(R.id.item_order_initiator_nick, item.getInitiator().getNick());

        // The initiator sees the clerk's nickname as the tappable one, and everyone else sees the
        // initiator's. Both taps call toUserDetails with the whole order, so the listener must
        // work out which user to show.
        if (mUser.getId().equals(item.getInitiator().getId())) {
            helper.getView(R.id.item_order_clerk_nick).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iOrderListAdapter != null) {
                        iOrderListAdapter.toUserDetails(item);
                    }
                }
            });
        } else {
            helper.getView(R.id.item_order_initiator_nick).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iOrderListAdapter != null) {
                        iOrderListAdapter.toUserDetails(item);
                    }
                }
            });
        }
        // The phone field always shows a fixed prompt rather than a number; the number is left to
        // the listener's lookPhone.
        helper.setText(R.id.item_order_initiator_phone, "点击查看联系方式");
        helper.getView(R.id.item_order_initiator_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iOrderListAdapter != null) {
                    iOrderListAdapter.lookPhone(item);
                }
            }
        });
        // Status is compared as a string. A status outside "1" to "6" leaves both labels and the
        // image as a recycled holder had them. For "1" the initiator gets a label with icon_jujue,
        // and the other party a different label with icon_jieshou.
        if ("1".equals(item.getStatus().getStatus())) {
            helper.setText(R.id.item_order_btn_one_label, mUser.getId().equals(item.getInitiator().getId()) ? "取消申请" : "接受申请");
            helper.setImageResource(R.id.item_order_btn_one_label_image, mUser.getId().equals(item.getInitiator().getId()) ? R.mipmap.icon_jujue : R.mipmap.icon_jieshou);
            helper.setText(R.id.item_order_btn_two_label, mUser.getId().equals(item.getInitiator().getId()) ? "申请中" : "点击拒绝");
        } else if ("2".equals(item.getStatus().getStatus())) {
            // For "2" both branches of each ternary are identical, so the initiator and the other
            // party see the same chat label, icon and second label.
            helper.setText(R.id.item_order_btn_one_label, mUser.getId().equals(item.getInitiator().getId()) ? "发起聊天" : "发起聊天");
            helper.setImageResource(R.id.item_order_btn_one_label_image, mUser.getId().equals(item.getInitiator().getId()) ? R.mipmap.icon_chat : R.mipmap.icon_chat);
            helper.setText(R.id.item_order_btn_two_label, mUser.getId().equals(item.getInitiator().getId()) ? "点击结束" : "点击结束");
        } else if ("3".equals(item.getStatus().getStatus())) {
            // For "3" to "6" only the initiator gets a first label and icon_jujue. Anyone else
            // gets an empty label and image resource 0. The second label is the same for both
            // roles.
            helper.setText(R.id.item_order_btn_one_label, mUser.getId().equals(item.getInitiator().getId()) ? "删除订单" : "");
            helper.setImageResource(R.id.item_order_btn_one_label_image, mUser.getId().equals(item.getInitiator().getId()) ? R.mipmap.icon_jujue : 0);
            helper.setText(R.id.item_order_btn_two_label, mUser.getId().equals(item.getInitiator().getId()) ? "已取消" : "已取消");
        } else if ("4".equals(item.getStatus().getStatus())) {
            helper.setText(R.id.item_order_btn_one_label, mUser.getId().equals(item.getInitiator().getId()) ? "删除订单" : "");
            helper.setImageResource(R.id.item_order_btn_one_label_image, mUser.getId().equals(item.getInitiator().getId()) ? R.mipmap.icon_jujue : 0);
            helper.setText(R.id.item_order_btn_two_label, mUser.getId().equals(item.getInitiator().getId()) ? "已拒绝" : "已拒绝");
        } else if ("5".equals(item.getStatus().getStatus())) {
            helper.setText(R.id.item_order_btn_one_label, mUser.getId().equals(item.getInitiator().getId()) ? "删除订单" : "");
            helper.setImageResource(R.id.item_order_btn_one_label_image, mUser.getId().equals(item.getInitiator().getId()) ? R.mipmap.icon_jujue : 0);
            helper.setText(R.id.item_order_btn_two_label, mUser.getId().equals(item.getInitiator().getId()) ? "已过期" : "已过期");
        } else if ("6".equals(item.getStatus().getStatus())) {
            helper.setText(R.id.item_order_btn_one_label, mUser.getId().equals(item.getInitiator().getId()) ? "删除订单" : "");
            helper.setImageResource(R.id.item_order_btn_one_label_image, mUser.getId().equals(item.getInitiator().getId()) ? R.mipmap.icon_jujue : 0);
            helper.setText(R.id.item_order_btn_two_label, mUser.getId().equals(item.getInitiator().getId()) ? "已结束" : "已结束");
        }
        // Both buttons are wired for every status, including those whose first label is empty. The
        // listener has to check the order's status and roles itself.
        helper.getView(R.id.item_order_btn_one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iOrderListAdapter != null) {
                    iOrderListAdapter.OneClickListener(item);
                }
            }
        });
        helper.getView(R.id.item_order_btn_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iOrderListAdapter != null) {
                    iOrderListAdapter.TwoClickListener(item);
                }
            }
        });
    }

    private IOrderListAdapter iOrderListAdapter;

    public void setiOrderListAdapter(IOrderListAdapter iOrderListAdapter) {
        this.iOrderListAdapter = iOrderListAdapter;
    }

    /**
     * Callbacks for each tappable part of an order row; each one receives the order bound to that
     * row.
     */
    public interface IOrderListAdapter {
        void OneClickListener(Order order);

        void TwoClickListener(Order order);

        void lookPhone(Order order);

        void toUserDetails(Order order);

        void toSiteDetails(Order order);
    }
}
