/*
 * Lists Config items as period choices. It reuses the item_eventclassify layout but fills only its
 * name text, and forwards a row tap to the IEventPeriodAdapter listener.
 */
package com.valnorix.giftbook.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnorix.giftbook.R;
import com.valnorix.giftbook.entity.Config;

/**
 * 事件周期适配器
 */

public class EventPeriodAdapter extends BaseQuickAdapter<Config, BaseViewHolder> {

    private Context mContext;

    public EventPeriodAdapter(Context context) {
        super(R.layout.item_eventclassify);
        this.mContext = context;
    }

    /**
     * This method never loads the image view of the shared layout, so that view keeps whatever the
     * layout itself defines.
     */
    @Override
    protected void convert(BaseViewHolder holder, final Config config) {
        //名称
        holder.setText(R.id.item_eventclassify_value, config.getValue());
        //根布局点击回调
        holder.getView(R.id.item_eventclassify_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap is ignored. The listener is looked up when the tap
                // happens, not when the row is bound.
                if (iEventPeriodAdapter != null) {
                    iEventPeriodAdapter.onClick(config);
                }
            }
        });
    }

    //注册点击回调
    public interface IEventPeriodAdapter {
        void onClick(Config config);
    }

    private EventPeriodAdapter.IEventPeriodAdapter iEventPeriodAdapter;

    public void setiEventPeriodAdapter(EventPeriodAdapter.IEventPeriodAdapter iEventPeriodAdapter) {
        this.iEventPeriodAdapter = iEventPeriodAdapter;
    }
}
