/*
 * Shows each Config as an icon and a name in item_goodsitem, and forwards a tap on the row to the
 * IGoodsItemAdapter listener.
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

/**
 * 商品item列表适配器
 */
public class GoodsItemAdapter extends BaseQuickAdapter<Config, BaseViewHolder> {

    private Context mContext;

    public GoodsItemAdapter(Context context) {
        super(R.layout.item_goodsitem);
        this.mContext = context;
    }

    /**
     * Unlike EventClassifyAdapter, this passes the image URL to Glide as stored, without
     * D.getImage.
     */
    @Override
    protected void convert(BaseViewHolder holder, final Config config) {
        //图标
        Glide.with(mContext).load(config.getImageurl()).into((ImageView) holder.getView(R.id.item_goodsitem_image));
        //名称
        holder.setText(R.id.item_goodsitem_value, config.getValue());

        //根布局点击回调
        holder.getView(R.id.item_goodsitem_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each bind sets a new click listener that captures the current Config, so a
                // recycled row reports the item it now shows. With no listener set, the tap does
                // nothing.
                if (iGoodsItemAdapter != null) {
                    iGoodsItemAdapter.onRootClick(config);
                }
            }
        });
    }

    //注册点击回调
    public interface IGoodsItemAdapter {
        void onRootClick(Config config);
    }

    private IGoodsItemAdapter iGoodsItemAdapter;

    public void setiGoodsItemAdapter(IGoodsItemAdapter iGoodsItemAdapter) {
        this.iGoodsItemAdapter = iGoodsItemAdapter;
    }
}
