package com.pax.poslinkadmin.constant;

/**
 * FULL_VAS_MODE is "0" and URL_MODE is "1".
 */
public enum UrlMode {
    /**
     * Not set url mode.
     */
    NOT_SET(""),

    /**
     * Full vas mode url mode.
     */
    FULL_VAS_MODE("0"),

    /**
     * Url mode url mode.
     */
    URL_MODE("1"),
    ;
    private String index;

    UrlMode(String index) {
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
    public static UrlMode getValueByIndex(String index) {

        UrlMode[] values = values();
        for (UrlMode value : values) {
            if (value.getIndex().equals(index)) {
                return value;
            }
        }
        // Null, empty or other codes return NOT_SET, not FULL_VAS_MODE.
        return NOT_SET;
    }

}
