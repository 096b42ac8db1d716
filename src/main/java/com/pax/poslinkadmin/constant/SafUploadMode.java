package com.pax.poslinkadmin.constant;

/**
 * UPLOAD_BEFORE_BATCH is "0" and SILENT_AUTO_UPLOAD is "1".
 */
public enum SafUploadMode {
    /**
     * Not set saf upload mode.
     */
    NOT_SET(""),

    /**
     * Upload before batch saf upload mode.
     */
    UPLOAD_BEFORE_BATCH("0"),

    /**
     * Silent auto upload saf upload mode.
     */
    SILENT_AUTO_UPLOAD("1"),
    ;
    private String index;

    SafUploadMode(String index) {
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
    public static SafUploadMode getValueByIndex(String index) {

        SafUploadMode[] values = values();
        for (SafUploadMode value : values) {
            if (value.getIndex().equals(index)) {
                return value;
            }
        }
        // Null, empty or any other code returns NOT_SET, never a default upload mode.
        return NOT_SET;
    }

}
