/*
 * Butter Knife binding for MultiEditorActivity. The constructors look up the editor, the counter
 * and the toolbar by id under a root view and assign them to the activity's fields. A missing view
 * or one of the wrong type makes findRequiredViewAsType throw. unbind nulls those fields and may
 * run only once.
 */
package com.valnorix.yeyuhaiba.activity.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.view.ImmerseToolBar;

public class MultiEditorActivity_ViewBinding implements Unbinder {
  private MultiEditorActivity target;

  @UiThread
  public MultiEditorActivity_ViewBinding(MultiEditorActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiEditorActivity_ViewBinding(MultiEditorActivity target, View source) {
    this.target = target;

    target.multiEditorContent = Utils.findRequiredViewAsType(source, R.id.multi_editor_content, "field 'multiEditorContent'", EditText.class);
    target.multiEditorCount = Utils.findRequiredViewAsType(source, R.id.multi_editor_count, "field 'multiEditorCount'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiEditorActivity target = this.target;
    // A second unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiEditorContent = null;
    target.multiEditorCount = null;
    target.toolbar = null;
  }
}
