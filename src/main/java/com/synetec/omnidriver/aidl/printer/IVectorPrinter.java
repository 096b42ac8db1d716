/*
 * Carries vector-printer calls between processes over Binder. On the client side, the Proxy packs
 * each call's arguments into a Parcel and sends them with a fixed transaction code. On the service
 * side, Stub.onTransact reads them back in the same order, runs its own implementation and hands
 * the ResultWrapper to Calls.reply. Both sides share DESCRIPTOR and the TRANSACTION_ codes, so a
 * change on one side must be matched on the other. Out arguments are never read from the request:
 * the Stub builds a fresh wrapper for each call and passes it along with the result. Listener
 * arguments cross as binders and come back as OnPrintListener objects through
 * OnPrintListener.Stub.asInterface.
 */
package com.synetec.omnidriver.aidl.printer;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.synetec.omnidriver.aidl.type.BitmapWrapper;
import com.synetec.omnidriver.aidl.type.Calls;
import com.synetec.omnidriver.aidl.type.IntWrapper;
import com.synetec.omnidriver.aidl.type.ResultWrapper;

/**
 * The driver service's vector printer (IOmniDriver.getPrinter, "type" 1). Every call answers a
 * ResultWrapper; out values are filled in place.
 */
public interface IVectorPrinter extends IInterface {
    /**
     * enforceInterface checks this on every call code, and it is returned for
     * INTERFACE_TRANSACTION, so both processes must use exactly the same string.
     */
    String DESCRIPTOR = "com.synetec.omnidriver.aidl.printer.IVectorPrinter";

    ResultWrapper openDevice(int mode) throws RemoteException;

    ResultWrapper closeDevice() throws RemoteException;

    ResultWrapper init(InitOption options) throws RemoteException;

    /**
     * status is out-only: the service never reads a value for it from the request, so whatever the
     * caller set beforehand does not reach the implementation.
     */
    ResultWrapper getStatus(IntWrapper status) throws RemoteException;

    ResultWrapper getValidWidth(IntWrapper width) throws RemoteException;

    ResultWrapper setFormat(TextFormat format) throws RemoteException;

    ResultWrapper addText(int position, int align, String text) throws RemoteException;

    /**
     * The three arrays cross whole, in the order columns, weights, aligns; nothing on this side
     * checks that their lengths agree.
     */
    ResultWrapper addTextColumns(String[] columns, int[] weights, int[] aligns) throws RemoteException;

    ResultWrapper addImage(int position, int align, Bitmap bitmap) throws RemoteException;

    ResultWrapper addBarCode(int position, int align, int codeWidth, int codeHeight, String barcode) throws RemoteException;

    /**
     * logo crosses as a byte array; Parcel writes a null array as null and reads it back as null,
     * so a missing logo reaches the service as null.
     */
    ResultWrapper addQrCode(int position, int align, int imageSize, int ecLevel, String qrcode, byte[] logo) throws RemoteException;

    ResultWrapper addDividingLine(int lineSpace, int strokeStyle) throws RemoteException;

    ResultWrapper feedLine(int lines) throws RemoteException;

    ResultWrapper feedPixel(int pixels) throws RemoteException;

    ResultWrapper getPreviewImage(BitmapWrapper image) throws RemoteException;

    /**
     * continuePrint and startPrint take the same listener and are sent the same way, so only their
     * transaction codes tell the service which one to run.
     */
    ResultWrapper continuePrint(OnPrintListener listener) throws RemoteException;

    ResultWrapper startPrint(OnPrintListener listener) throws RemoteException;

    abstract class Stub extends Binder implements IVectorPrinter {
        /**
         * The contract with the service: both sides must agree, so don't renumber or reuse one.
         */
        static final int TRANSACTION_openDevice = FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_closeDevice = FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_init = FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getStatus = FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getValidWidth = FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_setFormat = FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_addText = FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_addTextColumns = FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_addImage = FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_addBarCode = FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_addQrCode = FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_addDividingLine = FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_feedLine = FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_feedPixel = FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_getPreviewImage = FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_continuePrint = FIRST_CALL_TRANSACTION + 15;
        /**
         * startPrint holds the highest code, +16; a new method takes +17 so that codes already in
         * use keep their meaning.
         */
        static final int TRANSACTION_startPrint = FIRST_CALL_TRANSACTION + 16;

