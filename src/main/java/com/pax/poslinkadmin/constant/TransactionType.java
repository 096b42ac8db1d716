package com.pax.poslinkadmin.constant;

/**
 * The two-digit code is what the terminal reads in the transaction type slot. UNKNOWN has an empty
 * code and is also what an unknown or missing code reads back as.
 */
public enum TransactionType {
    /**
     * Unknown transaction type.
     */
    UNKNOWN(""),

    /**
     * Sale transaction type.
     */
    SALE("01"),

    /**
     * Return transaction type.
     */
    RETURN("02"),
    ;
    private String index;

    TransactionType(String index) {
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
    public static TransactionType getValueByIndex(String index) {

        TransactionType[] values = values();
        for (TransactionType value : values) {
            if (value.getIndex().equals(index)) {
                return value;
            }
        }
        return UNKNOWN;
    }

}
