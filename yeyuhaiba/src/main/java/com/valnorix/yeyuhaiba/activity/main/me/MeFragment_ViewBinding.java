/*
 * Binds MeFragment's profile views (avatar, nick, gender, age, constellation) inside a fragment
 * root view. It wires seven debounced clicks, the avatar plus six entries with no field, to
 * onViewClicked(View). Only a two-argument constructor exists, so the caller must supply the root
 * view. unbind clears the five fragment fields and the seven listeners, and may be called only
 * once.
 */
package com.valnorix.yeyuhaiba.activity.main.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnorix.yeyuhaiba.R;

/**
 * Binds MeFragment's views and click handlers by id; unbind releases them.
 */
public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  /**
   * Seven mirrors of clicked views; six of them (setting, order, capital, gift, roster, help)
   * exist only here, so without these fields unbind could not reach them.
   */
  private View viewMeAvatar;

  private View viewMeSetting;

  private View viewMeOrder;

  private View viewMeCapital;

  private View viewMeGift;

  private View viewMeRoster;

  private View viewMeHelp;

  /**
   * source is searched for every id, and each lookup throws IllegalStateException naming the field
   * or method if the id is missing, so source must be the inflated fragment layout.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.me_avatar, "field 'meAvatar' and method 'onViewClicked'");
    target.meAvatar = Utils.castView(view, R.id.me_avatar, "field 'meAvatar'", ImageView.class);
    viewMeAvatar = view;
    // All seven listeners pass the clicked view on, so onViewClicked must branch on its id. The
    // shared debounce drops a second quick tap on any of them until the main thread runs the
    // re-enable post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.meNick = Utils.findRequiredViewAsType(source, R.id.me_nick, "field 'meNick'", TextView.class);
    // meGender is an ImageView, unlike the text fields around it, so the typed lookup fails if the
    // layout uses a different view type for it.
    target.meGender = Utils.findRequiredViewAsType(source, R.id.me_gender, "field 'meGender'", ImageView.class);
    target.meAge = Utils.findRequiredViewAsType(source, R.id.me_age, "field 'meAge'", TextView.class);
    target.meConstellation = Utils.findRequiredViewAsType(source, R.id.me_constellation, "field 'meConstellation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.me_setting, "method 'onViewClicked'");
    viewMeSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_order, "method 'onViewClicked'");
    viewMeOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_capital, "method 'onViewClicked'");
    viewMeCapital = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_gift, "method 'onViewClicked'");
    viewMeGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_roster, "method 'onViewClicked'");
    viewMeRoster = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_help, "method 'onViewClicked'");
    viewMeHelp = view;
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
    MeFragment target = this.target;
    // Guarding on target makes a second unbind throw instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meAvatar = null;
    target.meNick = null;
    target.meGender = null;
    target.meAge = null;
    target.meConstellation = null;

    // Listeners are removed after the fields are nulled; the mirrors stay usable because they are
    // separate from the fragment's fields.
    viewMeAvatar.setOnClickListener(null);
    viewMeAvatar = null;
    viewMeSetting.setOnClickListener(null);
    viewMeSetting = null;
    viewMeOrder.setOnClickListener(null);
    viewMeOrder = null;
    viewMeCapital.setOnClickListener(null);
    viewMeCapital = null;
    viewMeGift.setOnClickListener(null);
    viewMeGift = null;
    viewMeRoster.setOnClickListener(null);
    viewMeRoster = null;
    viewMeHelp.setOnClickListener(null);
    viewMeHelp = null;
  }
}
