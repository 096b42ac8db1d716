/*
 * Pairs each pin-pad accessibility setting with its string code and resolves a code back to a
 * setting.
 */
package com.pax.poslinksemiintegration.constant;

public enum AccessibilityPinPad {
    NOT_SET(""),
    NOT_SUPPORT("0"),
    ON("1"),
    OFF("2");

    private String index;

    AccessibilityPinPad(String index)
    {
        this.index = index;
    }

    public String getIndex()
    {
        return index;
    }

    /**
     * Exact match over the constants; null or an unlisted code like "3" yields NOT_SET.
     */
    public static AccessibilityPinPad getValueByIndex(String index) {
        for (AccessibilityPinPad c: AccessibilityPinPad.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
}
