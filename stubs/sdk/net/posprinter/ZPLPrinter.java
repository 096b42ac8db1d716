/*
 * Sends each ZPL command at once, with no line ending.
 */
package net.posprinter;

/** ZPL commands, each sent at once. */
public class ZPLPrinter extends Printer {
    public ZPLPrinter(IDeviceConnection connection) {
        super(connection);
    }

    private ZPLPrinter cmd(String command) {
        send(command.getBytes(TEXT));
        return this;
    }

    public ZPLPrinter addStart() {
        return cmd("^XA");
    }

    public ZPLPrinter addEnd() {
        return cmd("^XZ");
    }

    public ZPLPrinter setPrinterWidth(int width) {
        return cmd("^PW" + width);
    }

    public ZPLPrinter setLabelLength(int length) {
        return cmd("^LL" + length);
    }
}
