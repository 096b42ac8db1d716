package net.posprinter;

import android.graphics.Bitmap;

import net.posprinter.model.PTable;

import java.io.ByteArrayOutputStream;

/** ESC/POS receipt printer commands; alignment 0 left, 1 centre, 2 right. */
public class POSPrinter extends Printer {
    private static final byte ESC = 0x1B, GS = 0x1D, LF = 0x0A;

    public POSPrinter(IDeviceConnection connection) {
        super(connection);
    }

    private static byte[] b(int... v) {
        byte[] out = new byte[v.length];
        for (int i = 0; i < v.length; i++) out[i] = (byte) v[i];
        return out;
    }

    /** ESC @ */
    public POSPrinter initializePrinter() {
        send(b(ESC, '@'));
        return this;
    }

    public POSPrinter printString(String text) {
        send(text.getBytes(TEXT), b(LF));
        return this;
    }

    /** attribute: 8 bold; textSize: GS ! value (0x10 double width, 0x01 double height). */
    public POSPrinter printText(String text, int alignment, int attribute, int textSize) {
        send(b(ESC, 'a', alignment, ESC, 'E', (attribute & 8) != 0 ? 1 : 0, GS, '!', textSize), text.getBytes(TEXT),
                b(LF, ESC, 'E', 0, GS, '!', 0, ESC, 'a', 0));
        return this;
    }

    /** type: GS k system 65..73 (73 CODE128); textPosition: 0 none, 1 above, 2 below, 3 both. */
    public POSPrinter printBarCode(String data, int type, int width, int height, int alignment, int textPosition) {
        if (type == 73 && !data.startsWith("{")) data = "{B" + data;
        byte[] d = data.getBytes(TEXT);
        send(b(ESC, 'a', alignment, GS, 'H', textPosition, GS, 'w', width, GS, 'h', height, GS, 'k', type, d.length), d,
                b(LF, ESC, 'a', 0));
        return this;
    }

    /** Model 2, module size 6, error correction M: store, then print. */
    public POSPrinter printQRCode(String data) {
        byte[] d = data.getBytes(TEXT);
        int n = d.length + 3;
        send(b(GS, '(', 'k', 4, 0, 49, 65, 50, 0, GS, '(', 'k', 3, 0, 49, 67, 6, GS, '(', 'k', 3, 0, 49, 69, 49,
                GS, '(', 'k', n & 0xff, n >> 8, 49, 80, 48), d, b(GS, '(', 'k', 3, 0, 49, 81, 48, LF));
        return this;
    }

    /** The image scaled to width dots, as GS v 0 raster (a 1 bit prints). */
    public POSPrinter printBitmap(Bitmap bitmap, int alignment, int width) {
        Raster r = new Raster(bitmap, width);
        send(b(ESC, 'a', alignment, GS, 'v', '0', 0, r.widthBytes & 0xff, r.widthBytes >> 8, r.height & 0xff, r.height >> 8),
                r.dots, b(ESC, 'a', 0));
        return this;
    }

    /** One line of text per row. */
    public POSPrinter printTable(PTable table) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (String row : table.lines()) {
            out.writeBytes(row.getBytes(TEXT));
            out.write(LF);
        }
        send(out.toByteArray());
        return this;
    }

    public POSPrinter feedLine() {
        send(b(LF));
        return this;
    }

    /** ESC d n */
    public POSPrinter feedLine(int lines) {
        send(b(ESC, 'd', lines));
        return this;
    }

    /** GS V 66 n: feeds n dots, then cuts part way. */
    public POSPrinter cutHalfAndFeed(int feed) {
        send(b(GS, 'V', 66, feed));
        return this;
    }

    /** ESC p: a pulse on drawer pin 0 (pin 2) or 1 (pin 5). */
    public POSPrinter openCashBox(int pin) {
        send(b(ESC, 'p', pin, 25, 250));
        return this;
    }
}
