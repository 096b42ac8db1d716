package com.pax.poslinkadmin.constant;

/**
 * UNSPECIFIED is a real code, "0", and is distinct from NOT_SET, whose code is empty.
 */
public enum NewServiceType {
    /**
     * Not set new service type.
     */
    NOT_SET(""),

    /**
     * Unspecified new service type.
     */
    UNSPECIFIED("0"),

    /**
     * Valuable new service type.
     */
    VALUABLE("1"),

    /**
     * Receipt new service type.
     */
    RECEIPT("2"),

    /**
     * Survey new service type.
     */
    SURVEY("3"),

    /**
     * Goods new service type.
     */
    GOODS("4"),

    /**
     * Sign up new service type.
     */
    SIGNUP("5"),
    ;
    private String index;

    NewServiceType(String index) {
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
    public static NewServiceType getValueByIndex(String index) {

        NewServiceType[] values = values();
        for (NewServiceType value : values) {
            // Matching is by exact string, so " 1" or "01" does not find VALUABLE.
            if (value.getIndex().equals(index)) {
                return value;
            }
        }
        // Null, empty or unmatched input all return NOT_SET.
        return NOT_SET;
    }

}
