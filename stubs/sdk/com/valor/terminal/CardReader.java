// Stand-in for the terminal's card reader (a device): a card presented here, by a test or a script's
// device line, lies on the reader until a card read takes it. Reads only what is presented.
package com.valor.terminal;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class CardReader {
    private static final BlockingQueue<String> cards = new LinkedBlockingQueue<>();

    private CardReader() {
    }

    /** A card with this PAN is tapped, inserted or swiped. */
    public static void present(String pan) {
        cards.add(pan);
    }

    /** Waits up to timeoutSeconds for a card: its PAN, or null when none came. */
    public static String read(int timeoutSeconds) throws InterruptedException {
        return cards.poll(timeoutSeconds, TimeUnit.SECONDS);
    }

    /** The PAN with all but its last four digits starred. */
    public static String mask(String pan) {
        int keep = Math.max(0, pan.length() - 4);
        return "*".repeat(keep) + pan.substring(keep);
    }
}
