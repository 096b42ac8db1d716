package com.pax.poslinkadmin.constant;

/**
 * Codes run "0" to "3". NO_SIGNATURE_BOX is an explicit "0", separate from NOT_SET.
 */
public enum SignatureBoxType {
    /**
     * Not set signature box type.
     */
    NOT_SET(""),

    /**
     * No signature box signature box type.
     */
    NO_SIGNATURE_BOX("0"),

    /**
     * Terminal preference signature box type.
     */
    TERMINAL_PREFERENCE("1"),

    /**
     * Horizontal display signature box type.
     */
    HORIZONTAL_DISPLAY("2"),

    /**
     * Vertical display signature box type.
     */
    VERTICAL_DISPLAY("3"),
    ;
    private String index;

    SignatureBoxType(String index) {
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
    public static SignatureBoxType getValueByIndex(String index) {

        SignatureBoxType[] values = values();
        for (SignatureBoxType value : values) {
            // The match is exact and case-sensitive on the string code, and null never matches.
            if (value.getIndex().equals(index)) {
                return value;
            }
        }
        // Out-of-range input such as "4" gives NOT_SET.
        return NOT_SET;
    }

}
