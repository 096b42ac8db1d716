/*
 * Copies length bytes from start; a range running past the end is padded with zeros.
 */
package com.meltatia.sdk.util;

import java.util.Arrays;

public class ByteConvert2 {
    public static byte[] subByteArray(byte[] data, int start, int length) {
        return Arrays.copyOfRange(data, start, start + length);
    }
}
