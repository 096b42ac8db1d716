package com.pax.poslinkadmin.constant;

/**
 * The codes are letters, not digits: "Y" for TOPDOWN and "N" for BOTTOM_UP.
 */
public enum TextPushedMode {
    /**
     * Not set text pushed mode.
     */
    NOT_SET(""),

    /**
     * Topdown text pushed mode.
     */
    TOPDOWN("Y"),

    /**
     * Bottom up text pushed mode.
     */
    BOTTOM_UP("N"),
    ;
    private String index;

    TextPushedMode(String index) {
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
    public static TextPushedMode getValueByIndex(String index) {

        TextPushedMode[] values = values();
        for (TextPushedMode value : values) {
            // The match is case-sensitive, so "y" or "n" falls through to NOT_SET.
            if (value.getIndex().equals(index)) {
                return value;
            }
        }
        return NOT_SET;
    }

}
