/*
 * Re-exports the SeekBarWithValue attribute array from the generated resources under a nested
 * Styleables class, for views that read their layout attributes.
 */
package com.bradarex.mobile.tablet;

import com.bradarex.mobile.R;

/**
 * Attribute sets that the views read with obtainStyledAttributes.
 */
public class Attrs {
    public static class Styleables {
        /** Read with the R.styleable.SeekBarWithValue_* indices. */
        public static final int[] SeekBarWithValue = R.styleable.SeekBarWithValue;
    }
}
