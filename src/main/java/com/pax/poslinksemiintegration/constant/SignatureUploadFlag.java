package com.pax.poslinksemiintegration.constant;

public enum SignatureUploadFlag {
    NOT_SET("");

    private String index;

    SignatureUploadFlag(String index)
    {
        this.index = index;
    }

    public String getIndex()
    {
        return index;
    }

    /**
     * NOT_SET is the only constant, so any string or null returns it, never null.
     */
    public static SignatureUploadFlag getValueByIndex(String index) {
        for (SignatureUploadFlag c: SignatureUploadFlag.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
}
