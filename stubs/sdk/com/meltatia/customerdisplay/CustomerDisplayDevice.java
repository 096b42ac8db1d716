/*
 * Adds customer-screen image calls to Device's open, close and cancelRequest.
 */
package com.meltatia.customerdisplay;

import android.graphics.Bitmap;

import com.meltatia.Device;
import com.meltatia.DeviceException;

/** Replacement of the device SDK's customer display interface. */
public interface CustomerDisplayDevice extends Device {
    boolean displayImageOnCustomerScreen(byte[] data) throws DeviceException;

    boolean displayImageOnCustomerScreen(Bitmap image) throws DeviceException;

    void keepImageOnClose(boolean isKeep) throws DeviceException;

    void keepImageOnSleep(boolean isKeep) throws DeviceException;
}
