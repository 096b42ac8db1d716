package com.meltatia;

/** Replacement of the device SDK's base device interface. */
public interface Device {
    void open() throws DeviceException;

    void close() throws DeviceException;

    void cancelRequest() throws DeviceException;
}
