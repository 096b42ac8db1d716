/*
 * Maps why the CVV was not given (deliberately bypassed, not available or illegible) to codes "0"
 * to "2", and decodes a code to the reason.
 */
package com.pax.poslinksemiintegration.constant;

public enum CvvBypassReason {
    NOT_SET(""),
    DELIBERATELY_BYPASSED("0"),
    NOT_AVAILABLE("1"),
    ILLEGIBLE("2");

    private String index;

    CvvBypassReason(String index)
    {
        this.index = index;
    }

    public String getIndex()
    {
        return index;
    }

    /**
     * Unknown codes and null fall back to NOT_SET instead of throwing.
     */
    public static CvvBypassReason getValueByIndex(String index) {
        for (CvvBypassReason c: CvvBypassReason.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
}
