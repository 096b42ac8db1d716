package com.pax.unifiedsdk_psp_3rd_app.message;

import android.os.Bundle;

final class BundleUtils {

    private BundleUtils() {
    }

    /**
     * A null bundle gives null, like a missing key.
     */
    static String getString(Bundle bundle, String key) {
        return bundle == null ? null : bundle.getString(key);
    }
}
