package net.posprinter;

import android.graphics.Bitmap;

/** CPCL label commands; a label runs from initializePrinter to addPrint. */
public class CPCLPrinter extends Printer {
    public CPCLPrinter(IDeviceConnection connection) {
        super(connection);
    }

    private CPCLPrinter cmd(String command) {
        line(command);
        return this;
    }

    /** Starts a label: "! offset dpi dpi height quantity", 200 dpi. */
    public CPCLPrinter initializePrinter(int height, int quantity) {
        return cmd("! 0 200 200 " + height + " " + quantity);
    }

    public CPCLPrinter addPageWidth(int width) {
        return cmd("PAGE-WIDTH " + width);
    }

    /** command: TEXT, TEXT90, TEXT180 or TEXT270. */
    public CPCLPrinter addText(int x, int y, String command, String font, String text) {
        return cmd(command + " " + font + " 0 " + x + " " + y + " " + text);
    }

    public CPCLPrinter addText(int x, int y, String font, String text) {
        return addText(x, y, "TEXT", font, text);
    }

    public CPCLPrinter addBarcode(int x, int y, String type, int width, int ratio, int height, String data) {
        return cmd("BARCODE " + type + " " + width + " " + ratio + " " + height + " " + x + " " + y + " " + data);
    }

    public CPCLPrinter addBarcode(int x, int y, String type, int height, String data) {
        return addBarcode(x, y, type, 1, 1, height, data);
    }

    /** Model 2, unit size 6, error correction M. */
    public CPCLPrinter addQRCode(int x, int y, String data) {
        cmd("BARCODE QR " + x + " " + y + " M 2 U 6");
        cmd("MA," + data);
        return cmd("ENDQR");
    }

    /** The image scaled to width dots, as EXPANDED-GRAPHICS hex (a 1 bit prints). */
    public CPCLPrinter addEGraphics(int x, int y, int width, Bitmap bitmap) {
        Raster r = new Raster(bitmap, width);
        return cmd("EG " + r.widthBytes + " " + r.height + " " + x + " " + y + " " + r.hex());
    }

    public CPCLPrinter addLine(int x0, int y0, int x1, int y1, int width) {
        return cmd("LINE " + x0 + " " + y0 + " " + x1 + " " + y1 + " " + width);
    }

    public CPCLPrinter addBox(int x0, int y0, int x1, int y1, int width) {
        return cmd("BOX " + x0 + " " + y0 + " " + x1 + " " + y1 + " " + width);
    }

    public CPCLPrinter addPrint() {
        return cmd("PRINT");
    }
}
