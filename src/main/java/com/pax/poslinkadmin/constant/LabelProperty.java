package com.pax.poslinkadmin.constant;

/**
 * UNCHECKED has an empty code and is also what any unknown code reads back as.
 */
public enum LabelProperty {
    /**
     * Unchecked label property.
     */
    UNCHECKED(""),
    ;
    private String index;

    LabelProperty(String index) {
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
    public static LabelProperty getValueByIndex(String index) {

        LabelProperty[] values = values();
        for (LabelProperty value : values) {
            if (value.getIndex().equals(index)) {
                return value;
            }
        }
        return UNCHECKED;
    }

}
