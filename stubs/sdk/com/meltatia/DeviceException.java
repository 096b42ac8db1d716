package com.meltatia;

/** Replacement of the device SDK's checked exception: carries the device's error code. */
public class DeviceException extends Exception {
    private final int code;

    public DeviceException(int code) {
        super("Device error " + code);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
