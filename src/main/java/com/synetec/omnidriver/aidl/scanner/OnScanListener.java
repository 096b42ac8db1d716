/*
 * Reports how a scan started by IScanner.startScan ended: a decoded ScanResult, a cancel, a
 * timeout or an error code. The service calls the Proxy, which marshals through Calls.call and
 * blocks until the client has handled the call. On the client, Stub.onTransact checks the token,
 * reads any argument and invokes the matching method, then replies with only the no-exception
 * header. onCancel and onTimeout carry no arguments, so their parcels hold just the token.
 */
package com.synetec.omnidriver.aidl.scanner;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.synetec.omnidriver.aidl.type.Calls;

/**
 * Callback of IScanner.startScan.
 */
public interface OnScanListener extends IInterface {
    String DESCRIPTOR = "com.synetec.omnidriver.aidl.scanner.OnScanListener";

    void onSuccess(ScanResult result) throws RemoteException;

    void onCancel() throws RemoteException;

    void onTimeout() throws RemoteException;

    void onFail(int error) throws RemoteException;

    abstract class Stub extends Binder implements OnScanListener {
        /**
         * The contract with the service: both sides must agree, so don't renumber or reuse one.
         */
        static final int TRANSACTION_onSuccess = FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onCancel = FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onTimeout = FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onFail = FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            // Binds this listener to DESCRIPTOR, which lets asInterface return it unwrapped when
            // the scanner runs in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null for a null binder, the local object in the same process, else a Proxy.
         */
        public static OnScanListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof OnScanListener ? (OnScanListener) iin : new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                // A token mismatch throws here, so none of the four listener methods is reached
                // with foreign data.
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onSuccess:
                    // The result may arrive as null when the service passed a null ScanResult,
                    // because readTyped maps flag 0 to null.
                    this.onSuccess(Calls.readTyped(data, ScanResult.CREATOR));
                    return Calls.done(reply);
                case TRANSACTION_onCancel:
                    this.onCancel();
                    return Calls.done(reply);
                case TRANSACTION_onTimeout:
                    this.onTimeout();
                    return Calls.done(reply);
                case TRANSACTION_onFail:
                    this.onFail(data.readInt());
                    return Calls.done(reply);
                default:
                    // Unmatched codes get Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements OnScanListener {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public void onSuccess(ScanResult result) throws RemoteException {
                // writeTyped writes flag 1 and the ScanResult's text, or flag 0 alone for null, to
                // match readTyped in the Stub.
                Calls.call(this.mRemote, DESCRIPTOR, TRANSACTION_onSuccess, d -> Calls.writeTyped(d, result));
            }

            public void onCancel() throws RemoteException {
                // Null args sends only the interface token, and the Stub reads nothing more for
                // this code.
                Calls.call(this.mRemote, DESCRIPTOR, TRANSACTION_onCancel, null);
            }

            public void onTimeout() throws RemoteException {
                Calls.call(this.mRemote, DESCRIPTOR, TRANSACTION_onTimeout, null);
            }

            public void onFail(int error) throws RemoteException {
                Calls.call(this.mRemote, DESCRIPTOR, TRANSACTION_onFail, d -> d.writeInt(error));
            }
        }
    }
}
