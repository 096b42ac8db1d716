package com.meltatia.msr;

import com.meltatia.Device;
import com.meltatia.DeviceException;
import com.meltatia.OperationListener;
import com.meltatia.pinpad.KeyInfo;

/** Replacement of the device SDK's magnetic-stripe reader interface. */
public interface MSRDevice extends Device {
    void open(int logicalID) throws DeviceException;

    void open(int logicalID, KeyInfo keyInfo, int encMode, byte[] param, int paramLen) throws DeviceException;

    MSROperationResult waitForSwipe(int timeout) throws DeviceException;

    void listenForSwipe(OperationListener listener, int timeout) throws DeviceException;
}
