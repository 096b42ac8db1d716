/*
 * Exposes the driver service's AT1608 memory card reader over Binder with the usual asInterface,
 * Stub and Proxy split. Arguments travel two ways: ints and byte arrays are written by a lambda
 * the Proxy gives Calls.result and read back in that order in onTransact, while IntWrapper and
 * BytesWrapper out values are not read from the parcel at all. onTransact creates fresh ones, lets
 * the implementation fill them and hands them to Calls.reply, and the Proxy passes the caller's
 * wrappers to Calls.result after the writer. authenticate also sends a GcCalculator binder, so the
 * service can call back into the caller.
 */
package com.synetec.omnidriver.aidl.iccard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.synetec.omnidriver.aidl.type.BytesWrapper;
import com.synetec.omnidriver.aidl.type.Calls;
import com.synetec.omnidriver.aidl.type.IntWrapper;
import com.synetec.omnidriver.aidl.type.ResultWrapper;

/**
 * The driver service's AT1608 memory card reader (IOmniDriver.getICCardReader, slot 2). Every call
 * answers a ResultWrapper; out values are filled in place.
 */
public interface IAT1608CardReader extends IInterface {
    /**
     * Checked by enforceInterface for every call code; it must stay equal to the service's copy.
     */
    String DESCRIPTOR = "com.synetec.omnidriver.aidl.iccard.IAT1608CardReader";

    ResultWrapper openDevice(int mode) throws RemoteException;

    ResultWrapper closeDevice() throws RemoteException;

    ResultWrapper ioTest() throws RemoteException;

    ResultWrapper powerUp(int vol, BytesWrapper atr) throws RemoteException;

    ResultWrapper powerDown() throws RemoteException;

    ResultWrapper readCard(int addr, int len, BytesWrapper data) throws RemoteException;

    ResultWrapper writeCard(int addr, byte[] data) throws RemoteException;

    ResultWrapper setUserZone(int zone) throws RemoteException;

    ResultWrapper writeAuthInfo(int aac, byte[] nc, byte[] gc) throws RemoteException;

    ResultWrapper readAuthInfo(IntWrapper aac, BytesWrapper nc) throws RemoteException;

    ResultWrapper verifyKey(int rwFlag, byte[] password, IntWrapper result) throws RemoteException;

    ResultWrapper readError(int rwFlag, IntWrapper count) throws RemoteException;

    ResultWrapper changeKey(int rwFlag, byte[] password) throws RemoteException;

    ResultWrapper readFuse(IntWrapper fuse) throws RemoteException;

    ResultWrapper writeFuse() throws RemoteException;

    ResultWrapper authenticate(byte[] key, GcCalculator calculator, IntWrapper result) throws RemoteException;

    ResultWrapper changeAccessStatus(int status) throws RemoteException;

    ResultWrapper readAccessStatus(IntWrapper status) throws RemoteException;

    abstract class Stub extends Binder implements IAT1608CardReader {
        /**
         * The contract with the service: both sides must agree, so don't renumber or reuse one.
         */
        static final int TRANSACTION_openDevice = FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_closeDevice = FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_ioTest = FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_powerUp = FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_powerDown = FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_readCard = FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_writeCard = FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_setUserZone = FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_writeAuthInfo = FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_readAuthInfo = FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_verifyKey = FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_readError = FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_changeKey = FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_readFuse = FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_writeFuse = FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_authenticate = FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_changeAccessStatus = FIRST_CALL_TRANSACTION + 16;
        /**
         * readAccessStatus is +17, so with FIRST_CALL_TRANSACTION at 1 the eighteen codes run 1 to
         * 18: for example powerUp is 4, readCard 6 and authenticate 16.
         */
        static final int TRANSACTION_readAccessStatus = FIRST_CALL_TRANSACTION + 17;

