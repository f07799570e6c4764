/*
 * Looks up the six gift-row views inside a given source view and stores them in GiftListAdapter's
 * annotated fields; unbind sets them back to null. There is only a constructor that takes a source
 * view, because an adapter has no window of its own to search.
 */
package com.valnorix.yeyuhaiba.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valnorix.yeyuhaiba.R;

public class GiftListAdapter_ViewBinding implements Unbinder {
  private GiftListAdapter target;

  @UiThread
  public GiftListAdapter_ViewBinding(GiftListAdapter target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view is not of the
    // stated class, and names the field in the message. The first failure stops all the later
    // lookups.
    target.itemGiftUserAvatar = Utils.findRequiredViewAsType(source, R.id.item_gift_user_avatar, "field 'itemGiftUserAvatar'", RoundedImageView.class);
    target.itemGiftUserNick = Utils.findRequiredViewAsType(source, R.id.item_gift_user_nick, "field 'itemGiftUserNick'", TextView.class);
    target.itemGiftUserRemark = Utils.findRequiredViewAsType(source, R.id.item_gift_user_remark, "field 'itemGiftUserRemark'", TextView.class);
    target.itemGiftGiftUrl = Utils.findRequiredViewAsType(source, R.id.item_gift_gift_url, "field 'itemGiftGiftUrl'", ImageView.class);
    target.itemGiftGiftRemark = Utils.findRequiredViewAsType(source, R.id.item_gift_gift_remark, "field 'itemGiftGiftRemark'", TextView.class);
    target.itemGiftGiftTime = Utils.findRequiredViewAsType(source, R.id.item_gift_gift_time, "field 'itemGiftGiftTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftListAdapter target = this.target;
    // Unbinding can happen only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the stored target before the fields, so a repeated call fails at the check above
    // instead of nulling the fields again.
    this.target = null;

    target.itemGiftUserAvatar = null;
    target.itemGiftUserNick = null;
    target.itemGiftUserRemark = null;
    target.itemGiftGiftUrl = null;
    target.itemGiftGiftRemark = null;
    target.itemGiftGiftTime = null;
  }
}
