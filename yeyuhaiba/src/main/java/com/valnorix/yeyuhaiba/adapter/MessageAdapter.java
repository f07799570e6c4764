/*
 * Shows the recent chat contacts as rows, looking up each contact's profile through the NIM
 * UserService. A tap on the row opens a one-to-one chat session, a tap on the avatar opens the
 * user details screen, and the remove button drops the row from both the adapter and the SDK's
 * recent-contact list.
 */
package com.valnorix.yeyuhaiba.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.StartIntentActivity;
import com.valnorix.yeyuhaiba.util.D;

public class MessageAdapter extends BaseQuickAdapter<RecentContact, BaseViewHolder> {
    private Context context;

    public MessageAdapter(Context context) {
        super(R.layout.item_message);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, RecentContact item) {

        // getUserInfo may return null when the profile is not available locally. In that case this
        // bind leaves the avatar and name views as they were.
        NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(item.getContactId());
        if (userInfo != null) {
            // An empty avatar string falls back to D.getAvatarPath with an empty argument; any
            // other value is loaded as given.
            Glide.with(context).load("".equals(userInfo.getAvatar()) ? D.getAvatarPath("") : userInfo.getAvatar()).into((ImageView) helper.getView(R.id.item_message_avatar));
            helper.setText(R.id.item_message_name, userInfo.getName());
        }

        helper.setOnClickListener(R.id.ll_contact, v -> {
            NimUIKit.startP2PSession(context, item.getContactId());
        });
        helper.setOnClickListener(R.id.item_message_avatar, v -> {
            // Every occurrence of "yy_" is stripped from the contact id before it goes to the
            // details screen, together with the arguments 1 and 3.
            StartIntentActivity.StartUserDetailsActivity(item.getContactId().replace("yy_", ""), 1, 3);
        });
        helper.setOnClickListener(R.id.item_message_remove, v -> {
            // Layout position minus one is used as the data index. This matches the tapped row
            // only when exactly one row, such as a header, sits above the items.
            remove(helper.getLayoutPosition() - 1);
            NIMClient.getService(MsgService.class).deleteRecentContact(item);
        });
        helper.setText(R.id.item_message_content, item.getContent());
        helper.setText(R.id.item_message_time, D.getDate(item.getTime()));
        // Counts above 99 are shown as "…": 150 shows "…" and 7 shows "7". A count of 0 hides the
        // badge with INVISIBLE, so it keeps its space in the layout.
        helper.setText(R.id.item_message_count, item.getUnreadCount() > 99 ? "…" : String.valueOf(item.getUnreadCount()));
        helper.getView(R.id.item_message_count).setVisibility(item.getUnreadCount() == 0 ? View.INVISIBLE : View.VISIBLE);
    }
}
