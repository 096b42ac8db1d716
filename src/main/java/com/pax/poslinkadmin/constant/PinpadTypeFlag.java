package com.pax.poslinkadmin.constant;

/**
 * Codes start at "1", so "0" matches nothing here. In PinpadType, "0" is INTERNAL_PINPAD.
 */
public enum PinpadTypeFlag {
    /**
     * Not set pinpad type flag.
     */
    NOT_SET(""),

    /**
     * Internal pinpad pinpad type flag.
     */
    INTERNAL_PINPAD("1"),

    /**
     * External pinpad pinpad type flag.
     */
    EXTERNAL_PINPAD("2"),

    /**
     * External pinpad first pinpad type flag.
     */
    EXTERNAL_PINPAD_FIRST("3"),
    ;
    private String index;

    PinpadTypeFlag(String index) {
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
    public static PinpadTypeFlag getValueByIndex(String index) {

        PinpadTypeFlag[] values = values();
        for (PinpadTypeFlag value : values) {
            if (value.getIndex().equals(index)) {
                return value;
            }
        }
        // Fallback for null, empty, "0" or any other unmatched code.
        return NOT_SET;
    }

}
