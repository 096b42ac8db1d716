package com.meltatia.jniinterface;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in of the contact-less card reader driver behind the JNI entry points; loads no native
 * library. presentCard is the reader's input (a card laid on it, with its historical bytes).
 * attach answers the ATR 3B 6x 00 00 followed by the x historical bytes; an APDU is answered with
 * the command and status 90 00, a level-3 frame is echoed as is. Mifare: a 6-byte key verifies,
 * blocks (16 bytes, zeros until written) and value blocks are kept per sector and block;
 * increase/decrease/restore fill the transfer buffer, transfer writes it back. Every call without
 * a card, or on a reader that is not open, answers -1.
 */
public class RFCardReaderInterface {
    public static final int BLOCK_SIZE = 16;
    private static boolean opened, present, attached;
    private static byte[] historical = new byte[0];
    private static final Map<Integer, byte[]> blocks = new HashMap<>();
    private static final Map<Integer, Integer> values = new HashMap<>();
    private static int transferBuffer;

    public static synchronized void presentCard(byte[] historicalBytes) {
        historical = historicalBytes.clone();
        present = true;
        attached = false;
        blocks.clear();
        values.clear();
    }

    public static synchronized int open() {
        if (opened) return -1;
        opened = true;
        return 0;
    }

    public static synchronized int close() {
        if (!opened) return -1;
        opened = false;
        attached = false;
        return 0;
    }

    /** 0 no card, 1 card in the field, 2 card attached. */
    public static synchronized int getCardStatus() {
        if (!opened) return -1;
        return !present ? 0 : attached ? 2 : 1;
    }

    public static synchronized int attach(byte[] atr) {
        if (!ready() || historical.length > 15 || atr.length < 4 + historical.length) return -1;
        atr[0] = 0x3B;
        atr[1] = (byte) (0x60 | historical.length);
        atr[2] = 0;
        atr[3] = 0;
        System.arraycopy(historical, 0, atr, 4, historical.length);
        attached = true;
        return 4 + historical.length;
    }

    public static synchronized int detach() {
        if (!opened || !attached) return -1;
        attached = false;
        return 0;
    }

    public static synchronized int verify(int keyType, int sector, byte[] key, int keyLength) {
        return ready() && (keyType == 0 || keyType == 1) && sector >= 0 && key != null
                && key.length == 6 && keyLength == 6 ? 0 : -1;
    }

    public static synchronized int readBlock(int sector, int block, byte[] buffer) {
        if (!ready() || buffer.length < BLOCK_SIZE) return -1;
        byte[] data = blocks.get(key(sector, block));
        System.arraycopy(data == null ? new byte[BLOCK_SIZE] : data, 0, buffer, 0, BLOCK_SIZE);
        return BLOCK_SIZE;
    }

    public static synchronized int writeBlock(int sector, int block, byte[] data, int length) {
        if (!ready() || data == null || length != BLOCK_SIZE || data.length < BLOCK_SIZE) return -1;
        blocks.put(key(sector, block), java.util.Arrays.copyOf(data, BLOCK_SIZE));
        return 0;
    }

    public static synchronized int readValue(int sector, int block, int[] value) {
        Integer v = values.get(key(sector, block));
        if (!ready() || v == null) return -1;
        value[0] = v;
        return 0;
    }

    public static synchronized int writeValue(int sector, int block, int value) {
        if (!ready()) return -1;
        values.put(key(sector, block), value);
        return 0;
    }

    public static synchronized int increaseValue(int sector, int block, int amount) {
        Integer v = values.get(key(sector, block));
        if (!ready() || v == null || amount < 0) return -1;
        transferBuffer = v + amount;
        return 0;
    }

    public static synchronized int decreaseValue(int sector, int block, int amount) {
        Integer v = values.get(key(sector, block));
        if (!ready() || v == null || amount < 0 || amount > v) return -1;
        transferBuffer = v - amount;
        return 0;
    }

    public static synchronized int restoreValue(int sector, int block) {
        Integer v = values.get(key(sector, block));
        if (!ready() || v == null) return -1;
        transferBuffer = v;
        return 0;
    }

    public static synchronized int transferValue(int sector, int block) {
        if (!ready()) return -1;
        values.put(key(sector, block), transferBuffer);
        return 0;
    }

    public static synchronized int transmit(byte[] command, int length, byte[] response) {
        if (!opened || !attached || command == null || length != command.length
                || response.length < length + 2) return -1;
        System.arraycopy(command, 0, response, 0, length);
        response[length] = (byte) 0x90;
        response[length + 1] = 0x00;
        return length + 2;
    }

    public static synchronized int transmitLevel3(byte[] frame, int length, byte[] response) {
        if (!opened || !present || frame == null || length > frame.length || response.length < length) return -1;
        System.arraycopy(frame, 0, response, 0, length);
        return length;
    }

    private static boolean ready() {
        return opened && present;
    }

    private static int key(int sector, int block) {
        return sector * 256 + block;
    }
}
