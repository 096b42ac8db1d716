package com.pax.poslinkadmin.constant;

/**
 * REAR_CAMERA is "0" and FRONT_CAMERA is "1".
 */
public enum ReaderType {
    /**
     * Not set reader type.
     */
    NOT_SET(""),

    /**
     * Rear camera reader type.
     */
    REAR_CAMERA("0"),

    /**
     * Front camera reader type.
     */
    FRONT_CAMERA("1"),
    ;
    private String index;

    ReaderType(String index) {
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
    public static ReaderType getValueByIndex(String index) {

        ReaderType[] values = values();
        for (ReaderType value : values) {
            if (value.getIndex().equals(index)) {
                return value;
            }
        }
        // Null, empty or any other code yields NOT_SET, never a camera, so callers must handle
        // that case.
        return NOT_SET;
    }

}
