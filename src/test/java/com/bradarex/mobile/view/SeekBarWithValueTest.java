/*
 * Tests SeekBarWithValue, a seek bar paired with a number field and a suffix label. Layout
 * attributes set the maximum, start value and suffix, and the code-only constructor defaults to a
 * maximum of 100 and a value of 50. The bar and field stay in step, and the listener hears each
 * accepted value. Text that is not a number is logged under the view's tag and leaves the value
 * unchanged.
 */
package com.bradarex.mobile.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bradarex.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SeekBarWithValueTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void attributesComeFromTheLayout() {
        // Built as if read from XML: max 200, suffix px, suffix width 30px, start value 120.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.seekMax, "200")
                .addAttribute(R.attr.suffixText, "px")
                .addAttribute(R.attr.suffixWidth, "30px")
                .addAttribute(R.attr.startValue, "120")
                .build();
        SeekBarWithValue view = new SeekBarWithValue(activity, attrs);
        TextView suffix = view.findViewById(R.id.suffixLabel);
        assertEquals(200, ((SeekBar) view.findViewById(R.id.seekbar)).getMax());
        assertEquals(120, view.getValue());
        assertEquals("120", ((EditText) view.findViewById(R.id.editText)).getText().toString());
        assertEquals("px", suffix.getText().toString());
        // A px dimension converts to exactly 30 pixels whatever the screen density.
        assertEquals(30, suffix.getMinWidth());
        assertEquals(View.VISIBLE, suffix.getVisibility());

        SeekBarWithValue noSuffix = new SeekBarWithValue(activity, Robolectric.buildAttributeSet().build());
        // Without suffixText the label is INVISIBLE, so it keeps its space rather than collapsing
        // as GONE would.
        assertEquals(View.INVISIBLE, noSuffix.findViewById(R.id.suffixLabel).getVisibility());

        SeekBarWithValue inCode = new SeekBarWithValue(activity);
        assertEquals(100, ((SeekBar) inCode.findViewById(R.id.seekbar)).getMax());
        assertEquals(50, inCode.getValue());
    }

    @Test
    public void barAndFieldStayInStep() {
        SeekBarWithValue view = new SeekBarWithValue(activity);
        EditText field = view.findViewById(R.id.editText);
        final List<Integer> reported = new ArrayList<>();
        view.setOnValueChangeListener(reported::add);

        view.setValue(30);
        assertEquals("30", field.getText().toString());
        // Typing moves the bar; 150 is above the max of 100, so the value clamps to 100 while the
        // field keeps showing 150.
        field.setText("70");
        assertEquals(70, view.getValue());
        field.setText("150");
        assertEquals(100, view.getValue());
        assertEquals("150", field.getText().toString());
        // The listener heard 30 from setValue, then 70 and the clamped 100 from the field.
        assertEquals(Arrays.asList(30, 70, 100), reported);
        // Raising the max to 200 lets 180 through unclamped.
        view.setMax(200);
        field.setText("180");
        assertEquals(180, view.getValue());
    }

    @Test
    public void textThatIsNoNumberIsLoggedAndLeavesTheBar() {
        SeekBarWithValue view = new SeekBarWithValue(activity);
        EditText field = view.findViewById(R.id.editText);
        // Neither abc nor the empty string parses, so the value stays at its default of 50 and
        // each failure logs once.
        field.setText("abc");
        field.setText("");
        assertEquals(50, view.getValue());
        assertEquals(2, ShadowLog.getLogsForTag("SeekBarWithValue").size());
    }
}
