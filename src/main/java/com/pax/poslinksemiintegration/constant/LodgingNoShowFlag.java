/*
 * Encodes the lodging no-show flag as "0" (NOT_SHOW) or "1" (SHOW), empty for NOT_SET, and decodes
 * it.
 */
package com.pax.poslinksemiintegration.constant;

public enum LodgingNoShowFlag {
    NOT_SET(""),
    NOT_SHOW("0"),
    SHOW("1");

    private String index;

    LodgingNoShowFlag(String index)
    {
        this.index = index;
    }

    public String getIndex()
    {
        return index;
    }

    /**
     * Unmatched input, null included, returns NOT_SET.
     */
    public static LodgingNoShowFlag getValueByIndex(String index) {
        for (LodgingNoShowFlag c: LodgingNoShowFlag.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
}
