/*
 * Maps card brands to two-digit string codes "01" through "20", with "99" for OTHER and an empty
 * code for NOT_SET, and looks a brand up by its code.
 */
package com.pax.poslinksemiintegration.constant;

public enum CardType {
    NOT_SET(""),
    VISA("01"),
    MASTER_CARD("02"),
    AMEX("03"),
    DISCOVER("04"),
    DINER_CLUB("05"),
    EN_ROUTE("06"),
    JCB("07"),
    REVOLUTION_CARD("08"),
    VISA_FLEET("09"),
    MASTER_CARD_FLEET("10"),
    FLEET_ONE("11"),
    FLEETWIDE("12"),
    FUELMAN("13"),
    GASCARD("14"),
    VOYAGER("15"),
    WRIGHT_EXPRESS("16"),
    INTERAC("17"),
    CUP("18"),
    MAESTRO("19"),
    SINCLAIR("20"),
    OTHER("99");

    private String index;

    CardType(String index)
    {
        this.index = index;
    }

    public String getIndex()
    {
        return index;
    }

    /**
     * Matching is on the whole string, so the leading zero matters: "09" resolves to VISA_FLEET,
     * but "9" finds no constant and returns NOT_SET; null also returns NOT_SET.
     */
    public static CardType getValueByIndex(String index) {
        for (CardType c: CardType.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
}
