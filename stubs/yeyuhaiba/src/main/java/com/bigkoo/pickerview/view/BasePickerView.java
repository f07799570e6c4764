// Stand-in for Android-PickerView 3.x's base: a bottom dialog with 取消/确定 over a row of wheel columns (NumberPicker).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class BasePickerView {
    protected final Context context;
    protected final LinearLayout columns;
    private final int cancelColor;
    private final int buttonSize;
    private final int contentSize;

    protected BasePickerView(Context context, int cancelColor, int buttonSize, int contentSize) {
        this.context = context;
        this.cancelColor = cancelColor;
        this.buttonSize = buttonSize;
        this.contentSize = contentSize;
        columns = new LinearLayout(context);
        columns.setGravity(Gravity.CENTER);
    }

    protected abstract void onSubmit(View v);

    /** Adds a wheel column, followed by its label when there is one. */
    protected NumberPicker addColumn(String label) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Below Android Q the content text size is ignored in this stub, since
        // NumberPicker.setTextSize exists only from API 29, while Android-PickerView applies it on
        // every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, contentSize, context.getResources().getDisplayMetrics()));
        columns.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (label != null && !label.isEmpty()) columns.addView(text(label, Color.DKGRAY));
        return picker;
    }

    public void show() {
        Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = text("取消", cancelColor);
        TextView submit = text("确定", 0xff057dff);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        root.addView(columns);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            onSubmit(v);
            dialog.dismiss();
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private TextView text(String s, int color) {
        TextView t = new TextView(context);
        t.setText(s);
        t.setTextColor(color);
        t.setTextSize(buttonSize);
        t.setPadding(36, 24, 36, 24);
        return t;
    }
}
