/*
 * Fills each gift row with the giver's avatar, nick and remark, the gift's image and label from
 * its type, and the update time. Tapping the avatar opens the giver's details through
 * StartIntentActivity. getGiver() and getType() must be non-null, because both are read without
 * checks.
 */
package com.valnorix.yeyuhaiba.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.StartIntentActivity;
import com.valnorix.yeyuhaiba.bean.Gift;
import com.valnorix.yeyuhaiba.util.D;

public class GiftListAdapter extends BaseQuickAdapter<Gift, BaseViewHolder> {
    private Context context;
    /**
     * convert reaches views through the holder; these fields are filled only when
     * GiftListAdapter_ViewBinding is run against a view.
     */
    @BindView(R.id.item_gift_user_avatar)
    RoundedImageView itemGiftUserAvatar;
    @BindView(R.id.item_gift_user_nick)
    TextView itemGiftUserNick;
    @BindView(R.id.item_gift_user_remark)
    TextView itemGiftUserRemark;
    @BindView(R.id.item_gift_gift_url)
    ImageView itemGiftGiftUrl;
    @BindView(R.id.item_gift_gift_remark)
    TextView itemGiftGiftRemark;
    @BindView(R.id.item_gift_gift_time)
    TextView itemGiftGiftTime;

    public GiftListAdapter(Context context) {
        super(R.layout.item_gift);
        this.context = context;
    }





    @Override
    protected void convert(BaseViewHolder helper, Gift item) {
        Glide.with(context).load(D.getAvatarPath(item.getGiver().getAvatar())).into((ImageView) helper.getView(R.id.item_gift_user_avatar));
        // A new listener is attached on each bind, so a recycled row opens the details of the
        // giver it shows now.
        helper.getView(R.id.item_gift_user_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the giver's id together with the fixed arguments 1 and 1.
                StartIntentActivity.StartUserDetailsActivity(item.getGiver().getId(),1,1);
            }
        });
        helper.setText(R.id.item_gift_user_nick, item.getGiver().getNick());
        helper.setText(R.id.item_gift_user_remark, D.getRemark(item.getGiver()));
        // The gift picture is loaded from the type's getUrlbig() value, passed through
        // D.getAvatarPath like the avatar.
        Glide.with(context).load(D.getAvatarPath(item.getType().getUrlbig())).into((ImageView) helper.getView(R.id.item_gift_gift_url));
        helper.setText(R.id.item_gift_gift_remark, item.getType().getLabel());
        helper.setText(R.id.item_gift_gift_time, item.getUpdatetime());
    }

}
