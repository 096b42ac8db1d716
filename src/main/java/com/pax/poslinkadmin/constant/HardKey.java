package com.pax.poslinkadmin.constant;

/**
 * NOT_SET is the only constant. Its empty code leaves the slot empty, and every code read back
 * gives NOT_SET.
 */
public enum HardKey {
    /**
     * Not set hard key.
     */
    NOT_SET(""),
    ;
    private String index;

    HardKey(String index) {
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
    public static HardKey getValueByIndex(String index) {

        HardKey[] values = values();
        for (HardKey value : values) {
            if (value.getIndex().equals(index)) {
                return value;
            }
        }
        return NOT_SET;
    }

}
