/*
 * Finds the single-value editor's toolbar and EditText in a view tree, stores them in the
 * activity's bound fields, and nulls those fields again on unbind.
 */
package com.valnorix.yeyuhaiba.activity.util.singleeditor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.view.ImmerseToolBar;

public class SingleEditorActivity_ViewBinding implements Unbinder {
  private SingleEditorActivity target;

  @UiThread
  public SingleEditorActivity_ViewBinding(SingleEditorActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleEditorActivity_ViewBinding(SingleEditorActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // names the field in the message.
    target.singleEditorToolbar = Utils.findRequiredViewAsType(source, R.id.single_editor_toolbar, "field 'singleEditorToolbar'", ImmerseToolBar.class);
    target.singleEditorEditor = Utils.findRequiredViewAsType(source, R.id.single_editor_editor, "field 'singleEditorEditor'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleEditorActivity target = this.target;
    // Unbinding can happen only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.singleEditorToolbar = null;
    target.singleEditorEditor = null;
  }
}
