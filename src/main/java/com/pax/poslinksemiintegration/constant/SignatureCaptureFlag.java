package com.pax.poslinksemiintegration.constant;

public enum SignatureCaptureFlag {
    NOT_SET("");

    private String index;

    SignatureCaptureFlag(String index)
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
    public static SignatureCaptureFlag getValueByIndex(String index) {
        for (SignatureCaptureFlag c: SignatureCaptureFlag.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
}
