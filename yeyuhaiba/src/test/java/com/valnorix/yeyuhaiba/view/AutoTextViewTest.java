/*
 * Checks that AutoTextView shows a hint while empty, either a default one or one from the autoHint
 * attribute, while getText stays empty until text is set. The hint is read from the laid-out text,
 * because getText is expected not to carry it.
 */
package com.valnorix.yeyuhaiba.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valnorix.yeyuhaiba.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AutoTextViewTest {

    /**
     * Measures at an exact 720-pixel width so the view builds its Layout, which is null before
     * measuring, and returns the text that Layout draws.
     */
    private static String shown(AutoTextView v) {
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST));
        return v.getLayout().getText().toString();
    }

    @Test
    public void theShownHintIsNoContent() {
        Context c = RuntimeEnvironment.getApplication();
        AutoTextView plain = new AutoTextView(c);
        assertEquals("请选择", shown(plain));
        assertEquals("", plain.getText().toString());
        AutoTextView custom = new AutoTextView(c, Robolectric.buildAttributeSet().addAttribute(R.attr.autoHint, "请填写职业").build());
        assertEquals("请填写职业", shown(custom));
        assertEquals("", custom.getText().toString());
        // Real text replaces the hint and is what getText returns.
        custom.setText("调酒师");
        assertEquals("调酒师", custom.getText().toString());
    }
}
