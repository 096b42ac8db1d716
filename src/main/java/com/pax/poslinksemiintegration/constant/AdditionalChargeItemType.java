/*
 * Maps each additional charge item type to its numeric string code, from OTHER at "0" to TELEPHONE
 * at "5", and turns a code back into its type.
 */
package com.pax.poslinksemiintegration.constant;

public enum AdditionalChargeItemType {
    NOT_SET(""),
    OTHER("0"),
    GIFT_SHOP("1"),
    LAUNDRY("2"),
    MINI_BAR("3"),
    RESTAURANT("4"),
    TELEPHONE("5");

    private String index;

    AdditionalChargeItemType(String index)
    {
        this.index = index;
    }

    public String getIndex()
    {
        return index;
    }

    /**
     * Compares the argument with each constant's code by equals; "6", null or "" all end at
     * NOT_SET.
     */
    public static AdditionalChargeItemType getValueByIndex(String index) {
        for (AdditionalChargeItemType c: AdditionalChargeItemType.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
}
