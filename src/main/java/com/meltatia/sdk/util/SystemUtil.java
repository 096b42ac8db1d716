/*
 * Reads Android system properties, falling back to defaultValue, and looks up an installed
 * package's version code through the package manager.
 */
package com.meltatia.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemProperties;

public class SystemUtil {
    public static String getProperty(String key, String defaultValue) {
        return SystemProperties.get(key, defaultValue);
    }

    /** The installed app's version code, or -1 when it is not installed. */
    public static int getAPPVersionCodeFromAPP(Context context, String packageName) {
        try {
            // Flag 0 requests no extra package details; only versionCode is read.
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
