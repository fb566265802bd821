/*
 * Logs a throwable at error level, using its message as the log text.
 */
package com.bradarex.common.logging;

import android.util.Log;

public class Logger {
    public static void error(String tag, Throwable e) {
        Log.e(tag, e.getMessage(), e);
    }
}
