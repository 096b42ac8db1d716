/*
 * Maps card program kinds (regular, commercial, FSA, fleet) to codes "0" to "3" and back.
 */
package com.pax.poslinksemiintegration.constant;

public enum CardProgramType {
    NOT_SET(""),
    REGULAR_CARD("0"),
    COMMERCIAL_CARD("1"),
    FSA_CARD("2"),
    FLEET_CARD("3");

    private String index;

    CardProgramType(String index)
    {
        this.index = index;
    }

    public String getIndex()
    {
        return index;
    }

    /**
     * Returns the first constant whose code equals the argument; the codes are distinct, so at
     * most one matches, and no match gives NOT_SET.
     */
    public static CardProgramType getValueByIndex(String index) {
        for (CardProgramType c: CardProgramType.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
}
