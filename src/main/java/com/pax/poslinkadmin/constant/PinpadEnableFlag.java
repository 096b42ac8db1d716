package com.pax.poslinkadmin.constant;

/**
 * NOT_ALLOWED is the explicit "0". A missing value is NOT_SET, not NOT_ALLOWED.
 */
public enum PinpadEnableFlag {
    /**
     * Not set pinpad enable flag.
     */
    NOT_SET(""),

    /**
     * Not allowed pinpad enable flag.
     */
    NOT_ALLOWED("0"),

    /**
     * Allowed pinpad enable flag.
     */
    ALLOWED("1"),
    ;
    private String index;

    PinpadEnableFlag(String index) {
        this.index = index;
    }

    public String getIndex() {
        return index;
    }


    /**
     * Gets value by index.
     *
     * @param index the index
     * @return the value by index
     */
    public static PinpadEnableFlag getValueByIndex(String index) {

        PinpadEnableFlag[] values = values();
        for (PinpadEnableFlag value : values) {
            // Plain string comparison, so null input compares false and falls through.
            if (value.getIndex().equals(index)) {
                return value;
            }
        }
        // Fallback for any unmatched code.
        return NOT_SET;
    }

}
