package com.pax.poslinkadmin.constant;

/**
 * NOT_SET is the only constant. Its empty code leaves the slot empty, and every code read back
 * gives NOT_SET.
 */
public enum InputTextPrompt {
    /**
     * Not set input text prompt.
     */
    NOT_SET(""),
    ;
    private String index;

    InputTextPrompt(String index) {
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
    public static InputTextPrompt getValueByIndex(String index) {

        InputTextPrompt[] values = values();
        for (InputTextPrompt value : values) {
            if (value.getIndex().equals(index)) {
                return value;
            }
        }
        return NOT_SET;
    }

}
