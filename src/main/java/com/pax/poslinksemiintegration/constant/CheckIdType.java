/*
 * Maps identification types given with a check to single-letter codes, such as "D" for
 * DRIVER_LICENSE, and resolves a letter back to its type.
 */
package com.pax.poslinksemiintegration.constant;

public enum CheckIdType {
    NOT_SET(""),
    DRIVER_LICENSE("D"),
    SSN("S"),
    MILITARY_ID("M"),
    COURTESY_CARD("C"),
    PROPRIETARY_CARD("P"),
    PASSPORT_NUMBER("A");

    private String index;

    CheckIdType(String index)
    {
        this.index = index;
    }

    public String getIndex()
    {
        return index;
    }

    /**
     * String.equals is case-sensitive, so "D" yields DRIVER_LICENSE while "d" falls through to
     * NOT_SET, as does null.
     */
    public static CheckIdType getValueByIndex(String index) {
        for (CheckIdType c: CheckIdType.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
}
