/*
 * Maps check kinds (personal, business, government, two-party) to single letters and back.
 */
package com.pax.poslinksemiintegration.constant;

public enum CheckType {
    NOT_SET(""),
    PERSONAL("P"),
    BUSINESS("B"),
    GOVERNMENT("G"),
    TWO_PARTY("T");

    private String index;

    CheckType(String index)
    {
        this.index = index;
    }

    public String getIndex()
    {
        return index;
    }

    /**
     * Case-sensitive scan; for example "T" gives TWO_PARTY while "t" or an unlisted letter gives
     * NOT_SET.
     */
    public static CheckType getValueByIndex(String index) {
        for (CheckType c: CheckType.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
}
