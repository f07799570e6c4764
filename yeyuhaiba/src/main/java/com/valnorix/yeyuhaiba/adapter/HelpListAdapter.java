/*
 * Shows each Help item's question and answer text in a row; rows set no click handling.
 */
package com.valnorix.yeyuhaiba.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.bean.Help;

public class HelpListAdapter extends BaseQuickAdapter<Help, BaseViewHolder> {
    private Context context;

    public HelpListAdapter(Context context) {
        super(R.layout.item_help);
        this.context = context;
    }

    /**
     * Only the two text views are set, so each bind simply overwrites the text of a recycled row.
     */
    @Override
    protected void convert(BaseViewHolder helper, Help item) {
        helper.setText(R.id.item_help_question, item.getQuestion());
        helper.setText(R.id.item_help_answer, item.getAnswer());
    }

}
