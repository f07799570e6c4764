/*
 * Shows each Config as an icon and a name in item_eventclassify, and reports a tap on the row's
 * root to the listener set with setiEventClassifyAdapter.
 */
package com.valnorix.giftbook.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnorix.giftbook.R;
import com.valnorix.giftbook.entity.Config;
import com.valnorix.giftbook.utils.D;

/**
 * 事件分类适配器
 */

public class EventClassifyAdapter extends BaseQuickAdapter<Config, BaseViewHolder> {

    private Context mContext;

    public EventClassifyAdapter(Context context) {
        super(R.layout.item_eventclassify);
        this.mContext = context;
    }

    /**
     * The image URL is passed through D.getImage before Glide loads it. The Config captured here
     * is the one handed to onClick, because the listener is replaced on every bind.
     */
    @Override
    protected void convert(BaseViewHolder holder, final Config config) {
        //图片
        Glide.with(mContext).load(D.getImage(config.getImageurl())).into((ImageView) holder.getView(R.id.item_eventclassify_image));
        //名称
        holder.setText(R.id.item_eventclassify_value, config.getValue());

        //根布局点击回调
        holder.getView(R.id.item_eventclassify_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still receives taps;
                // with none set, the tap is dropped.
                if (iEventClassifyAdapter != null) {
                    iEventClassifyAdapter.onClick(config);
                }
            }
        });
    }

    //注册点击回调
    public interface IEventClassifyAdapter {
        void onClick(Config config);
    }

    private EventClassifyAdapter.IEventClassifyAdapter iEventClassifyAdapter;

    public void setiEventClassifyAdapter(EventClassifyAdapter.IEventClassifyAdapter iEventClassifyAdapter) {
        this.iEventClassifyAdapter = iEventClassifyAdapter;
    }
}
