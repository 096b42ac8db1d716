/*
 * Binder interface to a driver service with init, destroy, version, API-level and log-level calls,
 * plus getters that each take a params Bundle and return an IBinder. Stub is the service side: it
 * unpacks each incoming Parcel by transaction code and calls the matching method. Proxy is the
 * client side: it packs the arguments in the same order, sends them with transact and reads the
 * reply. _Parcel holds the null-flag encoding both sides use for Bundles. Default implements every
 * method by doing nothing or returning 0 or null.
 */
package com.synetec.omnidriver.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IOmniDriver extends IInterface {
    /**
     * Interface token: the proxy writes this string first in every call and the stub checks it
     * with enforceInterface, which throws a SecurityException on a mismatch; each literal copy of
     * the name in this file must equal it.
     */
    String DESCRIPTOR = "com.synetec.omnidriver.aidl.IOmniDriver";

    int getApiLevel() throws RemoteException;

    IBinder getBeeper(Bundle params) throws RemoteException;

    IBinder getCashBox(Bundle params) throws RemoteException;

    /**
     * slot is sent as an int ahead of the params Bundle in the same transaction.
     */
    IBinder getICCardReader(int slot, Bundle params) throws RemoteException;

    IBinder getLed(Bundle params) throws RemoteException;

    IBinder getMagCardReader(Bundle params) throws RemoteException;

    IBinder getMifareCardReader(Bundle params) throws RemoteException;

    IBinder getPrinter(Bundle params) throws RemoteException;

    IBinder getRFCardReader(Bundle params) throws RemoteException;

    IBinder getScanner(Bundle params) throws RemoteException;

    String getVersion() throws RemoteException;

    /**
     * token travels as a strong binder, so the service receives a live reference to the caller's
     * object rather than a copy of data.
     */
    void init(Bundle params, IBinder token) throws RemoteException;

    void destroy() throws RemoteException;

    void setLogLevel(int level) throws RemoteException;


    /**
     * Encoding for a nullable Parcelable: an int flag, either 1 followed by the object or 0 alone,
     * so the reader knows whether an object follows.
     */
    class _Parcel {
        private _Parcel() {
        }

        /**
         * Reads the flag first; with 0 nothing more is consumed and null comes back, keeping the
         * parcel position in step with the writer.
         */
        private static <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> c) {
            return parcel.readInt() != 0 ? c.createFromParcel(parcel) : null;
        }

        /**
         * parcelableFlags goes straight to writeToParcel; every caller in this file passes 0.
         */
        private static <T extends Parcelable> void writeTypedObject(Parcel parcel, T parcelable, int parcelableFlags) {
            if (parcelable != null) {
                parcel.writeInt(1);
                parcelable.writeToParcel(parcel, parcelableFlags);
            } else {
                parcel.writeInt(0);
            }

        }
    }

    /**
     * Service side: a subclass implements the interface methods and this class turns incoming
     * transactions into calls on them.
     */
    abstract class Stub extends Binder implements IOmniDriver {
        /**
         * These codes are the wire contract between Proxy and Stub and follow a different order
         * from the method declarations; both sides must map each method to the same number. Code 1
         * equals FIRST_CALL_TRANSACTION, so all fourteen fall inside the call range that
         * onTransact checks.
         */
        static final int TRANSACTION_init = 1;
        static final int TRANSACTION_destroy = 2;
        static final int TRANSACTION_getApiLevel = 3;
        static final int TRANSACTION_getVersion = 4;
        static final int TRANSACTION_setLogLevel = 5;
        static final int TRANSACTION_getPrinter = 6;
        static final int TRANSACTION_getICCardReader = 7;
        static final int TRANSACTION_getScanner = 8;
        static final int TRANSACTION_getBeeper = 9;
        static final int TRANSACTION_getCashBox = 10;
        static final int TRANSACTION_getLed = 11;
        static final int TRANSACTION_getMagCardReader = 12;
        static final int TRANSACTION_getRFCardReader = 13;
        static final int TRANSACTION_getMifareCardReader = 14;

        public Stub() {
            // Registers this object under the descriptor so that queryLocalInterface, called in
            // the same process, finds it.
            this.attachInterface(this, "com.synetec.omnidriver.aidl.IOmniDriver");
        }

        /**
         * Returns null for a null binder.
         */
        public static IOmniDriver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                // A binder from this process yields the Stub itself, so calls go straight to the
                // methods without parceling; a remote binder is wrapped in a Proxy that marshals
                // each call.
                IInterface iin = obj.queryLocalInterface("com.synetec.omnidriver.aidl.IOmniDriver");
                return iin != null && iin instanceof IOmniDriver ? (IOmniDriver) iin : new IOmniDriver.Stub.Proxy(obj);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Returns true when the code was handled here.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only call-range codes carry the interface token; system codes such as
            // INTERFACE_TRANSACTION lie outside that range and are answered without the check.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface("com.synetec.omnidriver.aidl.IOmniDriver");
            }
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Answers a descriptor query with the interface name, with no exception header
                    // before it.
                    reply.writeString("com.synetec.omnidriver.aidl.IOmniDriver");
                    return true;
                default:
                    switch (code) {
                        // Reads in the order Proxy.init writes: the flagged Bundle, then the
                        // binder.
                        case TRANSACTION_init: {
                            Bundle _arg0 = _Parcel.readTypedObject(data, Bundle.CREATOR);
                            IBinder _arg1 = data.readStrongBinder();
                            this.init(_arg0, _arg1);
                            // The no-exception header goes before any result, so the proxy's
                            // readException steps past it before reading a value.
                            reply.writeNoException();
                            return true;
                        }
                        case TRANSACTION_destroy:
                            this.destroy();
                            reply.writeNoException();
                            return true;
                        // The int result follows the header, where Proxy.getApiLevel reads it.
                        case TRANSACTION_getApiLevel: {
                            int _result = this.getApiLevel();
                            reply.writeNoException();
                            reply.writeInt(_result);
                            return true;
                        }
                        case TRANSACTION_getVersion: {
                            // A null version is written and read back as null.
                            String _result = this.getVersion();
                            reply.writeNoException();
                            reply.writeString(_result);
                            return true;
                        }
                        case TRANSACTION_setLogLevel: {
                            // The level int is the only argument after the token.
                            int _arg = data.readInt();
                            this.setLogLevel(_arg);
                            reply.writeNoException();
                            return true;
                        }
                        // Each binder getter unpacks the flagged Bundle, calls the implementation
                        // and writes the returned binder, which may be null, after the header.
                        case TRANSACTION_getPrinter: {
                            Bundle _arg0 = _Parcel.readTypedObject(data, Bundle.CREATOR);
                            IBinder _result = this.getPrinter(_arg0);
                            reply.writeNoException();
                            reply.writeStrongBinder(_result);
                            return true;
                        }
                        // The slot int comes before the Bundle, matching Proxy.getICCardReader.
                        // For example, slot 2 with null params arrives as token, 2, 0, and
                        // readTypedObject returns null after consuming the 0.
                        case TRANSACTION_getICCardReader: {
                            int _arg0 = data.readInt();
                            Bundle _arg1 = _Parcel.readTypedObject(data, Bundle.CREATOR);
                            IBinder _result = this.getICCardReader(_arg0, _arg1);
                            reply.writeNoException();
                            reply.writeStrongBinder(_result);
                            return true;
                        }
                        case TRANSACTION_getScanner: {
                            Bundle _arg0 = _Parcel.readTypedObject(data, Bundle.CREATOR);
                            IBinder _result = this.getScanner(_arg0);
                            reply.writeNoException();
                            reply.writeStrongBinder(_result);
                            return true;
                        }
                        case TRANSACTION_getBeeper: {
                            Bundle _arg0 = _Parcel.readTypedObject(data, Bundle.CREATOR);
                            IBinder _result = this.getBeeper(_arg0);
                            reply.writeNoException();
                            reply.writeStrongBinder(_result);
                            return true;
                        }
                        case TRANSACTION_getCashBox: {
                            Bundle _arg0 = _Parcel.readTypedObject(data, Bundle.CREATOR);
                            IBinder _result = this.getCashBox(_arg0);
                            reply.writeNoException();
                            reply.writeStrongBinder(_result);
                            return true;
                        }
                        case TRANSACTION_getLed: {
                            Bundle _arg0 = _Parcel.readTypedObject(data, Bundle.CREATOR);
                            IBinder _result = this.getLed(_arg0);
                            reply.writeNoException();
                            reply.writeStrongBinder(_result);
                            return true;
                        }
                        case TRANSACTION_getMagCardReader: {
                            Bundle _arg0 = _Parcel.readTypedObject(data, Bundle.CREATOR);
                            IBinder _result = this.getMagCardReader(_arg0);
                            reply.writeNoException();
                            reply.writeStrongBinder(_result);
                            return true;
                        }
                        case TRANSACTION_getRFCardReader: {
                            Bundle _arg0 = _Parcel.readTypedObject(data, Bundle.CREATOR);
                            IBinder _result = this.getRFCardReader(_arg0);
                            reply.writeNoException();
                            reply.writeStrongBinder(_result);
                            return true;
                        }
                        case TRANSACTION_getMifareCardReader: {
                            Bundle _arg0 = _Parcel.readTypedObject(data, Bundle.CREATOR);
                            IBinder _result = this.getMifareCardReader(_arg0);
                            reply.writeNoException();
                            reply.writeStrongBinder(_result);
                            return true;
                        }
                        default:
                            // Codes this interface doesn't define go to Binder's own handling.
                            return super.onTransact(code, data, reply, flags);
                    }
            }
        }

        /**
         * Client side: each method writes the token and arguments into a pooled Parcel, sends it
         * with flags 0 so transact waits for the reply, rethrows any remote exception and reads
         * the result.
         */
        private static class Proxy implements IOmniDriver {
            /**
             * Every call from this proxy goes through this binder.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            /**
             * Returns the wrapped remote binder, not the proxy object.
             */
            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Gives the same descriptor that every call is tagged with.
             */
            public String getInterfaceDescriptor() {
                return "com.synetec.omnidriver.aidl.IOmniDriver";
            }

            /**
             * Writes the token, then the Bundle with its null flag, then the binder; this order
             * must match the TRANSACTION_init case in onTransact.
             */
            public void init(Bundle params, IBinder token) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.synetec.omnidriver.aidl.IOmniDriver");
                    _Parcel.writeTypedObject(_data, params, 0);
                    _data.writeStrongBinder(token);
                    this.mRemote.transact(TRANSACTION_init, _data, _reply, 0);
                    // Rethrows an exception the service wrote into the reply in place of the
                    // no-exception header.
                    _reply.readException();
                } finally {
                    // Recycling in finally returns both Parcels to the pool even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends only the token; the reply holds nothing but the exception header.
             */
            public void destroy() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.synetec.omnidriver.aidl.IOmniDriver");
                    this.mRemote.transact(TRANSACTION_destroy, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            public int getApiLevel() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                // Declared before try, so the value read from the reply is kept after finally
                // recycles the reply.
                int result;
                try {
                    _data.writeInterfaceToken("com.synetec.omnidriver.aidl.IOmniDriver");
                    this.mRemote.transact(TRANSACTION_getApiLevel, _data, _reply, 0);
                    _reply.readException();
                    // Read only after readException; reading first would take the header as the
                    // result.
                    result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            public String getVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String result;
                try {
                    _data.writeInterfaceToken("com.synetec.omnidriver.aidl.IOmniDriver");
                    this.mRemote.transact(TRANSACTION_getVersion, _data, _reply, 0);
                    _reply.readException();
                    // Matches the stub's writeString, so a null version comes back as null.
                    result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            public void setLogLevel(int level) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.synetec.omnidriver.aidl.IOmniDriver");
                    // level goes as a plain int right after the token.
                    _data.writeInt(level);
                    this.mRemote.transact(TRANSACTION_setLogLevel, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same steps for every binder getter: token, flagged Bundle, transact, exception
             * check, readStrongBinder.
             */
            public IBinder getPrinter(Bundle params) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                IBinder result;
                try {
                    _data.writeInterfaceToken("com.synetec.omnidriver.aidl.IOmniDriver");
                    _Parcel.writeTypedObject(_data, params, 0);
                    this.mRemote.transact(TRANSACTION_getPrinter, _data, _reply, 0);
                    _reply.readException();
                    // Holds the binder the service returned, or null if it returned null, so
                    // callers check it before use.
                    result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            public IBinder getICCardReader(int slot, Bundle params) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                IBinder result;
                try {
                    _data.writeInterfaceToken("com.synetec.omnidriver.aidl.IOmniDriver");
                    // slot goes before params, the order in which the stub reads them.
                    _data.writeInt(slot);
                    _Parcel.writeTypedObject(_data, params, 0);
                    this.mRemote.transact(TRANSACTION_getICCardReader, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            public IBinder getScanner(Bundle params) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                IBinder result;
                try {
                    _data.writeInterfaceToken("com.synetec.omnidriver.aidl.IOmniDriver");
                    _Parcel.writeTypedObject(_data, params, 0);
                    // Code 8 is the one the stub routes to getScanner.
                    this.mRemote.transact(TRANSACTION_getScanner, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            public IBinder getBeeper(Bundle params) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                IBinder result;
                try {
                    _data.writeInterfaceToken("com.synetec.omnidriver.aidl.IOmniDriver");
                    _Parcel.writeTypedObject(_data, params, 0);
                    // Code 9 is the one the stub routes to getBeeper.
                    this.mRemote.transact(TRANSACTION_getBeeper, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            public IBinder getCashBox(Bundle params) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                IBinder result;
                try {
                    _data.writeInterfaceToken("com.synetec.omnidriver.aidl.IOmniDriver");
                    _Parcel.writeTypedObject(_data, params, 0);
                    // Code 10 is the one the stub routes to getCashBox.
                    this.mRemote.transact(TRANSACTION_getCashBox, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            public IBinder getLed(Bundle params) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                IBinder result;
                try {
                    _data.writeInterfaceToken("com.synetec.omnidriver.aidl.IOmniDriver");
                    _Parcel.writeTypedObject(_data, params, 0);
                    // Code 11 is the one the stub routes to getLed.
                    this.mRemote.transact(TRANSACTION_getLed, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            public IBinder getMagCardReader(Bundle params) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                IBinder result;
                try {
                    _data.writeInterfaceToken("com.synetec.omnidriver.aidl.IOmniDriver");
                    _Parcel.writeTypedObject(_data, params, 0);
                    // Code 12 is the one the stub routes to getMagCardReader.
                    this.mRemote.transact(TRANSACTION_getMagCardReader, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            public IBinder getRFCardReader(Bundle params) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                IBinder result;
                try {
                    _data.writeInterfaceToken("com.synetec.omnidriver.aidl.IOmniDriver");
                    _Parcel.writeTypedObject(_data, params, 0);
                    // Code 13 is the one the stub routes to getRFCardReader.
                    this.mRemote.transact(TRANSACTION_getRFCardReader, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            public IBinder getMifareCardReader(Bundle params) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                IBinder result;
                try {
                    _data.writeInterfaceToken("com.synetec.omnidriver.aidl.IOmniDriver");
                    _Parcel.writeTypedObject(_data, params, 0);
                    // Code 14, the highest code in use, is the one the stub routes to
                    // getMifareCardReader.
                    this.mRemote.transact(TRANSACTION_getMifareCardReader, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }
        }
    }

    /**
     * Implementation with no binder behind it: void methods do nothing, and queries return 0 or
     * null.
     */
    class Default implements IOmniDriver {

        public Default() {
        }

        public void init(Bundle params, IBinder token) throws RemoteException {
        }

        public void destroy() throws RemoteException {
        }

        public int getApiLevel() throws RemoteException {
            // An API level of 0 comes back regardless of state.
            return 0;
        }

        public String getVersion() throws RemoteException {
            return null;
        }

        public void setLogLevel(int level) throws RemoteException {
        }

        /**
         * Each getter here returns null, so callers get no device binder from this class.
         */
        public IBinder getPrinter(Bundle params) throws RemoteException {
            return null;
        }

        public IBinder getICCardReader(int slot, Bundle params) throws RemoteException {
            return null;
        }

        public IBinder getScanner(Bundle params) throws RemoteException {
            return null;
        }

        public IBinder getBeeper(Bundle params) throws RemoteException {
            return null;
        }

        public IBinder getCashBox(Bundle params) throws RemoteException {
            return null;
        }

        public IBinder getLed(Bundle params) throws RemoteException {
            return null;
        }

        public IBinder getMagCardReader(Bundle params) throws RemoteException {
            return null;
        }

        public IBinder getRFCardReader(Bundle params) throws RemoteException {
            return null;
        }

        public IBinder getMifareCardReader(Bundle params) throws RemoteException {
            return null;
        }

        /**
         * No binder backs this object, so asBinder returns null.
         */
        public IBinder asBinder() {
            return null;
        }
    }
}
