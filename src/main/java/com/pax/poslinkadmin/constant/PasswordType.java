package com.pax.poslinkadmin.constant;

/**
 * A_TYPE is "0" and B_TYPE is "1". NOT_SET is declared first, so an empty code matches it.
 */
public enum PasswordType {
    /**
     * Not set password type.
     */
    NOT_SET(""),

    /**
     * A type password type.
     */
    A_TYPE("0"),

    /**
     * B type password type.
     */
    B_TYPE("1"),
    ;
    private String index;

    PasswordType(String index) {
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
    public static PasswordType getValueByIndex(String index) {

        PasswordType[] values = values();
        for (PasswordType value : values) {
            if (value.getIndex().equals(index)) {
                return value;
            }
        }
        // Unrecognised or null input returns NOT_SET.
        return NOT_SET;
    }

}
