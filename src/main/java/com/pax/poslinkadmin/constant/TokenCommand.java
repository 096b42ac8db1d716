package com.pax.poslinkadmin.constant;

/**
 * Codes start at "1", so "0" matches nothing and returns NOT_SET.
 */
public enum TokenCommand {
    /**
     * Not set token command.
     */
    NOT_SET(""),

    /**
     * Lookup token command.
     */
    LOOKUP("1"),

    /**
     * Delete token command.
     */
    DELETE("2"),

    /**
     * Duplicate token command.
     */
    DUPLICATE("3"),

    /**
     * Update token command.
     */
    UPDATE("4"),
    ;
    private String index;

    TokenCommand(String index) {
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
    public static TokenCommand getValueByIndex(String index) {

        TokenCommand[] values = values();
        for (TokenCommand value : values) {
            if (value.getIndex().equals(index)) {
                return value;
            }
        }
        // Fallback for null, "0", empty and any code above "4".
        return NOT_SET;
    }

}
