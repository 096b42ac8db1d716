/*
 * Exposes a code scanner held by the driver service over binder. A client turns the service's
 * binder into an IScanner with asInterface. The Proxy then sends each method through Calls.result,
 * which writes the interface token and the arguments and reads back a ResultWrapper. On the
 * service, Stub.onTransact verifies the token, reads the arguments in the proxy's order and calls
 * the implementation. It then writes the no-exception header and the result through Calls.reply.
 * startScan also carries an OnScanListener binder, and the service reports the scan's outcome
 * through that listener.
 */
package com.synetec.omnidriver.aidl.scanner;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.synetec.omnidriver.aidl.type.Calls;
import com.synetec.omnidriver.aidl.type.ResultWrapper;

/**
 * The driver service's code scanner. Every call answers a ResultWrapper.
 */
public interface IScanner extends IInterface {
    String DESCRIPTOR = "com.synetec.omnidriver.aidl.scanner.IScanner";

    ResultWrapper init(Bundle options) throws RemoteException;

    ResultWrapper setConfig(Bundle configs) throws RemoteException;

    ResultWrapper startScan(Bundle options, OnScanListener listener) throws RemoteException;

    ResultWrapper stopScan() throws RemoteException;

    ResultWrapper exit() throws RemoteException;

    abstract class Stub extends Binder implements IScanner {
        /**
         * The contract with the service: both sides must agree, so don't renumber or reuse one.
         */
        static final int TRANSACTION_init = FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_setConfig = FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_startScan = FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_stopScan = FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_exit = FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            // Lets asInterface hand an in-process client this object itself, so no parcel is built
            // for its calls.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null for a null binder, the local object in the same process, else a Proxy.
         */
        public static IScanner asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IScanner ? (IScanner) iin : new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                // Checks the token before reading arguments, so a parcel meant for another
                // interface is refused instead of being misread.
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_init:
                    // A null options bundle travels as flag 0 and reaches init as null. A null
                    // result from the implementation reaches the caller as null the same way.
                    return Calls.reply(reply, this.init(Calls.readTyped(data, Bundle.CREATOR)));
                case TRANSACTION_setConfig:
                    return Calls.reply(reply, this.setConfig(Calls.readTyped(data, Bundle.CREATOR)));
                case TRANSACTION_startScan:
                    // Reads the Bundle before the listener binder, which is the order the proxy
                    // writes them. A null binder yields a null listener, and a binder from another
                    // process becomes an OnScanListener Proxy that the service calls back through.
                    return Calls.reply(reply, this.startScan(Calls.readTyped(data, Bundle.CREATOR), OnScanListener.Stub.asInterface(data.readStrongBinder())));
                case TRANSACTION_stopScan:
                    return Calls.reply(reply, this.stopScan());
                case TRANSACTION_exit:
                    return Calls.reply(reply, this.exit());
                default:
                    // Codes outside the five above go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IScanner {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public ResultWrapper init(Bundle options) throws RemoteException {
                // No out values are passed, so Calls.result reads only the ResultWrapper from the
                // reply. A service-side exception is rethrown by readException in Calls.send
                // before that read.
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_init, d -> Calls.writeTyped(d, options));
            }

            public ResultWrapper setConfig(Bundle configs) throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_setConfig, d -> Calls.writeTyped(d, configs));
            }

            public ResultWrapper startScan(Bundle options, OnScanListener listener) throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_startScan, d -> {
                    Calls.writeTyped(d, options);
                    // Calls.binder writes null for a null listener instead of calling asBinder on
                    // it.
                    d.writeStrongBinder(Calls.binder(listener));
                });
            }

            public ResultWrapper stopScan() throws RemoteException {
                // With null args, Calls.send writes only the interface token.
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_stopScan, null);
            }

            public ResultWrapper exit() throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_exit, null);
            }
        }
    }
}
