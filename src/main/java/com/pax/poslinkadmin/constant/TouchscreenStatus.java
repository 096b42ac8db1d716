package com.pax.poslinkadmin.constant;

/**
 * USE is "Y" and NOT_USE is "N".
 */
public enum TouchscreenStatus {
    /**
     * Not set touchscreen status.
     */
    NOT_SET(""),

    /**
     * Use touchscreen status.
     */
    USE("Y"),

    /**
     * Not use touchscreen status.
     */
    NOT_USE("N"),
    ;
    private String index;

    TouchscreenStatus(String index) {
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
    public static TouchscreenStatus getValueByIndex(String index) {

        TouchscreenStatus[] values = values();
        for (TouchscreenStatus value : values) {
            // The comparison is exact and case-sensitive, so lower-case or null input falls
            // through.
            if (value.getIndex().equals(index)) {
                return value;
            }
        }
        // Such input yields NOT_SET.
        return NOT_SET;
    }

}
