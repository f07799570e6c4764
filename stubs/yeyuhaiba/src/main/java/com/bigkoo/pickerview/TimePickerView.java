// Stand-in for Android-PickerView 3.x's TimePickerView: a wheel column per shown field (year … second) within a date range.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private final Calendar start, end, date;
    private final NumberPicker[] wheels = new NumberPicker[6];

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private TimePickerView(Builder b) {
        super(b.context, b.cancelColor, b.subCalSize, b.contentSize);
        listener = b.listener;
        start = b.start;
        end = b.end;
        date = (Calendar) (b.date != null ? b.date : Calendar.getInstance()).clone();
        clamp();
        for (int i = 0; i < 6; i++) {
            if (!b.type[i]) continue;
            wheels[i] = addColumn(b.label[i]);
            wheels[i].setOnValueChangedListener((p, o, n) -> refresh());
        }
        refresh();
    }

    /** Takes the wheels into date, keeps it in range, then sets each wheel's bounds and value from it. */
    private void refresh() {
        int day = shown(2) ? wheels[2].getValue() : date.get(Calendar.DAY_OF_MONTH);
        date.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) if (i != 2 && shown(i)) date.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
        date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        clamp();
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) continue;
            int shift = i == 1 ? 1 : 0;
            wheels[i].setMinValue(i == 0 ? start.get(Calendar.YEAR) : date.getActualMinimum(FIELDS[i]) + shift);
            wheels[i].setMaxValue(i == 0 ? end.get(Calendar.YEAR) : date.getActualMaximum(FIELDS[i]) + shift);
            wheels[i].setValue(date.get(FIELDS[i]) + shift);
            wheels[i].setWrapSelectorWheel(false);
        }
    }

    /** A wheel that is shown and has been given its bounds. */
    private boolean shown(int i) {
        return wheels[i] != null && wheels[i].getMaxValue() > 0;
    }

    private void clamp() {
        if (date.before(start)) date.setTime(start.getTime());
        if (date.after(end)) date.setTime(end.getTime());
    }

    @Override
    protected void onSubmit(View v) {
        refresh();
        listener.onTimeSelect(date.getTime(), v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private int cancelColor = 0xff057dff;
        private int subCalSize = 17;
        private int contentSize = 18;
        private boolean[] type = {true, true, true, true, true, true};
        private Calendar date;
        private Calendar start = new GregorianCalendar(1900, 0, 1);
        private Calendar end = new GregorianCalendar(2100, 11, 31);
        private String[] label = {"年", "月", "日", "时", "分", "秒"};

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setSubCalSize(int subCalSize) {
            this.subCalSize = subCalSize;
            return this;
        }

        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        /**
         * The multiplier is ignored in this stub, unlike Android-PickerView, whose builder applies
         * it to the wheels' line spacing.
         */
        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            return this;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            label = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
