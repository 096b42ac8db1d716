package com.pax.poslinkadmin.constant;

/**
 * Codes run "0" to "3", with VAS_ONLY as "0". NOT_SET stands for an empty or unmatched code.
 */
public enum VasMode {
    /**
     * Not set vas mode.
     */
    NOT_SET(""),

    /**
     * Vas only vas mode.
     */
    VAS_ONLY("0"),

    /**
     * Vas and payment vas mode.
     */
    VAS_AND_PAYMENT("1"),

    /**
     * Vas or payment vas mode.
     */
    VAS_OR_PAYMENT("2"),

    /**
     * Payment only vas mode.
     */
    PAYMENT_ONLY("3"),
    ;
    private String index;

    VasMode(String index) {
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
    public static VasMode getValueByIndex(String index) {

        VasMode[] values = values();
        for (VasMode value : values) {
            if (value.getIndex().equals(index)) {
                return value;
            }
        }
        // Null or unknown input returns NOT_SET rather than any mode.
        return NOT_SET;
    }

}
