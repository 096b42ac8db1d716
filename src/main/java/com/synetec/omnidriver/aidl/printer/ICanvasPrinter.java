/*
 * Binder interface for the canvas printer, carrying both ends of the channel. Proxy encodes each
 * call onto the remote binder through Calls.result, and Stub decodes it, calls the service's
 * method and passes the ResultWrapper to Calls.reply. The render calls each send content (text,
 * barcode, QR code with logo bytes, bitmap or shape) together with a Parcelable style. getStatus
 * and getValidWidth send nothing and return an int through an IntWrapper. startPrint hands the
 * service an OnPrintListener binder for the print outcome.
 */
package com.synetec.omnidriver.aidl.printer;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.synetec.omnidriver.aidl.type.Calls;
import com.synetec.omnidriver.aidl.type.IntWrapper;
import com.synetec.omnidriver.aidl.type.ResultWrapper;

/**
 * The driver service's canvas printer (IOmniDriver.getPrinter, "type" 2): items are rendered into a
 * queue that startPrint prints. Every call answers a ResultWrapper.
 */
public interface ICanvasPrinter extends IInterface {
    /**
     * Interface token checked on each call-range transaction and registered by the Stub
     * constructor.
     */
    String DESCRIPTOR = "com.synetec.omnidriver.aidl.printer.ICanvasPrinter";

    ResultWrapper openDevice(int mode) throws RemoteException;

    ResultWrapper closeDevice() throws RemoteException;

    ResultWrapper init(BaseOption options) throws RemoteException;

    ResultWrapper getStatus(IntWrapper status) throws RemoteException;

    ResultWrapper getValidWidth(IntWrapper width) throws RemoteException;

    ResultWrapper renderText(String text, TextStyle style) throws RemoteException;

    ResultWrapper renderBarCode(String barcode, BarcodeStyle style) throws RemoteException;

    ResultWrapper renderQrCode(String qrcode, byte[] logo, QrCodeStyle style) throws RemoteException;

    ResultWrapper renderImage(Bitmap bitmap, ImageStyle style) throws RemoteException;

    ResultWrapper renderShape(ShapeStyle shape) throws RemoteException;

    ResultWrapper startPrint(OnPrintListener listener) throws RemoteException;

    abstract class Stub extends Binder implements ICanvasPrinter {
        /**
         * The contract with the service: both sides must agree, so don't renumber or reuse one.
         */
        static final int TRANSACTION_openDevice = FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_closeDevice = FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_init = FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getStatus = FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getValidWidth = FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_renderText = FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_renderBarCode = FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_renderQrCode = FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_renderImage = FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_renderShape = FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_startPrint = FIRST_CALL_TRANSACTION + 10;

