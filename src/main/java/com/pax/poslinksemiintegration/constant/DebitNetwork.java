/*
 * Maps debit networks to codes "1" to "6"; no constant uses "0", and an empty code means NOT_SET.
 */
package com.pax.poslinksemiintegration.constant;

public enum DebitNetwork {
    NOT_SET(""),
    STAR("1"),
    NYCE("2"),
    PULSE("3"),
    MAESTRO("4"),
    INTERLINK("5"),
    ACCEL("6");

    private String index;

    DebitNetwork(String index)
    {
        this.index = index;
    }

    public String getIndex()
    {
        return index;
    }

    /**
     * A "0", "7" or null argument matches nothing and returns NOT_SET, while "4" returns MAESTRO.
     */
    public static DebitNetwork getValueByIndex(String index) {
        for (DebitNetwork c: DebitNetwork.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
}
