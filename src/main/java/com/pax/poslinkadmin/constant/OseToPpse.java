package com.pax.poslinkadmin.constant;

public enum OseToPpse {
    /**
     * Not set ose to ppse.
     */
    NOT_SET(""),

    /**
     * Normal flow ose to ppse.
     */
    NORMAL_FLOW("0"),

    /**
     * Stop vas and do payment directly ose to ppse.
     */
    STOP_VAS_AND_DO_PAYMENT_DIRECTLY("1"),
    ;
    private String index;

    OseToPpse(String index) {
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
    public static OseToPpse getValueByIndex(String index) {

        // values() returns a fresh array on each call. The linear scan is cheap for three
        // constants.
        OseToPpse[] values = values();
        for (OseToPpse value : values) {
            // The first constant whose code equals the input wins, and null never matches.
            if (value.getIndex().equals(index)) {
                return value;
            }
        }
        // Anything else reads as NOT_SET, not NORMAL_FLOW.
        return NOT_SET;
    }

}
