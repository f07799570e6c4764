/*
 * Binds a grid of image strings in which the sentinel value "{IMAGE_ITEM_ADD}" stands for an
 * add-photo tile rather than an image. Real entries are loaded either as local paths or through
 * D.getAvatarPath, and they can carry a delete icon. Taps on the add tile, an image or a delete
 * icon go to the IReportImageAdapter listener as chooseImage, lookImage or removeImage.
 */
package com.valnorix.yeyuhaiba.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.util.D;

public class SquareImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;

    public SquareImageAdapter(Context context) {
        super(R.layout.item_image);
        this.mContext = context;
    }

    private IReportImageAdapter iReportImageAdapter;

    public void setiReportImageAdapter(IReportImageAdapter iReportImageAdapter) {
        this.iReportImageAdapter = iReportImageAdapter;
    }

    /**
     * Defaults to true; callers turn it off for read-only grids. It is read in convert, so rows
     * that are already bound change only when they are rebound.
     */
    private boolean havaDelete = true;

    public void setHavaDelete(boolean havaDelete) {
        this.havaDelete = havaDelete;
    }

    /**
     * When true, entries are loaded as given, for example files picked on the device. When false,
     * each entry first goes through D.getAvatarPath.
     */
    private boolean isLocal = false;

    public void setLocal(boolean local) {
        isLocal = local;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The sentinel is matched exactly, so the data must hold this exact string wherever the
        // add tile should appear.
        if (item.equals("{IMAGE_ITEM_ADD}")) {
            helper.setImageResource(R.id.item_image, R.mipmap.me_icon_photo);
            helper.setOnClickListener(R.id.item_image, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iReportImageAdapter != null) {
                        iReportImageAdapter.chooseImage();
                    }
                }
            });
        } else {
            Glide.with(mContext).load(isLocal ? item : D.getAvatarPath(item)).into((ImageView) helper.getView(R.id.item_image));
            helper.setOnClickListener(R.id.item_image, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iReportImageAdapter != null) {
                        // lookImage carries no position, so the listener cannot tell from this
                        // call which image was tapped.
                        iReportImageAdapter.lookImage();
                    }
                }
            });
            helper.setOnClickListener(R.id.item_image_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iReportImageAdapter != null) {
                        // Passes the holder's layout position at tap time, not a data index. Any
                        // header rows would shift it from the position in getData().
                        iReportImageAdapter.removeImage(helper.getLayoutPosition());
                    }

                }
            });
        }
        // The add tile never shows a delete icon. Real images show one only while havaDelete is
        // true.
        helper.setVisible(R.id.item_image_delete, (havaDelete && !item.equals("{IMAGE_ITEM_ADD}")));
    }

    public interface IReportImageAdapter {
        void chooseImage();

        void removeImage(int position);

        void lookImage();
    }
}
