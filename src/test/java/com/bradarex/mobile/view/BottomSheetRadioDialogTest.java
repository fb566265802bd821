/*
 * Tests BottomSheetRadioDialog through a three-option subclass. The sheet should sit full width at
 * the bottom and hold one radio button per option, with the preselected value checked. A tap
 * should report that option's value and dismiss the sheet.
 */
package com.bradarex.mobile.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bradarex.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BottomSheetRadioDialogTest {

    /**
     * Public and static so the framework can instantiate the fragment; its options S, M and L are
     * labelled Small, Medium and Large.
     */
    public static class SizeSheet extends BottomSheetRadioDialog {
        /**
         * Value from the last onOptionSelected call; null until an option is picked.
         */
        Object picked;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The last argument, M, preselects Medium, which is the second of the three buttons.
            return buildContent(R.layout.bottom_sheet_radio_list, R.id.radioGroup, R.layout.bottom_sheet_radio_item, "M");
        }

        @Override
        protected void initItems() {
            // The order of the addOption calls is the order of the buttons in the group.
            addOption("S", "Small");
            addOption("M", "Medium");
            addOption("L", "Large");
        }

        @Override
        protected void onOptionSelected(Object selectedValue) {
            picked = selectedValue;
        }
    }

    @Test
    public void pickingAnOptionReportsItsValueAndDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SizeSheet sheet = new SizeSheet();
        sheet.show(activity.getFragmentManager(), "sizes");
        activity.getFragmentManager().executePendingTransactions();

        // Gravity and width are read back from the attributes the sheet set on its dialog window.
        WindowManager.LayoutParams window = sheet.getDialog().getWindow().getAttributes();
        assertEquals(Gravity.BOTTOM, window.gravity);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, window.width);
        RadioGroup group = sheet.getView().findViewById(R.id.radioGroup);
        assertEquals(3, group.getChildCount());
        assertEquals("Large", ((RadioButton) group.getChildAt(2)).getText().toString());
        assertTrue(((RadioButton) group.getChildAt(1)).isChecked());

        // Tapping the third button should report L and dismiss the sheet; the dismissal is queued,
        // so transactions are flushed before isAdded is checked.
        group.getChildAt(2).performClick();
        activity.getFragmentManager().executePendingTransactions();
        assertEquals("L", sheet.picked);
        assertFalse(sheet.isAdded());
    }
}
