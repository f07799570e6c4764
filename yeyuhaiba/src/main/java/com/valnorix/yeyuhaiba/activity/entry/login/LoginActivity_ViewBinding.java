/*
 * Connects LoginActivity to its layout. The two-argument constructor finds sixteen views by id,
 * stores the phone field in the activity's loginPhone, and gives all sixteen a click listener that
 * forwards to the activity's onViewClicked. That one method therefore receives the phone field,
 * the back button, the user agreement view, the get-code button and a twelve-key pad alike, and it
 * must branch on the view's id. The private view fields exist so that unbind can detach those
 * listeners; unbind also clears loginPhone and throws if it is called a second time.
 */
package com.valnorix.yeyuhaiba.activity.entry.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnorix.yeyuhaiba.R;

/**
 * Binds LoginActivity's views and click handlers by id; unbind releases them.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity that gets the loginPhone reference and every click; it is set to null once
   * the binding is unbound.
   */
  private LoginActivity target;

  /**
   * These views are kept only for unbind; viewLoginPhone points at the same EditText that the
   * activity holds as loginPhone.
   */
  private View viewLoginPhone;

  private View viewLoginBack;

  private View viewLoginUserAgreement;

  private View viewLoginGetcode;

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
   * Takes the window's decor view as the root, so the layout must already be set when this runs,
   * or the first lookup throws.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id, or a login_phone view that is not an EditText, throws IllegalStateException with
   * the description string in its message; views bound before the failure stay wired, because the
   * lookups run one by one.
   */
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_phone, "field 'loginPhone' and method 'onViewClicked'");
    target.loginPhone = Utils.castView(view, R.id.login_phone, "field 'loginPhone'", EditText.class);
    viewLoginPhone = view;
    // The phone field is clickable too, so a tap on it reaches onViewClicked just like a key
    // press. The shared debouncing flag then drops a further tap on any bound view until the
    // runnable posted after the first tap has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back, user agreement and get code have no activity fields; they are found only so they can
    // receive the forwarding listener.
    view = Utils.findRequiredView(source, R.id.login_back, "method 'onViewClicked'");
    viewLoginBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_user_agreement, "method 'onViewClicked'");
    viewLoginUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_getcode, "method 'onViewClicked'");
    viewLoginGetcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The twelve keypad keys carry the same ids as InputCodeActivity's pad; onViewClicked can tell
    // which key was pressed only from the key's id.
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
    view = Utils.findRequiredView(source, R.id.login_soft_keyboard_clear, "method 'onViewClicked'");
    viewLoginSoftKeyboardClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_soft_keyboard_zero, "method 'onViewClicked'");
    viewLoginSoftKeyboardZero = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Delete is the last lookup, so once it succeeds all sixteen views are wired.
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
    // Reading and clearing target before anything else turns a second unbind into an
    // IllegalStateException rather than a NullPointerException on the cleared view fields.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // loginPhone is the only activity field this binding writes, so it is the only one set to
    // null; the activity must not read it after unbind.
    target.loginPhone = null;

    // Each listener holds the activity, so removing it from the view stops the view from keeping
    // the activity reachable; the view field is cleared right after.
    viewLoginPhone.setOnClickListener(null);
    viewLoginPhone = null;
    viewLoginBack.setOnClickListener(null);
    viewLoginBack = null;
    viewLoginUserAgreement.setOnClickListener(null);
    viewLoginUserAgreement = null;
    viewLoginGetcode.setOnClickListener(null);
    viewLoginGetcode = null;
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
