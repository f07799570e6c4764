// Stand-in for AndroidPicker (cn.qqtheme) DatePicker: a dialog at the bottom of the screen with
// year, month and day wheels and cancel / confirm; confirm hands the zero-padded date on.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.GregorianCalendar;
import java.util.Locale;

public class DatePicker {
    private final Dialog dialog;
    private final NumberPicker year, month, day;
    private final View line;
    private final TextView cancel, submit;
    private final TextView[] labels = new TextView[3];
    private OnYearMonthDayPickListener listener;

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public DatePicker(Activity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        cancel = button(activity, "取消");
        submit = button(activity, "确定");
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        submit.setGravity(Gravity.END);
        bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        line = new View(activity);
        line.setBackgroundColor(Color.LTGRAY);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout wheels = new LinearLayout(activity);
        wheels.setGravity(Gravity.CENTER);
        year = new NumberPicker(activity);
        month = new NumberPicker(activity);
        day = new NumberPicker(activity);
        NumberPicker[] pickers = {year, month, day};
        String[] units = {"年", "月", "日"};
        for (int i = 0; i < 3; i++) {
            pickers[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheels.addView(pickers[i]);
            labels[i] = new TextView(activity);
            labels[i].setText(units[i]);
            wheels.addView(labels[i]);
        }
        root.addView(wheels);
        // No year range is set here, so the year wheel holds only NumberPicker's default of 0
        // until setRange is called. AndroidPicker starts with a year range of its own.
        month.setMinValue(1);
        month.setMaxValue(12);
        day.setMinValue(1);
        day.setMaxValue(31);
        NumberPicker.OnValueChangeListener monthLength = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fitDays();
            }
        };
        year.setOnValueChangedListener(monthLength);
        month.setOnValueChangedListener(monthLength);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onDatePicked(String.valueOf(year.getValue()), String.format(Locale.US, "%02d", month.getValue()),
                            String.format(Locale.US, "%02d", day.getValue()));
                }
            }
        });
        dialog.setContentView(root);
    }

    private static TextView button(Activity activity, String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(16);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public void setRange(int startYear, int endYear) {
        year.setMinValue(startYear);
        year.setMaxValue(endYear);
    }

    public void setLineColor(int color) {
        // Here this colours the single line under the cancel/confirm bar. In AndroidPicker,
        // setLineColor colours the wheel's divider lines.
        line.setBackgroundColor(color);
    }

    public void setTextColor(int color) {
        // Only the cancel button and the unit labels take this colour, and the wheel numbers keep
        // NumberPicker's own colour. AndroidPicker applies setTextColor to the wheel text.
        cancel.setTextColor(color);
        for (TextView label : labels) {
            label.setTextColor(color);
        }
    }

    public void setSubmitTextColor(int color) {
        submit.setTextColor(color);
    }

    public void setSelectedItem(int y, int m, int d) {
        year.setValue(y);
        month.setValue(m);
        fitDays();
        day.setValue(d);
    }

    private void fitDays() {
        day.setMaxValue(new GregorianCalendar(year.getValue(), month.getValue() - 1, 1).getActualMaximum(GregorianCalendar.DAY_OF_MONTH));
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