        public Stub() {
            // Registers this object under DESCRIPTOR so that asInterface finds it through
            // queryLocalInterface when the binder lives in the same process; without this, even
            // local callers would get a Proxy and go through parcels.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null for a null binder, the local object in the same process, else a Proxy.
         */
        public static IVectorPrinter asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface answers the object registered in the Stub constructor, or null
            // for a remote binder; the instanceof test then fails and a Proxy wraps the binder.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IVectorPrinter ? (IVectorPrinter) iin : new Proxy(obj);
        }

        public IBinder asBinder() {
            // The Stub is itself the Binder, so this object is what is handed to clients.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // FIRST_CALL_TRANSACTION is 1 and LAST_CALL_TRANSACTION is 0x00ffffff, so every
            // TRANSACTION_ code here has its token checked. INTERFACE_TRANSACTION lies outside
            // that range and is answered without the check. If a request's token is not
            // DESCRIPTOR, enforceInterface throws SecurityException.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Lets a caller ask which interface this binder serves; the answer is
                    // DESCRIPTOR.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_openDevice:
                    // Java evaluates arguments left to right, so the reads in each case below
                    // follow the Proxy's write order; swapping two reads would give one parameter
                    // another's value.
                    return Calls.reply(reply, this.openDevice(data.readInt()));
                case TRANSACTION_closeDevice:
                    return Calls.reply(reply, this.closeDevice());
                case TRANSACTION_init:
                    return Calls.reply(reply, this.init(Calls.readTyped(data, InitOption.CREATOR)));
                case TRANSACTION_getStatus: {
                    // The out value starts as a new IntWrapper here; getStatus fills it, and the
                    // same object then goes to Calls.reply with the result.
                    IntWrapper _arg0 = new IntWrapper();
                    return Calls.reply(reply, this.getStatus(_arg0), _arg0);
                }
                case TRANSACTION_getValidWidth: {
                    IntWrapper _arg0 = new IntWrapper();
                    return Calls.reply(reply, this.getValidWidth(_arg0), _arg0);
                }
                case TRANSACTION_setFormat:
                    return Calls.reply(reply, this.setFormat(Calls.readTyped(data, TextFormat.CREATOR)));
                case TRANSACTION_addText:
                    // For example, a call addText(0, 1, "A") is written by the Proxy as int 0, int
                    // 1, string "A". The reads here take int, int, string back in that order, so
                    // the service sees position 0, align 1 and text "A".
                    return Calls.reply(reply, this.addText(data.readInt(), data.readInt(), data.readString()));
                case TRANSACTION_addTextColumns:
                    // createStringArray and createIntArray give null where the Proxy wrote a null
                    // array, so a null argument from the caller reaches addTextColumns as null.
                    return Calls.reply(reply, this.addTextColumns(data.createStringArray(), data.createIntArray(), data.createIntArray()));
                case TRANSACTION_addImage:
                    // The two ints come first, then Calls.readTyped with Bitmap.CREATOR, which
                    // pairs with Calls.writeTyped in the Proxy.
                    return Calls.reply(reply, this.addImage(data.readInt(), data.readInt(), Calls.readTyped(data, Bitmap.CREATOR)));
                case TRANSACTION_addBarCode:
                    return Calls.reply(reply, this.addBarCode(data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readString()));
                case TRANSACTION_addQrCode:
                    // Six values, in the Proxy's order: four ints, then the string, then the logo
                    // bytes.
                    return Calls.reply(reply, this.addQrCode(data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readString(), data.createByteArray()));
                case TRANSACTION_addDividingLine:
                    return Calls.reply(reply, this.addDividingLine(data.readInt(), data.readInt()));
                case TRANSACTION_feedLine:
                    return Calls.reply(reply, this.feedLine(data.readInt()));
                case TRANSACTION_feedPixel:
                    return Calls.reply(reply, this.feedPixel(data.readInt()));
                case TRANSACTION_getPreviewImage: {
                    // Same out pattern as getStatus, but with a BitmapWrapper that getPreviewImage
                    // fills before Calls.reply takes it.
                    BitmapWrapper _arg0 = new BitmapWrapper();
                    return Calls.reply(reply, this.getPreviewImage(_arg0), _arg0);
                }
                case TRANSACTION_continuePrint:
                    // The listener arrives as a binder. asInterface turns a null binder into a
                    // null listener, a same-process binder into the original object, and a remote
                    // one into a Proxy whose calls go back to the client.
                    return Calls.reply(reply, this.continuePrint(OnPrintListener.Stub.asInterface(data.readStrongBinder())));
                case TRANSACTION_startPrint:
                    return Calls.reply(reply, this.startPrint(OnPrintListener.Stub.asInterface(data.readStrongBinder())));
                default:
                    // Codes not handled here go to Binder.onTransact, which returns false for
                    // codes it does not know.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IVectorPrinter {
            /**
             * The binder of the service's Stub; every call below is sent through it.
             */
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public ResultWrapper openDevice(int mode) throws RemoteException {
                // Each Proxy method passes Calls.result the binder, DESCRIPTOR, its code and a
                // lambda that writes the inputs; null stands for a call with no inputs.
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_openDevice, d -> d.writeInt(mode));
            }

