/*
 * Tags eWIC group data as UPC ("0") or PLU ("1"), with NOT_SET for an empty code, and decodes a
 * code back.
 */
package com.pax.poslinksemiintegration.constant;

public enum EwicGroupType {
    NOT_SET(""),
    UPC_DATA("0"),
    PLU_DATA("1");

    private String index;

    EwicGroupType(String index)
    {
        this.index = index;
    }

    public String getIndex()
    {
        return index;
    }

    /**
     * Anything but "0" or "1", null included, returns NOT_SET.
     */
    public static EwicGroupType getValueByIndex(String index) {
        for (EwicGroupType c: EwicGroupType.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
}
