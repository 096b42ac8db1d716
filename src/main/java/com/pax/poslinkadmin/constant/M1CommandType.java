package com.pax.poslinkadmin.constant;

/**
 * NOT_SET is the only constant. Its empty code leaves the slot empty, and every code read back
 * gives NOT_SET.
 */
public enum M1CommandType {
    /**
     * Not set m1 command type.
     */
    NOT_SET(""),
    ;
    private String index;

    M1CommandType(String index) {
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
    public static M1CommandType getValueByIndex(String index) {

        M1CommandType[] values = values();
        for (M1CommandType value : values) {
            if (value.getIndex().equals(index)) {
                return value;
            }
        }
        return NOT_SET;
    }

}
