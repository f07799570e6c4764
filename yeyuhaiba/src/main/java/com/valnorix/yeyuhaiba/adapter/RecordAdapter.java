/*
 * Binds food records as rows that show the number, the type label and the creation time.
 */
package com.valnorix.yeyuhaiba.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.bean.Food;

public class RecordAdapter extends BaseQuickAdapter<Food, BaseViewHolder> {

    /**
     * Stores the context in the mContext field inherited from BaseQuickAdapter; the int parameter
     * takes no part in binding.
     */
    public RecordAdapter(Context context, int type) {
        super(R.layout.item_record);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Food item) {
        helper.setText(R.id.item_record_num, item.getNum());
        helper.setText(R.id.item_record_type, item.getType().getLabel());
        helper.setText(R.id.item_record_time, item.getCreatetime());
    }
}
