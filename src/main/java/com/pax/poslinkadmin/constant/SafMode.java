package com.pax.poslinkadmin.constant;

/**
 * Codes run "0" to "3" and are matched as strings.
 */
public enum SafMode {
    /**
     * Not set saf mode.
     */
    NOT_SET(""),

    /**
     * Stay online saf mode.
     */
    STAY_ONLINE("0"),

    /**
     * Stay offline saf mode.
     */
    STAY_OFFLINE("1"),

    /**
     * Offline till batch saf mode.
     */
    OFFLINE_TILL_BATCH("2"),

    /**
     * Offline on demand or auto saf mode.
     */
    OFFLINE_ON_DEMAND_OR_AUTO("3"),
    ;
    private String index;

    SafMode(String index) {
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
    public static SafMode getValueByIndex(String index) {

        SafMode[] values = values();
        for (SafMode value : values) {
            // Leading zeros or spaces prevent a match, because the comparison is plain
            // String.equals.
            if (value.getIndex().equals(index)) {
                return value;
            }
        }
        // Null or unknown codes yield NOT_SET rather than STAY_ONLINE.
        return NOT_SET;
    }

}
