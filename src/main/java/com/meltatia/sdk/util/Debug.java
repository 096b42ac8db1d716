/*
 * Writes messages to the Android log under one tag: debug at debug level, level2 as verbose,
 * level4 as warning.
 */
package com.meltatia.sdk.util;

import android.util.Log;

public class Debug {
    private static final String TAG = "MeltatiaSdk";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void level2(String message) {
        Log.v(TAG, message);
    }

    public static void level4(String message) {
        Log.w(TAG, String.valueOf(message));
    }
}
