package com.pax.poslinkadmin.constant;

/**
 * NOT_SET is the only constant. Its empty code leaves the slot empty, and every code read back
 * gives NOT_SET.
 */
public enum EdcType {
    /**
     * Not set edc type.
     */
    NOT_SET(""),
    ;
    private String index;

    EdcType(String index) {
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
    public static EdcType getValueByIndex(String index) {

        EdcType[] values = values();
        for (EdcType value : values) {
            if (value.getIndex().equals(index)) {
                return value;
            }
        }
        return NOT_SET;
    }

}
