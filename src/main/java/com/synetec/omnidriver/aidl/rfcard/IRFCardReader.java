/*
 * Carries contactless card reader calls between processes over Binder. On the client side, the
 * Proxy writes each call's arguments with a fixed transaction code. On the service side,
 * Stub.onTransact reads them in the same order, runs its implementation and hands back the
 * ResultWrapper through Calls.reply. Out arguments (token id, presence flag, activation result,
 * APDU response) are never read from the request: the Stub makes a fresh object, lets the
 * implementation fill it and passes it along with the result. searchCard and searchCardAndActivate
 * also send a listener binder, which the Stub turns back into an OnSearchListener or
 * OnActivateListener.
 */
package com.synetec.omnidriver.aidl.rfcard;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.synetec.omnidriver.aidl.type.BooleanWrapper;
import com.synetec.omnidriver.aidl.type.BytesWrapper;
import com.synetec.omnidriver.aidl.type.Calls;
import com.synetec.omnidriver.aidl.type.IntWrapper;
import com.synetec.omnidriver.aidl.type.ResultWrapper;

/**
 * The driver service's contactless card reader. Every call answers a ResultWrapper; out values are
 * filled in place.
 */
public interface IRFCardReader extends IInterface {
    /**
     * enforceInterface checks this on every call code, and it is returned for
     * INTERFACE_TRANSACTION, so both processes must use the same string.
     */
    String DESCRIPTOR = "com.synetec.omnidriver.aidl.rfcard.IRFCardReader";

    ResultWrapper openDevice(int mode) throws RemoteException;

    ResultWrapper closeDevice() throws RemoteException;

    ResultWrapper getTokenId(IntWrapper tokenId) throws RemoteException;

    ResultWrapper searchCard(Bundle option, OnSearchListener listener) throws RemoteException;

    ResultWrapper searchCardAndActivate(Bundle option, OnActivateListener listener) throws RemoteException;

    ResultWrapper stopSearch() throws RemoteException;

    ResultWrapper isCardExist(BooleanWrapper exist) throws RemoteException;

    ResultWrapper activate(int cardType, ActivateCardResult result) throws RemoteException;

    ResultWrapper deactivate() throws RemoteException;

    ResultWrapper exchangeApdu(byte[] apdu, BytesWrapper response) throws RemoteException;

    ResultWrapper halt() throws RemoteException;

    abstract class Stub extends Binder implements IRFCardReader {
        /**
         * The contract with the service: both sides must agree, so don't renumber or reuse one.
         */
        static final int TRANSACTION_openDevice = FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_closeDevice = FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getTokenId = FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_searchCard = FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_searchCardAndActivate = FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_stopSearch = FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_isCardExist = FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_activate = FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_deactivate = FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_exchangeApdu = FIRST_CALL_TRANSACTION + 9;
        /**
         * halt holds the highest code, +10; a new method takes +11 so that codes already in use
         * keep their meaning.
         */
        static final int TRANSACTION_halt = FIRST_CALL_TRANSACTION + 10;

        public Stub() {
            // Registers this object so that asInterface in the same process gets it back directly
            // instead of a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null for a null binder, the local object in the same process, else a Proxy.
         */
        public static IRFCardReader asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IRFCardReader ? (IRFCardReader) iin : new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only codes in the call range carry a token; INTERFACE_TRANSACTION lies outside that
            // range and is answered unchecked.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_openDevice:
                    return Calls.reply(reply, this.openDevice(data.readInt()));
                case TRANSACTION_closeDevice:
                    return Calls.reply(reply, this.closeDevice());
                case TRANSACTION_getTokenId: {
                    IntWrapper _arg0 = new IntWrapper();
                    // getTokenId's out value starts as a new IntWrapper on this side; nothing the
                    // caller held in its own wrapper is read.
                    return Calls.reply(reply, this.getTokenId(_arg0), _arg0);
                }
                case TRANSACTION_searchCard:
                    // The Bundle is read before the listener binder, matching the Proxy's write
                    // order; a null binder reaches searchCard as a null listener.
                    return Calls.reply(reply, this.searchCard(Calls.readTyped(data, Bundle.CREATOR), OnSearchListener.Stub.asInterface(data.readStrongBinder())));
                case TRANSACTION_searchCardAndActivate:
                    return Calls.reply(reply, this.searchCardAndActivate(Calls.readTyped(data, Bundle.CREATOR), OnActivateListener.Stub.asInterface(data.readStrongBinder())));
                case TRANSACTION_stopSearch:
                    return Calls.reply(reply, this.stopSearch());
                case TRANSACTION_isCardExist: {
                    BooleanWrapper _arg0 = new BooleanWrapper();
                    return Calls.reply(reply, this.isCardExist(_arg0), _arg0);
                }
                case TRANSACTION_activate: {
                    // The out value is the second parameter, hence _arg1, while the card type is
                    // read from data as the first.
                    ActivateCardResult _arg1 = new ActivateCardResult();
                    return Calls.reply(reply, this.activate(data.readInt(), _arg1), _arg1);
                }
                case TRANSACTION_deactivate:
                    return Calls.reply(reply, this.deactivate());
                case TRANSACTION_exchangeApdu: {
                    BytesWrapper _arg1 = new BytesWrapper();
                    // The APDU bytes come from data; the response wrapper is new, and exchangeApdu
                    // fills it before Calls.reply takes it.
                    return Calls.reply(reply, this.exchangeApdu(data.createByteArray(), _arg1), _arg1);
                }
                case TRANSACTION_halt:
                    return Calls.reply(reply, this.halt());
                default:
                    // Unknown codes go to Binder.onTransact, which returns false for codes it does
                    // not handle.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IRFCardReader {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public ResultWrapper openDevice(int mode) throws RemoteException {
                // Each method hands Calls.result the binder, DESCRIPTOR and its code, plus a
                // writer for the inputs (null when there are none) and, for out calls, the
                // wrapper.
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_openDevice, d -> d.writeInt(mode));
            }

            public ResultWrapper closeDevice() throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_closeDevice, null);
            }

            public ResultWrapper getTokenId(IntWrapper tokenId) throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_getTokenId, null, tokenId);
            }

            public ResultWrapper searchCard(Bundle option, OnSearchListener listener) throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_searchCard, d -> {
                    // The Bundle is written first, then the listener, the same order onTransact
                    // reads them.
                    Calls.writeTyped(d, option);
                    d.writeStrongBinder(Calls.binder(listener));
                });
            }

            public ResultWrapper searchCardAndActivate(Bundle option, OnActivateListener listener) throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_searchCardAndActivate, d -> {
                    Calls.writeTyped(d, option);
                    d.writeStrongBinder(Calls.binder(listener));
                });
            }

            public ResultWrapper stopSearch() throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_stopSearch, null);
            }

            public ResultWrapper isCardExist(BooleanWrapper exist) throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_isCardExist, null, exist);
            }

            public ResultWrapper activate(int cardType, ActivateCardResult result) throws RemoteException {
                // Only cardType is written; result is passed as the out value.
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_activate, d -> d.writeInt(cardType), result);
            }

            public ResultWrapper deactivate() throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_deactivate, null);
            }

            public ResultWrapper exchangeApdu(byte[] apdu, BytesWrapper response) throws RemoteException {
                // apdu is written as a byte array, and response is passed as the out value.
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_exchangeApdu, d -> d.writeByteArray(apdu), response);
            }

            public ResultWrapper halt() throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_halt, null);
            }
        }
    }
}
