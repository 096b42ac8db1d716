package com.pax.poslinkadmin.constant;

/**
 * NOT_TO_REPORT is "0" and TO_REPORT is "1". A missing value is NOT_SET.
 */
public enum StatusReportFlag {
    /**
     * Not set status report flag.
     */
    NOT_SET(""),

    /**
     * Not to report status report flag.
     */
    NOT_TO_REPORT("0"),

    /**
     * To report status report flag.
     */
    TO_REPORT("1"),
    ;
    private String index;

    StatusReportFlag(String index) {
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
    public static StatusReportFlag getValueByIndex(String index) {

        StatusReportFlag[] values = values();
        for (StatusReportFlag value : values) {
            if (value.getIndex().equals(index)) {
                return value;
            }
        }
        // Fallback for null or unmatched codes, so this is not the same as "0".
        return NOT_SET;
    }

}
