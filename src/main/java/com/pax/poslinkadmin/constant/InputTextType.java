package com.pax.poslinkadmin.constant;

/**
 * What an input-text form accepts. The codes are this app's own; NOT_SET, with its empty code,
 * leaves the choice to the terminal.
 */
public enum InputTextType {
    /**
     * Not set input text type.
     */
    NOT_SET(""),

    /**
     * Letters and digits.
     */
    ALPHANUMERIC("1"),

    /**
     * Digits only.
     */
    NUMERIC("2"),

    /**
     * Hidden text.
     */
    PASSWORD("3"),
    ;
    private String index;

    InputTextType(String index) {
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
    public static InputTextType getValueByIndex(String index) {

        InputTextType[] values = values();
        for (InputTextType value : values) {
            if (value.getIndex().equals(index)) {
                return value;
            }
        }
        return NOT_SET;
    }

}
