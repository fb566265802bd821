package com.bradarex.mobile.tablet;

import com.bradarex.mobile.R;

/**
 * Attribute sets that the views read with obtainStyledAttributes.
 */
public class Attrs {
    public static class Styleables {
        /** 0 the max, 1 the suffix text, 2 the suffix width, 3 the start value. */
        public static final int[] SeekBarWithValue = R.styleable.SeekBarWithValue;
    }
}
