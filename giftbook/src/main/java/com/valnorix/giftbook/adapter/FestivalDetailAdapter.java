/*
 * Fills each item_festival_detail row with a FestivalDetail's name and value text; these rows have
 * no click handling.
 */
package com.valnorix.giftbook.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnorix.giftbook.R;
import com.valnorix.giftbook.entity.FestivalDetail;

/**
 * 节日系统中的节日明细列表
 */
public class FestivalDetailAdapter extends BaseQuickAdapter<FestivalDetail, BaseViewHolder> {

    private Context mContext;

    public FestivalDetailAdapter(Context context) {
        super(R.layout.item_festival_detail);
        this.mContext = context;
    }

    /**
     * Both texts are taken from the entity as stored, with no fallback for empty values.
     */
    @Override
    protected void convert(BaseViewHolder holder, final FestivalDetail festivalDetail) {
        //名称
        holder.setText(R.id.item_festival_detail_name, festivalDetail.getName());
        //内容
        holder.setText(R.id.item_festival_detail_value, festivalDetail.getValue());
    }

}
