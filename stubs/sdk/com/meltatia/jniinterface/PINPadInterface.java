package com.meltatia.jniinterface;

/**
 * Stand-in of the PIN pad driver behind the JNI entry points; loads no native library. A key
 * (master key, key) exists when both indexes are not negative; the serial number is fixed for the
 * device.
 */
public class PINPadInterface {
    private static final byte[] SERIAL = "PP0000000001".getBytes();
    private static volatile boolean opened;

    public static boolean isOpened() {
        return opened;
    }

    public static int open() {
        opened = true;
        return 0;
    }

    public static int close() {
        if (!opened) return -1;
        opened = false;
        return 0;
    }

    public static int getSkStatus(int masterKeyID, int keyID) {
        if (!opened) return -1;
        return masterKeyID >= 0 && keyID >= 0 ? 1 : 0;
    }

    public static int getSerialNo(byte[] buffer) {
        if (!opened || buffer == null || buffer.length < SERIAL.length) return -1;
        System.arraycopy(SERIAL, 0, buffer, 0, SERIAL.length);
        return SERIAL.length;
    }
}
