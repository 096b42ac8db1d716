package com.pax.poscomm.utils;

import java.util.Base64;

public final class BASE64Encoder {
    private BASE64Encoder() {
    }

    /**
     * Standard Base64 of len bytes from off; "" when len is not positive (e.g. -1 at end of file).
     */
    public static String encode(byte[] data, int off, int len) {
        if (data == null || len <= 0) {
            return "";
        }
        return Base64.getEncoder().encodeToString(java.util.Arrays.copyOfRange(data, off, off + len));
    }
}
