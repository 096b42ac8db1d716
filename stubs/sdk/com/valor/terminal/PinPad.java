// Stand-in for the terminal's PIN pad (a device): a PIN entered here, by a test or a script's device
// line, is taken by the next or current PIN entry. Keeps the key group injected by a key download.
package com.valor.terminal;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class PinPad {
    private static final BlockingQueue<String> pins = new LinkedBlockingQueue<>();
    /** The key group last injected, null before any. */
    public static volatile String keyGroup;

    private PinPad() {
    }

    /** The cardholder types this PIN and presses enter. */
    public static void enter(String pin) {
        pins.add(pin);
    }

    /** Waits up to timeoutSeconds for a PIN: it, or null when none came. */
    public static String read(int timeoutSeconds) throws InterruptedException {
        return pins.poll(timeoutSeconds, TimeUnit.SECONDS);
    }

    /** ISO 9564 format 0 PIN block: the PIN field XOR the 12 PAN digits left of the check digit. */
    public static String pinBlock(String pin, String pan) {
        String pinField = "0" + Integer.toHexString(pin.length()) + pin + "F".repeat(14 - pin.length());
        String panField = "0000" + pan.substring(pan.length() - 13, pan.length() - 1);
        StringBuilder block = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            int nibble = Character.digit(pinField.charAt(i), 16) ^ Character.digit(panField.charAt(i), 16);
            block.append(Character.toUpperCase(Character.forDigit(nibble, 16)));
        }
        return block.toString();
    }
}
