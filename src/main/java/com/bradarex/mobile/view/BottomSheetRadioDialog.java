/*
 * Base for bottom sheets that list choices as radio buttons. A subclass calls buildContent, whose
 * initItems callback adds each choice through addOption. Each button carries its value as a tag
 * and starts checked when that value equals the current selection. Checking a button hands its
 * value to onOptionSelected and dismisses the sheet.
 */
package com.bradarex.mobile.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bradarex.mobile.R;

public abstract class BottomSheetRadioDialog extends BaseBottomSheetFragment {
    private RadioGroup radioGroup;
    private int itemLayoutRes;
    private LinearLayout.LayoutParams layoutParams;
    private Object selectedValue;

    /**
     * selectedValue must be non-null here, since equals is called on it.
     */
    private boolean isSelectedValue(final Object value) {
        return selectedValue.equals(value);
    }

    protected void addOption(Object value, String text) {
        RadioButton rb = (RadioButton) View.inflate(getContext(), itemLayoutRes, null);
        rb.setText(text);
        rb.setChecked(isSelectedValue(value));
        // The tag is how the check listener maps a button back to its value.
        rb.setTag(value);
        radioGroup.addView(rb, layoutParams);
    }

    private void setSelection(final int itemLayoutRes, final Object selectedValue) {
        this.itemLayoutRes = itemLayoutRes;
        this.selectedValue = selectedValue;
    }

    protected final View buildContent(int layoutRes, int radioGroupId, int itemLayoutRes, Object selectedValue) {
        View view = View.inflate(getContext(), layoutRes, null);
        radioGroup = view.findViewById(radioGroupId);
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.bottom_sheet_list_style_item_height));

        // Stored before initItems so that every addOption call inside it uses this item layout and
        // selection.
        setSelection(itemLayoutRes, selectedValue);
        initItems();

        // Attached after initItems, so the checks set while the buttons are added do not count as
        // a selection.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View view = group.findViewById(checkedId);
                // A button without a tag neither reports a selection nor dismisses the sheet.
                if (view.getTag() != null) {
                    BottomSheetRadioDialog.this.onOptionSelected(view.getTag());
                    dismiss();
                }
            }
        });

        return view;
    }

    protected abstract void onOptionSelected(Object selectedValue);
    protected abstract void initItems();
}
