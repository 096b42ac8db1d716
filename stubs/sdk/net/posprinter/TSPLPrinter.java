/*
 * Builds TSPL label commands as text and sends each one at once through Printer.line, ending it in
 * CRLF. BITMAP instead sends its header, the inverted raster and CRLF together in one send. quote
 * wraps strings in double quotes and escapes any quote inside them. Every call throws if the
 * connection takes no data.
 */
package net.posprinter;

import android.graphics.Bitmap;

import net.posprinter.model.AlgorithmType;

/** TSPL label commands; positions and sizes in dots unless named in mm. */
public class TSPLPrinter extends Printer {
    public TSPLPrinter(IDeviceConnection connection) {
        super(connection);
    }

    private TSPLPrinter cmd(String command) {
        line(command);
        return this;
    }

    private static String quote(String s) {
        return "\"" + s.replace("\"", "\\[\"]") + "\"";
    }

    public TSPLPrinter sizeMm(double width, double height) {
        return cmd("SIZE " + num(width) + " mm," + num(height) + " mm");
    }

    public TSPLPrinter gapMm(double gap, double offset) {
        return cmd("GAP " + num(gap) + " mm," + num(offset) + " mm");
    }

    public TSPLPrinter density(int density) {
        return cmd("DENSITY " + density);
    }

    public TSPLPrinter reference(int x, int y) {
        return cmd("REFERENCE " + x + "," + y);
    }

    public TSPLPrinter direction(int direction) {
        return cmd("DIRECTION " + direction);
    }

    public TSPLPrinter cls() {
        return cmd("CLS");
    }

    public TSPLPrinter text(int x, int y, String font, int rotation, int xMultiplication, int yMultiplication, String content) {
        return cmd("TEXT " + x + "," + y + "," + quote(font) + "," + rotation + "," + xMultiplication + "," + yMultiplication + "," + quote(content));
    }

    public TSPLPrinter text(int x, int y, String font, int xMultiplication, int yMultiplication, String content) {
        return text(x, y, font, 0, xMultiplication, yMultiplication, content);
    }

    /** readable: 0 no text, 1 left, 2 centred, 3 right; narrow and wide bars 2 dots. */
    public TSPLPrinter barcode(int x, int y, String codeType, int height, int readable, int rotation, String content) {
        return cmd("BARCODE " + x + "," + y + "," + quote(codeType) + "," + height + "," + readable + "," + rotation + ",2,2," + quote(content));
    }

    public TSPLPrinter barcode(int x, int y, String codeType, int height, String content) {
        return barcode(x, y, codeType, height, 1, 0, content);
    }

    public TSPLPrinter qrcode(int x, int y, String ecc, int cellWidth, String mode, int rotation, String content) {
        return cmd("QRCODE " + x + "," + y + "," + ecc + "," + cellWidth + "," + mode + "," + rotation + "," + quote(content));
    }

    public TSPLPrinter bitmap(int x, int y, int mode, int width, Bitmap bitmap) {
        return bitmap(x, y, mode, width, bitmap, AlgorithmType.Threshold);
    }

    /** The image scaled to width dots, as BITMAP raster data (a 0 bit prints). */
    public TSPLPrinter bitmap(int x, int y, int mode, int width, Bitmap bitmap, AlgorithmType algorithm) {
        Raster r = new Raster(bitmap, width);
        send(("BITMAP " + x + "," + y + "," + r.widthBytes + "," + r.height + "," + mode + ",").getBytes(TEXT), r.inverted(), "\r\n".getBytes(TEXT));
        return this;
    }

    public TSPLPrinter bar(int x, int y, int width, int height) {
        return cmd("BAR " + x + "," + y + "," + width + "," + height);
    }

    public TSPLPrinter box(int x, int y, int xEnd, int yEnd, int thickness) {
        return cmd("BOX " + x + "," + y + "," + xEnd + "," + yEnd + "," + thickness);
    }

    public TSPLPrinter print() {
        return print(1);
    }

    public TSPLPrinter print(int copies) {
        return cmd("PRINT " + copies);
    }
}
