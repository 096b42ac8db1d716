/*
 * Exposes the driver service's contact IC card reader over Binder in the usual asInterface, Stub
 * and Proxy shape. Proxy methods give Calls.result the code, a writer for the inputs and any out
 * wrappers; Stub.onTransact reads the inputs in the same order, builds fresh out wrappers, calls
 * the implementation and passes everything to Calls.reply. Besides ints and byte arrays, two
 * inputs are Parcelables, a Bundle and an ApduCommand, written with Calls.writeTyped and read with
 * Calls.readTyped and the type's CREATOR. searchCard also sends an OnSearchListener binder the
 * service can call back through.
 */
package com.synetec.omnidriver.aidl.iccard;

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
 * The driver service's contact IC card reader (IOmniDriver.getICCardReader, slot 4). Every call
 * answers a ResultWrapper; out values are filled in place.
 */
public interface IICCardReader extends IInterface {
    /**
     * Compared by enforceInterface for every call code, so it must match the service's copy
     * exactly.
     */
    String DESCRIPTOR = "com.synetec.omnidriver.aidl.iccard.IICCardReader";

    ResultWrapper openDevice(int mode) throws RemoteException;

    ResultWrapper closeDevice() throws RemoteException;

    ResultWrapper getTokenId(IntWrapper tokenId) throws RemoteException;

    ResultWrapper searchCard(Bundle option, OnSearchListener listener) throws RemoteException;

    ResultWrapper stopSearch() throws RemoteException;

    ResultWrapper powerUp(IntWrapper protocol, BytesWrapper atr) throws RemoteException;

    ResultWrapper powerDown() throws RemoteException;

    ResultWrapper receiveApdu(ApduCommand cmd, ApduResponse response, BytesWrapper data) throws RemoteException;

    ResultWrapper exchangeApdu(byte[] apdu, BytesWrapper response) throws RemoteException;

    ResultWrapper ioctl(int cmd, byte[] data, BytesWrapper result) throws RemoteException;

    ResultWrapper sendApdu(ApduCommand cmd, byte[] data, ApduResponse response) throws RemoteException;

    ResultWrapper initModule(int vol, int mode) throws RemoteException;

    ResultWrapper isCardIn(BooleanWrapper cardIn) throws RemoteException;

    abstract class Stub extends Binder implements IICCardReader {
        /**
         * The contract with the service: both sides must agree, so don't renumber or reuse one.
         */
        static final int TRANSACTION_openDevice = FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_closeDevice = FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getTokenId = FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_searchCard = FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_stopSearch = FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_powerUp = FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_powerDown = FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_receiveApdu = FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_exchangeApdu = FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_ioctl = FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_sendApdu = FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_initModule = FIRST_CALL_TRANSACTION + 11;
        /**
         * isCardIn is +12, so with FIRST_CALL_TRANSACTION at 1 the thirteen codes run 1 to 13, for
         * example powerUp 6 and sendApdu 11.
         */
        static final int TRANSACTION_isCardIn = FIRST_CALL_TRANSACTION + 12;

