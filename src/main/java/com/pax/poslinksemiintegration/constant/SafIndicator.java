/*
 * Maps SAF record choices (new stored, failed, or delete all) to codes "0" to "2", and turns a
 * code back into its choice.
 */
package com.pax.poslinksemiintegration.constant;

public enum SafIndicator {
    NOT_SET(""),
    NEW_STORED_TRANSACTION_RECORDS("0"),
    FAILED_TRANSACTION_RECORDS("1"),
    DELETE_ALL_SAF_RECORDS("2");

    private String index;

    SafIndicator(String index)
    {
        this.index = index;
    }

    public String getIndex()
    {
        return index;
    }

    /**
     * Compares each constant's code with equals; "2" returns DELETE_ALL_SAF_RECORDS, and anything
     * unlisted, null included, returns NOT_SET.
     */
    public static SafIndicator getValueByIndex(String index) {
        for (SafIndicator c: SafIndicator.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
}
