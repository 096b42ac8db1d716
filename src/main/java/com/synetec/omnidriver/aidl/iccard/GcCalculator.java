/*
 * Carries the callback that the AT1608 reader's authenticate call takes: the caller subclasses
 * Stub and implements onCalculate in its own process, and the service reaches it through a Proxy
 * built from the binder it receives. Unlike the driver interfaces that answer a ResultWrapper, the
 * single method answers a raw byte array, so onTransact writes the reply itself and the Proxy
 * obtains, passes and recycles its own parcels around Calls.send.
 */
package com.synetec.omnidriver.aidl.iccard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.synetec.omnidriver.aidl.type.Calls;

/**
 * Callback of IAT1608CardReader.authenticate: the service hands over the key and the card's nc and
 * gets back the gc computed from them.
 */
public interface GcCalculator extends IInterface {
    String DESCRIPTOR = "com.synetec.omnidriver.aidl.iccard.GcCalculator";

    byte[] onCalculate(byte[] key, byte[] nc) throws RemoteException;

    abstract class Stub extends Binder implements GcCalculator {
        /**
         * The contract with the service: both sides must agree, so don't renumber or reuse one.
         */
        static final int TRANSACTION_onCalculate = FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null for a null binder, the local object in the same process, else a Proxy.
         */
        public static GcCalculator asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof GcCalculator ? (GcCalculator) iin : new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                // A parcel whose token is not DESCRIPTOR makes enforceInterface throw before
                // onCalculate runs.
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onCalculate: {
                    // Java evaluates arguments left to right, so the first array read is key and
                    // the second nc, matching the Proxy's write order; a null array written by the
                    // Proxy comes back as null.
                    byte[] _result = this.onCalculate(data.createByteArray(), data.createByteArray());
                    // The no-exception header goes ahead of the array, the layout
                    // Parcel.readException expects on the calling side before the result is read.
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements GcCalculator {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public byte[] onCalculate(byte[] key, byte[] nc) throws RemoteException {
                // Both parcels come from the Parcel pool and must go back through recycle, which
                // the finally block does even when Calls.send throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    Calls.send(this.mRemote, DESCRIPTOR, TRANSACTION_onCalculate, d -> {
                        d.writeByteArray(key);
                        d.writeByteArray(nc);
                    }, _data, _reply);
                    // Read after Calls.send returns, from the reply parcel it was given; a null gc
                    // written by onTransact comes back as null.
                    return _reply.createByteArray();
                } finally {
                    // Once recycled, neither parcel may be used again.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