        public Stub() {
            // Registering under DESCRIPTOR is what lets asInterface return this object itself to
            // callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null for a null binder, the local object in the same process, else a Proxy.
         */
        public static IAT1608CardReader asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A Proxy is built only when no local object of this interface is registered on the
            // binder.
            return iin instanceof IAT1608CardReader ? (IAT1608CardReader) iin : new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // System codes outside the call range carry no token, so only call codes are checked.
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
                case TRANSACTION_ioTest:
                    return Calls.reply(reply, this.ioTest());
                case TRANSACTION_powerUp: {
                    // Out only: a fresh BytesWrapper is created here rather than read from data,
                    // so the ATR is whatever powerUp puts in it; it goes to Calls.reply after the
                    // result.
                    BytesWrapper _arg1 = new BytesWrapper();
                    return Calls.reply(reply, this.powerUp(data.readInt(), _arg1), _arg1);
                }
                case TRANSACTION_powerDown:
                    return Calls.reply(reply, this.powerDown());
                case TRANSACTION_readCard: {
                    BytesWrapper _arg2 = new BytesWrapper();
                    // Left-to-right evaluation reads addr first and len second, the order
                    // readCard's Proxy writes them; swapping the writes there would swap the two
                    // values here with no error.
                    return Calls.reply(reply, this.readCard(data.readInt(), data.readInt(), _arg2), _arg2);
                }
                case TRANSACTION_writeCard:
                    // addr is read before the array, as writeCard's Proxy writes it.
                    return Calls.reply(reply, this.writeCard(data.readInt(), data.createByteArray()));
                case TRANSACTION_setUserZone:
                    return Calls.reply(reply, this.setUserZone(data.readInt()));
                case TRANSACTION_writeAuthInfo:
                    // Reads aac, then nc, then gc; the two arrays are told apart only by position,
                    // so a swap on one side goes unnoticed.
                    return Calls.reply(reply, this.writeAuthInfo(data.readInt(), data.createByteArray(), data.createByteArray()));
                case TRANSACTION_readAuthInfo: {
                    // readAuthInfo has no inputs and two outs, handed to Calls.reply in parameter
                    // order, aac then nc, the same order the Proxy lists them for Calls.result.
                    IntWrapper _arg0 = new IntWrapper();
                    BytesWrapper _arg1 = new BytesWrapper();
                    return Calls.reply(reply, this.readAuthInfo(_arg0, _arg1), _arg0, _arg1);
                }
                case TRANSACTION_verifyKey: {
                    IntWrapper _arg2 = new IntWrapper();
                    // rwFlag and password are the inputs; result is a fresh IntWrapper, so the
                    // service never reads a value the caller put in it.
                    return Calls.reply(reply, this.verifyKey(data.readInt(), data.createByteArray(), _arg2), _arg2);
                }
                case TRANSACTION_readError: {
                    IntWrapper _arg1 = new IntWrapper();
                    return Calls.reply(reply, this.readError(data.readInt(), _arg1), _arg1);
                }
                case TRANSACTION_changeKey:
                    return Calls.reply(reply, this.changeKey(data.readInt(), data.createByteArray()));
                case TRANSACTION_readFuse: {
                    IntWrapper _arg0 = new IntWrapper();
                    return Calls.reply(reply, this.readFuse(_arg0), _arg0);
                }
                case TRANSACTION_writeFuse:
                    return Calls.reply(reply, this.writeFuse());
                case TRANSACTION_authenticate: {
                    IntWrapper _arg2 = new IntWrapper();
                    // The key array comes first, then the calculator binder; asInterface turns it
                    // into a Proxy to the caller's GcCalculator when the caller is another
                    // process, or null if the parcel carried a null binder.
                    return Calls.reply(reply, this.authenticate(data.createByteArray(), GcCalculator.Stub.asInterface(data.readStrongBinder()), _arg2), _arg2);
                }
                case TRANSACTION_changeAccessStatus:
                    return Calls.reply(reply, this.changeAccessStatus(data.readInt()));
                case TRANSACTION_readAccessStatus: {
                    IntWrapper _arg0 = new IntWrapper();
                    return Calls.reply(reply, this.readAccessStatus(_arg0), _arg0);
                }
                default:
                    // Codes above 18 fall through to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IAT1608CardReader {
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

            public ResultWrapper ioTest() throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_ioTest, null);
            }

            public ResultWrapper powerUp(int vol, BytesWrapper atr) throws RemoteException {
                // The writer carries only vol; atr follows as an out value and is not written by
                // the lambda.
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_powerUp, d -> d.writeInt(vol), atr);
            }

            public ResultWrapper powerDown() throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_powerDown, null);
            }

            public ResultWrapper readCard(int addr, int len, BytesWrapper data) throws RemoteException {
                // addr then len, the order onTransact reads them back.
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_readCard, d -> {
                    d.writeInt(addr);
                    d.writeInt(len);
                }, data);
            }

            public ResultWrapper writeCard(int addr, byte[] data) throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_writeCard, d -> {
                    d.writeInt(addr);
                    d.writeByteArray(data);
                });
            }

            public ResultWrapper setUserZone(int zone) throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_setUserZone, d -> d.writeInt(zone));
            }

            public ResultWrapper writeAuthInfo(int aac, byte[] nc, byte[] gc) throws RemoteException {
                // aac, nc, gc in this order, which onTransact reads back by position.
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_writeAuthInfo, d -> {
                    d.writeInt(aac);
                    d.writeByteArray(nc);
                    d.writeByteArray(gc);
                });
            }

            public ResultWrapper readAuthInfo(IntWrapper aac, BytesWrapper nc) throws RemoteException {
                // No inputs, so null replaces the writer; aac and nc are listed in the order
                // onTransact gives its fresh wrappers to Calls.reply.
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_readAuthInfo, null, aac, nc);
            }

            public ResultWrapper verifyKey(int rwFlag, byte[] password, IntWrapper result) throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_verifyKey, d -> {
                    d.writeInt(rwFlag);
                    d.writeByteArray(password);
                }, result);
            }

            public ResultWrapper readError(int rwFlag, IntWrapper count) throws RemoteException {
                // Only rwFlag is written; count is an out value.
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_readError, d -> d.writeInt(rwFlag), count);
            }

            public ResultWrapper changeKey(int rwFlag, byte[] password) throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_changeKey, d -> {
                    d.writeInt(rwFlag);
                    d.writeByteArray(password);
                });
            }

            public ResultWrapper readFuse(IntWrapper fuse) throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_readFuse, null, fuse);
            }

            public ResultWrapper writeFuse() throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_writeFuse, null);
            }

            public ResultWrapper authenticate(byte[] key, GcCalculator calculator, IntWrapper result) throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_authenticate, d -> {
                    d.writeByteArray(key);
                    // Calls.binder turns the calculator into a binder for writeStrongBinder;
                    // onTransact reads it back with readStrongBinder right after the key.
                    d.writeStrongBinder(Calls.binder(calculator));
                }, result);
            }

            public ResultWrapper changeAccessStatus(int status) throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_changeAccessStatus, d -> d.writeInt(status));
            }

            public ResultWrapper readAccessStatus(IntWrapper status) throws RemoteException {
                // No inputs; status is the single out value.
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_readAccessStatus, null, status);
            }
        }
    }
}
