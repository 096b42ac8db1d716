/*
 * Maps receipt choices (merchant only, customer only, none) to codes "1" to "3" and back.
 */
package com.pax.poslinksemiintegration.constant;

public enum FpsReceipt {
    NOT_SET(""),
    MERCHANT_ONLY("1"),
    CUSTOMER_ONLY("2"),
    NO_RECEIPT("3");

    private String index;

    FpsReceipt(String index)
    {
        this.index = index;
    }

    public String getIndex()
    {
        return index;
    }

    /**
     * No constant has "0", so "0" returns NOT_SET, as do null and any other unlisted code.
     */
    public static FpsReceipt getValueByIndex(String index) {
        for (FpsReceipt c: FpsReceipt.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
}
