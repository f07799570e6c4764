/*
 * Lists rooms with a name, a tick and a status label. A tap flips the item's chosen flag, redraws
 * the list and tells an optional listener. The mid string given at construction picks the mode. An
 * empty mid shows the tick and hides the status. Any other value shows the status and hides the
 * tick. The chosen flag also sets the icon, the border and the text colour of the name.
 */
package com.valnorix.yeyuhaiba.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.bean.Room;
import com.valnorix.yeyuhaiba.util.ScreenUtil;

public class ChooseRoomAdapter extends BaseQuickAdapter<Room, BaseViewHolder> {
    private IChooseRoomAdapter iChooseRoomAdapter;
    private Context context;
    private TextView name;
    private TextView status;
    private LinearLayout root;
    /**
     * Compared only against "", so null counts as non-empty and shows the status instead of the
     * tick.
     */
    private String mid;

    public ChooseRoomAdapter(Context context, String mid) {
        super(R.layout.item_chooseroom);
        this.context = context;
        this.mid = mid;
    }

    @Override
    protected void convert(BaseViewHolder helper, Room item) {
        name = helper.getView(R.id.item_chooseroom_name);
        status = helper.getView(R.id.item_chooseroom_status);
        name.setText(item.getName());
        root = helper.getView(R.id.item_chooseroom_root);
        // Position comes from mData.indexOf(item) + 1, so every third item gets right padding
        // instead of left: index 2 gives 3 % 3 = 0, while index 3 gives 4 % 3 = 1. indexOf returns
        // the first equal element, so items that are equal share that element's padding.
        if (((mData.indexOf(item) + 1) % 3) == 0) {
            root.setPadding(0, ScreenUtil.dip2px(10), ScreenUtil.dip2px(10), 0);
        } else {
            root.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(10), 0, 0);
        }
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag on the data object itself, then redraws every row so the tick and
                // border match. Several rooms can be chosen at once, and the toggle happens in
                // either mode of mid.
                item.setChoose(!item.isChoose());
                notifyDataSetChanged();
                if (iChooseRoomAdapter != null) {
                    iChooseRoomAdapter.OnClickListener(item);
                }
            }
        });
        // Tick and status are mutually exclusive: "" makes the tick visible and hides the status,
        // and any other mid does the reverse.
        helper.setVisible(R.id.item_chooseroom_choose, "".equals(mid));
        helper.setVisible(R.id.item_chooseroom_status, !"".equals(mid));
        // Icon, border drawable and text colour all follow the same isChoose flag, so they always
        // change together.
        helper.setImageResource(R.id.item_chooseroom_choose, item.isChoose() ? R.mipmap.icon_gouxuan_press : R.mipmap.icon_gouxuan);
        helper.setBackgroundRes(R.id.item_chooseroom_name, item.isChoose() ? R.drawable.hollow_ff4f7b_2 :R.drawable.hollow_cdcdcd_2);
        helper.setTextColor(R.id.item_chooseroom_name,context.getResources().getColor(item.isChoose() ? R.color.c_ff4f7b : R.color.c_cdcdcd));
        // Text and colour are only set when a non-empty label exists, else both are cleared. Status
        // "0" is green, "1" gray, "2" red, and anything else, including null, is gray7.
        if(item.getStatus() != null && item.getStatus().getLabel() != null && !"".equals(item.getStatus().getLabel())){
            status.setText(item.getStatus().getLabel());
            status.setBackgroundResource( "0".equals(item.getStatus().getStatus()) ? R.color.green :
                    "1".equals(item.getStatus().getStatus()) ? R.color.gray : "2".equals(item.getStatus().getStatus()) ? R.color.red : R.color.gray7);

        } else {
            status.setText("");
            status.setBackgroundResource(0);
        }

    }

    public interface IChooseRoomAdapter {
        void OnClickListener(Room item);
    }

    public void setiChooseRoomAdapter(IChooseRoomAdapter iChooseRoomAdapter) {
        this.iChooseRoomAdapter = iChooseRoomAdapter;
    }
}
