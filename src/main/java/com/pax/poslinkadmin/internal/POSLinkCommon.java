package com.pax.poslinkadmin.internal;

public final class POSLinkCommon {
    private POSLinkCommon() {
    }

    /**
     * The longitudinal redundancy check of a classic frame: the XOR of every char of data, which is
     * the frame after STX up to and including ETX.
     */
    public static char lrc(String data) {
        char lrc = 0;
        for (int i = 0; i < data.length(); i++) {
            lrc ^= data.charAt(i);
        }
        return lrc;
    }
}
