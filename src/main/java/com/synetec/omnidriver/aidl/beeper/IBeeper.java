/*
 * Defines the binder contract for the driver service's beeper and both ends of it. A caller turns
 * a binder into an IBeeper with Stub.asInterface and gets a Proxy when the service runs in another
 * process. Each Proxy method hands DESCRIPTOR, its transaction code and, where there is one, a
 * writer for its int argument to Calls.result. On the service side, Stub.onTransact checks the
 * interface token, maps the code back to a method, reads the argument in the order the Proxy wrote
 * it, and passes the ResultWrapper to Calls.reply.
 */
package com.synetec.omnidriver.aidl.beeper;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.synetec.omnidriver.aidl.type.Calls;
import com.synetec.omnidriver.aidl.type.ResultWrapper;

/**
 * The driver service's beeper; a beep lasts the given milliseconds. Every call answers a
 * ResultWrapper.
 */
public interface IBeeper extends IInterface {
    /**
     * Given to Calls.result on every call and checked by enforceInterface in onTransact, so it
     * must stay identical on both sides.
     */
    String DESCRIPTOR = "com.synetec.omnidriver.aidl.beeper.IBeeper";

    ResultWrapper openDevice(int mode) throws RemoteException;

    ResultWrapper closeDevice() throws RemoteException;

    ResultWrapper beep(int duration) throws RemoteException;

    /**
     * A service subclasses this and implements the three methods; as a Binder it receives each
     * call through onTransact.
     */
    abstract class Stub extends Binder implements IBeeper {
        /**
         * The contract with the service: both sides must agree, so don't renumber or reuse one.
         */
        static final int TRANSACTION_openDevice = FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_closeDevice = FIRST_CALL_TRANSACTION + 1;
        /**
         * With FIRST_CALL_TRANSACTION at 1, the three codes are 1, 2 and 3, all inside the range
         * onTransact checks the token for.
         */
        static final int TRANSACTION_beep = FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // finds it and callers in the same process skip the Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null for a null binder, the local object in the same process, else a Proxy.
         */
        public static IBeeper asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IBeeper ? (IBeeper) iin : new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only codes in the user call range carry the interface token; system codes such as
            // INTERFACE_TRANSACTION are answered without it.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_openDevice:
                    // The single int is read exactly as the Proxy wrote it; Calls.reply gets the
                    // reply parcel and the answer, and its boolean becomes onTransact's return.
                    return Calls.reply(reply, this.openDevice(data.readInt()));
                case TRANSACTION_closeDevice:
                    return Calls.reply(reply, this.closeDevice());
                case TRANSACTION_beep:
                    return Calls.reply(reply, this.beep(data.readInt()));
                default:
                    // Unknown codes go to Binder, which handles its own system transactions and
                    // returns false for anything else.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Caller-side object for a service in another process; it keeps only the remote binder and
         * sends each call through it.
         */
        private static class Proxy implements IBeeper {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                // Returns the remote binder, not this Proxy, so passing it on hands over the
                // service itself.
                return this.mRemote;
            }

            public ResultWrapper openDevice(int mode) throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_openDevice, d -> d.writeInt(mode));
            }

            public ResultWrapper closeDevice() throws RemoteException {
                // closeDevice has no arguments, so null is passed in place of a writer.
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_closeDevice, null);
            }

            public ResultWrapper beep(int duration) throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_beep, d -> d.writeInt(duration));
            }
        }
    }
}
