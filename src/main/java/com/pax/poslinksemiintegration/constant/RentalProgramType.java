/*
 * Maps rental program types to codes "1" through "6"; no constant uses "0".
 */
package com.pax.poslinksemiintegration.constant;

public enum RentalProgramType {
    NOT_SET(""),
    ADVANCE_DEPOSIT("1"),
    ASSURED_RESERVATION("2"),
    DELAYED_CHARGE("3"),
    EXPRESS_SERVICE("4"),
    NORMAL_CHARGE("5"),
    NO_SHOW_CHARGE("6");

    private String index;

    RentalProgramType(String index)
    {
        this.index = index;
    }

    public String getIndex()
    {
        return index;
    }

    /**
     * Exact match against each code; "6" returns NO_SHOW_CHARGE, while "0", "7" or null returns
     * NOT_SET.
     */
    public static RentalProgramType getValueByIndex(String index) {
        for (RentalProgramType c: RentalProgramType.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
}