        public Stub() {
            // This registration lets asInterface return the object itself instead of a Proxy
            // within one process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null for a null binder, the local object in the same process, else a Proxy.
         */
        public static IICCardReader asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IICCardReader ? (IICCardReader) iin : new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // System codes outside the call range carry no token and skip the check.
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
                    // getTokenId takes no input; the token id comes back only through this fresh
                    // wrapper.
                    IntWrapper _arg0 = new IntWrapper();
                    return Calls.reply(reply, this.getTokenId(_arg0), _arg0);
                }
                case TRANSACTION_searchCard:
                    // The Bundle is read with Calls.readTyped before the listener binder, matching
                    // searchCard's Proxy writing option then listener; a null binder in the parcel
                    // becomes a null listener.
                    return Calls.reply(reply, this.searchCard(Calls.readTyped(data, Bundle.CREATOR), OnSearchListener.Stub.asInterface(data.readStrongBinder())));
                case TRANSACTION_stopSearch:
                    return Calls.reply(reply, this.stopSearch());
                case TRANSACTION_powerUp: {
                    IntWrapper _arg0 = new IntWrapper();
                    BytesWrapper _arg1 = new BytesWrapper();
                    // Unlike the AT1608 reader's powerUp, this one takes no input: protocol and
                    // ATR are both fresh outs, passed to Calls.reply in parameter order.
                    return Calls.reply(reply, this.powerUp(_arg0, _arg1), _arg0, _arg1);
                }
                case TRANSACTION_powerDown:
                    return Calls.reply(reply, this.powerDown());
                case TRANSACTION_receiveApdu: {
                    ApduResponse _arg1 = new ApduResponse();
                    BytesWrapper _arg2 = new BytesWrapper();
                    // The ApduCommand is the only input; ApduResponse and BytesWrapper are fresh
                    // outs. ApduCommand's writeToParcel writes nothing and its CREATOR reads
                    // nothing, so a field added to one must be added to the other in the same
                    // order.
                    return Calls.reply(reply, this.receiveApdu(Calls.readTyped(data, ApduCommand.CREATOR), _arg1, _arg2), _arg1, _arg2);
                }
                case TRANSACTION_exchangeApdu: {
                    BytesWrapper _arg1 = new BytesWrapper();
                    return Calls.reply(reply, this.exchangeApdu(data.createByteArray(), _arg1), _arg1);
                }
                case TRANSACTION_ioctl: {
                    BytesWrapper _arg2 = new BytesWrapper();
                    // cmd then data, as the Proxy writes them; result is an out value.
                    return Calls.reply(reply, this.ioctl(data.readInt(), data.createByteArray(), _arg2), _arg2);
                }
                case TRANSACTION_sendApdu: {
                    ApduResponse _arg2 = new ApduResponse();
                    // The typed ApduCommand is read before the array because the Proxy writes it
                    // first; response is a fresh out.
                    return Calls.reply(reply, this.sendApdu(Calls.readTyped(data, ApduCommand.CREATOR), data.createByteArray(), _arg2), _arg2);
                }
                case TRANSACTION_initModule:
                    // vol then mode; both are ints, so a swapped write order would go unnoticed
                    // here.
                    return Calls.reply(reply, this.initModule(data.readInt(), data.readInt()));
                case TRANSACTION_isCardIn: {
                    // A fresh BooleanWrapper, so the service never sees a value the caller put in
                    // it.
                    BooleanWrapper _arg0 = new BooleanWrapper();
                    return Calls.reply(reply, this.isCardIn(_arg0), _arg0);
                }
                default:
                    // Codes above 13 fall to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IICCardReader {
            /**
             * The service's binder; set once, and every call below sends through it.
             */
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public ResultWrapper openDevice(int mode) throws RemoteException {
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
                    // option is written with writeTyped before the listener binder, the order
                    // onTransact reads them.
                    Calls.writeTyped(d, option);
                    d.writeStrongBinder(Calls.binder(listener));
                });
            }

            public ResultWrapper stopSearch() throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_stopSearch, null);
            }

            public ResultWrapper powerUp(IntWrapper protocol, BytesWrapper atr) throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_powerUp, null, protocol, atr);
            }

            public ResultWrapper powerDown() throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_powerDown, null);
            }

            public ResultWrapper receiveApdu(ApduCommand cmd, ApduResponse response, BytesWrapper data) throws RemoteException {
                // Only cmd is written; response and data follow as outs in the order onTransact
                // passes its own to Calls.reply.
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_receiveApdu, d -> Calls.writeTyped(d, cmd), response, data);
            }

            public ResultWrapper exchangeApdu(byte[] apdu, BytesWrapper response) throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_exchangeApdu, d -> d.writeByteArray(apdu), response);
            }

            public ResultWrapper ioctl(int cmd, byte[] data, BytesWrapper result) throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_ioctl, d -> {
                    d.writeInt(cmd);
                    d.writeByteArray(data);
                }, result);
            }

            public ResultWrapper sendApdu(ApduCommand cmd, byte[] data, ApduResponse response) throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_sendApdu, d -> {
                    // The command goes before the array, matching onTransact's read order.
                    Calls.writeTyped(d, cmd);
                    d.writeByteArray(data);
                }, response);
            }

            public ResultWrapper initModule(int vol, int mode) throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_initModule, d -> {
                    // vol before mode, as onTransact reads them.
                    d.writeInt(vol);
                    d.writeInt(mode);
                });
            }

            public ResultWrapper isCardIn(BooleanWrapper cardIn) throws RemoteException {
                // No inputs; cardIn is the single out value.
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_isCardIn, null, cardIn);
            }
        }
    }
}
