/*
 * Encodes the force-CC switch as "0" for NO and "1" for YES, with an empty code for NOT_SET, and
 * decodes it.
 */
package com.pax.poslinksemiintegration.constant;

public enum ForceCc {
    NOT_SET(""),
    NO("0"),
    YES("1");

    private String index;

    ForceCc(String index)
    {
        this.index = index;
    }

    public String getIndex()
    {
        return index;
    }

    /**
     * Unrecognised codes and null give NOT_SET.
     */
    public static ForceCc getValueByIndex(String index) {
        for (ForceCc c: ForceCc.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
}
