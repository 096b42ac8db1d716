// Base of the printer device stand-ins (test scope): keeps every byte its printer receives.
package printer;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public abstract class Printer {
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    void receive(byte[] bytes, int offset, int length) {
        synchronized (received) {
            received.write(bytes, offset, length);
            received.notifyAll();
        }
    }

    /** What it received so far, one char per byte (ISO-8859-1). */
    public String text() {
        synchronized (received) {
            return received.toString(StandardCharsets.ISO_8859_1);
        }
    }

    /** Waits up to 5 s until what it received contains part; returns all it received. */
    public String await(String part) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        synchronized (received) {
            while (!text().contains(part) && System.currentTimeMillis() < end) received.wait(50);
        }
        return text();
    }
}
