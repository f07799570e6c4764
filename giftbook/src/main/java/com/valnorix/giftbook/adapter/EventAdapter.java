/*
 * Binds Event items to swipeable item_main rows. Each row shows the name, a corner label coloured
 * and titled by the event's classify value, and whether the event time is still ahead or already
 * past. Taps on the row and on the swipe menu's delete button go to an IMainAdapter listener set
 * through setiMainAdapter. With no listener, a row tap does nothing and a delete tap only closes
 * the menu.
 */
package com.valnorix.giftbook.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.czy1121.view.CornerLabelView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.valnorix.giftbook.R;
import com.valnorix.giftbook.entity.Event;
import com.valnorix.giftbook.utils.StringUtil;

public class EventAdapter extends BaseQuickAdapter<Event, BaseViewHolder> {

    private Context mContext;
    private SwipeMenuLayout itemMainSwipe;

    public EventAdapter(final Context context) {
        super(R.layout.item_main);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final Event item) {
        itemMainSwipe = (SwipeMenuLayout) holder.getView(R.id.item_main_swipe);
        //item名称
        holder.setText(R.id.item_main_name, item.getName());
        //分类颜色
        CornerLabelView mCornerLabelView = holder.getView(R.id.item_event_classify);
        // A known classify value picks its own colour. Any other value, an empty value or a null
        // classify falls back to c_00DAAF, and the label text below falls back to 其它 in the same
        // cases.
        int classifyColor;
        if (item.getEventClassify() != null && !TextUtils.isEmpty(item.getEventClassify().getValue())) {
            if (("生日").equals(item.getEventClassify().getValue())) {
                classifyColor = R.color.c_e83A30;
            } else if (("恋爱").equals(item.getEventClassify().getValue())) {
                classifyColor = R.color.c_e72F8C;
            } else if (("结婚").equals(item.getEventClassify().getValue())) {
                classifyColor = R.color.c_ff0000;
            } else {
                classifyColor = R.color.c_00DAAF;
            }
        } else {
            classifyColor = R.color.c_00DAAF;
        }
        mCornerLabelView.setFillColorResource(classifyColor);
        //分类名称
        String classifyText = item.getEventClassify() != null && !TextUtils.isEmpty(item.getEventClassify().getValue()) ? item.getEventClassify().getValue() : "其它";
        ((CornerLabelView) holder.getView(R.id.item_event_classify)).setText1(classifyText);
        //是否已经过期
        if (StringUtil.dateToStamp(item.getTime()) > System.currentTimeMillis()) {
            //未过期
            holder.setText(R.id.item_main_type_value, "还有");
            ((TextView) holder.getView(R.id.item_main_type_value)).setTextColor(mContext.getResources().getColor(R.color.c_00cc99));
            // Future times get the 还有 prefix in one colour, and past or equal times get 已经 in
            // another. In both cases the number comes from StringUtil.getDay.
            holder.setText(R.id.item_main_time, StringUtil.getDay(item.getTime()));
        } else {
            //已过期
            holder.setText(R.id.item_main_type_value, "已经");
            ((TextView) holder.getView(R.id.item_main_type_value)).setTextColor(mContext.getResources().getColor(R.color.c_ff33ff));
            holder.setText(R.id.item_main_time, StringUtil.getDay(item.getTime()));
        }

        //删除按钮点击回调
        holder.getView(R.id.item_main_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listeners are rebuilt on every bind, so a recycled row reports the item it now
                // shows rather than an earlier one.
                if (iMainAdapter != null) {
                    iMainAdapter.onDelClick(item);
                }
                // After the callback, this closes the swipe menu held in the library's static view
                // cache, whether or not a listener is set.
                SwipeMenuLayout.getViewCache().smoothClose();
            }
        });

        //根布局点击回调
        holder.getView(R.id.item_main_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iMainAdapter != null) {
                    iMainAdapter.onRootClick(item);
                }
            }
        });
    }

    //注册点击回调
    public interface IMainAdapter {
        /**
         * onRootClick fires for a tap on the row, and onDelClick fires for the delete button.
         */
        void onRootClick(Event event);

        void onDelClick(Event event);
    }

    private IMainAdapter iMainAdapter;

    /**
     * Replaces any earlier listener; passing null makes both taps be ignored.
     */
    public void setiMainAdapter(IMainAdapter iMainAdapter) {
        this.iMainAdapter = iMainAdapter;
    }

}
