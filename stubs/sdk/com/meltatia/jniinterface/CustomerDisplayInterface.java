package com.meltatia.jniinterface;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in of the customer display driver behind the JNI entry points; loads no native library.
 * open hands out handle 1; a call on a handle that is not positive, an empty image or a switch
 * value other than 0/1 is refused (-1). The display keeps the last image written and each
 * switch's value.
 */
public class CustomerDisplayInterface {
    public static volatile byte[] shownPng;
    public static final Map<Integer, Integer> switches = new HashMap<>();

    public static int open() {
        return 1;
    }

    public static int writePng(int handle, int x, int y, int width, int height, byte[] png) {
        if (handle <= 0 || png == null || png.length == 0 || width <= 0 || height <= 0) return -1;
        shownPng = png.clone();
        return 0;
    }

    public static synchronized int ctrlDevs(int handle, int control, int value) {
        if (handle <= 0 || (value != 0 && value != 1)) return -1;
        switches.put(control, value);
        return 0;
    }

    public static int close(int handle) {
        return handle > 0 ? 0 : -1;
    }
}
