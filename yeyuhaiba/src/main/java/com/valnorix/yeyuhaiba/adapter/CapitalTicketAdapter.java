/*
 * Fills each list row with a TicketAndFood item's image, label and money text, and reports taps on
 * a row by the item's id. The listener is optional and is set through the setter; while it is
 * null, taps do nothing. Glide loads the image using the path that D.getAvatarPath returns for the
 * item's URL.
 */
package com.valnorix.yeyuhaiba.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.bean.TicketAndFood;
import com.valnorix.yeyuhaiba.util.D;

public class CapitalTicketAdapter extends BaseQuickAdapter<TicketAndFood, BaseViewHolder> {
    private ICapitalTicketAdapter iCapitalTicketAdapter;
    private Context context;

    public CapitalTicketAdapter(Context context) {
        super(R.layout.item_capical);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TicketAndFood item) {
        Glide.with(context).load(D.getAvatarPath(item.getUrl())).into((ImageView) helper.getView(R.id.item_capical_url));
        helper.setText(R.id.item_capical_label, item.getLabal());
        helper.setText(R.id.item_capical_moneystring, item.getMoneystring());
        // A new listener is attached on every bind, so a recycled row always reports the id of the
        // item it shows now.
        helper.getView(R.id.item_capical_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iCapitalTicketAdapter != null) {
                    iCapitalTicketAdapter.OnClickListener(item.getId());
                }
            }
        });
    }

    /**
     * Callback for row taps; it receives the id string of the item that was tapped.
     */
    public interface ICapitalTicketAdapter {
        void OnClickListener(String id);
    }

    public ICapitalTicketAdapter getiCapitalTicketAdapter() {
        return iCapitalTicketAdapter;
    }

    /**
     * Can be set or replaced at any time; the check inside onClick reads the current value when
     * the tap happens.
     */
    public void setiCapitalTicketAdapter(ICapitalTicketAdapter iCapitalTicketAdapter) {
        this.iCapitalTicketAdapter = iCapitalTicketAdapter;
    }
}
