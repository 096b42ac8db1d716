package com.pax.poslinkadmin.constant;

/**
 * The codes are the upper-case names themselves.
 */
public enum ProtocolFlag {
    /**
     * Not set protocol flag.
     */
    NOT_SET(""),

    /**
     * Visa 1 protocol flag.
     */
    VISA1("VISA1"),

    /**
     * Json protocol flag.
     */
    JSON("JSON"),
    ;
    private String index;

    ProtocolFlag(String index) {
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
    public static ProtocolFlag getValueByIndex(String index) {

        ProtocolFlag[] values = values();
        for (ProtocolFlag value : values) {
            // The match is case-sensitive, so "json" or "Json" does not match JSON.
            if (value.getIndex().equals(index)) {
                return value;
            }
        }
        // Such input returns NOT_SET.
        return NOT_SET;
    }

}
