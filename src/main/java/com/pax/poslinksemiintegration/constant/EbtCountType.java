/*
 * Maps EBT count categories (cash benefits, food stamp, voucher, eWIC and eWIC voucher) to single
 * letters and back.
 */
package com.pax.poslinksemiintegration.constant;

public enum EbtCountType {
    NOT_SET(""),
    CASH_BENEFITS("C"),
    FOOD_STAMP("F"),
    VOUCHER("V"),
    EWIC("E"),
    EWIC_VOUCHER("W");

    private String index;

    EbtCountType(String index)
    {
        this.index = index;
    }

    public String getIndex()
    {
        return index;
    }

    /**
     * Case-sensitive; "E" gives EWIC and "W" gives EWIC_VOUCHER, while "e" or null gives NOT_SET.
     */
    public static EbtCountType getValueByIndex(String index) {
        for (EbtCountType c : EbtCountType.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
}
