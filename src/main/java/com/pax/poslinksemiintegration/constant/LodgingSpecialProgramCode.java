/*
 * Maps lodging special program codes, from OTHER "0" to EXPRESS_CHECK_OUT_SERVICE "4", to strings
 * and back.
 */
package com.pax.poslinksemiintegration.constant;

public enum LodgingSpecialProgramCode {
    NOT_SET(""),
    OTHER("0"),
    ASSURED_RESERVATION("1"),
    DELAYED_CHARGE("2"),
    ADVANCED_DEPOSIT("3"),
    EXPRESS_CHECK_OUT_SERVICE("4");

    private String index;

    LodgingSpecialProgramCode(String index)
    {
        this.index = index;
    }

    public String getIndex()
    {
        return index;
    }

    /**
     * Compares with equals against each constant in order; "2" yields DELAYED_CHARGE, and "5" or
     * null yields NOT_SET. The numbering differs from RentalProgramType, where "2" is
     * ASSURED_RESERVATION.
     */
    public static LodgingSpecialProgramCode getValueByIndex(String index) {
        for (LodgingSpecialProgramCode c: LodgingSpecialProgramCode.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
}
