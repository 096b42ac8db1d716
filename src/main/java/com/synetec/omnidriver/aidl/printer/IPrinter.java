/*
 * Binder interface for the plain printer, carrying both ends of the channel. Proxy turns each call
 * into a transaction on the remote binder through Calls.result. Stub decodes the arguments in the
 * same order, calls the service's method and hands the ResultWrapper to Calls.reply. Most add
 * calls share a leading position and align int pair followed by their content. getStatus and
 * getValidWidth send nothing and return their value through an IntWrapper. startPrint passes an
 * OnPrintListener binder for the outcome. Every argument list is positional on the wire, so a
 * Proxy write and its Stub read must change together.
 */
package com.synetec.omnidriver.aidl.printer;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.List;
import com.synetec.omnidriver.aidl.type.Calls;
import com.synetec.omnidriver.aidl.type.IntWrapper;
import com.synetec.omnidriver.aidl.type.ResultWrapper;

/**
 * The driver service's plain printer (IOmniDriver.getPrinter, "type" 0). Every call answers a
 * ResultWrapper; out values are filled in place.
 */
public interface IPrinter extends IInterface {
    /**
     * Interface token checked on each call-range transaction.
     */
    String DESCRIPTOR = "com.synetec.omnidriver.aidl.printer.IPrinter";

    ResultWrapper openDevice(int mode) throws RemoteException;

    ResultWrapper closeDevice() throws RemoteException;

    ResultWrapper getStatus(IntWrapper status) throws RemoteException;

    ResultWrapper getValidWidth(IntWrapper width) throws RemoteException;

    ResultWrapper setGray(int gray) throws RemoteException;

    /**
     * Key and value are sent as two ints in that order; the Stub reads them back the same way.
     */
    ResultWrapper setFormat(int key, int value) throws RemoteException;

    ResultWrapper setStyle(Bundle style) throws RemoteException;

    ResultWrapper addText(int position, int align, String text) throws RemoteException;

    /**
     * Each Bundle in the list is written with writeTypedList and rebuilt with Bundle.CREATOR.
     */
    ResultWrapper addMixText(int position, int align, List<Bundle> textList) throws RemoteException;

    ResultWrapper addImage(int position, int align, byte[] image) throws RemoteException;

    ResultWrapper addImagePath(int position, int align, String filePath) throws RemoteException;

    ResultWrapper addBarCode(int position, int align, int codeWidth, int codeHeight, String barcode) throws RemoteException;

    ResultWrapper addQrCode(int position, int align, int expectedHeight, int ecLevel, String qrcode) throws RemoteException;

    ResultWrapper cutPaper() throws RemoteException;

    ResultWrapper feedLine(int lines) throws RemoteException;

    ResultWrapper feedPixel(int pixels) throws RemoteException;

    ResultWrapper startPrint(OnPrintListener listener) throws RemoteException;

    abstract class Stub extends Binder implements IPrinter {
        /**
         * The contract with the service: both sides must agree, so don't renumber or reuse one.
         */
        static final int TRANSACTION_openDevice = FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_closeDevice = FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getStatus = FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getValidWidth = FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_setGray = FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_setFormat = FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_setStyle = FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_addText = FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_addMixText = FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_addImage = FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_addImagePath = FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_addBarCode = FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_addQrCode = FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_cutPaper = FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_feedLine = FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_feedPixel = FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_startPrint = FIRST_CALL_TRANSACTION + 16;

        public Stub() {
            // Makes queryLocalInterface return this object, so in-process callers skip the Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null for a null binder, the local object in the same process, else a Proxy.
         */
        public static IPrinter asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IPrinter ? (IPrinter) iin : new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user call codes are checked against the token. INTERFACE_TRANSACTION is
            // answered with the descriptor below.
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
                case TRANSACTION_getStatus: {
                    // The Proxy sends nothing for getStatus, so the Stub supplies a fresh
                    // IntWrapper. That wrapper goes to the service's getStatus and then to
                    // Calls.reply with the result.
                    IntWrapper _arg0 = new IntWrapper();
                    return Calls.reply(reply, this.getStatus(_arg0), _arg0);
                }
                case TRANSACTION_getValidWidth: {
                    // Same shape as getStatus, for the printable width.
                    IntWrapper _arg0 = new IntWrapper();
                    return Calls.reply(reply, this.getValidWidth(_arg0), _arg0);
                }
                case TRANSACTION_setGray:
                    return Calls.reply(reply, this.setGray(data.readInt()));
                case TRANSACTION_setFormat:
                    // Left-to-right argument evaluation reads key before value. For example,
                    // setFormat(3, 7) on the Proxy writes 3 then 7, and the Stub calls
                    // setFormat(3, 7).
                    return Calls.reply(reply, this.setFormat(data.readInt(), data.readInt()));
                case TRANSACTION_setStyle:
                    // The style Bundle comes through Calls.readTyped, pairing with
                    // Calls.writeTyped in the Proxy.
                    return Calls.reply(reply, this.setStyle(Calls.readTyped(data, Bundle.CREATOR)));
                case TRANSACTION_addText:
                    // Read order is position, align, then text, the same as addText's writes.
                    return Calls.reply(reply, this.addText(data.readInt(), data.readInt(), data.readString()));
                case TRANSACTION_addMixText:
                    // createTypedArrayList pairs with writeTypedList. A null list arrives as null,
                    // and an empty list arrives as an empty ArrayList.
                    return Calls.reply(reply, this.addMixText(data.readInt(), data.readInt(), data.createTypedArrayList(Bundle.CREATOR)));
                case TRANSACTION_addImage:
                    // createByteArray returns null when the caller wrote a null image.
                    return Calls.reply(reply, this.addImage(data.readInt(), data.readInt(), data.createByteArray()));
                case TRANSACTION_addImagePath:
                    // Only the path string is sent, not the file contents.
                    return Calls.reply(reply, this.addImagePath(data.readInt(), data.readInt(), data.readString()));
                case TRANSACTION_addBarCode:
                    // Four ints then a string. For example, addBarCode(0, 1, 2, 80, "12") writes
                    // 0, 1, 2, 80 and "12". Swapping the third and fourth reads here would hand
                    // the service codeWidth 80 and codeHeight 2.
                    return Calls.reply(reply, this.addBarCode(data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readString()));
                case TRANSACTION_addQrCode:
                    // Same wire layout as addBarCode, with expectedHeight and ecLevel in the two
                    // middle slots. Only the transaction code tells these two calls apart.
                    return Calls.reply(reply, this.addQrCode(data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readString()));
                case TRANSACTION_cutPaper:
                    return Calls.reply(reply, this.cutPaper());
                case TRANSACTION_feedLine:
                    // feedLine and feedPixel share a one-int layout and are told apart only by
                    // their codes.
                    return Calls.reply(reply, this.feedLine(data.readInt()));
                case TRANSACTION_feedPixel:
                    return Calls.reply(reply, this.feedPixel(data.readInt()));
                case TRANSACTION_startPrint:
                    // A null listener binder yields a null listener through asInterface.
                    return Calls.reply(reply, this.startPrint(OnPrintListener.Stub.asInterface(data.readStrongBinder())));
                default:
                    // Unmatched codes fall to Binder.onTransact.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IPrinter {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public ResultWrapper openDevice(int mode) throws RemoteException {
                // The mode travels as one int.
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_openDevice, d -> d.writeInt(mode));
            }

