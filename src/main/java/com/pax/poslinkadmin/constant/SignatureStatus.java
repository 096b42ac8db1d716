package com.pax.poslinkadmin.constant;

/**
 * "0" means the signature is not done and "1" means it is done. NOT_SET, with its empty code, is
 * neither of the two.
 */
public enum SignatureStatus {
    /**
     * Not set signature status.
     */
    NOT_SET(""),

    /**
     * Not done the signature signature status.
     */
    NOT_DONE_THE_SIGNATURE("0"),

    /**
     * Done the signature signature status.
     */
    DONE_THE_SIGNATURE("1"),
    ;
    private String index;

    SignatureStatus(String index) {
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
    public static SignatureStatus getValueByIndex(String index) {

        SignatureStatus[] values = values();
        for (SignatureStatus value : values) {
            if (value.getIndex().equals(index)) {
                return value;
            }
        }
        // Null or any other value yields NOT_SET.
        return NOT_SET;
    }

}
