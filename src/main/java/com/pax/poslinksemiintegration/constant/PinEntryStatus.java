/*
 * Encodes the PIN entry result as "0" for bypassed or "1" for verified, and decodes it back.
 */
package com.pax.poslinksemiintegration.constant;

public enum PinEntryStatus {
    NOT_SET(""),
    PIN_BYPASSED("0"),
    PIN_VERIFIED("1");

    private String index;

    PinEntryStatus(String index)
    {
        this.index = index;
    }

    public String getIndex()
    {
        return index;
    }

    /**
     * Other codes and null come back as NOT_SET, which is distinct from PIN_BYPASSED.
     */
    public static PinEntryStatus getValueByIndex(String index) {
        for (PinEntryStatus c: PinEntryStatus.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
}
