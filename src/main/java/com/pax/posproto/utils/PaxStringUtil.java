/*
 * Null-tolerant literal string replacement.
 */
package com.pax.posproto.utils;

public final class PaxStringUtil {
    private PaxStringUtil() {
    }

    /**
     * Replaces every occurrence of target, taken literally.
     */
    public static String replace(String src, String target, String replacement) {
        // An empty target also returns src unchanged; String.replace would otherwise insert
        // replacement between every character.
        if (src == null || target == null || target.isEmpty() || replacement == null) {
            return src;
        }
        return src.replace(target, replacement);
    }
}
