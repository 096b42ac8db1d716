/*
 * Maps single, installment and recurring transaction kinds to "S", "I" and "R", and decodes a
 * letter back.
 */
package com.pax.poslinksemiintegration.constant;

public enum MotoECommerceTransactionType {
    NOT_SET(""),
    SINGLE_TRANSACTION("S"),
    INSTALLMENT("I"),
    RECURRING_TRANSACTION("R");

    private String index;

    MotoECommerceTransactionType(String index)
    {
        this.index = index;
    }

    public String getIndex()
    {
        return index;
    }

    /**
     * Exact case-sensitive comparison; "R" gives RECURRING_TRANSACTION, while "r" or null gives
     * NOT_SET. Here "S" means single, not the secure code of MotoECommerceSecureType.
     */
    public static MotoECommerceTransactionType getValueByIndex(String index) {
        for (MotoECommerceTransactionType c: MotoECommerceTransactionType.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
}
