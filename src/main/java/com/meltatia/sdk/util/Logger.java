/*
 * Formats each message with String.format and logs it under the same tag as Debug; a format that
 * does not match its arguments throws.
 */
package com.meltatia.sdk.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "MeltatiaSdk";

    public static void debug(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    public static void error(String format, Object... args) {
        Log.e(TAG, String.format(format, args));
    }
}
