package com.meltatia.advance.ext;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Replacement of the SDK server's terminal binder interface. Only the in-process form is served:
 * asInterface answers the binder's local interface, else null.
 */
public interface IPOSTerminalExt extends IInterface {
    String DESCRIPTOR = "com.meltatia.advance.ext.IPOSTerminalExt";

    IBinder getDevice(String deviceName) throws RemoteException;

    abstract class Stub extends Binder implements IPOSTerminalExt {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPOSTerminalExt asInterface(IBinder obj) {
            return obj == null ? null : (IPOSTerminalExt) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
