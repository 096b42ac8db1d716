package com.selrivel.pos.utils;

import android.os.Build;

public final class PlatformUtils {
    private PlatformUtils() {
    }

    /** Whether this device is a PAX Android terminal (its maker is PAX). */
    public static boolean isPAXAndroid() {
        return "PAX".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
