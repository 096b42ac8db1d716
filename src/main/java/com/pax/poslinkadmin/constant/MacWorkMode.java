package com.pax.poslinkadmin.constant;

/**
 * Each constant carries the string code for this setting. getValueByIndex matches that code, never
 * the ordinal.
 */
public enum MacWorkMode {
    /**
     * Not set mac work mode.
     */
    NOT_SET(""),

    /**
     * Ansi X99 mac work mode.
     */
    ANSI_X99("0"),

    /**
     * Hyper com fast mode mac work mode.
     */
    HYPERCOM_FAST_MODE("1"),

    /**
     * Ansi X919 mac work mode.
     */
    ANSI_X919("2"),

    /**
     * Sha 1 mac work mode.
     */
    SHA1("3"),

    /**
     * Sha 256 mac work mode.
     */
    SHA256("4"),
    ;
    private String index;

    MacWorkMode(String index) {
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
    public static MacWorkMode getValueByIndex(String index) {

        MacWorkMode[] values = values();
        for (MacWorkMode value : values) {
            // The match is exact and case-sensitive, and a null index never equals any code.
            if (value.getIndex().equals(index)) {
                return value;
            }
        }
        // Unknown or null input yields NOT_SET rather than an exception.
        return NOT_SET;
    }

}
