/*
 * Maps mail order, telephone order and e-commerce modes to "M", "T" and "E", and converts a letter
 * back to its mode.
 */
package com.pax.poslinksemiintegration.constant;

public enum MotoECommerceMode {
    NOT_SET(""),
    MAIL_ORDER_MODE("M"),
    TELE_ORDER_MODE("T"),
    E_COMMERCE_MODE("E");

    private String index;

    MotoECommerceMode(String index)
    {
        this.index = index;
    }

    public String getIndex()
    {
        return index;
    }

    /**
     * Case-sensitive; "e" or null does not match and returns NOT_SET.
     */
    public static MotoECommerceMode getValueByIndex(String index) {
        for (MotoECommerceMode c: MotoECommerceMode.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
}
