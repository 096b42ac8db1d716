/*
 * Maps the tender used with a gift card (unknown, credit, debit, check or cash) to codes "0" to
 * "4" and back.
 */
package com.pax.poslinksemiintegration.constant;

public enum GiftTenderType {
    NOT_SET(""),
    UNKNOWN("0"),
    CREDIT_CARD("1"),
    DEBIT_CARD("2"),
    CHECK("3"),
    CASH("4");
    private String index;

    GiftTenderType(String index)
    {
        this.index = index;
    }

    public String getIndex()
    {
        return index;
    }

    /**
     * "0" maps to UNKNOWN, a real constant, while null or unlisted text maps to NOT_SET, so the
     * two stay distinct.
     */
    public static GiftTenderType getValueByIndex(String index) {
        for (GiftTenderType c: GiftTenderType.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
}
