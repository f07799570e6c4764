/*
 * Binds the roster list, where each entry is either a User or, when its item type is 9, a Visitor
 * whose wrapped User is shown. In choose mode a tap flips the user's crews flag, and the choose
 * mark shows only for users whose flag is set. Every tap also hands the resolved User to the
 * IRosterListAdapter listener, if one has been set.
 */
package com.valnorix.yeyuhaiba.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.bean.User;
import com.valnorix.yeyuhaiba.bean.Visitor;
import com.valnorix.yeyuhaiba.util.D;

/**
 * 花名册 列表
 */
public class RosterListAdapter  extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private Context context;
    /**
     * Fixed at construction, so switching between choose mode and plain browsing needs a new
     * adapter.
     */
    private boolean ischoose;

    public RosterListAdapter(Context context,boolean isChoose) {
        super(R.layout.item_roster);
        this.context = context;
        this.ischoose=isChoose;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The mark needs both choose mode and crews == true; in any other case it is GONE and
        // takes no space.
        helper.getView(R.id.item_roster_choose).setVisibility(ischoose&&((User)item).isCrews()?View.VISIBLE:View.GONE);
        helper.getView(R.id.item_roster_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped on the bound object, but this method does not rebind the
                // row. The mark changes only when the row is next bound.
                if (ischoose) {
                    ((User) item).setCrews(!((User) item).isCrews());
                }
                if (iRosterListAdapter != null) {
                    // Type 9 entries are unwrapped through getUser, and every other entry is cast
                    // straight to User.
                    iRosterListAdapter.toUserDetails(item.getItemType()==9?((Visitor)item).getUser():(User)item);
                }

            }
        });

        // Avatar, nickname and remark each pick the User with the same type-9 test.
        // D.getAvatarPath turns the stored avatar value into the path Glide loads.
        Glide.with(context).load(D.getAvatarPath((item.getItemType()==9?((Visitor)item).getUser():(User)item).getAvatar())).into((ImageView) helper.getView(R.id.item_roster_avatar));
        helper.setText(R.id.item_roster_nick, (item.getItemType()==9?((Visitor)item).getUser():(User)item).getNick());
        helper.setText(R.id.item_roster_remark, D.getRemark(item.getItemType()==9?((Visitor)item).getUser():(User)item));
    }

    private IRosterListAdapter iRosterListAdapter;

    public void setiRosterListAdapter(IRosterListAdapter iRosterListAdapter) {
        this.iRosterListAdapter = iRosterListAdapter;
    }

    public interface IRosterListAdapter {
        void toUserDetails(User user);
    }
}
