/*
 * Maps debit account choices to letters, "C" for checking, "S" for saving and "D" for default, and
 * decodes a letter back.
 */
package com.pax.poslinksemiintegration.constant;

public enum DebitAccountType {
    NOT_SET(""),
    CHECKING("C"),
    SAVING("S"),
    DEFAULT("D");

    private String index;

    DebitAccountType(String index)
    {
        this.index = index;
    }

    public String getIndex()
    {
        return index;
    }

    /**
     * Exact case-sensitive match; anything else, including null, yields NOT_SET.
     */
    public static DebitAccountType getValueByIndex(String index) {
        for (DebitAccountType c: DebitAccountType.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
}
