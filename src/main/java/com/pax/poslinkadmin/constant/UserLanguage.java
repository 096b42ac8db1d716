package com.pax.poslinkadmin.constant;

/**
 * Codes start at "1", so "0" matches nothing. ENGLISH_US is "1" and ENGLISH_UK is "5".
 */
public enum UserLanguage {
    /**
     * Not set user language.
     */
    NOT_SET(""),

    /**
     * English us user language.
     */
    ENGLISH_US("1"),

    /**
     * French user language.
     */
    FRENCH("2"),

    /**
     * Chinese user language.
     */
    CHINESE("3"),

    /**
     * Lithuanian user language.
     */
    LITHUANIAN("4"),

    /**
     * English uk user language.
     */
    ENGLISH_UK("5"),
    ;
    private String index;

    UserLanguage(String index) {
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
    public static UserLanguage getValueByIndex(String index) {

        UserLanguage[] values = values();
        for (UserLanguage value : values) {
            if (value.getIndex().equals(index)) {
                return value;
            }
        }
        // Fallback for null, "0" and any code above "5".
        return NOT_SET;
    }

}
