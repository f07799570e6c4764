/*
 * Assigns each of BottomBar's twelve bound view fields by looking up its id inside a source view,
 * and sets them back to null on unbind. ButterKnife.bind(this, view) in BottomBar reaches the
 * two-argument constructor with the inflated layout as source. After unbind the bar's view fields
 * are null, so its reset and Choose methods must not be called on it again.
 */
package com.valnorix.giftbook.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnorix.giftbook.R;

public class BottomBar_ViewBinding implements Unbinder {
  private BottomBar target;

  @UiThread
  public BottomBar_ViewBinding(BottomBar target) {
    // The single-argument form treats the BottomBar itself as the view to search, which only works
    // once the bar's children are already attached.
    this(target, target);
  }

  @UiThread
  public BottomBar_ViewBinding(BottomBar target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type, using the quoted field name in its message.
    target.bottomBarHomeImage = Utils.findRequiredViewAsType(source, R.id.bottom_bar_home_image, "field 'bottomBarHomeImage'", ImageView.class);
    target.bottomBarHome = Utils.findRequiredViewAsType(source, R.id.bottom_bar_home, "field 'bottomBarHome'", RelativeLayout.class);
    target.bottomBarFaquanImage = Utils.findRequiredViewAsType(source, R.id.bottom_bar_faquan_image, "field 'bottomBarFaquanImage'", ImageView.class);
    target.bottomBarFaquan = Utils.findRequiredViewAsType(source, R.id.bottom_bar_faquan, "field 'bottomBarFaquan'", RelativeLayout.class);
    target.bottomBarMyselfImage = Utils.findRequiredViewAsType(source, R.id.bottom_bar_myself_image, "field 'bottomBarMyselfImage'", ImageView.class);
    target.bottomBarMyself = Utils.findRequiredViewAsType(source, R.id.bottom_bar_myself, "field 'bottomBarMyself'", RelativeLayout.class);
    target.bottomBarHomeLabal = Utils.findRequiredViewAsType(source, R.id.bottom_bar_home_labal, "field 'bottomBarHomeLabal'", TextView.class);
    target.bottomBarFaquanLabal = Utils.findRequiredViewAsType(source, R.id.bottom_bar_faquan_labal, "field 'bottomBarFaquanLabal'", TextView.class);
    target.bottomBarMyselfLabal = Utils.findRequiredViewAsType(source, R.id.bottom_bar_myself_labal, "field 'bottomBarMyselfLabal'", TextView.class);
    target.bottomBarGoods = Utils.findRequiredViewAsType(source, R.id.bottom_bar_goods, "field 'bottomBarGoods'", RelativeLayout.class);
    target.bottomBarGoodsImage = Utils.findRequiredViewAsType(source, R.id.bottom_bar_goods_image, "field 'bottomBarGoodsImage'", ImageView.class);
    target.bottomBarGoodsLabal = Utils.findRequiredViewAsType(source, R.id.bottom_bar_goods_labal, "field 'bottomBarGoodsLabal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomBar target = this.target;
    // Clearing the stored target first makes a second unbind throw instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomBarHomeImage = null;
    target.bottomBarHome = null;
    target.bottomBarFaquanImage = null;
    target.bottomBarFaquan = null;
    target.bottomBarMyselfImage = null;
    target.bottomBarMyself = null;
    target.bottomBarHomeLabal = null;
    target.bottomBarFaquanLabal = null;
    target.bottomBarMyselfLabal = null;
    target.bottomBarGoods = null;
    target.bottomBarGoodsImage = null;
    target.bottomBarGoodsLabal = null;
  }
}
