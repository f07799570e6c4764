/*
 * Binds a gift picker that always has one selected TypeGift. On the first bind it selects the
 * first data item and reports it to the listener. After that, a tap selects the tapped gift,
 * reports it, and rebinds every row so that only the matching id gets the highlighted background.
 */
package com.valnorix.yeyuhaiba.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.bean.TypeGift;
import com.valnorix.yeyuhaiba.util.D;
import com.valnorix.yeyuhaiba.view.SquareLinearLayout;

public class TypeGiftAdapter extends BaseQuickAdapter<TypeGift, BaseViewHolder> {

    private Context context;

    public TypeGiftAdapter(Context context) {
        super(R.layout.item_gift_item);
        this.context = context;
    }

    /**
     * Null until the first bind. After that it always holds the chosen gift and is never cleared.
     */
    private TypeGift typeGift;

    @Override
    protected void convert(BaseViewHolder helper, TypeGift item) {
        // The data must not be empty and the listener must already be set before any row binds.
        // Otherwise get(0) or the chosseTypeGift call throws.
        if(typeGift==null){
            typeGift= getData().get(0);
            iTypeGiftAdapter.chosseTypeGift(typeGift);
        }
        helper.setText(R.id.item_gift_item_label,item.getLabel());
        Glide.with(context).load(D.getAvatarPath(item.getUrl())).into((ImageView) helper.getView(R.id.item_gift_item_image));
        helper.setText(R.id.item_gift_item_moneystring,item.getMoneystring());
        SquareLinearLayout layout= helper.getView(R.id.item_gift_item_root);
        // The highlight is decided by id: a row whose id equals the selected gift's id gets
        // hollow_9d92f3_2, and every other row gets white_radius.
        layout.setBackground(context.getResources().getDrawable(typeGift.getId()==item.getId()?R.drawable.hollow_9d92f3_2:R.drawable.white_radius));
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The change is reported before notifyDataSetChanged, so the listener sees the new
                // choice before the highlights are redrawn.
                typeGift=item;
                iTypeGiftAdapter.chosseTypeGift(typeGift);
                notifyDataSetChanged();
            }
        });
    }

    private ITypeGiftAdapter iTypeGiftAdapter;

    public void setiTypeGiftAdapter(ITypeGiftAdapter iTypeGiftAdapter) {
        this.iTypeGiftAdapter = iTypeGiftAdapter;
    }

    public interface ITypeGiftAdapter {
        void chosseTypeGift(TypeGift typeGift);
    }
}
