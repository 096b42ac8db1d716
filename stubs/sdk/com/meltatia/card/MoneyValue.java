package com.meltatia.card;

/** Replacement of the device SDK's Mifare value-block amount. */
public class MoneyValue {
    private final int value;

    public MoneyValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
