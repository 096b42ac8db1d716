/*
 * Maps gift card kinds to letters: "C" for a custom value card and "P" for a predetermined value
 * card.
 */
package com.pax.poslinksemiintegration.constant;

public enum GiftCardType {
    NOT_SET(""),
    CUSTOM_VALUE_GIFT_CARD("C"),
    PREDETERMINE_VALUE_GIFT_CARD("P");

    private String index;

    GiftCardType(String index)
    {
        this.index = index;
    }

    public String getIndex()
    {
        return index;
    }

    /**
     * Case-sensitive exact match, so "c" or null returns NOT_SET rather than a card type.
     */
    public static GiftCardType getValueByIndex(String index) {
        for (GiftCardType c: GiftCardType.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
}
