package com.meltatia.printer;

import android.graphics.Bitmap;

import com.meltatia.Device;
import com.meltatia.DeviceException;

/** Replacement of the device SDK's printer interface. */
public interface PrinterDevice extends Device {
    void printText(String text) throws DeviceException;

    void printlnText(String text) throws DeviceException;

    void printlnText(Format format, String text) throws DeviceException;

    void printBitmap(Bitmap bitmap) throws DeviceException;
}
