/*
 * Binds the home list, which mixes two row kinds picked by item type: site cards (type 0) and a
 * trailing "add site" tile (type 1). Site rows are cast to Site, show its first image, name, type
 * label, distance and district, and open the site details screen when tapped. The add tile does no
 * work of its own; it forwards the tap to the IIndexAdapter listener, if one has been set.
 */
package com.valnorix.yeyuhaiba.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valnorix.yeyuhaiba.Config;
import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.StartIntentActivity;
import com.valnorix.yeyuhaiba.bean.Site;

public class IndexAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private Context mContext;

    /**
     * Passes no initial list, so the rows come later from the caller. The type-to-layout pairs
     * registered here must match the item types that the entities report.
     */
    public IndexAdapter(Context context) {
        super(null);
        this.mContext = context;
        addItemType(0, R.layout.item_index_site);
        addItemType(1, R.layout.item_addsite);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Any type other than 0 falls into the add-tile branch, so the add tile is not tied to
        // type 1 alone.
        if (item.getItemType() == 0) {
            helper.getView(R.id.item_index_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StartIntentActivity.StartSiteDetailsActivity((Site) item);
                }
            });
            // Only the first entry of a semicolon-separated url list is loaded: "a.jpg;b.jpg"
            // loads Config.IMAGE_PATH + "a.jpg", while a single "a.jpg" is used whole.
            Glide.with(mContext).load(Config.IMAGE_PATH + (((Site) item).getUrls().contains(";") ? ((Site) item).getUrls().split(";")[0] : ((Site) item).getUrls())).into((ImageView) helper.getView(R.id.item_index_image));
            helper.setText(R.id.item_index_name, ((Site) item).getName());
            helper.setText(R.id.item_index_type, ((Site) item).getType().getLabel());
            helper.setText(R.id.item_index_long, ((Site) item).getDistance());
            helper.setText(R.id.item_index_district, ((Site) item).getDistrict());
        } else {
            helper.getView(R.id.item_addsite_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the tap happens, so it can be set after the rows
                    // are bound.
                    if (iIndexAdapter != null) {
                        iIndexAdapter.addSite();
                    }
                }
            });
        }
    }

    /**
     * Optional receiver for add-tile taps; while it is null those taps do nothing.
     */
    private IIndexAdapter iIndexAdapter;

    public void setiIndexAdapter(IIndexAdapter iIndexAdapter) {
        this.iIndexAdapter = iIndexAdapter;
    }

    public interface IIndexAdapter {
        void addSite();
    }
}
