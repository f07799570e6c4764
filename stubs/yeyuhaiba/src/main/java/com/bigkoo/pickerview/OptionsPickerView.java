// Stand-in for Android-PickerView 3.x's OptionsPickerView: one to three linked wheel columns.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final String[] labels;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private NumberPicker wheel1, wheel2, wheel3;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private OptionsPickerView(Builder b) {
        super(b.context, b.cancelColor, b.subCalSize, b.contentTextSize);
        listener = b.listener;
        labels = b.labels;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        columns.removeAllViews();
        wheel1 = addColumn(labels[0]);
        wheel2 = options2 == null ? null : addColumn(labels[1]);
        wheel3 = options3 == null ? null : addColumn(labels[2]);
        fill(wheel1, options1);
        wheel1.setOnValueChangedListener((p, o, n) -> linkFrom1());
        if (wheel2 != null) wheel2.setOnValueChangedListener((p, o, n) -> linkFrom2());
        linkFrom1();
    }

    private void linkFrom1() {
        if (wheel2 == null) return;
        fill(wheel2, wheel1.getValue() < options2.size() ? options2.get(wheel1.getValue()) : null);
        linkFrom2();
    }

    private void linkFrom2() {
        if (wheel3 == null) return;
        List<List<T>> level = wheel1.getValue() < options3.size() ? options3.get(wheel1.getValue()) : null;
        fill(wheel3, level != null && wheel2.getValue() < level.size() ? level.get(wheel2.getValue()) : null);
    }

    private static void fill(NumberPicker wheel, List<?> items) {
        String[] shown = new String[items == null || items.isEmpty() ? 1 : items.size()];
        for (int i = 0; i < shown.length; i++) shown[i] = items == null || items.isEmpty() ? "" : String.valueOf(items.get(i));
        int value = Math.min(wheel.getValue(), shown.length - 1);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(shown.length - 1);
        wheel.setDisplayedValues(shown);
        wheel.setValue(value);
        wheel.setWrapSelectorWheel(false);
    }

    @Override
    protected void onSubmit(View v) {
        linkFrom1();
        listener.onOptionsSelect(wheel1.getValue(), wheel2 == null ? 0 : wheel2.getValue(), wheel3 == null ? 0 : wheel3.getValue(), v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int cancelColor = 0xff057dff;
        private int subCalSize = 17;
        private int contentTextSize = 18;
        private String[] labels = new String[3];

        public Builder(Context context, OnOptionsSelectListener listener) {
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

        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        /**
         * The multiplier is ignored in this stub, unlike Android-PickerView, whose builder applies
         * it to the wheels' line spacing.
         */
        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            return this;
        }

        public Builder setLabels(String label1, String label2, String label3) {
            labels = new String[]{label1, label2, label3};
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