            public ResultWrapper closeDevice() throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_closeDevice, null);
            }

            public ResultWrapper init(InitOption options) throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_init, d -> Calls.writeTyped(d, options));
            }

            public ResultWrapper getStatus(IntWrapper status) throws RemoteException {
                // The last argument is the out wrapper; the writer is null because getStatus sends
                // no inputs.
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_getStatus, null, status);
            }

            public ResultWrapper getValidWidth(IntWrapper width) throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_getValidWidth, null, width);
            }

            public ResultWrapper setFormat(TextFormat format) throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_setFormat, d -> Calls.writeTyped(d, format));
            }

            public ResultWrapper addText(int position, int align, String text) throws RemoteException {
                // These writes must stay in this order to match the reads in onTransact.
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_addText, d -> {
                    d.writeInt(position);
                    d.writeInt(align);
                    d.writeString(text);
                });
            }

            public ResultWrapper addTextColumns(String[] columns, int[] weights, int[] aligns) throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_addTextColumns, d -> {
                    d.writeStringArray(columns);
                    d.writeIntArray(weights);
                    d.writeIntArray(aligns);
                });
            }

            public ResultWrapper addImage(int position, int align, Bitmap bitmap) throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_addImage, d -> {
                    d.writeInt(position);
                    d.writeInt(align);
                    Calls.writeTyped(d, bitmap);
                });
            }

            public ResultWrapper addBarCode(int position, int align, int codeWidth, int codeHeight, String barcode) throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_addBarCode, d -> {
                    d.writeInt(position);
                    d.writeInt(align);
                    d.writeInt(codeWidth);
                    d.writeInt(codeHeight);
                    d.writeString(barcode);
                });
            }

            public ResultWrapper addQrCode(int position, int align, int imageSize, int ecLevel, String qrcode, byte[] logo) throws RemoteException {
                // The order here is position, align, imageSize, ecLevel, qrcode, logo, which is
                // the order onTransact reads. Reordering only one side silently swaps the four
                // ints, since nothing in the parcel names them.
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_addQrCode, d -> {
                    d.writeInt(position);
                    d.writeInt(align);
                    d.writeInt(imageSize);
                    d.writeInt(ecLevel);
                    d.writeString(qrcode);
                    d.writeByteArray(logo);
                });
            }

            public ResultWrapper addDividingLine(int lineSpace, int strokeStyle) throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_addDividingLine, d -> {
                    d.writeInt(lineSpace);
                    d.writeInt(strokeStyle);
                });
            }

            public ResultWrapper feedLine(int lines) throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_feedLine, d -> d.writeInt(lines));
            }

            public ResultWrapper feedPixel(int pixels) throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_feedPixel, d -> d.writeInt(pixels));
            }

            public ResultWrapper getPreviewImage(BitmapWrapper image) throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_getPreviewImage, null, image);
            }

            public ResultWrapper continuePrint(OnPrintListener listener) throws RemoteException {
                // Calls.binder gives the binder written here, and the service rebuilds a listener
                // from it in onTransact.
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_continuePrint, d -> d.writeStrongBinder(Calls.binder(listener)));
            }

            public ResultWrapper startPrint(OnPrintListener listener) throws RemoteException {
                // Same wire shape as continuePrint; only the transaction code differs.
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_startPrint, d -> d.writeStrongBinder(Calls.binder(listener)));
            }
        }
    }
}
