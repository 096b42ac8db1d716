package com.pax.poslinkadmin.constant;

/**
 * Codes run "0" to "3". NO_RECEIPT is an explicit "0", distinct from NOT_SET.
 */
public enum ReceiptPrintFlag {
    /**
     * Not set receipt print flag.
     */
    NOT_SET(""),

    /**
     * No receipt receipt print flag.
     */
    NO_RECEIPT("0"),

    /**
     * Merchant only receipt print flag.
     */
    MERCHANT_ONLY("1"),

    /**
     * Customer only receipt print flag.
     */
    CUSTOMER_ONLY("2"),

    /**
     * Both copy receipt print flag.
     */
    BOTH_COPY("3"),
    ;
    private String index;

    ReceiptPrintFlag(String index) {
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
    public static ReceiptPrintFlag getValueByIndex(String index) {

        ReceiptPrintFlag[] values = values();
        for (ReceiptPrintFlag value : values) {
            // The match is on the exact string, so "03" does not find BOTH_COPY.
            if (value.getIndex().equals(index)) {
                return value;
            }
        }
        // Unmatched or null input returns NOT_SET.
        return NOT_SET;
    }

}
