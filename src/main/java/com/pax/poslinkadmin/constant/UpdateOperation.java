package com.pax.poslinkadmin.constant;

/**
 * Codes run "0" to "5". NO_OPERATION is an explicit "0", distinct from NOT_SET.
 */
public enum UpdateOperation {
    /**
     * Not set update operation.
     */
    NOT_SET(""),

    /**
     * No operation update operation.
     */
    NO_OPERATION("0"),

    /**
     * Remove service object update operation.
     */
    REMOVE_SERVICE_OBJECT("1"),

    /**
     * Set balance update operation.
     */
    SET_BALANCE("2"),

    /**
     * Add balance update operation.
     */
    ADD_BALANCE("3"),

    /**
     * Subtract balance update operation.
     */
    SUBTRACT_BALANCE("4"),

    /**
     * Free update operation.
     */
    FREE("5"),
    ;

    private String index;

    UpdateOperation(String index) {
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
    public static UpdateOperation getValueByIndex(String index) {

        UpdateOperation[] values = values();
        for (UpdateOperation value : values) {
            if (value.getIndex().equals(index)) {
                // Matching is by string, so the constants can be reordered without changing which
                // code maps where.
                return value;
            }
        }
        // Null, empty or unmatched input returns NOT_SET.
        return NOT_SET;
    }

}
