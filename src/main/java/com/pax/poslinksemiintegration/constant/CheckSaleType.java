/*
 * Maps check sale kinds to the letters "V", "C" and "G", and converts a letter back to its kind.
 */
package com.pax.poslinksemiintegration.constant;

public enum CheckSaleType {
    NOT_SET(""),
    VERIFICATION("V"),
    CONVERSION("C"),
    GUARANTEE("G");

    private String index;

    CheckSaleType(String index)
    {
        this.index = index;
    }

    public String getIndex()
    {
        return index;
    }

    /**
     * Lower-case letters, other letters and null all find no equal code and return NOT_SET.
     */
    public static CheckSaleType getValueByIndex(String index) {
        for (CheckSaleType c: CheckSaleType.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
}