            public ResultWrapper closeDevice() throws RemoteException {
                // A null writer: no arguments of its own.
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_closeDevice, null);
            }

            public ResultWrapper getStatus(IntWrapper status) throws RemoteException {
                // A null writer: the contents of status are never sent. The wrapper is given to
                // Calls.result, mirroring the Stub's use of Calls.reply.
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_getStatus, null, status);
            }

            public ResultWrapper getValidWidth(IntWrapper width) throws RemoteException {
                // Same as getStatus: no arguments out, with the wrapper given to Calls.result.
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_getValidWidth, null, width);
            }

            public ResultWrapper setGray(int gray) throws RemoteException {
                // The gray level is sent as one int.
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_setGray, d -> d.writeInt(gray));
            }

            public ResultWrapper setFormat(int key, int value) throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_setFormat, d -> {
                    d.writeInt(key);
                    d.writeInt(value);
                });
            }

            public ResultWrapper setStyle(Bundle style) throws RemoteException {
                // The style Bundle goes through Calls.writeTyped, matching readTyped on the Stub
                // side.
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_setStyle, d -> Calls.writeTyped(d, style));
            }

            public ResultWrapper addText(int position, int align, String text) throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_addText, d -> {
                    d.writeInt(position);
                    // The position and align pair leads every add call, so all their Stub cases
                    // start with two readInt calls.
                    d.writeInt(align);
                    d.writeString(text);
                });
            }

            public ResultWrapper addMixText(int position, int align, List<Bundle> textList) throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_addMixText, d -> {
                    d.writeInt(position);
                    d.writeInt(align);
                    // writeTypedList writes each Bundle, and the Stub rebuilds them with
                    // createTypedArrayList(Bundle.CREATOR).
                    d.writeTypedList(textList);
                });
            }

            public ResultWrapper addImage(int position, int align, byte[] image) throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_addImage, d -> {
                    d.writeInt(position);
                    d.writeInt(align);
                    // A null image array is encoded by writeByteArray and decoded as null on the
                    // Stub side.
                    d.writeByteArray(image);
                });
            }

            public ResultWrapper addImagePath(int position, int align, String filePath) throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_addImagePath, d -> {
                    d.writeInt(position);
                    d.writeInt(align);
                    // The path is written as a string, read back by readString after the two ints.
                    d.writeString(filePath);
                });
            }

            public ResultWrapper addBarCode(int position, int align, int codeWidth, int codeHeight, String barcode) throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_addBarCode, d -> {
                    d.writeInt(position);
                    d.writeInt(align);
                    d.writeInt(codeWidth);
                    d.writeInt(codeHeight);
                    // The barcode string comes last, after four ints, matching the Stub's four
                    // readInt calls and then readString.
                    d.writeString(barcode);
                });
            }

            public ResultWrapper addQrCode(int position, int align, int expectedHeight, int ecLevel, String qrcode) throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_addQrCode, d -> {
                    d.writeInt(position);
                    d.writeInt(align);
                    d.writeInt(expectedHeight);
                    d.writeInt(ecLevel);
                    // The QR text comes last, after the same four-int prefix that addBarCode uses.
                    d.writeString(qrcode);
                });
            }

            public ResultWrapper cutPaper() throws RemoteException {
                // A null writer: cutPaper carries no arguments of its own.
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_cutPaper, null);
            }

            public ResultWrapper feedLine(int lines) throws RemoteException {
                // The line count is the only argument.
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_feedLine, d -> d.writeInt(lines));
            }

            public ResultWrapper feedPixel(int pixels) throws RemoteException {
                // The pixel count is the only argument, with the same layout as feedLine.
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_feedPixel, d -> d.writeInt(pixels));
            }

            public ResultWrapper startPrint(OnPrintListener listener) throws RemoteException {
                // The listener is sent as a binder, so the print result comes back through this
                // process's OnPrintListener.
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_startPrint, d -> d.writeStrongBinder(Calls.binder(listener)));
            }
        }
    }
}
