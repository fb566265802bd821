/*
 * Turns a plain dialog fragment into a bottom sheet by anchoring its window to the bottom, full
 * width and only as tall as its content.
 */
package com.bradarex.mobile.view;

import android.app.DialogFragment;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Base of the bottom sheets: a dialog whose content spans the bottom of the screen.
 */
public class BaseBottomSheetFragment extends DialogFragment {
    @Override
    public void onStart() {
        super.onStart();
        // Done after super.onStart, once the dialog and its window exist.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
