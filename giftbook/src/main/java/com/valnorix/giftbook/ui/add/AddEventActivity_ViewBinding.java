/*
 * Binds the add-event screen's views from a root view onto the activity's fields and routes clicks
 * on eight views to the activity's single onViewClicked handler. Each lookup is required, so the
 * constructor must run after the activity's layout is in place or it throws on the first missing
 * id. The eight view fields keep every view that got a listener, so unbind can detach those
 * listeners after it clears the activity's own references. unbind undoes everything the
 * constructor set, and can be called only once.
 */
package com.valnorix.giftbook.ui.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnorix.giftbook.R;
import com.valnorix.giftbook.view.ImmerseToolBar;
import com.valnorix.giftbook.view.picker.MyCalendarView;

public class AddEventActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private AddEventActivity target;

  /**
   * Each view field below holds one view that received a click listener, including layouts that
   * have no field on the activity, so unbind can reach them all.
   */
  private View view2131230775;

  private View view2131230782;

  private View view2131230783;

  private View view2131230780;

  private View view2131230793;

  private View view2131230791;

  private View view2131230787;

  private View view2131230789;

  /**
   * Searches the whole window through its decor view, so any view in the activity's content can be
   * found.
   */
  @UiThread
  public AddEventActivity_ViewBinding(AddEventActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddEventActivity_ViewBinding(final AddEventActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and casts it in one step. The quoted text names the
    // field in the exception thrown when the view is missing or has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.activityAddName = Utils.findRequiredViewAsType(source, R.id.activity_add_name, "field 'activityAddName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_add_time_type_1, "field 'activityAddTimeType1' and method 'onViewClicked'");
    target.activityAddTimeType1 = Utils.castView(view, R.id.activity_add_time_type_1, "field 'activityAddTimeType1'", TextView.class);
    view2131230782 = view;
    // Every handler forwards the clicked view to the same onViewClicked method, which must branch
    // on the view's id. DebouncingOnClickListener filters out rapid repeat clicks before doClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_add_time_type_2, "field 'activityAddTimeType2' and method 'onViewClicked'");
    target.activityAddTimeType2 = Utils.castView(view, R.id.activity_add_time_type_2, "field 'activityAddTimeType2'", TextView.class);
    view2131230783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.activityAddTimeYear = Utils.findRequiredViewAsType(source, R.id.activity_add_time_year, "field 'activityAddTimeYear'", TextView.class);
    target.activityAddTimeYearLabel = Utils.findRequiredViewAsType(source, R.id.activity_add_time_year_label, "field 'activityAddTimeYearLabel'", TextView.class);
    target.activityAddTimeMonth = Utils.findRequiredViewAsType(source, R.id.activity_add_time_month, "field 'activityAddTimeMonth'", TextView.class);
    target.activityAddTimeDay = Utils.findRequiredViewAsType(source, R.id.activity_add_time_day, "field 'activityAddTimeDay'", TextView.class);
    target.activityAddTimeWeekday = Utils.findRequiredViewAsType(source, R.id.activity_add_time_weekday, "field 'activityAddTimeWeekday'", TextView.class);
    target.mainCalendar = Utils.findRequiredViewAsType(source, R.id.main_calendar, "field 'mainCalendar'", MyCalendarView.class);
    target.activityAddClassifyImage = Utils.findRequiredViewAsType(source, R.id.activity_add_classify_image, "field 'activityAddClassifyImage'", ImageView.class);
    target.activityAddClassifyValue = Utils.findRequiredViewAsType(source, R.id.activity_add_classify_value, "field 'activityAddClassifyValue'", TextView.class);
    // The classify row is itself the click target, while its image and value children bound just
    // above are only displayed.
    view = Utils.findRequiredView(source, R.id.activity_add_classify, "field 'activityAddClassify' and method 'onViewClicked'");
    target.activityAddClassify = Utils.castView(view, R.id.activity_add_classify, "field 'activityAddClassify'", LinearLayout.class);
    view2131230775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.activityAddeventTopChoose = Utils.findRequiredViewAsType(source, R.id.activity_addevent_top_choose, "field 'activityAddeventTopChoose'", Switch.class);
    target.activityAddeventAgainValue = Utils.findRequiredViewAsType(source, R.id.activity_addevent_again_value, "field 'activityAddeventAgainValue'", TextView.class);
    target.activityAddeventRemarkValue = Utils.findRequiredViewAsType(source, R.id.activity_addevent_remark_value, "field 'activityAddeventRemarkValue'", TextView.class);
    // These layouts are bound only for clicks. The activity keeps no field for them, so the stored
    // view fields are the only references unbind has.
    view = Utils.findRequiredView(source, R.id.activity_add_time_layout, "method 'onViewClicked'");
    view2131230780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_addevent_top_choose_layout, "method 'onViewClicked'");
    view2131230793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_addevent_top, "method 'onViewClicked'");
    view2131230791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_addevent_again, "method 'onViewClicked'");
    view2131230787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_addevent_remark, "method 'onViewClicked'");
    view2131230789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Fails fast on a second call, because target is set to null before anything else is cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddEventActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view hierarchy. Any use of them
    // after unbind will find null.
    target.toolbar = null;
    target.activityAddName = null;
    target.activityAddTimeType1 = null;
    target.activityAddTimeType2 = null;
    target.activityAddTimeYear = null;
    target.activityAddTimeYearLabel = null;
    target.activityAddTimeMonth = null;
    target.activityAddTimeDay = null;
    target.activityAddTimeWeekday = null;
    target.mainCalendar = null;
    target.activityAddClassifyImage = null;
    target.activityAddClassifyValue = null;
    target.activityAddClassify = null;
    target.activityAddeventTopChoose = null;
    target.activityAddeventAgainValue = null;
    target.activityAddeventRemarkValue = null;

    // The anonymous listeners capture the target activity. Removing them stops the views from
    // keeping the activity reachable after unbind.
    view2131230782.setOnClickListener(null);
    view2131230782 = null;
    view2131230783.setOnClickListener(null);
    view2131230783 = null;
    view2131230775.setOnClickListener(null);
    view2131230775 = null;
    view2131230780.setOnClickListener(null);
    view2131230780 = null;
    view2131230793.setOnClickListener(null);
    view2131230793 = null;
    view2131230791.setOnClickListener(null);
    view2131230791 = null;
    view2131230787.setOnClickListener(null);
    view2131230787 = null;
    view2131230789.setOnClickListener(null);
    view2131230789 = null;
  }
}
