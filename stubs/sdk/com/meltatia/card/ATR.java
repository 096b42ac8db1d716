package com.meltatia.card;

/** Replacement of the device SDK's answer-to-reset: the raw bytes and the historical bytes. */
public class ATR {
    private final byte[] bytes;
    private final byte[] historicalBytes;

    public ATR(byte[] bytes, byte[] historicalBytes) {
        this.bytes = bytes;
        this.historicalBytes = historicalBytes;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public byte[] getHistoricalBytes() {
        return historicalBytes;
    }
}
