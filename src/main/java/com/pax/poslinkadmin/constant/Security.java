package com.pax.poslinkadmin.constant;

/**
 * Codes run "0" to "3". NORMAL is the explicit "0" and is not the fallback.
 */
public enum Security {
    /**
     * Not set security.
     */
    NOT_SET(""),

    /**
     * Normal security.
     */
    NORMAL("0"),

    /**
     * Securely security.
     */
    SECURELY("1"),

    /**
     * Pre signature security.
     */
    PRE_SIGNATURE("2"),

    /**
     * Need not a right auth security.
     */
    NEED_NOT_A_RIGHT_AUTH("3"),
    ;
    private String index;

    Security(String index) {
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
    public static Security getValueByIndex(String index) {

        Security[] values = values();
        for (Security value : values) {
            if (value.getIndex().equals(index)) {
                return value;
            }
        }
        // Anything unmatched, including null, resolves to NOT_SET.
        return NOT_SET;
    }

}
