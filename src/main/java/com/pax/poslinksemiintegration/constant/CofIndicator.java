/*
 * Has only one real value, YES with code "1"; an empty code stands for NOT_SET.
 */
package com.pax.poslinksemiintegration.constant;

public enum CofIndicator {
    NOT_SET(""),
    YES("1");

    private String index;

    CofIndicator(String index)
    {
        this.index = index;
    }

    public String getIndex()
    {
        return index;
    }

    /**
     * No constant holds "0", so a "0" argument returns NOT_SET, the same as null or any other
     * text.
     */
    public static CofIndicator getValueByIndex(String index) {
        for (CofIndicator c: CofIndicator.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
}
