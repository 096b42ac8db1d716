package com.pax.poslinkadmin.constant;

/**
 * INTERNAL_PINPAD is "0" here but "1" in PinpadEntryFlag and PinpadTypeFlag. These enums cannot be
 * swapped by code.
 */
public enum PinpadType {
    /**
     * Not set pinpad type.
     */
    NOT_SET(""),

    /**
     * Internal pinpad pinpad type.
     */
    INTERNAL_PINPAD("0"),

    /**
     * External pinpad pinpad type.
     */
    EXTERNAL_PINPAD("1"),

    /**
     * Rnib pinpad type.
     */
    RNIB_PINPAD("2"),

    /**
     * External pinpad first pinpad type.
     */
    EXTERNAL_PINPAD_FIRST("3"),
    ;
    private String index;

    PinpadType(String index) {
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
    public static PinpadType getValueByIndex(String index) {

        PinpadType[] values = values();
        for (PinpadType value : values) {
            if (value.getIndex().equals(index)) {
                return value;
            }
        }
        // Any unmatched or null code yields NOT_SET.
        return NOT_SET;
    }

}
