package net.posprinter;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.charset.Charset;

/** Sends each command at once; a connection that takes no data makes the call throw. */
abstract class Printer {
    /** Printers' default code page. */
    static final Charset TEXT = Charset.forName("IBM437");
    private final IDeviceConnection connection;

    Printer(IDeviceConnection connection) {
        this.connection = connection;
    }

    void send(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.writeBytes(p);
        if (!connection.sendData(out.toByteArray())) throw new IllegalStateException("The printer is not connected");
    }

    /** One text command ending in CRLF. */
    void line(String command) {
        send((command + "\r\n").getBytes(TEXT));
    }

    static String num(double d) {
        return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
    }
}
