/*
 * Maps primary charge categories, from OTHER "0" through GOLF "8", to string codes and back.
 */
package com.pax.poslinksemiintegration.constant;

public enum PrimaryChargeType {

    NOT_SET(""),
    OTHER("0"),
    LODGING_OR_HOTEL("1"),
    RESTAURANT("2"),
    GIFT_SHOP("3"),
    SPA("4"),
    BEAUTY_SERVICES("5"),
    CONVENTION_FEE("6"),
    TENNIS("7"),
    GOLF("8");

    private String index;

    PrimaryChargeType(String index)
    {
        this.index = index;
    }

    public String getIndex()
    {
        return index;
    }

    /**
     * Scans the constants in declaration order comparing codes exactly; "1" returns
     * LODGING_OR_HOTEL, while "9", "01" or null returns NOT_SET.
     */
    public static PrimaryChargeType getValueByIndex(String index) {
        for (PrimaryChargeType c: PrimaryChargeType.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
}
