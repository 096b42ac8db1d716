/*
 * Maps who starts the transaction, customer or merchant, to "C" or "M" and back.
 */
package com.pax.poslinksemiintegration.constant;

public enum CofInitiator {
    NOT_SET(""),
    CUSTOMER("C"),
    MERCHANT("M");

    private String index;

    CofInitiator(String index)
    {
        this.index = index;
    }

    public String getIndex()
    {
        return index;
    }

    /**
     * Case-sensitive exact match; "c", null or any other text returns NOT_SET.
     */
    public static CofInitiator getValueByIndex(String index) {
        for (CofInitiator c: CofInitiator.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
}
