/*
 * Declares the MSR device's binder calls; each Stub attaches itself under DESCRIPTOR when built,
 * which is how asInterface finds it through queryLocalInterface.
 */
package com.meltatia.advance.ext.msr;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.meltatia.pinpad.KeyInfo;

/**
 * Replacement of the SDK server's encrypted-track MSR binder interface. Only the in-process form
 * is served: asInterface answers the binder's local interface, else null.
 */
public interface IMsrDevice extends IInterface {
    String DESCRIPTOR = "com.meltatia.advance.ext.msr.IMsrDevice";

    boolean isOpened() throws RemoteException;

    IBinder open(IBinder client) throws RemoteException;

    int setParam(KeyInfo keyInfo, int encMode, byte[] param, int paramLen) throws RemoteException;

    int close() throws RemoteException;

    void cancelWait() throws RemoteException;

    void waitForSwipe(int timeout) throws RemoteException;

    int getTrackDataLength(int index) throws RemoteException;

    MsrResult<byte[]> getTrackData(int index) throws RemoteException;

    MsrResult<String> getTruncatedPAN() throws RemoteException;

    int getTrackError(int index) throws RemoteException;

    abstract class Stub extends Binder implements IMsrDevice {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMsrDevice asInterface(IBinder obj) {
            return obj == null ? null : (IMsrDevice) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
