/*
 * Connects InputCodeActivity to its layout. The two-argument constructor looks up nineteen views
 * by id, writes the six code boxes into the activity's EditText fields, and gives all nineteen a
 * click listener that forwards to the activity's single onViewClicked, which must tell them apart
 * by id. The nineteen are the six code boxes, a back button and a twelve-key pad of digits, clear
 * and delete. Each view is also kept in a private field so that unbind can remove its listener.
 * Build the binding only after the layout is set, because the lookups throw otherwise, and unbind
 * at most once, because a second call throws.
 */
package com.valnorix.yeyuhaiba.activity.entry.inputcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnorix.yeyuhaiba.R;

/**
 * Binds InputCodeActivity's views and click handlers by id; unbind releases them.
 */
public class InputCodeActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the six EditText references and every click; unbind sets it to null,
   * and that is how a second unbind is detected.
   */
  private InputCodeActivity target;

  /**
   * Each view field below holds a view that got a listener, kept only so unbind can detach it; the
   * six inputcode fields point at the same views the activity holds.
   */
  private View viewInputcodeOne;

  private View viewInputcodeTwo;

  private View viewInputcodeThree;

  private View viewInputcodeFour;

  private View viewInputcodeFive;

  private View viewInputcodeSix;

  private View viewLoginBack;

  /**
   * The twelve keypad keys use the same login_soft_keyboard ids as LoginActivity's keypad; each
   * binding searches only under its own root view, so the two screens never reach each other's
   * keys.
   */
  private View viewLoginSoftKeyboardOne;

  private View viewLoginSoftKeyboardTwo;

  private View viewLoginSoftKeyboardThree;

  private View viewLoginSoftKeyboardFour;

  private View viewLoginSoftKeyboardFive;

  private View viewLoginSoftKeyboardSix;

  private View viewLoginSoftKeyboardSeven;

  private View viewLoginSoftKeyboardEight;

  private View viewLoginSoftKeyboardNine;

  private View viewLoginSoftKeyboardClear;

  private View viewLoginSoftKeyboardZero;

  private View viewLoginSoftKeyboardDelete;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found, not only those inside the content layout.
   */
  @UiThread
  public InputCodeActivity_ViewBinding(InputCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id makes findRequiredView throw IllegalStateException, and its message includes the
   * description string; castView throws the same way when a box is not an EditText. The lookups
   * run one by one, so a failure part-way leaves the earlier views wired to the activity, and no
   * binding is returned that could unbind them.
   */
  @UiThread
  public InputCodeActivity_ViewBinding(final InputCodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.inputcode_one, "field 'inputcodeOne' and method 'onViewClicked'");
    target.inputcodeOne = Utils.castView(view, R.id.inputcode_one, "field 'inputcodeOne'", EditText.class);
    viewInputcodeOne = view;
    // DebouncingOnClickListener shares one enabled flag among all its instances and turns it off
    // after a click until a runnable it posts to the view has run, so a quick second tap on this
    // box or on any other bound view, such as a keypad key, is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound view ends in this same call, so onViewClicked receives the box itself and
        // has to tell the boxes apart by p0.getId().
        target.onViewClicked(p0);
      }
    });
    // Boxes two to six repeat the first box's pattern: an activity field, a kept view and a
    // forwarding listener.
    view = Utils.findRequiredView(source, R.id.inputcode_two, "field 'inputcodeTwo' and method 'onViewClicked'");
    target.inputcodeTwo = Utils.castView(view, R.id.inputcode_two, "field 'inputcodeTwo'", EditText.class);
    viewInputcodeTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inputcode_three, "field 'inputcodeThree' and method 'onViewClicked'");
    target.inputcodeThree = Utils.castView(view, R.id.inputcode_three, "field 'inputcodeThree'", EditText.class);
    viewInputcodeThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inputcode_four, "field 'inputcodeFour' and method 'onViewClicked'");
    target.inputcodeFour = Utils.castView(view, R.id.inputcode_four, "field 'inputcodeFour'", EditText.class);
    viewInputcodeFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inputcode_five, "field 'inputcodeFive' and method 'onViewClicked'");
    target.inputcodeFive = Utils.castView(view, R.id.inputcode_five, "field 'inputcodeFive'", EditText.class);
    viewInputcodeFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inputcode_six, "field 'inputcodeSix' and method 'onViewClicked'");
    target.inputcodeSix = Utils.castView(view, R.id.inputcode_six, "field 'inputcodeSix'", EditText.class);
    viewInputcodeSix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field in the activity; it is looked up only to attach the listener,
    // which is why its description names just the method.
    view = Utils.findRequiredView(source, R.id.login_back, "method 'onViewClicked'");
    viewLoginBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Keys one to nine only forward their click, so onViewClicked has to read the pressed digit
    // from the key's id; this binding carries no digit value.
    view = Utils.findRequiredView(source, R.id.login_soft_keyboard_one, "method 'onViewClicked'");
    viewLoginSoftKeyboardOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_soft_keyboard_two, "method 'onViewClicked'");
    viewLoginSoftKeyboardTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_soft_keyboard_three, "method 'onViewClicked'");
    viewLoginSoftKeyboardThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_soft_keyboard_four, "method 'onViewClicked'");
    viewLoginSoftKeyboardFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_soft_keyboard_five, "method 'onViewClicked'");
    viewLoginSoftKeyboardFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_soft_keyboard_six, "method 'onViewClicked'");
    viewLoginSoftKeyboardSix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_soft_keyboard_seven, "method 'onViewClicked'");
    viewLoginSoftKeyboardSeven = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_soft_keyboard_eight, "method 'onViewClicked'");
    viewLoginSoftKeyboardEight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_soft_keyboard_nine, "method 'onViewClicked'");
    viewLoginSoftKeyboardNine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clear and delete are bound exactly like the digits, and their effect is left wholly to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.login_soft_keyboard_clear, "method 'onViewClicked'");
    viewLoginSoftKeyboardClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Zero comes after clear here; the binding order does not change clicks and matters only for
    // which keys are already wired if a later lookup throws.
    view = Utils.findRequiredView(source, R.id.login_soft_keyboard_zero, "method 'onViewClicked'");
    viewLoginSoftKeyboardZero = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_soft_keyboard_delete, "method 'onViewClicked'");
    viewLoginSoftKeyboardDelete = view;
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
    // Reading target into a local and clearing the field first makes a second call stop at the
    // check with IllegalStateException instead of hitting the view fields, which are already null.
    InputCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's six box fields are null, so any activity code that runs after
    // unbind must not read them.
    target.inputcodeOne = null;
    target.inputcodeTwo = null;
    target.inputcodeThree = null;
    target.inputcodeFour = null;
    target.inputcodeFive = null;
    target.inputcodeSix = null;

    // Each anonymous listener holds the activity, so removing it from the view ends that
    // reference; the kept view is released right after.
    viewInputcodeOne.setOnClickListener(null);
    viewInputcodeOne = null;
    viewInputcodeTwo.setOnClickListener(null);
    viewInputcodeTwo = null;
    viewInputcodeThree.setOnClickListener(null);
    viewInputcodeThree = null;
    viewInputcodeFour.setOnClickListener(null);
    viewInputcodeFour = null;
    viewInputcodeFive.setOnClickListener(null);
    viewInputcodeFive = null;
    viewInputcodeSix.setOnClickListener(null);
    viewInputcodeSix = null;
    // The back and keypad views get the same pair of steps; every view bound in the constructor
    // appears here once, so a view added there needs a matching pair here.
    viewLoginBack.setOnClickListener(null);
    viewLoginBack = null;
    viewLoginSoftKeyboardOne.setOnClickListener(null);
    viewLoginSoftKeyboardOne = null;
    viewLoginSoftKeyboardTwo.setOnClickListener(null);
    viewLoginSoftKeyboardTwo = null;
    viewLoginSoftKeyboardThree.setOnClickListener(null);
    viewLoginSoftKeyboardThree = null;
    viewLoginSoftKeyboardFour.setOnClickListener(null);
    viewLoginSoftKeyboardFour = null;
    viewLoginSoftKeyboardFive.setOnClickListener(null);
    viewLoginSoftKeyboardFive = null;
    viewLoginSoftKeyboardSix.setOnClickListener(null);
    viewLoginSoftKeyboardSix = null;
    viewLoginSoftKeyboardSeven.setOnClickListener(null);
    viewLoginSoftKeyboardSeven = null;
    viewLoginSoftKeyboardEight.setOnClickListener(null);
    viewLoginSoftKeyboardEight = null;
    viewLoginSoftKeyboardNine.setOnClickListener(null);
    viewLoginSoftKeyboardNine = null;
    viewLoginSoftKeyboardClear.setOnClickListener(null);
    viewLoginSoftKeyboardClear = null;
    viewLoginSoftKeyboardZero.setOnClickListener(null);
    viewLoginSoftKeyboardZero = null;
    viewLoginSoftKeyboardDelete.setOnClickListener(null);
    viewLoginSoftKeyboardDelete = null;
  }
}
