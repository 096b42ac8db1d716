/*
 * Defines the binder callback through which the service reports the outcome of an IC card search,
 * with both ends of the channel. The app subclasses Stub, whose onTransact decodes an incoming
 * transaction and calls its own onCardInsert or onFail. The service side wraps the binder it
 * receives with asInterface and gets a Proxy that encodes the same calls through Calls.call. The
 * two transaction codes and the single int that onFail carries make up the whole wire format. What
 * Proxy writes and what Stub reads must therefore stay in the same order.
 */
package com.synetec.omnidriver.aidl.iccard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.synetec.omnidriver.aidl.type.Calls;

/**
 * Callback of IICCardReader.searchCard: a card was inserted, or an error.
 */
public interface OnSearchListener extends IInterface {
    /**
     * Interface token shared by both ends. It differs from the magnetic card listener's token, so
     * a binder of one kind is never taken for the other.
     */
    String DESCRIPTOR = "com.synetec.omnidriver.aidl.iccard.OnSearchListener";

    void onCardInsert() throws RemoteException;

    void onFail(int error) throws RemoteException;

    abstract class Stub extends Binder implements OnSearchListener {
        /**
         * The contract with the service: both sides must agree, so don't renumber or reuse one.
         */
        static final int TRANSACTION_onCardInsert = FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onFail = FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            // Registering the token makes queryLocalInterface(DESCRIPTOR) on this object return
            // the object itself. That lets asInterface in the same process skip the Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null for a null binder, the local object in the same process, else a Proxy.
         */
        public static OnSearchListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof OnSearchListener ? (OnSearchListener) iin : new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only codes in the user call range are checked against DESCRIPTOR, and a mismatch
            // makes enforceInterface throw. INTERFACE_TRANSACTION lies outside that range and is
            // answered with the descriptor below.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onCardInsert:
                    this.onCardInsert();
                    return Calls.done(reply);
                case TRANSACTION_onFail:
                    // The one int the Proxy's onFail wrote. Nothing else is read, so adding an
                    // argument means changing both ends together.
                    this.onFail(data.readInt());
                    return Calls.done(reply);
                default:
                    // Codes not matched here fall to Binder.onTransact, which handles framework
                    // codes and returns false for unknown ones.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements OnSearchListener {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public void onCardInsert() throws RemoteException {
                // A null writer means onCardInsert carries no arguments of its own.
                Calls.call(this.mRemote, DESCRIPTOR, TRANSACTION_onCardInsert, null);
            }

            public void onFail(int error) throws RemoteException {
                // The error code travels as a single int, read back by the TRANSACTION_onFail case
                // in onTransact.
                Calls.call(this.mRemote, DESCRIPTOR, TRANSACTION_onFail, d -> d.writeInt(error));
            }
        }
    }
}
