/*
 * Connects EditUserDetailsActivity's profile widgets to its fields and sends taps on eight views
 * to onViewClicked(View). Seven of the tapped views (avatar, nick, gender, birthday, occupation,
 * address and signature) are also stored in activity fields, cast to RoundedImageView or TextView.
 * The back view is only tapped, while the avatar background, image list and avi_layout are only
 * stored. Each tapped view is kept in a private field so unbind can detach its listener after it
 * nulls the activity's fields. Every lookup is required, so the layout must contain all these ids
 * before construction.
 */
package com.valnorix.yeyuhaiba.activity.main.me.userdetails.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valnorix.yeyuhaiba.R;

/**
 * Binds EditUserDetailsActivity's views and click handlers by id; unbind releases them.
 */
public class EditUserDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and null after unbind; unbind uses this to detect a repeated call.
   */
  private EditUserDetailsActivity target;

  /**
   * These private references let unbind reach the tapped views after the activity fields are
   * cleared; the back view has no activity field at all.
   */
  private View viewEdituserdetailsAvatar;

  private View viewEdituserdetailsNick;

  private View viewEdituserdetailsGender;

  private View viewEdituserdetailsBirthday;

  private View viewEdituserdetailsOccupation;

  private View viewEdituserdetailsAddress;

  private View viewEdituserdetailsSignature;

  private View viewEdituserdetailsBack;

  @UiThread
  public EditUserDetailsActivity_ViewBinding(EditUserDetailsActivity target) {
    // With the decor view as the root, ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserDetailsActivity_ViewBinding(final EditUserDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.edituserdetailsAvatarBg = Utils.findRequiredViewAsType(source, R.id.edituserdetails_avatar_bg, "field 'edituserdetailsAvatarBg'", ImageView.class);
    // The view is fetched untyped once, so the same instance is both stored as a typed field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.edituserdetails_avatar, "field 'edituserdetailsAvatar' and method 'onViewClicked'");
    // castView checks the type; if the avatar in the layout is not a RoundedImageView,
    // construction fails with a message naming the field.
    target.edituserdetailsAvatar = Utils.castView(view, R.id.edituserdetails_avatar, "field 'edituserdetailsAvatar'", RoundedImageView.class);
    viewEdituserdetailsAvatar = view;
    // All eight listeners forward the tapped view, so onViewClicked can tell the sources apart by
    // the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edituserdetails_nick, "field 'edituserdetailsNick' and method 'onViewClicked'");
    target.edituserdetailsNick = Utils.castView(view, R.id.edituserdetails_nick, "field 'edituserdetailsNick'", TextView.class);
    viewEdituserdetailsNick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edituserdetails_gender, "field 'edituserdetailsGender' and method 'onViewClicked'");
    target.edituserdetailsGender = Utils.castView(view, R.id.edituserdetails_gender, "field 'edituserdetailsGender'", TextView.class);
    viewEdituserdetailsGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edituserdetails_birthday, "field 'edituserdetailsBirthday' and method 'onViewClicked'");
    target.edituserdetailsBirthday = Utils.castView(view, R.id.edituserdetails_birthday, "field 'edituserdetailsBirthday'", TextView.class);
    viewEdituserdetailsBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edituserdetails_occupation, "field 'edituserdetailsOccupation' and method 'onViewClicked'");
    target.edituserdetailsOccupation = Utils.castView(view, R.id.edituserdetails_occupation, "field 'edituserdetailsOccupation'", TextView.class);
    viewEdituserdetailsOccupation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edituserdetails_address, "field 'edituserdetailsAddress' and method 'onViewClicked'");
    target.edituserdetailsAddress = Utils.castView(view, R.id.edituserdetails_address, "field 'edituserdetailsAddress'", TextView.class);
    viewEdituserdetailsAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edituserdetails_signature, "field 'edituserdetailsSignature' and method 'onViewClicked'");
    target.edituserdetailsSignature = Utils.castView(view, R.id.edituserdetails_signature, "field 'edituserdetailsSignature'", TextView.class);
    viewEdituserdetailsSignature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two are stored but get no listener, so they have no private view field.
    target.edituserdetailsImages = Utils.findRequiredViewAsType(source, R.id.edituserdetails_images, "field 'edituserdetailsImages'", RecyclerView.class);
    target.avi_layout = Utils.findRequiredViewAsType(source, R.id.avi_layout, "field 'avi_layout'", LinearLayout.class);
    // The back view is only tapped; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.edituserdetails_back, "method 'onViewClicked'");
    viewEdituserdetailsBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserDetailsActivity target = this.target;
    // Guards against a second unbind, since target is null once bindings are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first and listeners second; the private view fields keep the
    // views reachable for the second step.
    target.edituserdetailsAvatarBg = null;
    target.edituserdetailsAvatar = null;
    target.edituserdetailsNick = null;
    target.edituserdetailsGender = null;
    target.edituserdetailsBirthday = null;
    target.edituserdetailsOccupation = null;
    target.edituserdetailsAddress = null;
    target.edituserdetailsSignature = null;
    target.edituserdetailsImages = null;
    target.avi_layout = null;

    // Removing each listener drops the view's reference to the anonymous listener, and with it the
    // reference to the activity.
    viewEdituserdetailsAvatar.setOnClickListener(null);
    viewEdituserdetailsAvatar = null;
    viewEdituserdetailsNick.setOnClickListener(null);
    viewEdituserdetailsNick = null;
    viewEdituserdetailsGender.setOnClickListener(null);
    viewEdituserdetailsGender = null;
    viewEdituserdetailsBirthday.setOnClickListener(null);
    viewEdituserdetailsBirthday = null;
    viewEdituserdetailsOccupation.setOnClickListener(null);
    viewEdituserdetailsOccupation = null;
    viewEdituserdetailsAddress.setOnClickListener(null);
    viewEdituserdetailsAddress = null;
    viewEdituserdetailsSignature.setOnClickListener(null);
    viewEdituserdetailsSignature = null;
    viewEdituserdetailsBack.setOnClickListener(null);
    viewEdituserdetailsBack = null;
  }
}