        public Stub() {
            // Makes queryLocalInterface return this object, so asInterface in the same process
            // returns it without a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null for a null binder, the local object in the same process, else a Proxy.
         */
        public static ICanvasPrinter asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof ICanvasPrinter ? (ICanvasPrinter) iin : new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user call codes are checked against the token. INTERFACE_TRANSACTION gets the
            // descriptor written back.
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
                case TRANSACTION_init:
                    // Options are built by BaseOption.CREATOR, whose createFromParcel reads no
                    // fields, so the service sees a fresh BaseOption whatever the caller set.
                    return Calls.reply(reply, this.init(Calls.readTyped(data, BaseOption.CREATOR)));
                case TRANSACTION_getStatus: {
                    // The Stub builds its own IntWrapper, because the Proxy sends no arguments for
                    // getStatus. The wrapper goes to the service's getStatus and then to
                    // Calls.reply alongside the result.
                    IntWrapper _arg0 = new IntWrapper();
                    return Calls.reply(reply, this.getStatus(_arg0), _arg0);
                }
                case TRANSACTION_getValidWidth: {
                    // Same shape as getStatus: a fresh IntWrapper passes through getValidWidth to
                    // Calls.reply.
                    IntWrapper _arg0 = new IntWrapper();
                    return Calls.reply(reply, this.getValidWidth(_arg0), _arg0);
                }
                case TRANSACTION_renderText:
                    // The string is read before the style, matching renderText's write order. Java
                    // evaluates the arguments left to right.
                    return Calls.reply(reply, this.renderText(data.readString(), Calls.readTyped(data, TextStyle.CREATOR)));
                case TRANSACTION_renderBarCode:
                    return Calls.reply(reply, this.renderBarCode(data.readString(), Calls.readTyped(data, BarcodeStyle.CREATOR)));
                case TRANSACTION_renderQrCode:
                    // Read order is string, byte array, then style, matching renderQrCode's
                    // writes. createByteArray returns null when the caller wrote a null logo.
                    return Calls.reply(reply, this.renderQrCode(data.readString(), data.createByteArray(), Calls.readTyped(data, QrCodeStyle.CREATOR)));
                case TRANSACTION_renderImage:
                    // The Bitmap is read first with Bitmap.CREATOR and then the style, pairing the
                    // two Calls.writeTyped calls in renderImage.
                    return Calls.reply(reply, this.renderImage(Calls.readTyped(data, Bitmap.CREATOR), Calls.readTyped(data, ImageStyle.CREATOR)));
                case TRANSACTION_renderShape:
                    return Calls.reply(reply, this.renderShape(Calls.readTyped(data, ShapeStyle.CREATOR)));
                case TRANSACTION_startPrint:
                    // A null listener binder becomes a null listener through asInterface's null
                    // check.
                    return Calls.reply(reply, this.startPrint(OnPrintListener.Stub.asInterface(data.readStrongBinder())));
                default:
                    // Unmatched codes fall to Binder.onTransact, which returns false for unknown
                    // ones.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ICanvasPrinter {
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
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_closeDevice, null);
            }

            public ResultWrapper init(BaseOption options) throws RemoteException {
                // The options go through Calls.writeTyped, matching the readTyped on the Stub
                // side.
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_init, d -> Calls.writeTyped(d, options));
            }

            public ResultWrapper getStatus(IntWrapper status) throws RemoteException {
                // A null writer: nothing of status is sent. The wrapper is passed to Calls.result
                // as an extra argument, mirroring the Stub, which passes its own IntWrapper to
                // Calls.reply.
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_getStatus, null, status);
            }

            public ResultWrapper getValidWidth(IntWrapper width) throws RemoteException {
                // Same layout as getStatus: no arguments out, with the wrapper given to
                // Calls.result.
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_getValidWidth, null, width);
            }

            public ResultWrapper renderText(String text, TextStyle style) throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_renderText, d -> {
                    d.writeString(text);
                    Calls.writeTyped(d, style);
                });
            }

            public ResultWrapper renderBarCode(String barcode, BarcodeStyle style) throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_renderBarCode, d -> {
                    d.writeString(barcode);
                    // The style comes after the barcode string. BarcodeStyle writes nothing, so
                    // the style adds whatever Calls.writeTyped itself emits.
                    Calls.writeTyped(d, style);
                });
            }

            public ResultWrapper renderQrCode(String qrcode, byte[] logo, QrCodeStyle style) throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_renderQrCode, d -> {
                    d.writeString(qrcode);
                    // The logo may be null; writeByteArray encodes that, and createByteArray
                    // restores it as null.
                    d.writeByteArray(logo);
                    Calls.writeTyped(d, style);
                });
            }

            public ResultWrapper renderImage(Bitmap bitmap, ImageStyle style) throws RemoteException {
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_renderImage, d -> {
                    // The bitmap is written before the style. Reversing these two writes would
                    // make the Stub decode each with the other's CREATOR.
                    Calls.writeTyped(d, bitmap);
                    Calls.writeTyped(d, style);
                });
            }

            public ResultWrapper renderShape(ShapeStyle shape) throws RemoteException {
                // The shape style is the only argument.
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_renderShape, d -> Calls.writeTyped(d, shape));
            }

            public ResultWrapper startPrint(OnPrintListener listener) throws RemoteException {
                // The listener travels as a binder, so the service's callbacks reach this
                // process's OnPrintListener.
                return Calls.result(this.mRemote, DESCRIPTOR, TRANSACTION_startPrint, d -> d.writeStrongBinder(Calls.binder(listener)));
            }
        }
    }
}
