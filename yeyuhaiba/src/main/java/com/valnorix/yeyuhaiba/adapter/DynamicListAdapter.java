/*
 * Shows a Dynamic post: the sponsor's avatar, nick and remark, the content, the creation time, and
 * a nested grid of images. The image URLs come from one string split on ';'. Each bind builds a
 * new SquareImageAdapter, calls setHavaDelete(false) on it, and gives it a fresh list, so rows
 * never share image data. The grid is hidden when the post has no URLs.
 */
package com.valnorix.yeyuhaiba.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.bean.Dynamic;
import com.valnorix.yeyuhaiba.util.D;

import java.util.ArrayList;
import java.util.List;

public class DynamicListAdapter extends BaseQuickAdapter<Dynamic, BaseViewHolder> {
    private Context context;
    private SquareImageAdapter squareImageAdapter;
    private List<String> imageList;

    public DynamicListAdapter(Context context) {
        super(R.layout.item_dynamic);
        this.context = context;
    }

    /**
     * Reassigned on every convert, so they refer only to the row bound last.
     */
    RoundedImageView itemDynamicAvatar;
    TextView itemDynamicNick;
    TextView itemDynamicRemark;
    TextView itemDynamicContent;
    RecyclerView itemDynamicImages;
    TextView itemDynamicTime;

    @Override
    protected void convert(BaseViewHolder helper, Dynamic item) {
        itemDynamicAvatar = helper.getView(R.id.item_dynamic_avatar);
        itemDynamicNick = helper.getView(R.id.item_dynamic_nick);
        itemDynamicRemark = helper.getView(R.id.item_dynamic_remark);
        itemDynamicContent = helper.getView(R.id.item_dynamic_content);
        itemDynamicImages = helper.getView(R.id.item_dynamic_images);
        itemDynamicTime = helper.getView(R.id.item_dynamic_time);
        squareImageAdapter = new SquareImageAdapter(context);
        squareImageAdapter.setHavaDelete(false);
        imageList = new ArrayList<String>();
        // A null or empty urls string leaves imageList empty; the grid is then hidden, and its
        // layout manager is not replaced.
        if (item.getUrls() != null && !"".equals(item.getUrls())) {
            // Splits on ';'. Four images give 2 columns, making a 2x2 grid; any other count gives
            // that many columns, so "a;b;c" gives 3. Trailing empty parts are dropped by
            // String.split, so "a;b;" gives 2 images.
            if (item.getUrls().contains(";")) {
                for (String image : item.getUrls().split(";")) {
                    imageList.add(image);
                }
                itemDynamicImages.setLayoutManager(new GridLayoutManager(mContext, imageList.size() == 4 ? 2 : imageList.size()));

            } else {
                // A URL with no ';' is one image in one column.
                imageList.add(item.getUrls());
                itemDynamicImages.setLayoutManager(new GridLayoutManager(mContext, 1));
            }
        }

        itemDynamicImages.setAdapter(squareImageAdapter);
        squareImageAdapter.setNewData(imageList);
        itemDynamicImages.setVisibility(imageList.size() > 0 ? View.VISIBLE : View.GONE);
        // getSponsor() must be non-null, because avatar, nick and remark are all read from it.
        Glide.with(context).load(D.getAvatarPath(item.getSponsor().getAvatar())).into(itemDynamicAvatar);
        itemDynamicNick.setText(item.getSponsor().getNick());
        itemDynamicRemark.setText(D.getRemark(item.getSponsor()));
        itemDynamicContent.setText(item.getContent());
        itemDynamicTime.setText(item.getCreatetime());
    }


}
