/*
 * Maps host program types, from REGULAR "0" to UNKNOWN "6", to string codes and back.
 */
package com.pax.poslinksemiintegration.constant;

public enum HostProgramType {
    NOT_SET(""),
    REGULAR("0"),
    COMMERCIAL("1"),
    HSA_CARD("2"),
    FSA_CARD("3"),
    HRA_CARD("4"),
    FLEET("5"),
    UNKNOWN("6");

    private String index;

    HostProgramType(String index)
    {
        this.index = index;
    }

    public String getIndex()
    {
        return index;
    }

    /**
     * "6" resolves to the UNKNOWN constant, whereas "7", null or other unlisted text falls back to
     * NOT_SET, so the two results stay distinct.
     */
    public static HostProgramType getValueByIndex(String index) {
        for (HostProgramType c: HostProgramType.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
}
