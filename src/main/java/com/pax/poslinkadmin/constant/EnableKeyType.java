package com.pax.poslinkadmin.constant;

/**
 * The empty code leaves the slot empty, which keeps both the virtual buttons and the hard keys
 * enabled; unknown codes read back as that constant.
 */
public enum EnableKeyType {
    /**
     * Enable virtual button and hard keys enable key type.
     */
    ENABLE_VIRTUAL_BUTTON_AND_HARD_KEYS(""),
    ;
    private String index;

    EnableKeyType(String index) {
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
    public static EnableKeyType getValueByIndex(String index) {

        EnableKeyType[] values = values();
        for (EnableKeyType value : values) {
            if (value.getIndex().equals(index)) {
                return value;
            }
        }
        return ENABLE_VIRTUAL_BUTTON_AND_HARD_KEYS;
    }

}
