package com.pax.poslinkadmin.constant;

/**
 * TERMINAL is "0" and EXTERNAL_PINPAD is "1".
 */
public enum TargetDevice {
    /**
     * Not set target device.
     */
    NOT_SET(""),

    /**
     * Terminal target device.
     */
    TERMINAL("0"),

    /**
     * External pinpad target device.
     */
    EXTERNAL_PINPAD("1"),
    ;
    private String index;

    TargetDevice(String index) {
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
    public static TargetDevice getValueByIndex(String index) {

        TargetDevice[] values = values();
        for (TargetDevice value : values) {
            if (value.getIndex().equals(index)) {
                return value;
            }
        }
        // Null or unmatched codes return NOT_SET, not TERMINAL.
        return NOT_SET;
    }

}
