/*
 * Lists map input tips (com.amap Tip) with their name and address, and passes the tapped Tip to an
 * optional listener set through setiChooseSiteAdapter. While no listener is set, taps do nothing.
 */
package com.valnorix.yeyuhaiba.adapter;

import android.content.Context;
import android.view.View;

import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnorix.yeyuhaiba.R;

public class ChooseSiteAdapter extends BaseQuickAdapter<Tip, BaseViewHolder> {
    private IChooseSiteAdapter iChooseSiteAdapter;
    private Context context;

    public ChooseSiteAdapter(Context context) {
        super(R.layout.item_choosesite);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Tip item) {
        helper.setText(R.id.item_choosesite_name, item.getName());
        helper.setText(R.id.item_choosesite_address, item.getAddress());
        // A new listener is attached on each bind, so a recycled row reports the Tip it shows now,
        // not the one it was first made for.
        helper.getView(R.id.item_choosesite_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iChooseSiteAdapter != null) {
                    iChooseSiteAdapter.OnClickListener(item);
                }
            }
        });
    }

    /**
     * Callback for row taps; it receives the whole Tip, not only its name.
     */
    public interface IChooseSiteAdapter {
        void OnClickListener(Tip tip);
    }

    public void setiChooseSiteAdapter(IChooseSiteAdapter iChooseSiteAdapter) {
        this.iChooseSiteAdapter = iChooseSiteAdapter;
    }
}
