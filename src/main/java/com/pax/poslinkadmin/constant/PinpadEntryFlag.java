package com.pax.poslinkadmin.constant;

/**
 * Lookups go by the string code, so reordering the constants does not change which code maps to
 * which constant.
 */
public enum PinpadEntryFlag {
    /**
     * Not set pinpad entry flag.
     */
    NOT_SET(""),

    /**
     * Not allowed pinpad entry flag.
     */
    NOT_ALLOWED("0"),

    /**
     * Internal pinpad pinpad entry flag.
     */
    INTERNAL_PINPAD("1"),

    /**
     * External pinpad pinpad entry flag.
     */
    EXTERNAL_PINPAD("2"),

    /**
     * External pinpad first pinpad entry flag.
     */
    EXTERNAL_PINPAD_FIRST("3"),
    ;
    private String index;

    PinpadEntryFlag(String index) {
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
    public static PinpadEntryFlag getValueByIndex(String index) {

        PinpadEntryFlag[] values = values();
        for (PinpadEntryFlag value : values) {
            if (value.getIndex().equals(index)) {
                return value;
            }
        }
        // Null, empty or out-of-range input such as "4" returns NOT_SET.
        return NOT_SET;
    }

}
