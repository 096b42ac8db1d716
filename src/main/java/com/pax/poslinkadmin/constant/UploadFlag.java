package com.pax.poslinkadmin.constant;

/**
 * This enum has no NOT_SET constant, so the lookup falls back to NOT_UPLOAD_TO_HOST.
 */
public enum UploadFlag {
    /**
     * Not upload to host upload flag.
     */
    NOT_UPLOAD_TO_HOST("0"),

    /**
     * Upload to host upload flag.
     */
    UPLOAD_TO_HOST("1"),
    ;
    private String index;

    UploadFlag(String index) {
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
    public static UploadFlag getValueByIndex(String index) {

        UploadFlag[] values = values();
        for (UploadFlag value : values) {
            if (value.getIndex().equals(index)) {
                return value;
            }
        }
        // Null, empty or unknown codes are indistinguishable from an explicit "0".
        return NOT_UPLOAD_TO_HOST;
    }

}
