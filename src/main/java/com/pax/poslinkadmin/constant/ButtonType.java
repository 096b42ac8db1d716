package com.pax.poslinkadmin.constant;

/**
 * RADIO_BUTTON has an empty code and is also what any unknown code reads back as.
 */
public enum ButtonType {
    /**
     * Radio button button type.
     */
    RADIO_BUTTON(""),
    ;
    private String index;

    ButtonType(String index) {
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
    public static ButtonType getValueByIndex(String index) {

        ButtonType[] values = values();
        for (ButtonType value : values) {
            if (value.getIndex().equals(index)) {
                return value;
            }
        }
        return RADIO_BUTTON;
    }

}
