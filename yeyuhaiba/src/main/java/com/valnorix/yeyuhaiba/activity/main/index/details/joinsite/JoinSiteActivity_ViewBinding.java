/*
 * Binds JoinSiteActivity's view fields and routes clicks from five views to its onViewClicked. It
 * keeps a reference to each clickable view so unbind can detach the listeners later. The
 * one-argument constructor uses the window's decor view as the root to search. Every lookup is
 * required, so a missing id or wrong view type fails at bind time instead of leaving a null field.
 * unbind clears all fields and listeners and may run once: a second call throws.
 */
package com.valnorix.yeyuhaiba.activity.main.index.details.joinsite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.view.ImmerseToolBar;

public class JoinSiteActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private JoinSiteActivity target;

  /**
   * Clickable views are held separately so unbind can remove their listeners even after the target
   * fields are nulled.
   */
  private View viewAddroom;

  private View viewPosition;

  private View viewLeader;

  private View viewAddmember;

  private View viewSubmit;

  @UiThread
  public JoinSiteActivity_ViewBinding(JoinSiteActivity target) {
    // With no root given, lookups search the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinSiteActivity_ViewBinding(final JoinSiteActivity target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming the field if the id is absent or the view is not an
    // ImmerseToolBar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.activityJoinsiteAvatar = Utils.findRequiredViewAsType(source, R.id.activity_joinsite_avatar, "field 'activityJoinsiteAvatar'", RoundedImageView.class);
    target.activityJoinsiteNick = Utils.findRequiredViewAsType(source, R.id.activity_joinsite_nick, "field 'activityJoinsiteNick'", TextView.class);
    target.activityJoinsiteRemark = Utils.findRequiredViewAsType(source, R.id.activity_joinsite_remark, "field 'activityJoinsiteRemark'", TextView.class);
    target.activityJoinsiteRoom = Utils.findRequiredViewAsType(source, R.id.activity_joinsite_room, "field 'activityJoinsiteRoom'", LabelsView.class);
    // A single lookup serves both the field and the click listener; the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.activity_joinsite_addroom, "field 'activityJoinsiteAddroom' and method 'onViewClicked'");
    target.activityJoinsiteAddroom = Utils.castView(view, R.id.activity_joinsite_addroom, "field 'activityJoinsiteAddroom'", LinearLayout.class);
    viewAddroom = view;
    // A debouncing listener, so rapid repeat taps do not reach onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_joinsite_position, "field 'activityJoinsitePosition' and method 'onViewClicked'");
    target.activityJoinsitePosition = Utils.castView(view, R.id.activity_joinsite_position, "field 'activityJoinsitePosition'", TextView.class);
    viewPosition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_joinsite_leader, "field 'activityJoinsiteLeader' and method 'onViewClicked'");
    target.activityJoinsiteLeader = Utils.castView(view, R.id.activity_joinsite_leader, "field 'activityJoinsiteLeader'", TextView.class);
    viewLeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The member label view is only bound as a field; taps on it are not routed to the activity.
    target.activityJoinsiteMember = Utils.findRequiredViewAsType(source, R.id.activity_joinsite_member, "field 'activityJoinsiteMember'", LabelsView.class);
    view = Utils.findRequiredView(source, R.id.activity_joinsite_addmember, "field 'activityJoinsiteAddmember' and method 'onViewClicked'");
    target.activityJoinsiteAddmember = Utils.castView(view, R.id.activity_joinsite_addmember, "field 'activityJoinsiteAddmember'", LinearLayout.class);
    viewAddmember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.avi_layout = Utils.findRequiredViewAsType(source, R.id.avi_layout, "field 'avi_layout'", LinearLayout.class);
    // The submit view gets only a click listener and no field, so the activity reaches it only
    // through onViewClicked.
    view = Utils.findRequiredView(source, R.id.activity_joinsite_submit, "method 'onViewClicked'");
    viewSubmit = view;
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
    JoinSiteActivity target = this.target;
    // Guards against a second unbind, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be released once unbound.
    target.toolbar = null;
    target.activityJoinsiteAvatar = null;
    target.activityJoinsiteNick = null;
    target.activityJoinsiteRemark = null;
    target.activityJoinsiteRoom = null;
    target.activityJoinsiteAddroom = null;
    target.activityJoinsitePosition = null;
    target.activityJoinsiteLeader = null;
    target.activityJoinsiteMember = null;
    target.activityJoinsiteAddmember = null;
    target.avi_layout = null;

    // Listeners are removed because each one holds the target activity; the view references are
    // then dropped.
    viewAddroom.setOnClickListener(null);
    viewAddroom = null;
    viewPosition.setOnClickListener(null);
    viewPosition = null;
    viewLeader.setOnClickListener(null);
    viewLeader = null;
    viewAddmember.setOnClickListener(null);
    viewAddmember = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
