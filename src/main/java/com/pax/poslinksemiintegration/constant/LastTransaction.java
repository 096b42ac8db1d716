/*
 * Encodes whether to retrieve the last transaction, "0" for not retrieve or "1" for retrieve, and
 * decodes such a code.
 */
package com.pax.poslinksemiintegration.constant;

public enum LastTransaction {
    NOT_SET(""),
    NOT_RETRIEVE("0"),
    RETRIEVE("1");

    private String index;

    LastTransaction(String index)
    {
        this.index = index;
    }

    public String getIndex()
    {
        return index;
    }

    /**
     * Codes other than "0" and "1", and null, return NOT_SET.
     */
    public static LastTransaction getValueByIndex(String index) {
        for (LastTransaction c: LastTransaction.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
}
