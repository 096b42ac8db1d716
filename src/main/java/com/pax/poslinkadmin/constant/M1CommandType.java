package com.pax.poslinkadmin.constant;

/**
 * What a Mifare card command does with its block. The codes are this app's own; an unknown code
 * reads back as NOT_SET.
 */
public enum M1CommandType {
    /**
     * Not set m1 command type.
     */
    NOT_SET(""),

    /**
     * Read the block.
     */
    READ_BLOCK("1"),

    /**
     * Write the data to the block.
     */
    WRITE_BLOCK("2"),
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
