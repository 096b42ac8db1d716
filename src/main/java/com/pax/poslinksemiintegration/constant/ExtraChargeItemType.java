/*
 * Maps extra charge item kinds, from OTHER "0" through PARKING_VIOLATION "5", to string codes and
 * back.
 */
package com.pax.poslinksemiintegration.constant;

public enum ExtraChargeItemType {
    NOT_SET(""),
    OTHER("0"),
    EXTRA_MILEAGE("1"),
    GAS("2"),
    LATE_RETURN("3"),
    ONE_WAY_CHARGE("4"),
    PARKING_VIOLATION("5");

    private String index;

    ExtraChargeItemType(String index)
    {
        this.index = index;
    }

    public String getIndex()
    {
        return index;
    }

    /**
     * Walks the constants in declaration order comparing codes with equals; "3" returns
     * LATE_RETURN, while "6" or null returns NOT_SET.
     */
    public static ExtraChargeItemType getValueByIndex(String index) {
        for (ExtraChargeItemType c: ExtraChargeItemType.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
}
