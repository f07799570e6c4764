/*
 * Binds TGoods items to item_goods rows. Each row shows a picture, a shop-type badge, the title,
 * sales count, post-coupon price, coupon amount and shop name. A row tap goes to IGoodsAdapter.
 */
package com.valnorix.giftbook.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnorix.giftbook.R;
import com.valnorix.giftbook.entity.TGoods;

/**
 * 商品列表适配器
 */
public class GoodsAdapter extends BaseQuickAdapter<TGoods, BaseViewHolder> {

    private Context mContext;

    public GoodsAdapter(Context context) {
        super(R.layout.item_goods);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final TGoods item) {
        //图片
        Glide.with(mContext).load(item.getPict_url()).into((ImageView) holder.getView(R.id.item_goods_image));
        //   <Item_0：为淘宝，1：为天猫>
        holder.setText(R.id.item_goods_user_type, "0".equals(item.getUser_type()) ? "    淘宝    " : "1".equals(item.getUser_type()) ? "    天猫    " : "");
        // The badge text is blank for any user_type other than 0 or 1, yet the background takes
        // the type-1 shape for every value except 0. The title gets leading spaces only when badge
        // text is shown, leaving room at its start. A coupon text of exactly 0元券 hides both the
        // coupon view and the size layout.
        holder.getView(R.id.item_goods_user_type).setBackgroundResource("0".equals(item.getUser_type()) ? R.drawable.shape_taobao_50 : R.drawable.shape_tianmao_50);
        //名称
        holder.setText(R.id.item_goods_title, ("0".equals(item.getUser_type()) || "1".equals(item.getUser_type()) ? "                " : "") + item.getTao_title());
        //销售量
        holder.setText(R.id.item_goods_sellCount, item.getSellCount() + "人购买");
        //预览券后
        holder.setText(R.id.item_goods_monty, item.getQuanhou_jiage());
        //大小
        holder.setText(R.id.item_goods_size, item.getSize());
        //优惠券
        holder.setText(R.id.item_goods_coupons, item.getCoupon_info_money());
        //是否显示无优惠券
        holder.setVisible(R.id.item_goods_coupons, !"0元券".equals(item.getCoupon_info_money()));
        //大小layout
        holder.setVisible(R.id.item_goods_size_layout, !"0元券".equals(item.getCoupon_info_money()));
        //商铺名称
        holder.setText(R.id.item_goods_shop_title, item.getShop_title());

        //根布局点击回调
        holder.getView(R.id.item_goods_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at tap time; with none set, the tap is ignored.
                if (iGoodsAdapter != null) {
                    iGoodsAdapter.onRootClick(item);
                }
            }
        });
    }

    //注册点击回调
    public interface IGoodsAdapter {
        void onRootClick(TGoods tGoods);
    }

    private IGoodsAdapter iGoodsAdapter;

    public void setiGoodsAdapter(IGoodsAdapter iGoodsAdapter) {
        this.iGoodsAdapter = iGoodsAdapter;
    }
}
