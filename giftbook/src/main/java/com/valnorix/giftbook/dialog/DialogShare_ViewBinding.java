/*
 * Fills the three view fields of a DialogShare from its inflated layout and clears them again on
 * unbind; ButterKnife.bind creates it and returns it as the Unbinder.
 */
package com.valnorix.giftbook.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnorix.giftbook.R;

public class DialogShare_ViewBinding implements Unbinder {
  private DialogShare target;

  @UiThread
  public DialogShare_ViewBinding(DialogShare target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from source or the view is not of the
    // given class.
    target.dialogShareWeichat = Utils.findRequiredViewAsType(source, R.id.dialog_share_weichat, "field 'dialogShareWeichat'", LinearLayout.class);
    target.dialogShareWeiquan = Utils.findRequiredViewAsType(source, R.id.dialog_share_weiquan, "field 'dialogShareWeiquan'", LinearLayout.class);
    target.dialogShareCancle = Utils.findRequiredViewAsType(source, R.id.dialog_share_cancle, "field 'dialogShareCancle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogShare target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogShareWeichat = null;
    target.dialogShareWeiquan = null;
    target.dialogShareCancle = null;
  }
}
